/*
 * Gson target for one album: its name, cover, subtitle, introduction, a count and its story list.
 */
package com.elviza.szruanjian.bean;

import java.util.List;

/**
 * A story album, read from assets/dh_item/*.json.
 */
public class StroyHomeBean {

    private String albumName;
    private String albumCover;
    private String albumSubTitle;
    private String albumIntroduction;
    private int albumNum;
    /**
     * The order of this list is the play order. PlayDetailActivity.mayPlay treats entries from
     * index 2 on as VIP-only.
     */
    private List<StroyBean> storyList;

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public String getAlbumSubTitle() {
        return albumSubTitle;
    }

    public String getAlbumIntroduction() {
        return albumIntroduction;
    }

    public int getAlbumNum() {
        return albumNum;
    }

    public List<StroyBean> getStoryList() {
        return storyList;
    }
}

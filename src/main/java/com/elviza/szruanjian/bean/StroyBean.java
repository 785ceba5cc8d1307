/*
 * Gson target for one story of an album. It holds the fields StoryListActivity copies into a
 * SongInfo, plus artist and duration, which the story rows show.
 */
package com.elviza.szruanjian.bean;

/**
 * One story of an album.
 */
public class StroyBean {

    private String songId;
    private String songName;
    private String songCover;
    private String songUrl;
    private String artist;
    private String duration;

    public String getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }
}

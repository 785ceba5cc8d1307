/*
 * Fills the album header from the static stroyHomeBean and lists its stories with
 * StoryListAdapter. Each StroyBean is copied into a SongInfo with its id, name, cover and URL.
 * These SongInfo objects form the player queue the adapter uses when a row is played.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.StroyBean;
import com.elviza.szruanjian.bean.StroyHomeBean;
import com.elviza.szruanjian.fragment.StoryFragment.adapter.StoryListAdapter;
import com.galtefen.basemoudle.util.GlideUtils;
import com.galtefen.basemoudle.util.Titlebar;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One album: its cover, name and introduction above its stories.
 */
public class StoryListActivity extends FragmentActivity {
    /**
     * Set by the album lists before they start this screen.
     */
    public static StroyHomeBean stroyHomeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_list);
        Titlebar.initTitleBar(this);
        // stroyHomeBean must be set before this screen starts. PlayDetailActivity.mayPlay also
        // reads it after this screen closes.
        GlideUtils.loadRadioImageView(this, stroyHomeBean.getAlbumCover(), findViewById(R.id.iv_cover));
        ((TextView) findViewById(R.id.tv_name)).setText(stroyHomeBean.getAlbumName());
        ((TextView) findViewById(R.id.tv_desc)).setText(stroyHomeBean.getAlbumIntroduction());
        // The adapter finds a row's song by the row's position, so both lists keep one order.
        List<SongInfo> songInfoList = new ArrayList<>();
        // artist and duration are not copied, because the rows read them from the StroyBean list.
        for (StroyBean stroyBean : stroyHomeBean.getStoryList()) {
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(stroyBean.getSongId());
            songInfo.setSongName(stroyBean.getSongName());
            songInfo.setSongCover(stroyBean.getSongCover());
            songInfo.setSongUrl(stroyBean.getSongUrl());
            songInfoList.add(songInfo);
        }
        RecyclerView rc_view = findViewById(R.id.rc_view);
        // Both lists are passed: rows draw from the StroyBean list, while clicks play from
        // songInfoList at the same position.
        rc_view.setAdapter(new StoryListAdapter(this, stroyHomeBean.getStoryList(), songInfoList));
    }
}

/*
 * Renders the playlist rows from a SongInfo list and marks the row whose song id equals playId.
 * setPlayId only changes the id, so the mark moves when the rows are next redrawn.
 */
package com.elviza.szruanjian.dialog;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviza.szruanjian.R;
import com.lzx.starrysky.SongInfo;

import java.util.List;

/**
 * The playlist's rows: each song's name, the playing one marked.
 */
public class StoryListAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {
    String playId;

    /**
     * The activity is not kept; only the song list and the starting id are used.
     */
    public StoryListAdapter(Activity activity, String currentId, List<SongInfo> songInfoList) {
        super(R.layout.item_dialog_story, songInfoList);
        playId = currentId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SongInfo item) {
        holder.setText(R.id.tv_name, item.getSongName());
        holder.setVisible(R.id.tv_playing, item.getSongId().equals(playId));
    }
}

/*
 * Shows the song from songList whose id arrives as the "songId" extra and keeps the screen in step
 * with the StarrySky player through a song-change listener. Play/pause, previous and next call the
 * player directly. The list button opens StoryListDialog on songList, and the favourite button
 * toggles the current song in the list stored by MyShouCangActivity's helpers. mayPlay becomes the
 * player's interceptor and limits non-VIP playback by the album last opened in StoryListActivity.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.StroyBean;
import com.elviza.szruanjian.dialog.StoryListDialog;
import com.galtefen.basemoudle.util.GlideUtils;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import java.util.ArrayList;
import java.util.List;

/**
 * The story player: the playing story's name and cover, play/pause, previous/next, the playlist
 * and the favourite toggle.
 */
public class PlayDetailActivity extends FragmentActivity {
    /**
     * The queue that is playing, refilled by whoever starts this screen.
     */
    public static List<SongInfo> songList = new ArrayList<>();
    TextView tv_name, tv_play, tv_shoucang;
    ImageView iv_cover;
    /**
     * The song on screen. Only showSong sets it, and the list and favourite buttons read it.
     */
    SongInfo nowSong;
    StoryListDialog storyListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_detail);
        Titlebar.initTitleBar(this);
        tv_name = findViewById(R.id.tv_name);
        tv_play = findViewById(R.id.tv_play);
        tv_shoucang = findViewById(R.id.tv_shoucang);
        iv_cover = findViewById(R.id.iv_cover);
        String songId = getIntent().getStringExtra("songId");
        // At start, only a song in songList with a matching id is shown. The listener below
        // handles later song changes.
        for (SongInfo songInfo : songList) {
            if (songInfo.getSongId().equals(songId)) {
                showSong(songInfo);
            }
        }
        // The listener is cleared in onDestroy, so the player stops calling into a closed screen.
        StarrySky.with().setOnSongChangeListener(this::showSong);
        // Kept after this screen closes, as the queue plays on.
        StarrySky.with().setInterceptor(PlayDetailActivity::mayPlay);
        tv_play.setOnClickListener(v -> {
            if (StarrySky.with().isPlaying()) {
                StarrySky.with().pauseMusic();
            } else {
                StarrySky.with().restoreMusic();
            }
            showPlayState();
        });
        findViewById(R.id.tv_last).setOnClickListener(v -> StarrySky.with().skipToPrevious());
        findViewById(R.id.tv_next).setOnClickListener(v -> StarrySky.with().skipToNext());
        findViewById(R.id.tv_list).setOnClickListener(v -> {
            storyListDialog = new StoryListDialog(this, nowSong.getSongId(), songList);
            storyListDialog.show();
        });
        tv_shoucang.setOnClickListener(v -> {
            // The stored list is read fresh on each tap and written back whole, so changes made on
            // the favourites screen are kept.
            List<SongInfo> shouCangList = MyShouCangActivity.getShouCangList();
            int index = MyShouCangActivity.indexOf(shouCangList, nowSong.getSongId());
            // A song that is absent is added and a song that is present is removed. If the song
            // was saved at first, two taps put it back at the end of the list.
            if (index == -1) {
                shouCangList.add(nowSong);
            } else {
                shouCangList.remove(index);
            }
            MyShouCangActivity.saveShouCangList(shouCangList);
            showShouCang(shouCangList);
        });
    }

    /**
     * Without VIP the stories after the first two of the album last opened are not played, in the
     * player as in the album's list (StoryListAdapter).
     */
    static boolean mayPlay(SongInfo songInfo) {
        // When no album has been opened yet, nothing is refused.
        if (UserUtil.isVIP() || StoryListActivity.stroyHomeBean == null) {
            return true;
        }
        List<StroyBean> stories = StoryListActivity.stroyHomeBean.getStoryList();
        // The loop starts at index 2, so the album's first two stories always pass. With five
        // stories, the ids at indices 2 to 4 are refused with a toast.
        for (int i = 2; i < stories.size(); i++) {
            if (stories.get(i).getSongId().equals(songInfo.getSongId())) {
                ToastUtil.toast("开通VIP即可观看");
                return false;
            }
        }
        return true;
    }

    private void showSong(SongInfo songInfo) {
        nowSong = songInfo;
        tv_name.setText(songInfo.getSongName());
        GlideUtils.loadRadioImageView(this, songInfo.getSongCover(), iv_cover, 16);
        showPlayState();
        showShouCang(MyShouCangActivity.getShouCangList());
        // Also moves the playing mark in an open playlist dialog.
        if (storyListDialog != null) {
            storyListDialog.refresh(songInfo.getSongId());
        }
    }

    private void showPlayState() {
        tv_play.setText(StarrySky.with().isPlaying() ? "暂停" : "播放");
    }

    private void showShouCang(List<SongInfo> shouCangList) {
        boolean saved = MyShouCangActivity.indexOf(shouCangList, nowSong.getSongId()) != -1;
        tv_shoucang.setText(saved ? "取消收藏" : "收藏");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StarrySky.with().setOnSongChangeListener(null);
    }
}

/*
 * Shows the favourites saved under KEY_SHOUCANG and hands a tapped entry to the player.
 * PlayDetailActivity also uses the static helpers getShouCangList, saveShouCangList and indexOf,
 * so both screens read and write the same JSON string. This screen reloads that string in
 * onResume. A tap plays the whole list from that position, copies the list into
 * PlayDetailActivity.songList and passes only the song id in the Intent.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviza.szruanjian.R;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite stories, kept in SPUtil as JSON. Tapping one plays the list from it in the player.
 */
public class MyShouCangActivity extends FragmentActivity {
    static final String KEY_SHOUCANG = "shoucang_list";
    /**
     * This list is the adapter's data. onResume refills this same instance instead of replacing
     * it, so the adapter keeps seeing the current entries.
     */
    List<SongInfo> list = new ArrayList<>();
    BaseQuickAdapter<SongInfo, BaseViewHolder> adapter;
    View tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucang);
        Titlebar.initTitleBar(this);
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView rc_view = findViewById(R.id.rc_view);
        adapter = new BaseQuickAdapter<SongInfo, BaseViewHolder>(R.layout.item_dialog_story, list) {
            @Override
            protected void convert(BaseViewHolder helper, SongInfo item) {
                helper.setText(R.id.tv_name, item.getSongName());
            }
        };
        rc_view.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The queue starts at the tapped position. PlayDetailActivity picks the song to show
            // by matching the songId extra against songList.
            StarrySky.with().playMusic(list, position);
            PlayDetailActivity.songList.clear();
            PlayDetailActivity.songList.addAll(list);
            Intent intent = new Intent(this, PlayDetailActivity.class);
            intent.putExtra("songId", list.get(position).getSongId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time, so a story removed in the player is gone on return.
        list.clear();
        list.addAll(getShouCangList());
        adapter.notifyDataSetChanged();
        UiUtil.setVisible(tv_empty, list.isEmpty());
    }

    static List<SongInfo> getShouCangList() {
        // When nothing has been saved, the default "[]" parses to an empty list, so callers can
        // add to the result at once.
        return new Gson().fromJson((String) SPUtil.get(KEY_SHOUCANG, "[]"), new TypeToken<List<SongInfo>>() {
        }.getType());
    }

    static void saveShouCangList(List<SongInfo> shouCangList) {
        SPUtil.put(KEY_SHOUCANG, new Gson().toJson(shouCangList));
    }

    /**
     * Position of the story with songId in shouCangList, or -1.
     */
    static int indexOf(List<SongInfo> shouCangList, String songId) {
        // Linear scan by songId, and the first match wins. For example, ids [a, b, a] with songId
        // a give 0.
        for (int i = 0; i < shouCangList.size(); i++) {
            if (shouCangList.get(i).getSongId().equals(songId)) {
                return i;
            }
        }
        return -1;
    }
}

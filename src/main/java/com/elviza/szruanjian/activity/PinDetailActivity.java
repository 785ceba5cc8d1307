/*
 * Loads one of three pinyin JSON files from assets, chosen by the "type" extra, and shows the
 * entry at index "nowSelect". Each page change updates the static pinYinBean and calls initPage.
 * initPage fills the views and plays the entry's non-empty audio URLs in sequence through the
 * shared MediaPlayerUtil player. Playback stops after the last clip and when the screen finishes.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.PinYinBean;
import com.galtefen.basemoudle.util.GlideUtils;
import com.galtefen.basemoudle.util.MediaPlayerUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One pinyin entry: its name, text and picture, with its audio list played in order. Last/next
 * step through the entries of the same file and wrap around.
 */
public class PinDetailActivity extends FragmentActivity {
    /**
     * Set by PinYinFragment before it starts this screen.
     */
    public static PinYinBean.ResultBean pinYinBean;
    TextView tv_name, tv_text;
    ImageView iv_image;
    List<PinYinBean.ResultBean> list = new ArrayList<>();
    /**
     * Index into list of the entry on screen. The wrap-around in the last/next handlers keeps it
     * between 0 and size - 1.
     */
    int nowSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_detail);
        Titlebar.initTitleBar(this);
        tv_name = findViewById(R.id.tv_name);
        tv_text = findViewById(R.id.tv_text);
        iv_image = findViewById(R.id.iv_image);
        nowSelect = getIntent().getIntExtra("nowSelect", 0);
        // The same files, by type, as PinYinFragment lists.
        String[] files = {"rpy_shengmu.json", "rpy_yunmu.json", "rpy_zhengti.json"};
        // The type extra indexes files, so it must be 0, 1 or 2.
        String json = SimulateNetAPI.getOriginalFundData(this, "pinyin/" + files[getIntent().getIntExtra("type", 0)]);
        list.addAll(new Gson().fromJson(json, PinYinBean.class).getResult());
        pinYinBean = list.get(nowSelect);
        initPage();
        findViewById(R.id.tv_last).setOnClickListener(v -> {
            // Wraps from the first entry to the last: with 23 entries, index 0 goes to 22.
            nowSelect = nowSelect == 0 ? list.size() - 1 : nowSelect - 1;
            pinYinBean = list.get(nowSelect);
            initPage();
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            nowSelect = nowSelect == list.size() - 1 ? 0 : nowSelect + 1;
            pinYinBean = list.get(nowSelect);
            initPage();
        });
    }

    private void initPage() {
        tv_name.setText(pinYinBean.getName());
        tv_text.setText(pinYinBean.getRpy_text());
        List<String> images = pinYinBean.getRpy_image();
        if (images != null && !images.isEmpty()) {
            GlideUtils.loadImageView(this, images.get(0), iv_image);
        }
        List<String> audioList = new ArrayList<>();
        for (String audio : pinYinBean.getAudioList()) {
            if (!TextUtils.isEmpty(audio)) {
                audioList.add(audio);
            }
        }
        // Blank or null audio URLs were dropped above. Each page change restarts the chain from
        // index 0 of the new entry's clips.
        playAudio(audioList, 0);
    }

    /**
     * Plays audioList from index to its end, one clip after the other.
     */
    private void playAudio(List<String> audioList, int index) {
        if (index >= audioList.size()) {
            MediaPlayerUtil.getMediaPlayer().stopPlay();
            return;
        }
        // The completion callback recurses with index + 1, so clips play one after another. With 3
        // clips it plays 0, 1 and 2, and then index 3 stops the player.
        MediaPlayerUtil.getMediaPlayer().player(audioList.get(index), () -> playAudio(audioList, index + 1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped only when the screen is finishing, so a plain pause lets the
        // current clip go on.
        if (isFinishing()) {
            MediaPlayerUtil.getMediaPlayer().stopPlay();
        }
    }
}

package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.elviza.szruanjian.R;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.Titlebar;

/**
 * The app's one setting: auto-play of the picture cards, the same key as the card screen's switch.
 */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Titlebar.initTitleBar(this);
        Switch sw_play = findViewById(R.id.sw_play);
        sw_play.setChecked((Boolean) SPUtil.get("auto_play_shizi_card", false));
        sw_play.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtil.put("auto_play_shizi_card", isChecked));
    }
}

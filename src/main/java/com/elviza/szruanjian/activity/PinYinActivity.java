/*
 * Shows a three-tab pager of PinYinFragment pages and passes each page's position as its type. The
 * order of TITLES therefore matches the order of the pinyin files that PinDetailActivity indexes
 * by type.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elviza.szruanjian.R;
import com.elviza.szruanjian.fragment.PinYinFragment;
import com.galtefen.basemoudle.util.Titlebar;

/**
 * Three tabs of pinyin cards: 声母, 韵母 and 整体认读.
 */
public class PinYinActivity extends FragmentActivity {

    static final String[] TITLES = {"声母", "韵母", "整体认读"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        Titlebar.initTitleBar(this);
        ((TextView) findViewById(R.id.tv_title)).setText("拼音");
        ViewPager view_pager = findViewById(R.id.view_pager);
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0, 1 and 2 become types 0, 1 and 2, the same index PinDetailActivity
                // uses into its file array.
                return PinYinFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}

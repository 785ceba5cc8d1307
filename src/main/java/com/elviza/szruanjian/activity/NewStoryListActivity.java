/*
 * Builds a tab pager. Its first page is JingXuanFragment, and every later page is an OtherFragment
 * for one category type in TYPES. Titles come from TITLES, and the page count is TITLES.length.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elviza.szruanjian.R;
import com.elviza.szruanjian.fragment.StoryFragment.JingXuanFragment;
import com.elviza.szruanjian.fragment.StoryFragment.OtherFragment;
import com.galtefen.basemoudle.util.Titlebar;

/**
 * Story tabs: 精选, then one tab for each story category that OtherFragment has a file for.
 */
public class NewStoryListActivity extends FragmentActivity {

    /**
     * This array must be one longer than TYPES, because page p > 0 reads TYPES[p - 1]. With 7
     * titles the last page, 6, reads TYPES[5] = 7.
     */
    static final String[] TITLES = {"精选", "国学文化", "民间传说", "智慧启蒙", "童话经典", "节日习俗", "奇幻冒险"};
    /**
     * OtherFragment's type for each tab after 精选, in the order of TITLES.
     */
    static final int[] TYPES = {1, 3, 4, 5, 6, 7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        Titlebar.initTitleBar(this);
        ((TextView) findViewById(R.id.tv_title)).setText("宝宝故事");
        ViewPager view_pager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        // Neighbouring pages are created but held at started.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Page 2 (民间传说) maps to TYPES[1] = 3, and type 2 is not used by any tab.
                return position == 0 ? new JingXuanFragment() : OtherFragment.newInstance(TYPES[position - 1]);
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

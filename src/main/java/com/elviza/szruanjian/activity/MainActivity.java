/*
 * Hosts two fragments in one container and switches between them by hiding one and showing the
 * other, so each keeps its state across switches. onCreate adds both, hides the second and selects
 * the first tab. Each tab's click passes the pair to showTab, which swaps visibility and updates
 * both tabs' selected state.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elviza.szruanjian.R;
import com.elviza.szruanjian.fragment.HomeFragment;
import com.elviza.szruanjian.fragment.MineFragment;
import com.galtefen.basemoudle.util.Titlebar;

/**
 * Two tabs, 首页 and 我的, switched by the two tab views at the bottom.
 */
public class MainActivity extends FragmentActivity {

    Fragment homeFragment = new HomeFragment();
    Fragment mineFragment = new MineFragment();
    View tab_home, tab_mine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Titlebar.initTitleBar(this);
        tab_home = findViewById(R.id.tab_home);
        tab_mine = findViewById(R.id.tab_mine);
        // Both fragments are added once and afterwards only shown or hidden. commitNow applies
        // this synchronously, so both are attached before any tab click calls showTab.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, mineFragment)
                .hide(mineFragment)
                .commitNow();
        tab_home.setSelected(true);
        tab_home.setOnClickListener(v -> showTab(homeFragment, mineFragment));
        tab_mine.setOnClickListener(v -> showTab(mineFragment, homeFragment));
    }

    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitNow();
        // Selection follows the fragment that is shown, so tapping the tab that is already
        // selected leaves both states unchanged.
        tab_home.setSelected(show == homeFragment);
        tab_mine.setSelected(show == mineFragment);
    }
}

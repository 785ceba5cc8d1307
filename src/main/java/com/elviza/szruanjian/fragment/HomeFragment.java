/*
 * Drives the home screen: a two-image banner carousel and six entry tiles, each opening a
 * different activity. bindView only looks up the views. onLazyLoad later attaches the banner
 * adapter and the click listeners, so the tiles do nothing until it has run. Every tile click goes
 * to the single onClick, which picks the target activity from the clicked view's id.
 */
package com.elviza.szruanjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtefen.basemoudle.base.BaseFragment;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.activity.GuShiCiActivity;
import com.elviza.szruanjian.activity.HuiBenStoryActivity;
import com.elviza.szruanjian.activity.NewStoryListActivity;
import com.elviza.szruanjian.activity.PinYinActivity;
import com.elviza.szruanjian.activity.ShiZiCardActivity;
import com.elviza.szruanjian.activity.XueTangList1Activity;
import com.elviza.szruanjian.fragment.StoryFragment.adapter.BannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    Banner banner;
    View gushi;

    View shizi;

    View pinyin;

    View huiben;

    View zaixian_xuetang;

    View baobao_gushi;

    @Override
    protected void bindView(View view) {
        banner = view.findViewById(R.id.banner);
        shizi = view.findViewById(R.id.shizi);
        pinyin = view.findViewById(R.id.pinyin);
        gushi = view.findViewById(R.id.gushi);
        huiben = view.findViewById(R.id.huiben);
        zaixian_xuetang = view.findViewById(R.id.zaixian_xuetang);
        baobao_gushi = view.findViewById(R.id.baobao_gushi);
    }

    @Override
    public void initParmers(Bundle parms) {

    }

    @Override
    protected void onLazyLoad() {
        // The setup is chained: setAdapter returns the banner, so the lifecycle observer and the
        // circle indicator are added to the same banner instance.
        banner.setAdapter(new BannerAdapter(getActivity(), dealBannerFile()))
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // Indicator margins are zero on the first two sides, the library's default margin on the
        // third, and 2dp converted to pixels on the fourth.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(2)));
        shizi.setOnClickListener(this);
        pinyin.setOnClickListener(this);
        gushi.setOnClickListener(this);
        huiben.setOnClickListener(this);
        zaixian_xuetang.setOnClickListener(this);
        baobao_gushi.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Banner items are drawable resource ids, boxed as Integer in the List<Object> passed to
     * BannerAdapter. The list order is the carousel order: banner 1 first, then banner 2.
     */
    public List<Object> dealBannerFile() {
        List<Object> images = new ArrayList<>();
        images.add(R.drawable.main_banner_1);
        images.add(R.drawable.main_banner_2);
        return images;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. An id with no case falls through the switch and nothing
        // happens, so a new tile needs both a case here and a setOnClickListener call in
        // onLazyLoad.
        switch (view.getId()) {
            case R.id.shizi:
                startActivity(new Intent(getContext(), ShiZiCardActivity.class));
                break;
            case R.id.gushi:
                startActivity(new Intent(getContext(), GuShiCiActivity.class));
                break;
            case R.id.pinyin:
                startActivity(new Intent(getContext(), PinYinActivity.class));
                break;
            case R.id.huiben:
                startActivity(new Intent(getContext(), HuiBenStoryActivity.class));
                break;
            case R.id.zaixian_xuetang:
                startActivity(new Intent(getContext(), XueTangList1Activity.class));
                break;
            case R.id.baobao_gushi:
                startActivity(new Intent(getContext(), NewStoryListActivity.class));
                break;
        }
    }
}

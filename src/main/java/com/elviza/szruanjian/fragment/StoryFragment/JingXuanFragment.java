/*
 * Builds the featured story page. Once the page is lazily loaded, it parses two bundled JSON lists
 * of albums: the first feeds a looping image banner and the second feeds a recycler list. Both
 * files are read synchronously through SimulateNetAPI and decoded by Gson into StroyHomeBean
 * items. The views are looked up in bindView, so onLazyLoad depends on that having run first.
 */
package com.elviza.szruanjian.fragment.StoryFragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.StroyHomeBean;
import com.elviza.szruanjian.fragment.StoryFragment.adapter.ImageTitleAdapter;
import com.elviza.szruanjian.fragment.StoryFragment.adapter.JingXuanAdapter;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class JingXuanFragment extends BaseFragment {
    List<String> bannerImageList = new ArrayList<>();
    Banner banner;
    RecyclerView rc_view;

    @Override
    protected void bindView(View view) {
        banner = view.findViewById(R.id.banner);
        rc_view = view.findViewById(R.id.rc_view);
    }

    @Override
    public void initParmers(Bundle bundle) {

    }

    @Override
    protected void onLazyLoad() {
        // The banner gets the parsed album list. Registering this fragment as a lifecycle observer
        // lets the banner follow the fragment's start and stop.
        banner.setAdapter(new ImageTitleAdapter(getActivity(), dealBannerFile()))
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()));

        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // IndicatorConfig.Margins takes left, top, right and bottom, so the centred indicator gets
        // the library's default margin on the right and 2dp below.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(2)));
        // List rows come from main_content.json, and JingXuanAdapter opens StoryListActivity when
        // a row is tapped.
        rc_view.setAdapter(new JingXuanAdapter(getActivity(), dealPageContentDataFile()));
    }

    /**
     * Reads dh_item/main_banner.json. The TypeToken keeps the element type; with a plain
     * List.class, Gson would produce maps instead of StroyHomeBean objects.
     */
    public List<StroyHomeBean> dealBannerFile() {
        Gson gson = new Gson();
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), "dh_item/main_banner.json");
        return gson.fromJson(json, new TypeToken<List<StroyHomeBean>>() {
        }.getType());
    }

    /**
     * Decodes dh_item/main_content.json the same way as dealBannerFile, returning a new list on
     * each call.
     */
    public List<StroyHomeBean> dealPageContentDataFile() {
        Gson gson = new Gson();
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), "dh_item/main_content.json");
        return gson.fromJson(json, new TypeToken<List<StroyHomeBean>>() {
        }.getType());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }

}

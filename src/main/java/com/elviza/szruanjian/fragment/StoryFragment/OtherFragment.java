/*
 * Shows one category of story albums, chosen by an int type passed in the fragment arguments.
 * newInstance stores the type, initParmers reads it back, and onLazyLoad maps it to a bundled JSON
 * file under dh_item. That file is decoded into data, which is then handed to OtherStoryAdapter.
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
import com.elviza.szruanjian.fragment.StoryFragment.adapter.OtherStoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends BaseFragment {
    int type;
    RecyclerView rc_view;
    /**
     * dealListFile replaces this list rather than filling it. It stays the initial empty list when
     * the type has no matching file.
     */
    List<StroyHomeBean> data = new ArrayList<>();

    @Override
    protected void bindView(View view) {
        rc_view = view.findViewById(R.id.rc_view);
    }

    /**
     * The position goes into the arguments Bundle under "type", so it survives the system
     * recreating the fragment, which constructor-set fields would not.
     */
    public static OtherFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("type", position);
        OtherFragment fragment = new OtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParmers(Bundle bundle) {
        type = bundle.getInt("type");

    }

    @Override
    protected void onLazyLoad() {
        // Only 1 and 3 to 7 map to files. For example, newInstance(4) loads dh_item/zhqm.json,
        // while a value such as 0 or 2 loads nothing and leaves the list empty.
        switch (type) {
            case 1:
                dealListFile("gxwh.json");
                break;
            case 3:
                dealListFile("mjcs.json");
                break;
            case 4:
                dealListFile("zhqm.json");
                break;
            case 5:
                dealListFile("thjd.json");
                break;
            case 6:
                dealListFile("jrxs.json");
                break;
            case 7:
                dealListFile("qhmx.json");
                break;
        }

        // This must come after the switch, because dealListFile swaps in a new list object and an
        // adapter built earlier would still hold the old one.
        rc_view.setAdapter(new OtherStoryAdapter(getActivity(), data));
    }


    /**
     * Clears the current list, replaces the field with the list Gson decodes from the named file,
     * and returns that same list.
     */
    public List<StroyHomeBean> dealListFile(String fileName) {

        data.clear();
        Gson gson = new Gson();
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), "dh_item/" + fileName);
        data = gson.fromJson(json, new TypeToken<List<StroyHomeBean>>() {
        }.getType());
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

}

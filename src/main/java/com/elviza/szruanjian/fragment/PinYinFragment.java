/*
 * Shows one pinyin list, chosen by the from argument: 0, 1 or 2 pick one of three bundled JSON
 * files under pinyin/. newInstance stores from in the arguments, and initParmers reads it back.
 * onLazyLoad builds the adapter over the list field, wires the click handler and then calls
 * dealListFile to fill that list. A tap asks for confirmation, then passes the chosen entry to
 * PinDetailActivity through its static field, along with the list type and position.
 */
package com.elviza.szruanjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.activity.PinDetailActivity;
import com.elviza.szruanjian.bean.PinYinBean;

import java.util.ArrayList;
import java.util.List;

public class PinYinFragment extends BaseFragment {

    RecyclerView rc_view;
    /**
     * Any value other than 0, 1 or 2 loads no file and leaves the list empty.
     */
    int from;

    public static PinYinFragment newInstance(int from) {
        Bundle b = new Bundle();
        b.putInt("from", from);
        PinYinFragment fragment = new PinYinFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void bindView(View view) {
        rc_view = view.findViewById(R.id.rc_view);
    }

    /**
     * The list handed to the adapter. dealListFile clears and refills this same object instead of
     * assigning a new list, and the click handler reads entries from it by row position.
     */
    List<PinYinBean.ResultBean> list = new ArrayList<>();

    @Override
    public void initParmers(Bundle parms) {
        from = parms.getInt("from");
    }

    @Override
    protected void onLazyLoad() {
        BaseQuickAdapter<PinYinBean.ResultBean, BaseViewHolder> adapter = new BaseQuickAdapter<PinYinBean.ResultBean, BaseViewHolder>(R.layout.item_pinyin, list) {
            @Override
            protected void convert(BaseViewHolder helper, PinYinBean.ResultBean item) {
                helper.setText(R.id.text, item.getName());
                LinearLayout view = helper.getView(R.id.ll_content);
                // A bg_res value outside 0 to 2 leaves the tile's current background unchanged.
                switch (item.bg_res) {
                    case 0:
                        view.setBackgroundResource(R.drawable.xpy_ds);
                        break;
                    case 1:
                        view.setBackgroundResource(R.drawable.xpy_de);
                        break;
                    case 2:
                        view.setBackgroundResource(R.drawable.xpy_dy);
                        break;
                }
            }
        };
        rc_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                UtilDialog.showWarningDialog(getActivity(), "取消", "确定", "是否要学习" + list.get(position).getName() + "?", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        // The entry travels through a static field set just before startActivity;
                        // the intent carries only the list type and position.
                        PinDetailActivity.pinYinBean = list.get(position);
                        Intent intent = new Intent(getContext(), PinDetailActivity.class);
                        intent.putExtra("type", from);
                        intent.putExtra("nowSelect", position);
                        startActivity(intent);
                    }
                });
            }
        });
        switch (from) {
            case 0:
                dealListFile("rpy_shengmu.json");
                break;
            case 1:
                dealListFile("rpy_yunmu.json");
                break;
            case 2:
                dealListFile("rpy_zhengti.json");
                break;
        }
    }


    /**
     * Loads the named file through SimulateNetAPI, parses it with Gson and appends each result
     * after clearing the list. Calling it again therefore replaces the entries instead of adding
     * to them.
     */
    public void dealListFile(String json) {
        list.clear();
        Gson gson = new Gson();
        PinYinBean bean = gson.fromJson(SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), "pinyin/" + json), PinYinBean.class);
        // 背景样式按 0、1、2 循环分配
        int bgIndex = 0;
        for (PinYinBean.ResultBean resultBean : bean.getResult()) {
            // Resetting before use keeps bgIndex within 0 to 2: five items get 0, 1, 2, 0, 1.
            if (bgIndex == 3) {
                bgIndex = 0;
            }
            resultBean.bg_res = bgIndex++;
            list.add(resultBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pinyin;
    }
}

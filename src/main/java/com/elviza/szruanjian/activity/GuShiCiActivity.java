/*
 * Shows a searchable list of poems read from a bundled JSON asset and opens a chosen poem in the
 * detail screen. dealListFile fills list with every poem and copies the poems into showList, which
 * backs the adapter. Search and clear rebuild showList from list in place and then notify the
 * adapter, so the adapter keeps the same list. A tap asks for confirmation and then passes the
 * poem's index in the full list as nowIndex, because the detail screen reloads the same file and
 * pages through it in that order.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.TangshiBean;

import java.util.ArrayList;
import java.util.List;

public class GuShiCiActivity extends FragmentActivity {
    View iv_clean;
    EditText et_search;
    RecyclerView rc_view;
    /**
     * Every poem from the asset, in file order and never filtered; each rebuild of showList starts
     * from it, and the index sent to the detail screen is taken from it.
     */
    List<TangshiBean.DataBean> list = new ArrayList<>();
    /**
     * The filtered view the adapter draws; it is always cleared and refilled rather than replaced,
     * because the adapter holds this exact list object.
     */
    List<TangshiBean.DataBean> showList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gushici);
        Titlebar.initTitleBar(this);
        iv_clean = findViewById(R.id.iv_clean);
        et_search = findViewById(R.id.et_search);
        rc_view = findViewById(R.id.rc_view);

        // Runs before the adapter is built so showList already holds the poems on the first draw.
        dealListFile("TangShiSanBaiShou.json");
        BaseQuickAdapter<TangshiBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<TangshiBean.DataBean, BaseViewHolder>(R.layout.item_gushici_card, showList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TangshiBean.DataBean dataBean) {
                baseViewHolder.setText(R.id.tv_title, dataBean.getName());
                baseViewHolder.setText(R.id.tv_title1, dataBean.getAuthor());
            }
        };
        rc_view.setAdapter(adapter);

        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
                // Clearing the query restores the full list, the same result as searching with an
                // empty box.
                showList.clear();
                showList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled; returning false for any other action leaves
                // it to the editor's default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    showList.clear();
                    String searchText = et_search.getText().toString();
                    // An empty query shows all poems and returns before the keyboard is hidden.
                    if (TextUtils.isEmpty(searchText)) {
                        showList.addAll(list);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                    UiUtil.hideEdit(GuShiCiActivity.this);

                    // Keeps each poem whose author or title contains the query, walking list in
                    // file order, so results keep that order; e.g. a one-character query keeps
                    // every poem with that character in either field.
                    for (TangshiBean.DataBean dataBean : list) {
                        if (dataBean.getAuthor().contains(searchText) || dataBean.getName().contains(searchText)) {
                            showList.add(dataBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts within showList, the filtered list; the detail screen steps
                // through the whole list, so it gets the poem's index in list.
                UtilDialog.showWarningDialog(GuShiCiActivity.this, "取消", "确定", "是否要学习" + showList.get(position).getName() + "?", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        GuShiCiDetailActivity.dataBean = showList.get(position);
                        Intent hb = new Intent(GuShiCiActivity.this, GuShiCiDetailActivity.class);
                        // showList holds the same objects as list, so indexOf finds the poem's
                        // position in the full list even while filtered.
                        hb.putExtra("nowIndex", list.indexOf(showList.get(position)));
                        startActivity(hb);
                    }
                });
            }
        });
    }

    public void dealListFile(String assetsName) {
        // list is cleared but showList is only appended to; the single call from onCreate runs
        // while showList is still empty, so each poem appears once.
        list.clear();
        String data = SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), assetsName);
        Gson gson = new Gson();
        TangshiBean fileBean = gson.fromJson(data, TangshiBean.class);
        List<TangshiBean.DataBean> filelist = fileBean.getData();
        list.addAll(filelist);
        showList.addAll(list);
    }
}

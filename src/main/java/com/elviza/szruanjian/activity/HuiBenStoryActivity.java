/*
 * Lists the picture books read from a bundled JSON asset, each with cover, name and summary, and
 * opens a chosen book in the reader screen after a confirmation dialog. The list is never
 * filtered, so the tapped position is also the book's index in the file. It is passed as nowIndex
 * to the reader, which reloads the same file.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.GlideUtils;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.HuiBenBean;

import java.util.ArrayList;
import java.util.List;

public class HuiBenStoryActivity extends FragmentActivity {
    RecyclerView rc_view;
    /**
     * All books in file order; the adapter draws this list directly.
     */
    List<HuiBenBean.ResultBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiben_story);
        Titlebar.initTitleBar(this);
        rc_view = findViewById(R.id.rc_view);

        // Loaded before the adapter is built so the first draw already has the books.
        dealListFile("HuiBeng.json");
        BaseQuickAdapter<HuiBenBean.ResultBean, BaseViewHolder> adapter = new BaseQuickAdapter<HuiBenBean.ResultBean, BaseViewHolder>(R.layout.item_huiben, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HuiBenBean.ResultBean resultBean) {
                ImageView img = baseViewHolder.getView(R.id.img);
                GlideUtils.loadRadioImageView(HuiBenStoryActivity.this, resultBean.getBooks_img(), img);

                baseViewHolder.setText(R.id.text, resultBean.getBooks_name());
                baseViewHolder.setText(R.id.text_desc, resultBean.getBrief());
            }
        };
        rc_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UtilDialog.showWarningDialog(HuiBenStoryActivity.this, "取消", "确定", "是否学习" + list.get(position).getBooks_name() + "？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        // Sets the static field ahead of time; the reader's onCreate sets it again
                        // from nowIndex.
                        HuiBenWebActivity.resultBean = list.get(position);
                        Intent hb = new Intent(HuiBenStoryActivity.this, HuiBenWebActivity.class);
                        hb.putExtra("nowIndex", position);
                        startActivity(hb);
                    }
                });
            }
        });
    }

    public void dealListFile(String assetsName) {
        // Clearing first makes a repeat call replace the list rather than add to it.
        list.clear();
        String data = SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), assetsName);
        Gson gson = new Gson();
        HuiBenBean fileBean = gson.fromJson(data, HuiBenBean.class);
        List<HuiBenBean.ResultBean> filelist = fileBean.getResult();
        list.addAll(filelist);
    }
}

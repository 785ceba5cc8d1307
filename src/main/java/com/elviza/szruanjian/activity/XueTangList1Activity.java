/*
 * Shows two lists of practice chapters read from the bundled JSON files XueTangShangCe.json and
 * XueTangXiaCe.json. Each file is parsed into a flat list, cut into groups of five, and shown as
 * numbered chapter rows in one of two RecyclerViews. The calls in onCreate must keep this order,
 * because each step reads the lists the one before fills. Tapping a row asks for confirmation,
 * then hands that group to XueTangStudyHanZiActivity through its static wordList and starts it.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.elviza.szruanjian.bean.XueTangBean;

import java.util.ArrayList;
import java.util.List;

public class XueTangList1Activity extends FragmentActivity {
    RecyclerView rc_shangce, rc_xiace;
    List<XueTangBean.ResultBean> shangCeList = new ArrayList<>();
    List<XueTangBean.ResultBean> xiaCeList = new ArrayList<>();
    /**
     * Each inner list holds exactly five entries; a group's position in the outer list is its
     * chapter number minus one.
     */
    List<List<XueTangBean.ResultBean>> fiveShangList = new ArrayList<>();
    List<List<XueTangBean.ResultBean>> fiveXiaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuetang_list1);
        Titlebar.initTitleBar(this);
        rc_shangce = findViewById(R.id.rc_shangce);
        rc_xiace = findViewById(R.id.rc_xiace);

        dealShangceListFile();
        dealXiaceListFile();
        // Each list gets half the screen height minus 200 in the units UiUtil.getScreenHeight
        // returns.
        rc_shangce.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.getScreenHeight() / 2 - 200));
        rc_xiace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.getScreenHeight() / 2 - 200));
        initFiveShang();
        initFiveXia();
        initRcview(rc_shangce, fiveShangList);
        initRcview(rc_xiace, fiveXiaList);

    }

    /**
     * Used for both lists; the group list passed in is both the adapter data and what the click
     * handler reads from.
     */
    private void initRcview(RecyclerView recyclerView, List<List<XueTangBean.ResultBean>> shang) {
        BaseQuickAdapter xuetangAda = new BaseQuickAdapter<List<XueTangBean.ResultBean>, BaseViewHolder>(R.layout.item_xuetang, shang) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, List<XueTangBean.ResultBean> o) {
                // Builds "第N章节   " followed by each zi and a "、", then substring drops the last
                // "、"; for example, row 0 holding A to E reads "第1章节   A、B、C、D、E".
                String result = "第" + (baseViewHolder.getAdapterPosition() + 1) + "章节   ";
                for (XueTangBean.ResultBean resultBean : o) {
                    result += resultBean.getZi() + "、";
                }
                baseViewHolder.setText(R.id.tv_text, result.substring(0, result.length() - 1));
            }
        };
        recyclerView.setAdapter(xuetangAda);

        xuetangAda.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//条目点击监听
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String result = "";
                for (XueTangBean.ResultBean resultBean : shang.get(position)) {
                    result += resultBean.getZi() + "  ";
                }
                UtilDialog.showWarningDialog(XueTangList1Activity.this, "取消", "确定", "是否要学习" + result + "吗?", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        // The static field is assigned before startActivity so the new activity
                        // finds the group; it receives this same list object, not a copy.
                        XueTangStudyHanZiActivity.wordList = shang.get(position);
                        startActivity(new Intent(XueTangList1Activity.this, XueTangStudyHanZiActivity.class));
                    }
                });

            }
        });
    }

    /**
     * A group is stored only when it reaches five entries and a fresh list is then started, so
     * leftovers are dropped: 12 entries give 2 chapters and the last 2 entries are unused.
     * Clearing first stops repeated calls from duplicating chapters.
     */
    private void initFiveShang() {
        List<XueTangBean.ResultBean> shangResult = new ArrayList<>();//5条数据
        fiveShangList.clear();
        for (XueTangBean.ResultBean resultBean : shangCeList) {
            shangResult.add(resultBean);
            if (shangResult.size() == 5) {
                fiveShangList.add(shangResult);
                shangResult = new ArrayList<>();
            }

        }
    }

    /**
     * Same grouping as initFiveShang, applied to xiaCeList.
     */
    private void initFiveXia() {
        List<XueTangBean.ResultBean> xiaResult = new ArrayList<>();//5条数据
        fiveXiaList.clear();
        for (XueTangBean.ResultBean resultBean : xiaCeList) {
            xiaResult.add(resultBean);
            if (xiaResult.size() == 5) {
                fiveXiaList.add(xiaResult);
                xiaResult = new ArrayList<>();
            }

        }
    }

    /**
     * Replaces shangCeList with the result array of the JSON file; clearing first keeps a repeated
     * call from appending duplicates.
     */
    public void dealShangceListFile() {
        shangCeList.clear();
        String jsonData = SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), "xuetang/XueTangShangCe.json");
        XueTangBean xueTangBean = new Gson().fromJson(jsonData, XueTangBean.class);
        shangCeList.addAll(xueTangBean.getResult());
    }

    /**
     * Same as dealShangceListFile, for the second file and xiaCeList.
     */
    public void dealXiaceListFile() {
        xiaCeList.clear();
        String jsonData = SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), "xuetang/XueTangXiaCe.json");
        XueTangBean xueTangBean = new Gson().fromJson(jsonData, XueTangBean.class);
        xiaCeList.addAll(xueTangBean.getResult());
    }

}

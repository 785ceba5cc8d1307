/*
 * Shows the twelve card categories as a list of image tiles, each with a text label. Tapping a
 * tile asks for confirmation, then opens ShiZiCardDetailActivity. The tile's list position is
 * passed on as the "from" extra. The drawable order here, the label switch in convert and the
 * detail screen's switch on "from" all use the same index. Reordering one of them means reordering
 * all three.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.GlideUtils;
import com.galtefen.basemoudle.util.Titlebar;
import com.elviza.szruanjian.R;

import java.util.ArrayList;
import java.util.List;

public class ShiZiCardActivity extends FragmentActivity {

    /**
     * Looked up once in onCreate. The layout must contain a view with id rc_view.
     */
    RecyclerView rc_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shizi_card);
        Titlebar.initTitleBar(this);
        rc_view = findViewById(R.id.rc_view);
        // Each drawable's index in this list is its category number. Index 0 is the first label in
        // convert, and it is also case 0 in ShiZiCardDetailActivity.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.kp_shwp);
        list.add(R.drawable.kp_sw);
        list.add(R.drawable.kp_xwxg);
        list.add(R.drawable.kp_xz);
        list.add(R.drawable.kp_ya);
        list.add(R.drawable.kp_ywzm);
        list.add(R.drawable.kp_dw);
        list.add(R.drawable.kp_dzr);
        list.add(R.drawable.kp_jtgj);
        list.add(R.drawable.kp_jzw);
        list.add(R.drawable.kp_sc);
        list.add(R.drawable.kp_sg);
        // Binds one tile per drawable id in list, using the item_shizi_card layout.
        BaseQuickAdapter<Integer, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_shizi_card, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Integer o) {
                // The label is chosen by the holder's adapter position, not by the drawable id o.
                // Image and label only match while the list order above matches these cases. For
                // example, position 6 gets kp_dw and the label from case 6.
                switch (baseViewHolder.getAdapterPosition()) {
                    case 0:
                        baseViewHolder.setText(R.id.tv_text, "生活物品");
                        break;
                    case 1:
                        baseViewHolder.setText(R.id.tv_text, "食物");
                        break;
                    case 2:
                        baseViewHolder.setText(R.id.tv_text, "行为习惯");
                        break;
                    case 3:
                        baseViewHolder.setText(R.id.tv_text, "形状");
                        break;
                    case 4:
                        baseViewHolder.setText(R.id.tv_text, "颜色");
                        break;
                    case 5:
                        baseViewHolder.setText(R.id.tv_text, "英语字母");
                        break;
                    case 6:
                        baseViewHolder.setText(R.id.tv_text, "动物");
                        break;
                    case 7:
                        baseViewHolder.setText(R.id.tv_text, "大自然");
                        break;
                    case 8:
                        baseViewHolder.setText(R.id.tv_text, "交通工具");
                        break;
                    case 9:
                        baseViewHolder.setText(R.id.tv_text, "建筑");
                        break;
                    case 10:
                        baseViewHolder.setText(R.id.tv_text, "蔬菜");
                        break;
                    case 11:
                        baseViewHolder.setText(R.id.tv_text, "水果");
                        break;
                }
                // Loads the drawable resource id o into the tile's image view through GlideUtils.
                GlideUtils.loadRadioImageView(ShiZiCardActivity.this, o, baseViewHolder.getView(R.id.image));
            }
        };
        rc_view.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only from confirm(). Cancelling the dialog leaves this
                // screen as it is.
                UtilDialog.showWarningDialog(ShiZiCardActivity.this, "取消", "确定", "确定要学习该卡片内容吗？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        Intent intent = new Intent(ShiZiCardActivity.this, ShiZiCardDetailActivity.class);
                        // The tapped position becomes the detail screen's category index. Any
                        // value from 0 to 11 maps to a JSON file and title there.
                        intent.putExtra("from", position);
                        ShiZiCardActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }
}

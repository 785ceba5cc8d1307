/*
 * Shows a bottom sheet listing a playlist's songs, with the song count in its header. On a
 * confirmed tap it starts StarrySky playback of that list from the chosen position. The
 * constructor sizes the window, fills the list and wires the click handler. refresh then moves the
 * current-item marker to a new id, using the adapter the constructor created.
 */
package com.elviza.szruanjian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.elviza.szruanjian.R;

import java.util.List;
import java.util.Objects;

public class StoryListDialog extends Dialog {

    TextView tv_num;
    RecyclerView rc_view;
    Activity activity;
    StoryListAdapter adapter;
    public StoryListDialog(Activity activity, String currentId, List<SongInfo> songInfoList) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_story_list);
        tv_num = findViewById(R.id.tv_num);
        rc_view = findViewById(R.id.rc_view);
        this.activity = activity;
        // The window spans the full display width and three fifths of its height, docked at the
        // bottom. Integer division runs before the multiply: a height of 1918 gives 1918 / 5 =
        // 383, and 383 * 3 = 1149 pixels.
        final Display d = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Window window = this.getWindow();
        final WindowManager.LayoutParams p = Objects.requireNonNull(window).getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight() / 5 *3 ;
        p.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(p);


        tv_num.setText("（"+songInfoList.size()+"首）");
        rc_view.setAdapter(adapter = new StoryListAdapter(activity,currentId, songInfoList));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UtilDialog.showWarningDialog(activity, "取消", "确定", "确定继要播放吗？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        // StarrySky gets the whole list together with the tapped index, not just
                        // the single song.
                        StarrySky.with().playMusic(songInfoList, position);
                    }
                });
            }
        });
        adapter.notifyDataSetChanged();

    }

    public void refresh(String currentId){
        adapter.setPlayId(currentId);
        adapter.notifyDataSetChanged();
    }

}

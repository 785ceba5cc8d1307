/*
 * Shows a list of story rows and asks for confirmation in a dialog before a story plays.
 * Confirming gives songInfoList to StarrySky as the queue, starting at the tapped position. It
 * also copies that list into PlayDetailActivity's shared songList and opens that screen with the
 * song's id. Rows 0 and 1 play for everyone, while later rows play only when UserUtil.isVIP()
 * holds; otherwise a toast is shown, and convert marks those later rows with a badge.
 */
package com.elviza.szruanjian.fragment.StoryFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.GlideUtils;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.activity.PlayDetailActivity;
import com.elviza.szruanjian.bean.StroyBean;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import java.util.List;

public class StoryListAdapter extends BaseQuickAdapter<StroyBean, BaseViewHolder> {
    Activity activity;
    List<SongInfo> songInfoList;

    /**
     * data and songInfoList must list the same stories in the same order, because a row's position
     * indexes songInfoList for the dialog's name, the queue start and the id.
     */
    public StoryListAdapter(FragmentActivity activity, List<StroyBean> data, List<SongInfo> songInfoList) {
        super(R.layout.item_story_list, data);
        this.activity = activity;
        this.songInfoList = songInfoList;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                UtilDialog.showWarningDialog(activity, "取消", "确定", "确定要播放" + songInfoList.get(position).getSongName() + "吗？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        //需要VIP 的视频去限制点击事件
                        if (position < 2) {
                            StarrySky.with().playMusic(songInfoList, position);

                            // Clearing first leaves songList holding only this queue rather than
                            // appending it to an earlier one.
                            PlayDetailActivity.songList.clear();
                            PlayDetailActivity.songList.addAll(songInfoList);
                            Intent intent = new Intent(activity, PlayDetailActivity.class);
                            intent.putExtra("songId", songInfoList.get(position).getSongId());
                            activity.startActivity(intent);


                        } else {
                            // The flag is read from stored settings and is false unless something
                            // has set it.
                            if (UserUtil.isVIP()) {
                                StarrySky.with().playMusic(songInfoList, position);

                                PlayDetailActivity.songList.clear();
                                PlayDetailActivity.songList.addAll(songInfoList);
                                Intent intent = new Intent(activity, PlayDetailActivity.class);
                                intent.putExtra("songId", songInfoList.get(position).getSongId());
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.toast("开通VIP即可观看");
                            }
                        }
                    }
                });


            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, StroyBean item) {
        ImageView iv_image = holder.getView(R.id.iv_img);
        // Uses GlideUtils' default corner radius of 10 px.
        GlideUtils.loadRadioImageView(activity, item.getSongCover(), iv_image);
        holder.setText(R.id.tv_title, item.getSongName());
        holder.setText(R.id.tv_type, item.getArtist());
        holder.setText(R.id.tv_time, item.getDuration());
        // Matches the position < 2 test in confirm: position 1 shows no badge and plays freely,
        // while position 2 shows the badge and needs VIP.
        holder.setVisible(R.id.jiaobiao, holder.getAdapterPosition() > 1);
    }
}

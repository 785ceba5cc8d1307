/*
 * Quick adapter for category rows inflated from item_other_story. Unlike the featured list, it
 * shows the album introduction instead of the subtitle and adds a prefix to the story count.
 * Tapping a row stores the album in StoryListActivity's static field and then starts that
 * activity.
 */
package com.elviza.szruanjian.fragment.StoryFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.util.GlideUtils;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.activity.StoryListActivity;
import com.elviza.szruanjian.bean.StroyHomeBean;

import java.util.List;

public class OtherStoryAdapter extends BaseQuickAdapter<StroyHomeBean, BaseViewHolder> {
    Activity activity;

    public OtherStoryAdapter(Activity activity, List<StroyHomeBean> data) {
        super(R.layout.item_other_story, data);
        this.activity = activity;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This indexes the list given to the constructor. OtherFragment builds a new
                // adapter after each load, so that list is the one on screen.
                StoryListActivity.stroyHomeBean = data.get(position);
                activity.startActivity(new Intent(activity, StoryListActivity.class));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, StroyHomeBean item) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        GlideUtils.loadImageView(activity, item.getAlbumCover(), iv_image);
        holder.setText(R.id.tv_desc, item.getAlbumIntroduction());
        holder.setText(R.id.tv_title, item.getAlbumName());
        // For example, a count of 5 shows as 包含5个故事.
        holder.setText(R.id.tv_num, "包含" + item.getAlbumNum() + "个故事");
    }
}

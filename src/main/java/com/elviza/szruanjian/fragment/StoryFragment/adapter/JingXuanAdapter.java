/*
 * Quick adapter for featured list rows inflated from item_jing_xuan, binding each album's count,
 * subtitle, name and cover. A row click stores the album in StoryListActivity's static field and
 * then starts that activity, in that order.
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

public class JingXuanAdapter extends BaseQuickAdapter<StroyHomeBean, BaseViewHolder> {
    /**
     * The activity is used as the Glide context in convert and to start StoryListActivity on a
     * click.
     */
    Activity activity;

    public JingXuanAdapter(Activity activity, List<StroyHomeBean> data) {
        super(R.layout.item_jing_xuan, data);
        this.activity = activity;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This indexes the constructor's list, so positions line up only while the adapter
                // still shows that same list.
                StoryListActivity.stroyHomeBean = data.get(position);
                activity.startActivity(new Intent(activity, StoryListActivity.class));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, StroyHomeBean item) {
        // The count has no prefix here; for example, 8 shows as 8个故事.
        holder.setText(R.id.tv_num, item.getAlbumNum() + "个故事");
        holder.setText(R.id.tv_desc, item.getAlbumSubTitle());
        holder.setText(R.id.tv_title, item.getAlbumName());
        ImageView iv_image = holder.getView(R.id.iv_image);
        GlideUtils.loadImageView(activity, item.getAlbumCover(), iv_image);
    }
}

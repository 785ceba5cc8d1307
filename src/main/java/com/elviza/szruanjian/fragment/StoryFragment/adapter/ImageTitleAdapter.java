/*
 * Banner adapter for album items. Each page shows an album's cover, name, subtitle and story
 * count, and tapping a page opens StoryListActivity for that album. The album is handed over
 * through the static StoryListActivity.stroyHomeBean field rather than intent extras, so that
 * field is written just before the activity starts. Pages are inflated from banner_image_title,
 * and their views are cached in ImageTitleHolder.
 */
package com.elviza.szruanjian.fragment.StoryFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtefen.basemoudle.util.GlideUtils;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.activity.StoryListActivity;
import com.elviza.szruanjian.bean.StroyHomeBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class ImageTitleAdapter extends com.youth.banner.adapter.BannerAdapter<StroyHomeBean, ImageTitleAdapter.ImageTitleHolder> {


    public ImageTitleAdapter(Activity activity, List<StroyHomeBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        //设置监听
        setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes the same list passed to the constructor, which this
                // listener captures. The lookup matches the page only while the banner keeps
                // showing that list.
                StoryListActivity.stroyHomeBean = mDatas.get(position);
                activity.startActivity(new Intent(activity, StoryListActivity.class));

            }
        });
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, StroyHomeBean data, int position, int size) {
        GlideUtils.loadRadioImageView(holder.imageView.getContext(), data.getAlbumCover(), holder.imageView, 8);
        holder.title.setText(data.getAlbumName());
        holder.bannerTitle2.setText(data.getAlbumSubTitle());
        // For example, an album count of 12 shows as 包含12个故事.
        holder.tv_num.setText("包含" + data.getAlbumNum() + "个故事");
    }

    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public TextView bannerTitle2;
        public TextView tv_num;

        /**
         * The ids bannerTitle, bannerTitle2 and tv_num must exist in banner_image_title. Otherwise
         * findViewById returns null and onBindView fails when it sets text.
         */
        public ImageTitleHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
            bannerTitle2 = view.findViewById(R.id.bannerTitle2);
            tv_num = view.findViewById(R.id.tv_num);
        }
    }
}

/*
 * Banner adapter that shows each element as an image, loaded by GlideUtils into a rounded view
 * inflated from base_banner. Elements are plain Objects passed straight to the loader as the image
 * source, so any value the loader accepts can be used. A click listener is set, but its callback
 * is empty, so tapping a page does nothing.
 */
package com.elviza.szruanjian.fragment.StoryFragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtefen.basemoudle.util.GlideUtils;
import com.elviza.szruanjian.R;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<Object, BannerAdapter.ImageTitleHolder> {

    public BannerAdapter(Activity activity, List<Object> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        //设置监听
        setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_banner, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, Object data, int position, int size) {
        // The data object itself is the image source, and the corner value 8 is passed through to
        // the loader unchanged.
        GlideUtils.loadRadioImageView(holder.imageView.getContext(), data, holder.imageView, 8);
    }

    /**
     * Keeps the image view found once at creation, so binding does not repeat the lookup for each
     * page.
     */
    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }
}

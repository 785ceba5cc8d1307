/*
 * Binds each story item to one row of the item_baobaoting_story layout. The image URL is loaded
 * into the image view through GlideUtils, and the size, title and tag go into three text views.
 */
package com.elviza.szruanjian.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.util.GlideUtils;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.BaoBaoGuShiBean;

import java.util.List;

public class BaoBaoTingStoryAdapter extends BaseQuickAdapter<BaoBaoGuShiBean.ItemsBean, BaseViewHolder> {

    public BaoBaoTingStoryAdapter(List<BaoBaoGuShiBean.ItemsBean> data) {
        super(R.layout.item_baobaoting_story, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoBaoGuShiBean.ItemsBean item) {
            // The base adapter calls this once per visible row and reuses row views. All four
            // views are set on every call, so no value from an earlier item is left behind.
            ImageView iv_img = helper.getView(R.id.iv_img);
            GlideUtils.loadRadioImageView(mContext, item.getImg_url(), iv_img);
            helper.setText(R.id.tv_size, item.getSize());
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_type, item.getTag());
    }
}

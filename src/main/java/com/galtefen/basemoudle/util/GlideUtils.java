package com.galtefen.basemoudle.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads an image into an ImageView. The source is a drawable resource id or a URL.
 */
public class GlideUtils {

    public static void loadImageView(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }

    /**
     * Rounded corners of 10 px.
     */
    public static void loadRadioImageView(Context context, Object source, ImageView imageView) {
        loadRadioImageView(context, source, imageView, 10);
    }

    public static void loadRadioImageView(Context context, Object source, ImageView imageView, int radius) {
        Glide.with(context).load(source).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}

package com.valtavia.library.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into image views through Glide.
 */
public class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {
    }

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

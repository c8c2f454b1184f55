/*
 * Two Glide loaders share one pair of colour drawables: a lighter one shown while loading and a
 * darker one on error. The avatar loader takes its Glide context from the ImageView itself and
 * crops the image to a circle. loadImageZwt takes a context from the caller and leaves the image
 * uncropped.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with a plain grey placeholder (占位图) while loading and a darker grey on failure.
 */
public class GlideUtil {

    /**
     * The colours are parsed once when the class loads; each request wraps them in a new
     * ColorDrawable.
     */
    private static final int LOADING = Color.parseColor("#E0E0E0");
    private static final int FAILED = Color.parseColor("#9E9E9E");

    /**
     * Round avatar.
     */
    public static void loadImageAvatar(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(new ColorDrawable(LOADING))
                        .error(new ColorDrawable(FAILED)))
                .into(imageView);
    }

    public static void loadImageZwt(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(new ColorDrawable(LOADING))
                        .error(new ColorDrawable(FAILED)))
                .into(imageView);
    }
}

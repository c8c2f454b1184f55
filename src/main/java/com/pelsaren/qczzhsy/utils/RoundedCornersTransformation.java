/*
 * Glide BitmapTransformation that draws the source through a clamped BitmapShader into a rounded
 * rectangle on a pooled ARGB_8888 bitmap. radius, margin and cornerType together identify the
 * transformation. They feed the disk cache key, equals and hashCode, which Glide uses to match
 * cached results, so any new field has to be added to all three or different settings would share
 * cache entries.
 */
package com.pelsaren.qczzhsy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the picture's corners by radius, inset by margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.pelsaren.qczzhsy.utils.RoundedCornersTransformation";

    /**
     * Only ALL is defined; its name still takes part in equality, the hash and the cache key.
     */
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source bitmap's size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha, so pixels outside the rounded rectangle stay
        // transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle is inset by margin on every side while the shader keeps the picture in
        // place, so a margin crops the edges rather than shrinking the image; for example, a
        // 200x100 source with margin 10 shows the region from (10,10) to (190,90).
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Appends the fields to ID as text; for example, radius 8, margin 0 and ALL append
        // "80ALL".
        messageDigest.update((ID + radius + margin + cornerType).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Adds the fields to ID's hash with different weights; for example, radius 8, margin 2 and
        // ALL add 8000 + 20 + 0. Equal objects always get equal codes.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }
}

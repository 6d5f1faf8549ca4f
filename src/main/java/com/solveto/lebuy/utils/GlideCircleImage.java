/*
 * A Glide bitmap transformation that keeps the centre square of the source and paints it as a
 * circle on a transparent bitmap from the pool. equals, hashCode and updateDiskCacheKey all rest
 * on the fixed ID, so Glide treats every instance as the same transformation when it builds its
 * cache keys.
 */
package com.solveto.lebuy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形图片：取中间的正方形，裁成圆
 */
public class GlideCircleImage extends BitmapTransformation {

    /**
     * The disk cache key is built from this value, so results cached under it are reused as long
     * as it stays the same.
     */
    private static final String ID = "com.solveto.lebuy.utils.GlideCircleImage";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result's side is the source's shorter side; outWidth and outHeight are not used.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // 居中取正方形
        float dx = (size - toTransform.getWidth()) / 2f;
        // Example: a 300x200 source gives size 200, dx -50 and dy 0. The shader shifts the picture
        // 50 px left, so the middle 200 columns fill the square.
        float dy = (size - toTransform.getHeight()) / 2f;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Needed so the area outside the circle stays transparent.
        result.setHasAlpha(true);

        // CLAMP only matters at the edges; after the shift the square lies inside the source.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // A circle of radius size/2 centred in the square touches all four sides.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleImage;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}

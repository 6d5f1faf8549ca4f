package com.solveto.lebuy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * Center-crops first, then draws the result with rounded corners.
 */
public class GlideRoundTransform extends CenterCrop {

        /**
         * Static, so every instance shares one radius and the last constructor call sets it for
         * all.
         */
        private static float radius = 0f;

        public GlideRoundTransform() {
               this(4);
        }

        // 传入的值不参与计算，圆角半径固定为1
        public GlideRoundTransform(float dp) {
                radius = 1.0f;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // The crop runs first so the rounded rectangle matches the output size.
                Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
                return roundCrop(pool, transform);
        }

        /**
         * Nothing is written to the disk cache key, so the transform does not affect how cached
         * results are told apart.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

        private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
                if (source == null) return null;

                // Reuses a pooled bitmap of the same size when one is available and allocates a
                // new one otherwise.
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (result == null) {
                        result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                // CLAMP repeats edge pixels, but the drawn rect matches the source exactly, so no
                // clamping shows.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
                return result;
        }
}

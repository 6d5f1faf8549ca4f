/*
 * A Glide bitmap transformation that first center-crops the image to the requested size, then
 * paints it through a rounded rectangle to give it rounded corners. The corner radius sits in a
 * static field, so every instance uses the radius passed to the most recently constructed one. The
 * radius also feeds the disk cache key.
 */
package com.solveto.lebuy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

        /**
         * Static, so the radius is shared by all instances rather than held per instance.
         */
        private static float radius = 0f;

        public GlideRoundTransform() {
               // The no-argument form uses a 4-pixel radius.
               this(4);
        }

        // 传入的值即圆角半径，调用方已按屏幕密度换算为像素
        public GlideRoundTransform(float radiusPx) {
                radius = radiusPx;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // CenterCrop scales and crops the input to exactly outWidth by outHeight before
                // the corners are rounded.
                Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
                return roundCrop(pool, transform);
        }

        /**
         * The class name and radius are written to the disk cache key, so cached results of this
         * transform are told apart from those of other transformations.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
                messageDigest.update(getClass().getName().getBytes(Key.CHARSET));
                // The float radius is written as 4 bytes, so loads cached with different radii get
                // different disk cache keys.
                messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        }

        @Override
        public boolean equals(Object o) {
                // Every GlideRoundTransform equals every other regardless of radius. hashCode
                // matches this by using only the class name.
                return o instanceof GlideRoundTransform;
        }

        @Override
        public int hashCode() {
                return getClass().getName().hashCode();
        }

        private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
                // A null input gives a null output.
                if (source == null) return null;

                // A pooled bitmap of the same size and ARGB_8888 config is reused when one exists.
                // Otherwise a new one is allocated.
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (result == null) {
                        result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                // CLAMP shading maps the source pixel-for-pixel onto the result, so the round rect
                // draws the image itself with its corners cut off.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
                // For a 200x100 source with radius 8, the rect is 0,0 to 200,100, and each corner
                // is drawn as an arc of radius 8.
                canvas.drawRoundRect(rectF, radius, radius, paint);
                return result;
        }
}

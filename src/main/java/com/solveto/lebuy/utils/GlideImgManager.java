/*
 * Static helpers that start Glide loads into an ImageView, each with fixed request options: a 300
 * ms cross-fade, no default crop, and mostly the ic_default drawables as placeholder and error
 * image. Several overloads take a target that overrides onResourceReady. That target sets the
 * drawable itself and then calls a GlideLoadedListener, so callers learn when an image has
 * actually been shown. Circle and round-corner variants add a transformation, skip the memory
 * cache and rely on the disk cache. loadBit passes the decoded Bitmap only to a BitListener and
 * never touches the view.
 */
package com.solveto.lebuy.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solveto.lebuy.R;

import java.io.File;

/**
 * @描述 对Glide加载图片的封装
 */
public class GlideImgManager {

    /**
     * 加载图片，可指定占位图和错误图
     *
     * @param context      上下文对象
     * @param url          图片地址
     * @param errorId      错误提示图片
     * @param placeholder  占位图片
     * @param iv           imageView
     */
    public static void loadImage(final Context context, final String url, final int errorId, final int placeholder, final  ImageView iv) {
        // noTransformation drops the crop Glide would otherwise infer from the ImageView's scale
        // type. disallowHardwareConfig keeps the bitmap in ordinary memory, so it can still be
        // read or drawn in software.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(RequestOptions.noTransformation().disallowHardwareConfig().placeholder(placeholder).error(errorId))
                .into(iv);
    }

    public static void loadImage(Context mContext, String imagePath, ImageView mIvPicture) {
        // The null listener sends this call into the Context-and-listener overload, which shows
        // the image without calling anyone back.
        loadImage(mContext,imagePath,mIvPicture,(GlideLoadedListener) null);
    }

    public static void loadBit(Context mContext, String imagePath, ImageView mIvPicture, BitListener bitListener) {
        // This load skips the memory cache, so every call decodes again from the disk cache.
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
        GlideApp.with(mContext).asBitmap().load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(mIvPicture){
            // 只把bitmap交给监听者，不设置到控件上
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Because onResourceReady is overridden, the bitmap is never set on mIvPicture.
                // When bitListener is null, the loaded bitmap is simply dropped.
                if (bitListener!=null){
                    bitListener.onResourceReady(resource);
                }
            }
        });
    }


    public static void loadImage(Activity activity, String path, ImageView imageView) {
        // An Activity argument makes Java pick the more specific Activity overload, so the
        // destroyed check below applies here.
        loadImage(activity,path,imageView,(GlideLoadedListener) null);
    }

    /**
     * Activity.isDestroyed exists only from API 17, which is why this overload is marked with that
     * target level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void loadImage(Activity activity, String imagePath, ImageView mIvPicture, GlideLoadedListener loadedListener) {
        // Glide refuses to start a load for a destroyed activity, so that case only writes a log
        // line and loads nothing.
        if (!activity.isDestroyed()) {
            Glide.with(activity).load(imagePath).apply(new RequestOptions().noTransformation().disallowHardwareConfig()//禁止使用硬件位图
                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)).transition(DrawableTransitionOptions.withCrossFade(300)).into(new DrawableImageViewTarget(mIvPicture) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    // Overriding onResourceReady replaces the base target's own handling of the
                    // view, so the drawable must be set here before the listener runs.
                    mIvPicture.setImageDrawable(resource);
                    if (loadedListener != null) {
                        // over() fires only when a resource arrives. A failed load shows the error
                        // drawable and never calls the listener.
                        loadedListener.over();
                    }
                }
            });
        } else {
            Log.i("GlideFailed","Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Unlike the Activity overload, this one checks no lifecycle state before starting the load.
     */
    public static void loadImage(final Context context, final String imagePath, final ImageView mIvPicture, final GlideLoadedListener loadedListener) {

        Glide.with(context).load(imagePath)
                .apply(new RequestOptions().noTransformation().disallowHardwareConfig()
                        .placeholder(R.drawable.ic_default).error(R.drawable.ic_default))
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(new DrawableImageViewTarget(mIvPicture) {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                mIvPicture.setImageDrawable(resource);
                if (loadedListener != null) {
                    loadedListener.over();
                }
            }

        });
    }

    /**
     * The same resource ID serves as both placeholder and error image, and there is no listener to
     * notify.
     */
    public static void loadImage(final Context context, final String imagePath, final ImageView mIvPicture, final int resourceId) {

        Glide.with(context).load(imagePath)
                .apply(new RequestOptions().noTransformation().disallowHardwareConfig()
                        .placeholder(resourceId).error(resourceId))
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(new DrawableImageViewTarget(mIvPicture) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                mIvPicture.setImageDrawable(resource);
            }
        });
    }

    /**
     * asGif makes the request decode an animated GifDrawable instead of a plain Drawable.
     */
    public static void loadGifImage(final Context context, final String imagePath, final ImageView mIvPicture) {
        Glide.with(context).asGif().load(imagePath).apply(new RequestOptions().noTransformation()
                .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)).transition(DrawableTransitionOptions.withCrossFade(300)).into(mIvPicture);
    }

    public static void loadGifImage(final Context context, final int imagePath, final ImageView mIvPicture) {
        // The model here is a resource ID, and there is no placeholder or error image.
        Glide.with(context).asGif().load(imagePath).apply(new RequestOptions().noTransformation()).transition(DrawableTransitionOptions.withCrossFade(300)).into(mIvPicture);
    }

    public static void loadCircleImage(final Context context, final String imagePath, final ImageView mIvPicture) {

        // The transform() call after noTransformation() sets GlideCircleImage as the
        // transformation actually used. The placeholder is ic_default_round, but a failed load
        // shows the non-round ic_default.
        Glide.with(context).load(imagePath)
                .apply(new RequestOptions().noTransformation().disallowHardwareConfig()
                        .placeholder(R.drawable.ic_default_round).error(R.drawable.ic_default)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleImage()))
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(mIvPicture);
    }

    public static void loadCircleImage(final Context context, final String imagePath, final ImageView mIvPicture, final int resourceId) {

        // Same as the plain circle load, except that the given resource ID is both placeholder and
        // error image.
        Glide.with(context).load(imagePath)
                .apply(new RequestOptions().noTransformation().disallowHardwareConfig()
                        .placeholder(resourceId).error(resourceId)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleImage()))
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(new DrawableImageViewTarget(mIvPicture) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                mIvPicture.setImageDrawable(resource);
            }
        });
    }

    public static void loadCircleImage(final Context context, final String imagePath, final ImageView mIvPicture, final GlideLoadedListener loadedListener) {

        // This circle load uses ic_default for both placeholder and error, and calls the listener
        // once the drawable is set.
        Glide.with(context).load(imagePath)
                .apply(new RequestOptions().noTransformation().disallowHardwareConfig()
                        .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleImage()))
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(new DrawableImageViewTarget(mIvPicture) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                mIvPicture.setImageDrawable(resource);
                if (loadedListener != null) {
                    loadedListener.over();
                }
            }
        });
    }



    /**
     * Corner radius is read from R.dimen.u4, already converted to pixels.
     */
    public static void loadRoundCornerImage(final Context context, final String imagePath, final ImageView mIvPicture) {
        // getDimension returns the dimension already scaled to pixels for the screen density. That
        // value becomes the GlideRoundTransform corner radius.
        Glide.with(context).load(imagePath)
                .apply(new RequestOptions().noTransformation()
                        .placeholder(R.drawable.ic_default_round).error(R.drawable.ic_default)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context.getResources().getDimension(R.dimen.u4))))
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(mIvPicture);
    }


    public static void loadImage(Context context, File file, ImageView image) {
        // The model is a local File, with the same default placeholder, error image and 300 ms
        // fade as the URL loads.
        Glide.with(context).load(file).apply(new RequestOptions().noTransformation()
                .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)).transition(DrawableTransitionOptions.withCrossFade(300)).into(image);
    }


    /**
     * 加载本地资源图片
     */
    public static void loadImage(Context context, int local, ImageView image) {
        // No request options are applied, so only the app-wide defaults from the Glide
        // configuration affect this load.
        Glide.with(context).load(local).transition(DrawableTransitionOptions.withCrossFade(300)).into(image);
    }

    public static void loadCircleImage(Context context, File file, ImageView image, GlideLoadedListener loadedListener) {
        // A zero-length cross-fade means the circular image replaces the placeholder at once.
        Glide.with(context).load(file).apply(new RequestOptions().noTransformation()
                .placeholder(R.drawable.ic_default).error(R.drawable.ic_default).transform(new GlideCircleImage())).transition(DrawableTransitionOptions.withCrossFade(0)).into(new DrawableImageViewTarget(image) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                image.setImageDrawable(resource);
                if (loadedListener != null) {
                    loadedListener.over();
                }
            }
        });
    }


    /**
     * Callback for loadBit that receives the decoded Bitmap instead of having it drawn into the
     * view.
     */
    public interface BitListener{
        void onResourceReady(Bitmap bitmap);
    }
    /**
     * over() is called after a loaded drawable has been set on the view. It is not called on
     * failure.
     */
    public interface GlideLoadedListener {
        void over();
    }
}

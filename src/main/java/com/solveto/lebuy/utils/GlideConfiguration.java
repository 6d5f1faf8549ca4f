/*
 * Sets up Glide for the whole app once. Manifest-declared Glide modules are not scanned, and every
 * request gets a sized internal disk cache and a default ARGB_8888 decode format.
 */
package com.solveto.lebuy.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析Manifest中的模块
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder){
        // The cache lives in the app's internal cache directory under the GlideImgCache folder and
        // is capped at 150 * 1024 * 1024 = 157,286,400 bytes (150 MB).
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "GlideImgCache", 150 * 1024 * 1024));
        // This sets the default options for every request, so loads that pass no options of their
        // own still decode in full-color ARGB_8888.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }
}

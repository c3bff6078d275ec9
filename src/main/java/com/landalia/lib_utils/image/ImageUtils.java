/*
 * Static Glide shortcuts that load a URL or drawable resource into an ImageView with caller-chosen
 * placeholder and error drawables. The URL versions bypass the memory cache, one fixed to
 * DiskCacheStrategy.RESOURCE and one taking the strategy from the caller; the resource-id version
 * keeps Glide's defaults.
 */
package com.landalia.lib_utils.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * @描述 图片公共配置
 */
public class ImageUtils {

    /**
     * 显示图片
     */
    public static void glideLoad(Context context, String url, int placeholderDrawableId, int errDrawableId, ImageView imageView) {
        // RESOURCE keeps only the decoded, transformed result on disk, and skipMemoryCache makes
        // each call decode again from there or from the network.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderDrawableId)
                .error(errDrawableId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }


    public static void glideLoad(Context context, String url, int placeholderDrawableId, int errDrawableId, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholderDrawableId)
                .error(errDrawableId)
                .skipMemoryCache(true)
                .diskCacheStrategy(diskCacheStrategy)
                .into(imageView);
    }

    /**
     * 显示图片
     */
    public static void glideLoad(Context context, int drawableId, int placeholderDrawableId, int errDrawableId, ImageView imageView) {
        // drawableId is a resource id, loaded with default memory and disk caching.
        Glide.with(context)
                .load(drawableId)
                .placeholder(placeholderDrawableId)
                .error(errDrawableId)
                .into(imageView);
    }

}

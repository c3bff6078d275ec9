/*
 * Image loader for the picture library's ImageEngine interface, backed by Glide and kept as one
 * lazily created shared instance. Each load first checks the context with ActivityCompatHelper and
 * does nothing if that check fails. It then builds a Glide request sized for its use: full image,
 * album cover thumbnail, grid cell or caller-given bounds. pauseRequests and resumeRequests pass
 * straight to Glide for the given context.
 */
package com.landalia.compo_impl_confignet.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.luck.picture.lib.engine.ImageEngine;

import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.DensityUtil;

/**
 * 图片加载引擎
 */
public class GlideEngine implements ImageEngine {
    private static final String TAG = "GlideEngine";

    /**
     * Private so that instances come only from createGlideEngine.
     */
    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载相册封面
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Loaded as a bitmap at 180 by 180 with a 0.5 size multiplier, so the decoded cover is
        // about 90 by 90 pixels, with corners rounded by 8 dp converted to pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new RoundedCorners(DensityUtil.dip2px
                        (context, 8.0F)))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 加载网格图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells request a 200 by 200 image, cropped from the center to fill the view.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 加载控件的焦点行为
     * 如RecyclerView，ListView在滑动的时候，暂停图片加载
     *
     * @param context 上下文
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }


    /**
     * 加载控件的焦点行为
     * 如RecyclerView，ListView在恢复了的时候，开始图片加载
     *
     * @param context 上下文
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }


    /**
     * 加载图片
     *
     * @param context       上下文
     * @param url           资源url
     * @param imageView     图片承载控件
     * @param targetWidth   保存图片的最大宽度
     * @param targetHeight  保存图片的最大高度
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int targetWidth, int targetHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Integer.MIN_VALUE is Glide's original-size marker, so a negative bound such as -1 loads
        // that side at full size; zero and positive values pass through unchanged.
        targetHeight = targetHeight < 0 ? Integer.MIN_VALUE : targetHeight;
        targetWidth = targetWidth < 0 ? Integer.MIN_VALUE : targetWidth;

        Glide.with(context)
                .load(url)
                .override(targetWidth, targetHeight)
                .into(imageView);
    }

}

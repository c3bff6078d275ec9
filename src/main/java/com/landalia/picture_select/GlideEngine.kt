/*
 * Adapts the picture selector's ImageEngine interface to Glide, so each picture the selector draws
 * is loaded by Glide and tied to the caller's context. The four load methods differ only in the
 * target size, the transforms and the placeholder. pauseRequests and resumeRequests do not run the
 * context check that the loads use. They hand straight to Glide's request tracking for that
 * context.
 */
package com.landalia.picture_select

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.DensityUtil

object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // Loads are skipped when ActivityCompatHelper rejects the context, so Glide is never asked to
        // load for a context that fails the check.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .into(imageView)
    }


    /**
     * A negative maxWidth or maxHeight is swapped for Target.SIZE_ORIGINAL. For example, (-1, 300)
     * keeps the image's own width and asks for a height of 300 pixels.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .override(if (maxWidth < 0) Target.SIZE_ORIGINAL else maxWidth, if (maxHeight < 0) Target.SIZE_ORIGINAL else maxHeight)
            .into(imageView)
    }

    /**
     * Covers are decoded as bitmaps at a 180x180 target. sizeMultiplier(0.5f) then halves that
     * target to about 90x90 before the 8dp rounded corners are applied.
     */
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(RoundedCorners(DensityUtil.dip2px(context, 8f)))
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * Grid cells are requested at 200x200 and centre-cropped to fill the view. The selector's
     * placeholder shows until the load completes.
     */
    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * Unlike the loads, pause and resume go to Glide without the ActivityCompatHelper check.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

}

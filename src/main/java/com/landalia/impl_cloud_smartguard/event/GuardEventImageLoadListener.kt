/*
 * Glide listener for the event image that places a loaded drawable into ivEventImage with
 * FIT_CENTER scaling. Both callbacks return true, so Glide treats the result as handled and does
 * not set the resource itself.
 */
package com.landalia.impl_cloud_smartguard.event

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GuardEventImageLoadListener(private val fragment: GuardEventFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        _e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true also stops Glide from applying its own error handling to the target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // 加载后的drawable.
        fragment.mViewBinding.ivEventImage.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resource)
        }
        return true
    }
}

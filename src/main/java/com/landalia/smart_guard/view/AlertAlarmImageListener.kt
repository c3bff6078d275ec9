/*
 * Glide listener that chooses a thumbnail's scale type from the shape of the loaded image. It
 * returns false in both callbacks, so Glide still shows the image or error drawable itself.
 */
package com.landalia.smart_guard.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AlertAlarmImageListener(val imageView: ImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure the error drawable is centred, not stretched.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        return false

    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        var imgWidth = resource.intrinsicWidth
        var imgHeight = resource.intrinsicHeight
        // Drawables without an intrinsic size fall back to their bounds.
        if (imgWidth <= 0 || imgHeight <= 0){
            //获取原始图的实时宽高
            imgWidth = resource.bounds.width()
            imgHeight = resource.bounds.height()
        }
        // Example: 1920×1080 gives 0.5625, which is not greater, so FIT_XY; 1080×1080 gives 1.0,
        // so CENTER_INSIDE.
        if (imgHeight.toFloat() / imgWidth > (9f /16)){
            //图片高宽比大于 9:16 时居中显示
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        }
        return false
    }
}

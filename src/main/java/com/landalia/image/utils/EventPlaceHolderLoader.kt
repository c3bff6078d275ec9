/*
 * Loads an image URL into an ImageView with Glide, using one drawable resource as both placeholder
 * and error image and caching decoded resources on disk. A listener then picks the scale type by
 * outcome.
 */
package com.landalia.image.utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.landalia.res_shared.R as R_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.loadImageEventPlaceHolder(
    url: String,
    @DrawableRes holderRes: Int = R_2.drawable.prinodex_icon_event_place_holder_small
) {
    Glide.with(context).load(url).apply {
        placeholder(holderRes)
        error(holderRes)
    }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true marks the failure as handled, so Glide does not hand the error to
                // the target. The view keeps the placeholder, which is the same holderRes,
                // centered without scaling.
                this@loadImageEventPlaceHolder.scaleType = ImageView.ScaleType.CENTER
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true stops Glide from setting the drawable itself, which is why
                // setImageDrawable is called here. FIT_XY stretches the image to fill the view
                // without keeping its aspect ratio.
                this@loadImageEventPlaceHolder.scaleType = ImageView.ScaleType.FIT_XY
                this@loadImageEventPlaceHolder.setImageDrawable(resource)
                return true
            }

        }).into(this)
}

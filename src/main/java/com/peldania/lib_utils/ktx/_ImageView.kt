/*
 * Loads an image URL into an ImageView through Glide, with an optional placeholder, error drawable
 * and at most one shape transform.
 */
package com.peldania.lib_utils.ktx

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun ImageView.loadUrl(
        imageUrl: String?,
        @DrawableRes placeHolder: Int? = null,
        @DrawableRes error: Int? = null,
        round: Int? = null,
        circleCrop: Boolean = false
) {
    Glide.with(this).load(imageUrl).run {
        if (placeHolder != null)
            placeholder(placeHolder)
        if (error != null)
            error(error)
        // circleCrop wins over round: round = 8 with circleCrop true gives CircleCrop; round alone
        // gives RoundedCorners with that pixel radius.
        val transformer = when {
            round != null && !circleCrop -> {
                RoundedCorners(round)
            }
            circleCrop -> {
                CircleCrop()
            }
            else -> {
                null
            }
        }
        if (transformer != null) {
            transform(transformer)
        }
        // The builder is returned from run so into receives the configured request.
        this
    }.into(this)
}

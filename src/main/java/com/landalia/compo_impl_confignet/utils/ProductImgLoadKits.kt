/*
 * Loads an ImageSource into an image view with Glide, picking the load argument by subtype: URL
 * string, drawable resource, file or URI. Every branch requests the image at its original size and
 * shows errorResId, by default the device-head icon, when loading fails. The AppCompatImageView
 * overload repeats the ImageView one; as the more specific receiver, it is the one Kotlin picks
 * for AppCompat views.
 */
package com.landalia.compo_impl_confignet.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.landalia.res_shared.R_2
import com.prinodex.component_modules.entity.ImageSource

fun ImageView.load(image: ImageSource, @DrawableRes errorResId: Int = R_2.drawable.icon_device_head) {
    when (image) {
        is ImageSource.Url -> {
            // SIZE_ORIGINAL makes Glide decode at the source's own pixel size instead of fitting
            // the view's bounds, and with(this) ties the request to the lifecycle of the screen
            // holding the view.
            Glide.with(this)
                .load(image.value)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
        is ImageSource.Res -> {
            Glide.with(this)
                .load(image.resId)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
        is ImageSource.File -> {
            Glide.with(this)
                .load(image.file)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
        is ImageSource.Uri -> {
            Glide.with(this)
                .load(image.uri)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
    }
}

/**
 * Same four branches as the ImageView version; keep the two in step when changing either.
 */
fun AppCompatImageView.load(image: ImageSource, @DrawableRes errorResId: Int = R_2.drawable.icon_device_head) {
    when (image) {
        is ImageSource.Url -> {
            Glide.with(this)
                .load(image.value)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
        is ImageSource.Res -> {
            Glide.with(this)
                .load(image.resId)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
        is ImageSource.File -> {
            Glide.with(this)
                .load(image.file)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
        is ImageSource.Uri -> {
            Glide.with(this)
                .load(image.uri)
                .override(SIZE_ORIGINAL)
                .error(errorResId)
                .into(this)
        }
    }
}

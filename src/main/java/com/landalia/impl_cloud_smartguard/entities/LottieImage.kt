/*
 * Describes an image as an animation asset at a given progress, a drawable resource, or a URL with
 * a placeholder drawable.
 */
package com.landalia.impl_cloud_smartguard.entities

sealed interface LottieImage {
    data class Animate(val assetName: String, val progress: Float) : LottieImage
    data class DrawableRes(@androidx.annotation.DrawableRes val res: Int) : LottieImage
    data class DrawableImgUrl(val url: String, @androidx.annotation.DrawableRes val placeHolder: Int) : LottieImage
}

/*
 * Loads a drawable and gives it bounds, either the caller's Rect or, by default, its own minimum
 * size, and returns null when loading fails.
 */
@file:JvmName("_ContextKt")

package com.landalia.widget_common.ktx

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getBoundsDrawable(
    @DrawableRes
    res: Int,
    bounds: Rect? = null
): Drawable? {
    val drawable = ContextCompat.getDrawable(this, res) ?: return null
    if (bounds != null) {
        drawable.bounds = bounds
    } else {
        // A drawable with a minimum size of 24 by 24, for example, gets bounds (0, 0, 24, 24).
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }
    return drawable
}

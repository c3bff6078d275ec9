/*
 * Sets a TextView's start, top, end and bottom compound drawables from resource ids, each sized to
 * its minimum dimensions.
 */
package com.peldania.lib_utils.ktx

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

fun TextView.draw(
        @DrawableRes start: Int? = null,
        @DrawableRes top: Int? = null,
        @DrawableRes end: Int? = null,
        @DrawableRes bottom: Int? = null
) {
    // Bounds must be set because setCompoundDrawables draws with the drawable's existing bounds; a
    // null id or missing drawable leaves that side empty.
    val startDraw = start?.let {
        ResourcesCompat.getDrawable(resources, it, null)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val topDraw = top?.let {
        ResourcesCompat.getDrawable(resources, it, null)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val endDraw = end?.let {
        ResourcesCompat.getDrawable(resources, it, null)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val bottomDraw = bottom?.let {
        ResourcesCompat.getDrawable(resources, it, null)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    // setCompoundDrawables takes left, top, right, bottom, so start and end map to left and right
    // whatever the layout direction.
    setCompoundDrawables(startDraw, topDraw, endDraw, bottomDraw)
}

/*
 * Base View for custom widgets that exposes a paint property. Each read builds a new anti-aliased,
 * dithered Paint, so a change made to one read does not carry over to the next.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

abstract class AbstractView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val paint: Paint
        get() {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isDither = true
            return paint
        }

}

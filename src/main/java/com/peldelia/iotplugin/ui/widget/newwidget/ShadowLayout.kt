package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Card container that casts a shadow around its content.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        clipToPadding = false
        if (elevation == 0f) {
            elevation = resources.displayMetrics.density * 4
        }
    }
}

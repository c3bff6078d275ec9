/*
 * Holds a dragged view's starting left and top offsets together with its ViewDragHelper.
 */
package com.landalia.impl_monitor.ui.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper

data class OriginalPosition(
    val view: View,
    val left: Int,
    val top: Int,
    val dragHelper: ViewDragHelper,
)

/*
 * The gap for each divider is reserved in getItemOffsets and the line is painted into that gap in
 * onDraw. Both skip the last item and views with no adapter position, so the two checks must be
 * changed together. Colour and height can be set at any time and show from the next layout and
 * draw.
 */
package com.peldelia.iotplugin.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义分割线: a line of the set colour and height below every item of a vertical list but the
 * last one.
 */
class CustomDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private var dividerHeight = 1

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setDividerHeight(height: Int) {
        dividerHeight = height
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            // Painted from the child's bottom edge down through the reserved offset, across the
            // list's width inside its horizontal padding.
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}

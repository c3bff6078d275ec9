package com.peldelia.iotplugin.ui.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldelia.iotplugin.tools.DimensTools

/**
 * Group headers for a vertical list: the first row of each group (a row whose group name differs
 * from the row before) gets a header with the group name, and the header of the group at the top
 * stays pinned until the next group pushes it up. An empty name gives no header.
 */
class StickyDecoration(context: Context) : RecyclerView.ItemDecoration() {

    interface GroupListener {
        fun getGroupName(position: Int): String?
    }

    private var groupListener: GroupListener? = null
    private val headerHeight = DimensTools.dip2px(context, 36f)
    private val textLeft = DimensTools.dip2px(context, 16f).toFloat()
    private val backgroundPaint = Paint().apply { color = Color.WHITE }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = DimensTools.sp2px(context, 14f).toFloat()
    }

    fun builderGroupListener(listener: GroupListener): StickyDecoration {
        groupListener = listener
        return this
    }

    private fun groupName(position: Int): String? =
        if (position < 0) null else groupListener?.getGroupName(position)

    private fun isFirstInGroup(position: Int): Boolean =
        position == 0 || groupName(position) != groupName(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && !groupName(position).isNullOrEmpty() && isFirstInGroup(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val name = groupName(position)
            if (position == RecyclerView.NO_POSITION || name.isNullOrEmpty()) continue
            if (i != 0 && !isFirstInGroup(position)) continue
            var bottom = maxOf(headerHeight, child.top).toFloat()
            if (i == 0) {
                val next = parent.getChildAt(i + 1)
                val nextPosition = next?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                if (nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition) &&
                    !groupName(nextPosition).isNullOrEmpty() && next!!.top - headerHeight < bottom) {
                    bottom = (next.top - headerHeight).toFloat()
                }
            }
            c.drawRect(left, bottom - headerHeight, right, bottom, backgroundPaint)
            val fm = textPaint.fontMetrics
            c.drawText(name, left + textLeft, bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2, textPaint)
        }
    }
}

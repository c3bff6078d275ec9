package com.peldelia.iotplugin.ui.widget.itemtouch

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * List divider drawn from a drawable between items; the last item gets none.
 */
class DrawableDividerItemDecoration(context: Context, private val orientation: Int) :
    DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) {
            outRect.set(0, 0, 0, 0)
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }
}

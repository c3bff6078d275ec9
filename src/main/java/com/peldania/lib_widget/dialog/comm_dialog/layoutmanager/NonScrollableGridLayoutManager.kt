/*
 * A grid layout manager that refuses vertical scrolling, so a RecyclerView using it never scrolls
 * vertically by itself.
 */
package com.peldania.lib_widget.dialog.comm_dialog.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollableGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

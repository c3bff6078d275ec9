/*
 * Long-press listener for one row. It turns the holder's position into a data index by subtracting
 * header rows, and returns false while the holder has no position.
 */
package com.landalia.smart_guard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinodex.library.adapter.base.BaseViewHolder

class AlertAlarmLongClickListener (
    val holder: BaseViewHolder,
    val adapter: AlertAlarmAdapter
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        var position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        position -= adapter.headerLayoutCount
        return adapter.setOnItemLongClick(v, position)
    }
}

/*
 * Shows string items as RecyclerView rows, each with a text label and an optional divider. Binding
 * turns each item's text, select and showLine into label text, selected state, text colour and
 * divider visibility. A tap passes that row's item to the registered listener. Nothing here
 * changes select, so moving the highlight needs updated items and an adapter refresh.
 */
package com.landalia.impl_monitor.ui.widget.string_window

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.R as R_2

class StringListPopupWindowAdapter(
    private val data: List<WindowBaseStringItem>
) :
    RecyclerView.Adapter<StringListPopupWindowAdapter.ViewHolder>() {
    companion object {
        private const val TAG = "StringListPopupWindowAdapter"
    }

    /**
     * Optional and read only when a row is tapped, so a listener set after rows are bound still
     * receives clicks; taps are dropped while it is null.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: WindowBaseStringItem)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Inside with, text, select and showLine are the item's own properties, and this is the
        // item at position.
        with(data[position]) {
            holder.textView.text = text
            holder.textView.setBackgroundResource(R_2.drawable.select_definit_middle_item_bg)
            // 设置选中状态
            holder.textView.isSelected = select

            // 设置是否选中的文字颜色
            if (select) {
                // Both branches set a colour and the divider is set both ways because holders are
                // reused, so leaving a branch out would keep a previous row's look.
                holder.textView.setTextColor(
                    AppEnv.APP.resources.getColor(
                        R_2.color.color_2976FF
                    )
                )
            } else {
                holder.textView.setTextColor(
                    AppEnv.APP.resources.getColor(R_2.color.black_night)
                )
            }

            // 设置点击事件
            holder.textView.setOnClickListener {
                RaltaraLogUtils.i(
                    TAG,
                    "onBindViewHolder: onClick = " + holder.textView.text
                )
                // This is the bound item captured in the lambda, not the adapter, so a recycled
                // holder's new binding replaces the old lambda and item.
                onItemClickListener?.onItemClick(this)
            }
            holder.viewLine.visibility = if (showLine) View.VISIBLE else View.GONE
            RaltaraLogUtils.d(
                TAG,
                "onBindViewHolder: " + holder.textView.text
            )
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Passing parent with attachToRoot false lets the row get the parent's layout params while
        // RecyclerView attaches it itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R_2.layout.monitor_rv_list,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R_2.id.tv_clarity_item)
        val viewLine: View = itemView.findViewById(R_2.id.view_line)
    }
}

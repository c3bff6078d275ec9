/*
 * Renders CommItem rows in a RecyclerView. setData replaces the whole list and refreshes every
 * row. Binding stores each item in its row's tag, and the click listener, attached once when the
 * holder is created, reads that tag at click time, so it reports the item currently bound even
 * after the view is recycled. Disabled items are drawn grey and their row is disabled, so they do
 * not report clicks.
 */
package com.peldania.lib_widget.popups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.peldania.lib_widget.databinding.GwJalvovelWidgetItemCommListBinding
import com.peldania.lib_widget.popups.CommListPopup.CommItem
import com.peldania.resource.R

import java.util.LinkedList

class CommListAdapter: RecyclerView.Adapter<CommListAdapter.ViewHolder>() {

    /**
     * While this is null, row clicks are ignored.
     */
    var onItemClick: ((CommItem) -> Unit)? = null

    private val list = LinkedList<CommItem>()

    override fun getItemCount(): Int = list.size

    fun setData(datas: List<CommItem>) {
        list.clear()
        list.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val context = holder.binding.root.context
        holder.binding.viewRoot.tag = item
        holder.binding.tvText.text = item.text
        // 最后一项隐藏分割线
        val lineVisible = position != itemCount -1
        holder.binding.viewLine.visibility = if (lineVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A disabled row does not run its click listener, so onItemClick never sees disabled
        // items.
        holder.binding.viewRoot.isEnabled = item.enable
        val color = if (item.enable) {
            R.color.black_90
        } else {
            R.color.black_38
        }
        holder.binding.tvText.setTextColor(ContextCompat.getColor(context, color))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GwJalvovelWidgetItemCommListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The item is read from the tag rather than captured here, because this holder is reused
        // for other positions.
        binding.viewRoot.setOnClickListener { v->
            val item = v.tag
            if (item is CommItem) {
                onItemClick?.invoke(item)
            }
        }
        return ViewHolder(binding)
    }

    class ViewHolder(
        val binding: GwJalvovelWidgetItemCommListBinding
    ): RecyclerView.ViewHolder(binding.root)

}

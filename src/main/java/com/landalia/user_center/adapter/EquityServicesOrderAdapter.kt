/*
 * Feeds a RecyclerView one row per EntranceCategory through ListAdapter, which diffs each
 * submitted list with DIFF so that only changed rows are rebound. Each bind sets the row's label
 * and inflates one TextView per entrance icon into the row's icon container. Each icon's click
 * handler reads the listener when the tap happens, so a listener set after binding still gets the
 * click.
 */
package com.landalia.user_center.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landalia.user_center.entity.EntranceCategory
import com.landalia.user_center.entity.EntranceCenterIcon
import com.prinodex.impl_main.R

/**
 * The equity and service groups of the user center: each row is a group label and its entrances;
 * tapping an entrance reports it to the listener.
 */
class EquityServicesOrderAdapter :
    ListAdapter<EntranceCategory, EquityServicesOrderAdapter.ViewHolder>(DIFF) {

    fun interface OnItemClickListener {
        fun onItemClick(entrance: EntranceCenterIcon)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    class ViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.tv_equity_label)
        val icons: LinearLayout = itemView.findViewById(R.id.ll_equity_icons)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_setting_equity, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        holder.label.text = category.label
        // Rows are recycled, so the old entrance views must be removed first, or a reused row
        // would also show the icons of the category it held before.
        holder.icons.removeAllViews()
        for (icon in category.iconList) {
            val item = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_setting_equity_icon, holder.icons, false) as TextView
            item.text = icon.name
            item.setOnClickListener { listener?.onItemClick(icon) }
            holder.icons.addView(item)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<EntranceCategory>() {
            // Items match by label alone, so two categories with the same label count as one item;
            // contents are compared with equals.
            override fun areItemsTheSame(oldItem: EntranceCategory, newItem: EntranceCategory) = oldItem.label == newItem.label
            override fun areContentsTheSame(oldItem: EntranceCategory, newItem: EntranceCategory) = oldItem == newItem
        }
    }
}

/*
 * Binds a list of items to rows of a single layout, leaving view filling and tap handling to the
 * two lambdas the caller supplies.
 */
package com.gw.cp_msg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of one item layout: bind fills an item's views, click answers a tap on it.
 */
class SimpleListAdapter<T>(
    private val layoutId: Int,
    private val bind: (View, T) -> Unit,
    private val click: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<T> = emptyList()

    fun updateData(data: List<T>) {
        items = data
        // Replaces the whole list and redraws every row, with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // ViewHolder is abstract, so an empty anonymous subclass is used just to hold the row
        // view.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        bind(holder.itemView, item)
        // Set on every bind because recycled rows must report the item they currently show.
        holder.itemView.setOnClickListener { click(item) }
    }

    override fun getItemCount(): Int = items.size
}

/*
 * Shows a synchronized list of items in a RecyclerView, with each row handled by the ItemBinding
 * whose viewType matches and inflated through data binding. updateData replaces the list either
 * with a full refresh or with a DiffUtil diff that defers to areIdSame, areAllSame and
 * onCreatePayload. Create, attach, detach and bind events go to the handler stored in each
 * ViewHolder. Each bind writes the position into a root view tag, which the click handler can read
 * back.
 */
package com.landalia.base_gw_utils.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_gw_utils.R_2
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.JvmOverloads

/**
 * 支持DataBinding绑定的DiffUtils适配器
 */
@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
abstract class AbsDiffMultiBDAdapter<DataType> :
    RecyclerView.Adapter<AbsDiffMultiBDAdapter<DataType>.ViewHolder<ViewDataBinding>>() {

    /**
     * Each single call on this list is synchronized, but updateData clears and refills it in two
     * separate calls.
     */
    private val list = Collections.synchronizedList(ArrayList<DataType>())

    val data: List<DataType>
        get() = list

    /**
     * getItemViewType must return only viewType values found here, because onCreateViewHolder
     * looks up the handler by that value.
     */
    abstract val itemBindings: List<ItemBinding<out ViewDataBinding, out DataType>>

    abstract override fun getItemViewType(position: Int): Int

    override fun getItemCount(): Int {
        return list.size
    }

    fun getItemData(position: Int): DataType {
        return list[position]
    }

    fun getItemDataOrNull(position: Int): DataType? {
        return list.getOrNull(position)
    }


    fun indexOf(dataType: DataType): Int {
        return list.indexOf(dataType)
    }


    /**
     * Equal items still count as changed when one is the last in its list and the other is not.
     * For example, old size 3 with oldIndex 2 (last) against new size 4 with newIndex 2 (not last)
     * gives false, so that row is rebound.
     */
    open fun areAllSame(
        old: DataType, oldIndex: Int, oldList: List<DataType>,
        new: DataType, newIndex: Int, newList: List<DataType>,
    ): Boolean {
        val oldIsLast = oldList.lastIndex == oldIndex
        val newIsLast = newList.lastIndex == newIndex
        return old == new && oldIsLast == newIsLast
    }

    /**
     * Defaults to equals, so DiffUtil treats two unequal items as a removal plus an insertion
     * rather than an update.
     */
    open fun areIdSame(old: DataType, new: DataType): Boolean {
        return old == new
    }

    /**
     * DiffUtil asks for contents and payloads only on pairs that areItemsTheSame has already
     * matched.
     */
    inner class DiffCallback(
        private val oldList: List<DataType>,
        private val newList: List<DataType>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return areIdSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // During calculateDiff the live list still holds the same items as oldList, because
            // updateData replaces it only after the diff.
            return areAllSame(
                oldItem,
                oldItemPosition,
                this@AbsDiffMultiBDAdapter.list,
                newItem,
                newItemPosition,
                newList
            )
        }


        /**
         * A Bundle returned here reaches the payload onBindViewHolder, while null leads to a full
         * rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return onCreatePayload(oldItem, newItem, oldItemPosition, newItemPosition)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @JvmOverloads
    open fun updateData(
        newData: List<DataType>,
        diff: Boolean = true,
    ) {
        if (!diff) {
            list.clear()
            list.addAll(newData)
            notifyDataSetChanged()
            return
        }
        // The snapshot copy keeps the diff's old side fixed while the list is cleared and refilled
        // below.
        val oldList = list.toList()
        val result = DiffUtil.calculateDiff(DiffCallback(oldList, newData))
        // The list must hold the new items before dispatchUpdatesTo, because the binds triggered
        // by its notifications read from the list.
        list.clear()
        list.addAll(newData)
        result.dispatchUpdatesTo(this@AbsDiffMultiBDAdapter)
    }

    open fun onCreatePayload(old: DataType, new: DataType, oldPosition: Int, newPosition: Int): Bundle? {
        return null
    }


    private var itemClickListener: OnItemClickListener<DataType>? = null

    fun setOnItemClickListener(block: OnItemClickListener<DataType>) {
        itemClickListener = block
    }


    inner class ViewHolder<T : ViewDataBinding>(
        val binding: T,
        val itemBinding: ItemBinding<T, DataType>
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<ViewDataBinding> {
        val inflate = LayoutInflater.from(parent.context)
        /**
         * first throws NoSuchElementException when no handler has this viewType, and the cast lets
         * the binding be passed as a plain ViewDataBinding.
         */
        val wrapperBinding = itemBindings.first {
            it.viewType == viewType
        } as ItemBinding<ViewDataBinding, DataType>
        val itemBd = DataBindingUtil.inflate<ViewDataBinding>(
            inflate,
            wrapperBinding.layoutId,
            parent,
            false
        )
        /**
         * The listener is set once per created holder rather than on each bind, so the position is
         * resolved at click time.
         */
        itemBd.root.setOnClickListener {
            // Position comes from the holder's current adapter position, falling back to the tag
            // set at bind time. getOrNull ignores clicks whose position is outside the list.
            val tag: Any? = (parent as? RecyclerView)?.findContainingViewHolder(it)?.bindingAdapterPosition
                ?: it.getTag(R_2.id.com_prinodex_widget_id_adapter_root_position_tag)
            if (tag is Int) {
                val itemData = getItemDataOrNull(tag)
                if (itemData != null) {
                    itemClickListener?.onItemClick(tag, itemData, it)
                }
            }
        }
        wrapperBinding.onCreateViewHolder(itemBd as ViewDataBinding)
        return ViewHolder(itemBd, wrapperBinding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder<ViewDataBinding>) {
        holder.itemBinding.onAttachedToWindow(holder.binding)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder<ViewDataBinding>) {
        holder.itemBinding.onDetachedFromWindow(holder.binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder<ViewDataBinding>,
        position: Int
    ) {
        // Saved so that the click handler can fall back to it when no holder is found for the
        // clicked view.
        holder.binding.root.setTag(R_2.id.com_prinodex_widget_id_adapter_root_position_tag, position)
        val itemData = getItemData(position)
        holder.itemBinding.onBindViewHolder(holder.binding, position, itemData)
    }

    override fun onBindViewHolder(
        holder: ViewHolder<ViewDataBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Also refreshed on partial binds, because inserts and removals shift positions.
        holder.binding.root.setTag(R_2.id.com_prinodex_widget_id_adapter_root_position_tag, position)
        val itemData = getItemData(position)
        // With no payloads, the base method calls the two-argument onBindViewHolder for a full
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 合并
            val bd = Bundle()
            // All Bundle payloads are merged into one, with later keys overwriting earlier ones,
            // and non-Bundle payloads are dropped when any Bundle is present.
            val bds = payloads.mapNotNull { it as? Bundle? }
            if (bds.isNotEmpty()) {
                for (b in bds) {
                    bd.putAll(b)
                }
                holder.itemBinding.onPayload(holder.binding, position, itemData, bd)
            } else {
                // With no Bundle present, each payload's toString becomes both key and value, so a
                // payload "title" gives key "title" mapped to "title".
                for (any in payloads) {
                    bd.putString(any.toString(), any.toString())
                }
                holder.itemBinding.onPayload(holder.binding, position, itemData, bd)
            }
        }
    }
}

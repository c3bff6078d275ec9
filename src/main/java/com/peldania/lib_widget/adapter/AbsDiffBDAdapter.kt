package com.peldania.lib_widget.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.peldania.lib_widget.R
import java.util.LinkedList

/**
 * RecyclerView.Adapter抽象类
 *
 * @param Binding 布局的ViewBinding
 * @param DataType 数据类型
 *
 */
@Suppress("unused")
abstract class AbsDiffBDAdapter<Binding : ViewDataBinding, DataType>
    : RecyclerView.Adapter<AbsDiffBDAdapter<Binding, DataType>.ViewHolder<Binding>>() {
    /**
     * Only updateData replaces the contents of this list.
     */
    private val list = LinkedList<DataType>()

    /**
     * This stays null until it is set, and clicks are ignored until then.
     */
    private var itemClickListener: ((position: Int, item: DataType) -> Unit)? = null


    /**
     * 获取页面的布局Layout ID
     * @return Layout ID
     */
    @LayoutRes
    abstract fun getLayoutId(): Int


    /**
     * 绑定View与ViewHolder，在[onBindViewHolder]回调之前。
     * @param binding ViewHolder的Binding
     */
    open fun onCreateViewHolder(binding: Binding) {

    }

    /**
     * 绑定View与ViewHolder
     * @param binding ViewHolder的Binding
     * @param position 列表的位置
     */
    open fun onBindViewHolder(binding: Binding, position: Int) {

    }

    /**
     * 是否为相同的Item，需子类覆写。
     * * Called by the DiffUtil to decide whether two object represent the same Item.
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param old 列表中旧的Item
     * @param newItem 列表中新的Item
     */
    open fun areIdSame(old: DataType?, newItem: DataType): Boolean = old == newItem

    /**
     * 是否所有的元素都相同，需子类覆写。
     * * Called by the DiffUtil when it wants to check whether two items have the same data.
     * DiffUtil uses this information to detect if the contents of an item has changed.
     *
     * @param old 列表中旧的Item
     * @param oldIndex 列表中旧的Item位置
     * @param oldList 当前项目中的列表[list]
     * @param newItem 列表中新的Item
     * @param newIndex 列表中新的Item位置
     * @param newList 传入进来的新的List
     */
    open fun areAllSame(
        old: DataType,
        oldIndex: Int,
        oldList: List<DataType>,
        newItem: DataType,
        newIndex: Int,
        newList: List<DataType>
    ): Boolean {
        return old == newItem
    }


    /**
     * RecyclerView的差分计算方法。
     *
     * 派生 [DiffUtil.Callback] 实现自定义差分。
     *
     * @param newData 传入的新数据
     * @param diff 是否进行差分计算，假如不需要则直接刷新；否则进行计算。
     *
     * @see areIdSame
     * @see areAllSame
     *
     * @see [getItemCount]
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun updateData(newData: List<DataType>, diff: Boolean = true) {
        if (diff) {
            // The diff has to be computed before the list is replaced, because DiffCallback reads
            // the live list as the old one. Clearing it first would make every item look newly
            // inserted.
            val result = DiffUtil.calculateDiff(DiffCallback(newData))
            list.clear()
            list.addAll(newData)
            // Updates are dispatched only after the list holds the new data, so getItemCount and
            // getItemData already match the notified positions.
            result.dispatchUpdatesTo(this)
        } else {
            list.clear()
            list.addAll(newData)
            notifyDataSetChanged()
        }
    }

    /**
     * 不要轻易重写
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Binding> {
        val binding = DataBindingUtil.inflate<Binding>(
            LayoutInflater.from(parent.context), getLayoutId(), parent, false
        )

        binding.root.setOnClickListener {
            // Position comes from the holder's current adapter position, falling back to the tag
            // set at bind time. A click with no position yet is ignored.
            val position = (parent as? RecyclerView)?.findContainingViewHolder(it)?.bindingAdapterPosition
                ?: it.getTag(R.id.peldania_widget_id_adapter_root_position_tag) as? Int
            if (position != null && position != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(position, getItemData(position))
            }
        }

        // The subclass hook runs after the adapter's root click listener is set. Setting another
        // root click listener here replaces it, and item clicks stop reaching itemClickListener.
        onCreateViewHolder(binding)

        return ViewHolder(binding)
    }

    /**
     * 不要轻易重写
     */
    final override fun onBindViewHolder(holder: ViewHolder<Binding>, position: Int) {
        // The root keeps the position from its most recent bind, and the click listener reads it
        // back.
        holder.binding.root.setTag(R.id.peldania_widget_id_adapter_root_position_tag, position)
        onBindViewHolder(holder.binding, position)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 获取Item的数据
     */
    fun getItemData(position: Int): DataType {
        return list[position]
    }

    /**
     * 获取数据的列表
     */
    fun getData(): MutableList<DataType> {
        // This returns a new list, so changing it does not change the adapter's data.
        val result = ArrayList<DataType>(list.size)
        repeat(list.size) {
            result.add(list[it])
        }
        return result
    }


    /**
     * 获取指定的数据在列表[list]中的位置
     */
    fun indexOf(dataType: DataType): Int {
        // Matching uses equals. It returns the first match, or -1 when the item is absent.
        return list.indexOf(dataType)
    }


    /**
     * 设置RecyclerView的Item子项点击监听。
     */
    fun setOnItemClickListener(block: ((position: Int, item: DataType) -> Unit)) {
        this.itemClickListener = block
    }


    inner class ViewHolder<T : ViewDataBinding>(
        val binding: T
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Item列表的差分计算
     * @param newList 待更新的数据
     */
    inner class DiffCallback(
        private val newList: List<DataType>
    ) : DiffUtil.Callback() {

        /**
         * The old size comes from the live list, so this callback is valid only until the list is
         * replaced.
         */
        override fun getOldListSize(): Int = list.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldData = list[oldItemPosition]
            val newData = newList[newItemPosition]
            return areIdSame(oldData, newData)
        }

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@AbsDiffBDAdapter.areAllSame(
                list[oldItemPosition],
                oldItemPosition,
                list,
                newList[newItemPosition],
                newItemPosition,
                newList
            )
        }
    }

}

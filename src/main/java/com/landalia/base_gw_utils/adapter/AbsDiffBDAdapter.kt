/*
 * Specializes the multi-type data-binding adapter for lists that use one row layout. Subclasses
 * supply getLayoutId and may override the create, bind and payload hooks. The adapter wraps these
 * hooks in a single SingleItemBinding whose view type is 0, which matches the type reported for
 * every position.
 */
package com.landalia.base_gw_utils.adapter

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * 支持单个 列表元素的 RecyclerView Adapter
 */
abstract class AbsDiffBDAdapter<Binding : ViewDataBinding, DataType : Any> : AbsDiffMultiBDAdapter<DataType>() {

    /**
     * Every position reports type 0, the viewType of the only entry in itemBindings.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Lazy, so getLayoutId is first called on access rather than while the base class is still
     * being constructed.
     */
    override val itemBindings: List<SingleItemBinding> by lazy {
        // This lambda drops the data argument, so onBindViewHolder gets only the binding and
        // position and must look up the item itself.
        val itemBinding = SingleItemBinding(getLayoutId(), { binding, position, _ ->
            onBindViewHolder(binding, position)
        }, ::onPayload) {
            onCreateViewHolder(it)
        }
        listOf(itemBinding)
    }

    /**
     * 获取 Layout Res id
     */
    @LayoutRes abstract fun getLayoutId() : Int

    /**
     * 视图创建回调
     */
    open fun onCreateViewHolder(binding: Binding) {
    }

    /**
     * 填充视图
     */
    open fun onBindViewHolder(binding: Binding, position: Int) {
    }

    /**
     * 局部与新刷新
     */
    open fun onPayload(binding: Binding, position: Int, data: DataType, payloads: Bundle) {
    }

    /**
     * Adapts three function references to the ItemBinding callbacks; each override passes its
     * arguments on unchanged.
     */
    inner class SingleItemBinding(
        override val layoutId: Int,
        val onBindViewHolderFunc: (Binding, Int, DataType) -> Unit,
        val onBindViewHolderWithPayloadsFunc: (Binding, Int, DataType, Bundle) -> Unit,
        val onCreateViewHolderFunc: (Binding) -> Unit
    ): ItemBinding<Binding, DataType>() {
        override val viewType = 0

        override fun onBindViewHolder(binding: Binding, position: Int, data: DataType) {
            onBindViewHolderFunc(binding, position, data)
        }

        override fun onCreateViewHolder(binding: Binding) {
            onCreateViewHolderFunc(binding)
        }

        override fun onPayload(binding: Binding, position: Int, data: DataType, payloads: Bundle) {
            onBindViewHolderWithPayloadsFunc(binding, position, data, payloads)
        }
    }

}

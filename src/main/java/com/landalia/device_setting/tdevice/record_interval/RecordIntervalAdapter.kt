/*
 * Binds a list of RecordInterval choices to rows, where a fixed entry shows its seconds and a
 * custom entry shows an edit panel while checked. Each row's root and input view carry the row
 * position as a tag, set on every bind. The click listener and the RecordIntervalTextWatcher are
 * attached once when the row is created, and they read that tag to find the current item. Row
 * clicks go to the block given to setItemClick, and input checks go to the block given to
 * onInputChange.
 */
package com.landalia.device_setting.tdevice.record_interval

import androidx.core.view.isVisible
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ItemRecordIntervalListBinding
import analytics.RecordInterval

class RecordIntervalAdapter : AbsDiffBDAdapter<ItemRecordIntervalListBinding, RecordInterval>() {

    private var itemClickBlock: (RecordInterval) -> Unit = {}

    fun setItemClick(block: (RecordInterval) -> Unit) {
        itemClickBlock = block
    }

    /**
     * Internal so RecordIntervalTextWatcher can call it; it gets false only when a number over 10
     * is typed, and true otherwise.
     */
    internal var onTextChangeBlock: (Boolean) -> Unit = {}

    fun onInputChange(block: (Boolean) -> Unit) {
        onTextChangeBlock = block
    }

    /**
     * Rows are matched by their second value, so two items with equal second count as the same
     * row.
     */
    override fun areIdSame(old: RecordInterval, new: RecordInterval): Boolean {
        return old.second == new.second
    }


    override fun getLayoutId(): Int {
        return R.layout.item_record_interval_list
    }

    override fun onBindViewHolder(binding: ItemRecordIntervalListBinding, position: Int) {
        // Tags are reset on every bind because recycled views move between positions.
        binding.llContentRoot.tag = position
        binding.etInput.tag = position
        val root = binding.root
        val content = root.context
        val itemData = getItemData(position)
        if (itemData.isCustom) {
            binding.tvSecond.setText(R_2.string.customize)
        } else {
            binding.tvSecond.text = "${itemData.second}${content.getString(R_2.string.second)}"
        }

        binding.cbChecked.isChecked = itemData.isChecked
        val clEditPanel = binding.clEditPanel
        // Only a checked custom item shows the edit panel, and its earlier text is then restored
        // from inputContent.
        clEditPanel.isVisible = itemData.isChecked && itemData.isCustom
        if (clEditPanel.isVisible) {
            binding.etInput.setText(itemData.inputContent)
        }

    }

    override fun onCreateViewHolder(binding: ItemRecordIntervalListBinding) {
        // 设置点击事件
        binding.llContentRoot.setOnClickListener {
            val tag = it.tag
            val index = if (tag is Int) {
                tag
            } else {
                null
            }
            if (index != null) {
                val itemData = getItemData(index)
                itemClickBlock.invoke(itemData)
            }
        }

        // 设置输入框
        binding.etInput.addTextChangedListener(RecordIntervalTextWatcher(
            binding = binding,
            adapter = this@RecordIntervalAdapter
        ))
    }
}

/*
 * Binds CallSettingItem data to call-setting rows and reports taps to the owner through
 * onItemClickListener, passing the item plus the opposite of its current state. A row is a switch
 * row when rightImgRes is -1, and otherwise an image row with a selectable right icon; the left
 * icon is hidden when leftImgRes is -1.
 */
package com.landalia.device_setting.tdevice.call_setting

import android.view.View
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ItemCallSettingBinding

class CallSettingAdapter(
    private val layoutId: Int = R.layout.item_call_setting
) : AbsDiffBDAdapter<ItemCallSettingBinding, CallSettingItem>() {

    /**
     * Example: tapping a row whose switchState is true reports the item with false.
     */
    var onItemClickListener: ((CallSettingItem, Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun areIdSame(old: CallSettingItem, new: CallSettingItem): Boolean {
        // Items are matched by class alone, so two items of the same subclass count as the same
        // entry.
        return old.javaClass == new.javaClass
    }

    override fun onBindViewHolder(binding: ItemCallSettingBinding, position: Int) {

        val data = getItemData(position)
        binding.tvName.text = data.itemName
        binding.ivLeftImg.visibility =
            if (data.leftImgRes != -1) View.VISIBLE else View.GONE
        binding.ivLeftImg.setImageResource(data.leftImgRes)
        binding.ivRightImg.visibility =
            if (data.rightImgRes != -1) View.VISIBLE else View.GONE
        binding.ivRightImg.setImageResource(data.rightImgRes)
        binding.ivRightImg.isSelected = data.switchState
        binding.svBtn.visibility =
            if (data.rightImgRes == -1) View.VISIBLE else View.GONE
        binding.svBtn.setOpened(data.switchState)
        binding.svBtn.setCanChange(false)
        if (data.rightImgRes == -1) {
            binding.root.isClickable = false
            binding.svBtn.setOnClickListener {
                onItemClickListener?.invoke(data, binding.svBtn.isOpened().not())
            }
        } else {
            binding.root.isClickable = true
            // Cleared because a recycled view may still hold a listener from an earlier switch
            // row.
            binding.svBtn.setOnClickListener(null)
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(data, data.switchState.not())
            }
        }

    }

    fun getItem(position: Int): CallSettingItem? {
        return getItemData(position)
    }
}

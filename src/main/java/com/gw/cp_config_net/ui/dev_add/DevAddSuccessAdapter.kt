/*
 * Lists device name choices whose rows show a selected state, diffed by name, so entries with the
 * same name count as one item. The row root carries its bound entity in its tag, and one click
 * listener per holder reads it back to call the callback set through setOnItemClick.
 */
package com.gw.cp_config_net.ui.dev_add

import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigItemDeviceNameBinding
import com.gw.cp_config_net.entity.DeviceNameEntity
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter

class DevAddSuccessAdapter : AbsDiffBDAdapter<ConfigItemDeviceNameBinding, DeviceNameEntity>() {

    companion object {
        private const val TAG = "DevAddSuccessAdapter"
    }

    private var onItemClick: ((DeviceNameEntity) -> Unit)? = null

    fun setOnItemClick(onItemClick: ((DeviceNameEntity) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    override fun areIdSame(
        old: DeviceNameEntity?,
        new: DeviceNameEntity
    ): Boolean {
        return old?.deviceName == new.deviceName
    }

    override fun areAllSame(
        old: DeviceNameEntity,
        oldIndex: Int,
        oldList: List<DeviceNameEntity>,
        new: DeviceNameEntity,
        newIndex: Int,
        newList: List<DeviceNameEntity>
    ): Boolean {
        // Selection is compared as well as name, so a row whose selection flips is rebound and its
        // selected state refreshed.
        return old.isSelected == new.isSelected && old.deviceName == new.deviceName
    }

    override fun onCreateViewHolder(binding: ConfigItemDeviceNameBinding) {
        binding.root.setSingleClickListener {
            (it.tag as? DeviceNameEntity)?.apply {
                onItemClick?.invoke(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.config_item_device_name
    }

    override fun onBindViewHolder(binding: ConfigItemDeviceNameBinding, position: Int) {
        val item = getItemData(position)
        binding.root.tag = item
        binding.deviceTv.text = item.deviceName
        // Selected state is set on the inner item view, not on the tagged root.
        binding.deviceNameItem.isSelected = item.isSelected
    }
}

/*
 * Binds each DeviceIconBean to a row that shows its icon as a checkbox background, checked when
 * the right is activated, and its name in a text view.
 */
package com.landalia.impl_monitor.ui.fragment.title

import androidx.core.view.isGone
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ItemDialogDeviceRightFromTitleBinding

class DeviceRightsAdapter : AbsDiffBDAdapter<ItemDialogDeviceRightFromTitleBinding, DeviceIconBean>() {
    override fun getLayoutId(): Int = R_2.layout.item_dialog_device_right_from_title

    override fun onBindViewHolder(binding: ItemDialogDeviceRightFromTitleBinding, position: Int) {
        val item = getItemData(position)
        val context = binding.root.context
        // The divider is hidden below the last item
        binding.vLine.isGone = itemCount - 1 == position
        binding.cbRightIcon.setBackgroundResource(item.icon)
        binding.cbRightIcon.isChecked = item.isAlreadyActivated
        binding.tvRightName.setText(item.rightName)
    }
}

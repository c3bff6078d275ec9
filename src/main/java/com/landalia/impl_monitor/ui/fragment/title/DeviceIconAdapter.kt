/*
 * Shows device icons as checkable views, with each icon's image as the background and its checked
 * state taken from whether it is activated. Every list passed to updateData is re-sorted before
 * the base diff adapter receives it, so the on-screen order comes from that sort and not from the
 * caller.
 */
package com.landalia.impl_monitor.ui.fragment.title

import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ItemDialogChoseDeviceIconListBinding

class DeviceIconAdapter
/**
 * Lets Java callers use a no-argument constructor that picks the default item layout.
 */
@JvmOverloads
constructor(
    private val layoutId: Int = R_2.layout.item_dialog_chose_device_icon_list,
) : AbsDiffBDAdapter<ItemDialogChoseDeviceIconListBinding, DeviceIconBean>() {
    override fun getLayoutId(): Int = layoutId

    // Locks on the adapter instance, so concurrent calls sort and hand over their lists one at a
    // time.
    @Synchronized
    override fun updateData(
        newData: List<DeviceIconBean>,
        diff: Boolean,
    ) {
        // Activated icons first, then by descending icon type
        super.updateData(newData.sortedWith(Comparator { o1, o2 ->
            o2.isAlreadyActivated.compareTo(o1.isAlreadyActivated).let {
                when (it) {
                    // For example, activated Ai_Talk(1), inactive Vas(4) and activated
                    // Card_Flow(3) come out as Card_Flow, Ai_Talk, Vas.
                    0 -> o2.iconType.type.compareTo(o1.iconType.type)
                    else -> it
                }
            }
        }), diff)
    }

    override fun onBindViewHolder(
        binding: ItemDialogChoseDeviceIconListBinding,
        position: Int,
    ) {
        val item = getItemData(position)
        binding.vbIcon.setBackgroundResource(item.icon)
        binding.vbIcon.isChecked = item.isAlreadyActivated
    }
}

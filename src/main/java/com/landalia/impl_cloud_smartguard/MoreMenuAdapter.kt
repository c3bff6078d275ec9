/*
 * Binds IMoreMenu items into the smart guard more-menu row layout, giving each row the icon and
 * text from its menu item, looked up by adapter position through getItemData from the
 * AbsDiffBDAdapter base.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.ItemSmartGuardMoreBinding
import com.landalia.impl_cloud_smartguard.entities.IMoreMenu

class MoreMenuAdapter : AbsDiffBDAdapter<ItemSmartGuardMoreBinding, IMoreMenu>() {

    override fun getLayoutId(): Int {
        return R_2.layout.item_smart_guard_more
    }

    override fun onBindViewHolder(binding: ItemSmartGuardMoreBinding, position: Int) {
        val menu = getItemData(position)
        binding.ivIcon.setImageResource(menu.iconRes)
        binding.tvMoreMenu.setText(menu.menuTxt)
    }

}

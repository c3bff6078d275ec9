/*
 * Draws banner indicator dots, one per IndicatorBean. Each item shows exactly one of two views,
 * chosen by the item's selected flag.
 */
package com.landalia.impl_dev_list.adapter

import android.view.View
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.impl_dev_list.R_2
import com.landalia.impl_dev_list.databinding.ItemPrinodexHomeBannerRvNormalBinding
import com.landalia.impl_dev_list.entity.IndicatorBean

class BannerIndicatorAdapter :
    AbsDiffBDAdapter<ItemPrinodexHomeBannerRvNormalBinding, IndicatorBean>() {

    override fun getLayoutId(): Int = R_2.layout.item_prinodex_home_banner_rv_normal

    override fun onBindViewHolder(
        binding: ItemPrinodexHomeBannerRvNormalBinding,
        position: Int
    ) {
        val data = getItemData(position)

        // The two visibilities are always set opposite, so a rebind after selection changes never
        // leaves both or neither view showing.
        binding.vNormal.visibility = if (data.selected) View.GONE else View.VISIBLE
        binding.vSelected.visibility = if (data.selected) View.VISIBLE else View.GONE
    }

}

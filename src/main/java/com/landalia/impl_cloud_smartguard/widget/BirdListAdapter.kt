/*
 * Binds each Bird to a list row showing its name, image and similarity text, on top of a diffing
 * adapter base. The row layout defaults to item_bird_list, and a caller can pass another layout
 * id. A null birdDetail gives an empty name and an empty image URL.
 */
package com.landalia.impl_cloud_smartguard.widget

import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_cloud.databinding.ItemBirdListBinding
import com.landalia.image.utils.loadImageEventPlaceHolder
import com.landalia.res_shared.R_2

class BirdListAdapter(private val layoutId: Int = com.landalia.compo_impl_cloud.R_2.layout.item_bird_list) :
    AbsDiffBDAdapter<ItemBirdListBinding, Bird>() {
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onBindViewHolder(binding: ItemBirdListBinding, position: Int) {
        val itemData = getItemData(position)
        binding.tvBirdName.text = itemData.birdDetail?.name ?: ""
        binding.ivBirdLogo.apply {
            // Unlike the detail dialog, this call passes no placeholder drawable.
            loadImageEventPlaceHolder(
                itemData.birdDetail?.birdImgUrl ?: ""
            )
        }
        // Uses the same similarity format string as BirdDetailDialog, so both screens show the
        // value the same way.
        binding.tvBirdSimilarity.text = GwStringUtils.formatStr(
            AppEnv.APP.getString(R_2.string.prinodex_txt_bird_similarity),
            itemData.birdSimilarity
        )
    }
}

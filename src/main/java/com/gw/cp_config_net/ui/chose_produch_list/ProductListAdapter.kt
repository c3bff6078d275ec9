/*
 * Binds DevConfigEntity rows into item views and gives the diff rules used when a new list
 * arrives. Rows match by productModule, and they count as unchanged only when they are equal and
 * their last-row status stays the same.
 */
package com.gw.cp_config_net.ui.chose_produch_list

import com.gw.cp_config.entity.DevConfigEntity
import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigShareManagerItemContentBinding
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_utils.ktx.visible
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter

class ProductListAdapter : AbsDiffBDAdapter<ConfigShareManagerItemContentBinding, DevConfigEntity>() {
    override fun getLayoutId(): Int =
        R.layout.config_share_manager_item_content

    override fun areIdSame(old: DevConfigEntity?, entity: DevConfigEntity): Boolean {
        // When old is null, it matches any entity whose productModule is also null, because both
        // sides are then null.
        return old?.productModule == entity.productModule
    }

    override fun areAllSame(
        old: DevConfigEntity,
        oldIndex: Int,
        oldList: List<DevConfigEntity>,
        entity: DevConfigEntity,
        newIndex: Int,
        newList: List<DevConfigEntity>
    ): Boolean {
        // The last-row check is part of the content test because onBindViewHolder hides the split
        // line on the final row. For example, appending to a 3-item list moves old index 2 off the
        // end, so that row rebinds and shows its line.
        val oldIsLast = oldIndex == oldList.lastIndex
        val newIsLast = newIndex == newList.lastIndex
        return old == entity && oldIsLast == newIsLast
    }

    override fun onBindViewHolder(binding: ConfigShareManagerItemContentBinding, position: Int) {
        binding.splitLine.visible(position < itemCount - 1)
        val data = getItemData(position)
        binding.tvDevName.text = data.productName
        binding.ivDevIcon.loadUrl(data.productImageURL)
    }
}

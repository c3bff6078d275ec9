/*
 * Adapter for the test item list: each row shows the item name and a dash line that is hidden on
 * the last row. The diff callbacks match rows by id and treat a row as changed when it enters or
 * leaves the last position, so its dash line is redrawn.
 */
package com.peldania.component_iotapi_plugin.test

import com.peldania.component_iotapi_plugin.R
import com.peldania.component_iotapi_plugin.databinding.IotPluginItemGwiotTestListBinding
import com.peldania.component_iotapi_plugin.entities.GwIotTestItem
import com.peldania.lib_utils.ktx.visible
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter

/**
 * 接口测试项列表 adapter
 */
class GwIotTestItemAdapter
    : AbsDiffBDAdapter<IotPluginItemGwiotTestListBinding, GwIotTestItem>() {
    
    private val layoutId: Int = R.layout.iot_plugin_item_gwiot_test_list
    
    override fun getLayoutId(): Int = layoutId
    
    // Appending to a three-item list moves the old last item from index 2 of 3 (last) to index 2
    // of 4 (not last), so it is rebound and shows its dash line.
    override fun areAllSame(
        old: GwIotTestItem,
        oldIndex: Int,
        oldList: List<GwIotTestItem>,
        new: GwIotTestItem,
        newIndex: Int,
        newList: List<GwIotTestItem>,
    ): Boolean {
        val isOldLast = oldIndex == oldList.size - 1
        val isNewLast = newIndex == newList.size - 1
        return old == new && isOldLast == isNewLast
    }
    
    override fun areIdSame(old: GwIotTestItem?, new: GwIotTestItem): Boolean {
        return old?.id == new.id
    }
    
    override fun onBindViewHolder(
        binding: IotPluginItemGwiotTestListBinding,
        position: Int,
    ) {
        val testItem = getItemData(position)
        
        binding.vDashLine.visible(position < itemCount - 1)
        binding.tvTitle.text = testItem.name
    }
}

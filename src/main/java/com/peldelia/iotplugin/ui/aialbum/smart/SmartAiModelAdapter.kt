/*
 * Binds each AiModelData to one row of the smart AI model item layout by copying its background,
 * title and icon resources onto the row's views.
 */
package com.peldelia.iotplugin.ui.aialbum.smart

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.AiModelData

class SmartAiModelAdapter() :
    BaseQuickAdapter<AiModelData, BaseViewHolder>(
        ResourceIds.layout.xt_plugin_item_smart_ai_model
    ) {

    /**
     * Each call only sets values on the holder's views; the layout itself is given once in the
     * constructor.
     */
    override fun convert(holder: BaseViewHolder, item: AiModelData) {
        holder.setBackgroundResource(ResourceIds.id.id_root_layout,item.bg)
        holder.setText(ResourceIds.id.title_tv,item.title)
        holder.setImageResource(ResourceIds.id.icon_iv,item.icon)
    }
}

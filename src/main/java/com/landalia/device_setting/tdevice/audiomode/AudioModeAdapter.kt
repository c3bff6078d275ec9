/*
 * Binds each row of the audio mode list to a title, a description and a status icon that shows the
 * selected image when the row's switchType is true. Only rows of view type TYPE_ITEM are filled
 * in, and each bound item is cast to SettingItem.
 */
package com.landalia.device_setting.tdevice.audiomode

import app.nordarel.SettingItem
import com.landalia.res_shared.R as SharedR
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import event.EventItem

class AudioModeAdapter(list: MutableList<EventItem>) :
    BaseMultiItemQuickAdapter<EventItem, BaseViewHolder>(list) {

    var index = -1

    companion object {
        private const val TAG = "AudioModeAdapter"
        const val TYPE_ITEM = 1
    }

    init {
        // Maps TYPE_ITEM to the item_audio_mode layout that holds the title, description and
        // status icon views used in convert.
        addItemType(TYPE_ITEM, R.layout.item_audio_mode)
    }

    override fun convert(helper: BaseViewHolder, item: EventItem?) {
        when (helper.itemViewType) {
            TYPE_ITEM -> {
                // This cast fails at runtime if item is null or not a SettingItem.
                val bean = item as SettingItem
                helper.setText(R.id.tv_item_title, bean.name)
                helper.setText(R.id.tv_item_desc, bean.explanation)
                // switchType is true only for the device's current mode, as set by
                // AudioModeVM.initModeList.
                if (bean.switchType) {
                    helper.setImageResource(R.id.img_item_status, SharedR.drawable.icon_select)
                } else {
                    helper.setImageResource(
                        R.id.img_item_status,
                        SharedR.drawable.icon_common_check_select_off
                    )
                }
            }
        }
    }
}

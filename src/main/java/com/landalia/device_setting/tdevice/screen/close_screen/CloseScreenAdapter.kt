/*
 * Binds each SettingItem to an item_close_screen row, showing its name and marking the choose icon
 * selected when switchType is true.
 */
package com.landalia.device_setting.tdevice.screen.close_screen

import android.widget.ImageView
import app.nordarel.SettingItem
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class CloseScreenAdapter(data: MutableList<SettingItem>) :
    BaseQuickAdapter<SettingItem, BaseViewHolder>(R.layout.item_close_screen, data) {
    override fun convert(helper: BaseViewHolder, item: SettingItem?) {
        helper.setText(R.id.tv_close_time, item?.name)
        // A null item or a null switchType leaves the icon unselected.
        helper.getView<ImageView>(R.id.iv_choose).isSelected = item?.switchType ?: false
    }

}

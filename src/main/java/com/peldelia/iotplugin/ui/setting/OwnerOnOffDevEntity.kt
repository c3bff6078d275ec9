/*
 * Row shown by onOff, with its divider flag fixed to false and its bottom always rounded.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerOnOffDevEntity(
    private val onOff: Boolean,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, false) {
    override fun getItemVisibleStatus(): Boolean
        = onOff
    override fun getBottomIsCorner(): Boolean
        = true
}

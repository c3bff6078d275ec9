/*
 * Settings row whose visibility is the devNetInfo flag; unlike the device-info row, the caller
 * chooses the divider flag.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class BasicDeviceNetInfoEntity(
    private val devNetInfo: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = devNetInfo
}

/*
 * Settings row whose divider flag is always true and whose visibility is fixed by devInfo.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class BasicDeviceInfoEntity(private val devInfo: Boolean, itemType: SettingType, itemContentString: String) :
    SettingItemEntity(itemType, 2, itemContentString, true) {
    override fun getItemVisibleStatus(): Boolean
        = devInfo
}

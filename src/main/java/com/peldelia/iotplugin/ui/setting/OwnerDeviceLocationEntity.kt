/*
 * Device location row that overrides only its bottom corner.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerDeviceLocationEntity(
    private val onOff: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    /**
     * A 4G device always gets a square bottom; any other device gets a rounded bottom only when
     * onOff is false.
     */
    override fun getBottomIsCorner(): Boolean
        = when {
            BasicCls.is4GDevice() -> false
            else -> !onOff
        }
}

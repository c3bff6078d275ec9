/*
 * Device location row that overrides only its bottom corner, rounded for non-4G devices.
 * is4GDevice is read on each call.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.entity.SettingItemEntity

class PermissionDeviceLocationEntity(
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getBottomIsCorner(): Boolean
        = !BasicCls.is4GDevice()
}

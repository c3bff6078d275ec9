package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity

/**
 * The divider is shown exactly when dvKit is true, and the bottom is rounded in the opposite case.
 */
class BasicFourGServiceEntity(
    private val dvKit: Boolean,
    private val showFourGService: Boolean,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, dvKit) {
    /**
     * Rounded only on a JalvoVel host without VAS support. Both are read again on every access.
     */
    override fun getTopIsCorner(): Boolean
        = PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas

    override fun getBottomIsCorner(): Boolean
        = !dvKit

    override fun getItemVisibleStatus(): Boolean
        = showFourGService
}

package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity

/**
 * The divider is shown exactly when supportAiBox is true, and the bottom is rounded in the
 * opposite case.
 */
class PermissionFourGServiceEntity(
    private val supportAiBox: Boolean,
    private val showFourGService: Boolean,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, supportAiBox) {
    /**
     * Rounded only on a JalvoVel host without VAS support. Both are read again on every access.
     */
    override fun getTopIsCorner(): Boolean
        = PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas
    override fun getBottomIsCorner(): Boolean
        = !supportAiBox

    override fun getItemVisibleStatus(): Boolean
        = showFourGService
}

package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

/**
 * Always visible row, like the fixed row, except that the caller chooses the divider flag.
 */
class PermissionFixedWithDividerEntity(itemType: SettingType, itemContentString: String, isShowDivider: Boolean) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = true
}

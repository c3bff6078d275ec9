/*
 * Row that always reports itself visible and always passes true as its divider flag.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class PermissionFixedEntity(itemType: SettingType, itemContentString: String) :
    SettingItemEntity(itemType, 2, itemContentString, true) {
    override fun getItemVisibleStatus(): Boolean
        = true
}

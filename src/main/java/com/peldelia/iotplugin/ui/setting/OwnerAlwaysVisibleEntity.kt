/*
 * Row built without an item type that always reports itself visible.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerAlwaysVisibleEntity(itemContentString: String) :
    SettingItemEntity(0, itemContentString, false) {
    override fun getItemVisibleStatus(): Boolean
        = true
}

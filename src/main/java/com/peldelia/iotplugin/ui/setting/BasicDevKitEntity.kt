/*
 * Settings row built without an item type; its visibility is the dvKit flag fixed at construction.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class BasicDevKitEntity(private val dvKit: Boolean, itemContentString: String) :
    SettingItemEntity(0, itemContentString, false) {
    override fun getItemVisibleStatus(): Boolean
        = dvKit
}

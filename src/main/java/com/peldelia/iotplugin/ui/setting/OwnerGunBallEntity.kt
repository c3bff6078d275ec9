/*
 * Row shown when isGunBallDevice is true. Its divider flag is fixed to false, and its bottom
 * rounds when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerGunBallEntity(private val isGunBallDevice: Boolean, itemType: SettingType, itemContentString: String) :
    SettingItemEntity(itemType, 2, itemContentString, false) {
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible

    override fun getItemVisibleStatus(): Boolean
        = isGunBallDevice
}

package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

/**
 * Built without a divider. The bottom is rounded exactly when dividerVisible is false.
 */
class OwnerGunBallEntity(private val isGunBallDevice: Boolean, itemType: SettingType, itemContentString: String) :
    SettingItemEntity(itemType, 2, itemContentString, false) {
    override val bottomIsCorner: Boolean
        get() = !dividerVisible

    override val itemVisibleStatus: Boolean
        get() = isGunBallDevice
}

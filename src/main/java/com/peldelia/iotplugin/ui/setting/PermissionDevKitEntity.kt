/*
 * Dev kit row shown by dvKit. Its top rounds only when all six flags (guard, voice reminder, alarm
 * LED, video, TF card and audio) are false; unlike the owner variant, there is no isOwner check.
 * The bottom rounds when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class PermissionDevKitEntity(
    private val dvKit: Boolean,
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    private val alarmLed: Boolean,
    private val videoParam: Boolean,
    private val tfCardInfo: Boolean,
    private val audioParam: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = dvKit
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder && !alarmLed && !videoParam && !tfCardInfo && !audioParam
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible
}

/*
 * Dev kit row shown by dvKit. Its top rounds only when all seven flags (guard, voice reminder,
 * alarm LED, video, TF card, audio and isOwner) are false, so isOwner true always gives a square
 * top. The bottom rounds when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerDevKitEntity(
    private val dvKit: Boolean,
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    private val alarmLed: Boolean,
    private val videoParam: Boolean,
    private val tfCardInfo: Boolean,
    private val audioParam: Boolean,
    private val isOwner: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = dvKit
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder && !alarmLed && !videoParam && !tfCardInfo && !audioParam && !isOwner
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible
}

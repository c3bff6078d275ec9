/*
 * LED row shown by led; it passes 3 rather than 2 to SettingItemEntity. Its top rounds only when
 * the eight flags guard, voice reminder, alarm LED, video, TF card, audio, isOwner and dvKit are
 * all false. The bottom rounds when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerLedEntity(
    private val led: Boolean,
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    private val alarmLed: Boolean,
    private val videoParam: Boolean,
    private val tfCardInfo: Boolean,
    private val audioParam: Boolean,
    private val isOwner: Boolean,
    private val dvKit: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 3, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = led
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder && !alarmLed && !videoParam && !tfCardInfo && !audioParam && !isOwner && !dvKit
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible
}

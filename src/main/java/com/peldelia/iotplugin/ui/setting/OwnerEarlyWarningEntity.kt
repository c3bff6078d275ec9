/*
 * Early warning row shown by earlyWarning. Its top rounds only when all eight flags (guard, voice
 * reminder, alarm LED, video, TF card, audio, isOwner and dvKit) are false; for example, dvKit
 * alone being true squares it. The bottom rounds when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerEarlyWarningEntity(
    private val earlyWarning: Boolean,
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
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = earlyWarning
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder && !alarmLed && !videoParam && !tfCardInfo && !audioParam && !isOwner && !dvKit
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible

}

/*
 * Gesture row shown by gesture. Its top rounds only when ten flags are all false: guard, voice
 * reminder, alarm LED, video, TF card, audio, isOwner, dvKit, led and earlyWarning. The bottom
 * ignores dividerVisible and rounds only when multiFunction and dvr are both false; for example,
 * dvr true gives a square bottom.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerGestureEntity(
    private val gesture: Boolean,
    private val multiFunction: Boolean,
    private val dvr: Boolean,
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    private val alarmLed: Boolean,
    private val videoParam: Boolean,
    private val tfCardInfo: Boolean,
    private val audioParam: Boolean,
    private val isOwner: Boolean,
    private val dvKit: Boolean,
    private val led: Boolean,
    private val earlyWarning: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = gesture
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder && !alarmLed && !videoParam && !tfCardInfo && !audioParam && !isOwner && !dvKit && !led && !earlyWarning
    override fun getBottomIsCorner(): Boolean
        = !multiFunction && !dvr
}

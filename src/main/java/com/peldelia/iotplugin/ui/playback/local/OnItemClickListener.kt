/*
 * Callback contract for clicks on playback time-segment tabs and on face list entries.
 */
package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.entity.PlaybackInfoEntity

interface OnItemClickListener {
    /**
     * 录像时间段选项卡点击事件。
     */
    fun itemClick(item: PlaybackInfoEntity)

    /**
     * 人脸列表选项点击事件。
     *
     * @param faceId Long
     */
    fun faceClick(faceId: Long)
}

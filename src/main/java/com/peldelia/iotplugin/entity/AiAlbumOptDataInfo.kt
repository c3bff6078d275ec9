/*
 * Result of one album operation for a single alarm: status, message and operation kind.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.ui.aialbum.AiOptEnum

data class AiAlbumOptDataInfo(
        var alarmId: String,
        var status: Int,
        var msg: String,
        var opt: AiOptEnum
)

/*
 * Wraps the per-alarm results of one album operation in a mutable list.
 */
package com.peldelia.iotplugin.entity

data class AiAlbumOptData(
        var alarmIds: MutableList<AiAlbumOptDataInfo> = ArrayList()
)

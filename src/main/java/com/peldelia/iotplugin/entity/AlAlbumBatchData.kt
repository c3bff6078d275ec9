/*
 * Wraps a list of per-alarm batch results, empty by default.
 */
package com.peldelia.iotplugin.entity

data class AlAlbumBatchData(val alarmIds: MutableList<AlAlbumBatchDataItem> = arrayListOf())

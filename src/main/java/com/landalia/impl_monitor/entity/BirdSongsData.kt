package com.landalia.impl_monitor.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 *@Description: 鸟鸣列表数据
 */
data class BirdSongsData(
    @SerializedName("list")
    val birdSongs: List<BirdSong>
) : IJsonEntity

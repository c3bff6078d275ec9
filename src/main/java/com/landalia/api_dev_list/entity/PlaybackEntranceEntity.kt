/*
 * Models the playback entrance reply as an HttpResult whose Gson-mapped "data" object becomes
 * entrance. That object tells whether to display the playback entry and gives its cost.
 */
package com.landalia.api_dev_list.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

/**
 * 回放入口及资费
 */
data class PlaybackEntranceEntity(
    @SerializedName("data")
    val entrance: Entrance // 回放入口数据
) : HttpResult(), IJsonEntity {
    data class Entrance(
        @SerializedName("display")
        val display: Boolean, // 是否显示入口
        @SerializedName("realCost")
        val realCost: Int // 资费
    ): IJsonEntity
}

/*
 * Maps a JSON response of feedback question types. The "data" key holds a list under "insideData",
 * one entry per question type.
 */
package com.landalia.user_center.feedback.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class FeedbackQuestionEntity(
    @SerializedName("data")
    var data: DataBean? = null
) : HttpResult(),
    IJsonEntity {


    /**
     * Both levels are nullable with null defaults, so callers must check them before reading
     * entries.
     */
    data class DataBean(
        @SerializedName("insideData")
        var insideData: MutableList<InsideDataBean>? = null
    ): IJsonEntity

    data class InsideDataBean(
        @SerializedName("id")
        var id: Int,
        @SerializedName("name")
        var name: String,
        @SerializedName("hot")
        var hot: Int,
        @SerializedName("helpCenterType")
        var helpCenterType: Int
    ): IJsonEntity
}

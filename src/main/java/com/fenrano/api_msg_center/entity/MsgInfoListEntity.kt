/*
 * Maps the message center's list reply through Gson names. The common result fields come from
 * HttpResult, "data" maps to MsgInfoData, and its "list" maps to MSGInfo entries. The data object,
 * the list and each entry are all nullable, so readers have to check every level. unReadCount is
 * the only nullable number.
 */
package com.fenrano.api_msg_center.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult
import java.io.Serializable

data class MsgInfoListEntity(
    @SerializedName("data")
    val msgInfoData: MsgInfoData?
) : HttpResult(), IJsonEntity {

    data class MsgInfoData(
        @SerializedName("list")
        var msgInfoList: List<MSGInfo?>?
    ) : Serializable

    /**
     * id, deviceId and time are Long and type is Int. Only the serialized names tie each field to
     * its JSON key.
     */
    data class MSGInfo(
        @SerializedName("id")
        var id: Long,
        @SerializedName("tag")
        var tag: String?,
        @SerializedName("deviceId")
        var deviceId: Long,
        @SerializedName("type")
        var type: Int,
        @SerializedName("title")
        var title: String?,
        @SerializedName("body")
        var body: String?,
        @SerializedName("time")
        var time: Long,
        @SerializedName("redirectUrl")
        var redirectUrl: String?,
        @SerializedName("unReadCount")
        var unReadCount: Int?
    ) : Serializable
}

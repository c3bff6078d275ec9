/*
 * Gson-mapped response for a device gift: the HttpResult envelope plus an optional GiveInfo read
 * from the "data" key, both marked IJsonEntity.
 */
package com.landalia.compo_impl_confignet.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult
import java.io.Serializable

data class DevGiveInfo(
    @SerializedName("data") var data: GiveInfo? = null
) : HttpResult(), IJsonEntity {
    /**
     * Each field is nullable with a null default, so any key missing from the JSON stays null and
     * callers must check before use; being Serializable, the nested record can be handed on alone.
     */
    data class GiveInfo(
        @SerializedName("giveType") var giveType: Int? = null,
        @SerializedName("giveNum") var giveNum: Int? = null,
        @SerializedName("jumpUrl") var jumpUrl: String? = null,
        @SerializedName("devFuncCfg") var devFuncCfg: Int? = null,
        @SerializedName("tfInfoStat") var tfInfoStat: Int? = null,
        @SerializedName("simCardExOpt") var simCardExOpt: Int? = null,
        @SerializedName("endTime") var endTime: Long? = null,//赠送时长结束时间
        @SerializedName("permanent") var permanent: Int? = null//是否永久赠送
    ) : IJsonEntity, Serializable

}

/*
 * Describes one help entry in the config list, filled by Gson from JSON keys. Its type, IsDefault
 * and sourceType integers match the codes in AgentConfigType, AgentConfigDefault and
 * AgentConfigSourceType. Only picUrl is declared nullable.
 */
package com.landalia.compo_impl_confignet.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class AgentConfigItem(

    //描述类型，0：第一步判断图片，1：第二步判断图片，2：常见问题，3：复位重启方式视频
    @SerializedName("type") val type: Int,

    //是否是默认：0
    @SerializedName("IsDefault") val default: Int,

    //描述类型：0：图片，1：视频
    @SerializedName("sourceType") val sourceType: Int,

    //图片描述问题跳转接口
    @SerializedName("picUrl") val picUrl: String?,

    //视频描述问题跳转接口
    @SerializedName("videoUrl") val videoUrl: String,

    ) : IJsonEntity, Serializable

/*
 * Holds the parsed setup configuration: a web URL for videos, the list of help items, and integer
 * codes for power source, button type and reset method.
 */
package com.landalia.compo_impl_confignet.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class AgentConfigData(

    //国际版视频问题跳转地址
    @SerializedName("playUrl") val videoWebUrl: String,

    //常见问题
    @SerializedName("list") val dataList: List<AgentConfigItem>,

    //智能/交流供电：1，电池：0
    @SerializedName("powerWay") val powerWay: Int,

    //双击按钮和空格：0 快速按钮：1
    @SerializedName("powerType") val openType: Int,

    //复位方式常见：0，特殊：1，超特殊：2
    @SerializedName("resetWay") val resetWay: Int,


    ) : IJsonEntity

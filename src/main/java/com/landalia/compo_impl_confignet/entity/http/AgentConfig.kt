package com.landalia.compo_impl_confignet.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

/**
 * 查询配网配置接口
 */
data class AgentConfig(

    //常见问题，视频数据
    @SerializedName("data") val configData: AgentConfigData,

    ) : HttpResult(), IJsonEntity

package com.prinodex.kmpsaas.blebind.model.x.request

import kotlinx.serialization.Serializable

/**
 * 绑定成功请求
 */
@Serializable
data class BindSuccessRequest(
    /** 无意义字段 */
    val placeholder: Int = 0
)

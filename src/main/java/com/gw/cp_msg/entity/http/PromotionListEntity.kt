package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2

/**
 * Only dataEntity carries a name annotation, "data"; every field is private and defaulted.
 */
data class PromotionListEntity(
    private val code: Int = 0,
    private val msg: String? = null,
    private val requestId: String? = null,
    @b_2(name = "data") private val dataEntity: List<PromotionDataEntity>? = null
)

package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 访客记录
 */
data class VisitLogWrapperEntity(
    val list: List<VisitEntity>? = null,
    val isEnd: Boolean? = false,
) : Serializable

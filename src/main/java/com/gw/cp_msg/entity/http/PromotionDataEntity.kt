/*
 * Holds a devId and a FloatWindowBean, both private and defaulting to null.
 */
package com.gw.cp_msg.entity.http

data class PromotionDataEntity(private val devId: String? = null, private val floatWindow: FloatWindowBean? = null)

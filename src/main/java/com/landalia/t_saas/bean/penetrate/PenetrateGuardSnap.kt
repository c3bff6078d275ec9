/*
 * Wraps a type code and a GuardAreaSnapData payload under key "data".
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateGuardSnap(
    val type: Int,
    @SerializedName("data")
    val data: GuardAreaSnapData
) : IJsonEntity

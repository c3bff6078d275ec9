/*
 * Gson-mapped reply to a pass-through command, giving its type and error code.
 */
package com.landalia.compo_dev_setting.entity

import com.google.gson.annotations.SerializedName

data class PenetrateRecDataEntity(
    @SerializedName("type")
    val type: Int,
    @SerializedName("errCode")
    val errCode: Int
)

/*
 * Carries a remaining-attempt count and a disable timespan, read from the JSON keys surplusTimes
 * and disableTimespan.
 */
package com.landalia.account.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class ErrorResult(
    @SerializedName("surplusTimes")
    val surplusTimes: Int,
    @SerializedName("disableTimespan")
    val disableTimespan: Int
) : IJsonEntity

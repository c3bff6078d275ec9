/*
 * Holds three card flags, each mapped by Gson from the JSON key with the same name.
 */
package com.landalia.compo_impl_confignet.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class CardInfo(
    @SerializedName("isGw")
    val isGw: Boolean,
    @SerializedName("isOnservice")
    val isOnservice: Boolean,

    @SerializedName("isActive")
    val isActive: Boolean
) : IJsonEntity

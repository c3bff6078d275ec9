/*
 * Gson-mapped link status record made only of integer codes and remaining counts.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * With no parameter defaults, Gson cannot use a no-arg constructor, so absent keys end up as 0.
 */
data class LinkInfo(
    @SerializedName("linkType") var linkType: Int,
    @SerializedName("cardType") var cardType: Int,
    @SerializedName("cardRemainNum") var cardRemainNum: Int,
    @SerializedName("cloudRemainNum") var cloudRemainNum: Int,
    @SerializedName("showType") var showType: Int,
) : IJsonEntity

/*
 * Gson model of two option lists, event cooldown intervals and video durations, whose entries each
 * carry seconds, type, pay status and icon and redirect URLs. All fields are nullable and mutable,
 * so a missing JSON key leaves null.
 */
package com.landalia.device_setting.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes, while SerializedName pins
 * each JSON key.
 */
@Keep
data class CoolDownData(
    @SerializedName("cooldownList")
    var cooldownList: List<MinEventInterval>?,
    @SerializedName("videodurationList")
    var videodurationList: List<MaxRecordTime>?,
) {
    /**
     * Same fields as MaxRecordTime, but a separate type keeps the two lists apart.
     */
    @Keep
    data class MinEventInterval(
        @SerializedName("iconUrl")
        var iconUrl: String?,
        @SerializedName("redirectUrl")
        var redirectUrl: String?,
        @SerializedName("seconds")
        var seconds: Int?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("payStatus")
        var payStatus: Int?,
    )

    @Keep
    data class MaxRecordTime(
        @SerializedName("iconUrl")
        var iconUrl: String?,
        @SerializedName("redirectUrl")
        var redirectUrl: String?,
        @SerializedName("seconds")
        var seconds: Int?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("payStatus")
        var payStatus: Int?,
    )
}

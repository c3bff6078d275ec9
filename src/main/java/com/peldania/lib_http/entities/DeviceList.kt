package com.peldania.lib_http.entities

import com.squareup.moshi.Json as JsonField

data class DeviceList(
    //防止使用空的json字串觸發null;
    @JsonField(name = "deviceList")
    private val realDeviceList: List<DeviceModel>?,

    @JsonField(name = "size")
    private val _size: Int? = 0
) {
    /**
     * A null list or size reads as an empty list and 0, never null.
     */
    val deviceList: List<DeviceModel>
        get() = realDeviceList ?: emptyList()
    val size
        get() = _size ?: 0
}

/*
 * Models a device QR code response: HttpResult plus optional data holding device ID and barcode
 * URL.
 */
package com.cydara.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * @Description 设备二维码信息
 */
data class DeviceQrCode(
    @SerializedName("data")
    val data: DeviceQrCodeData? = null
) : HttpResult(), IJsonEntity {
    /**
     * Absent JSON keys leave these fields at their null defaults.
     */
    data class DeviceQrCodeData(
        @SerializedName("deviceId")
        val deviceId: String? = null,
        @SerializedName("barcodeUrl")
        val barcodeUrl: String? = null
    ) : IJsonEntity
}

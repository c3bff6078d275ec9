/*
 * Plain holder of six nullable device fields, whose toString replaces the data-class default.
 */
package com.gw.cp_config_net.entity.http

data class DeviceQRCodeBean(
    val remarkName: String?,
    val deviceId: String?,
    val sn: String?,
    val productId: String?,
    val model: String?,
    val pingCode: String?,
) {
    /**
     * Only pingCode is quoted in the output, and a null field prints as the text null, e.g.
     * pingCode='null'.
     */
    override fun toString(): String {
        return "DeviceQRCodeBean(remarkName=" + remarkName +
                ", deviceId=" + deviceId +
                ", sn=" + sn +
                ", productId=" + productId +
                ", model=" + model +
                ", pingCode='" + pingCode + "')"
    }
}

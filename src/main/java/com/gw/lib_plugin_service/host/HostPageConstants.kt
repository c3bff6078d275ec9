/*
 * Names host pages by string key; each value is its constant's name in lowercase.
 */
package com.gw.lib_plugin_service.host

object HostPageConstants {
    /**
     * 设备固件升级页面
     */
    const val PAGE_DEVICE_FIRMWARE = "page_device_firmware"

    /**
     * 设备二维码页面
     */
    const val PAGE_DEVICE_QRCODE: String = "page_device_qrcode"

    /**
     * 打开H5网页
     */
    const val PAGE_WEB = "page_web"

    /**
     *
     * 设备分享页面
     */
    const val PAGE_DEVICE_SHARE = "page_device_share"
}

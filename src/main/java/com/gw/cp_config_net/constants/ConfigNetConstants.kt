/*
 * Defines integer codes for each way a device can be added, name prefixes for access points and
 * Bluetooth devices, and master permission bit masks.
 */
package com.gw.cp_config_net.constants

object ConfigNetConstants {

    const val TYPE_QRCODE_ADD = 0

    const val TYPE_AP_ADD = 1

    const val TYPE_LINE_ADD = 2

    const val TYPE_SERVER_ADD = 3

    const val TYPE_SHARE_DEVICE = 4

    const val TYPE_BLE_ADD = 5

    const val TYPE_BLE_DIALOG_ADD = 6

    const val JALVOVEL_AP_PREFIX = "XT-"

    const val PRINODEX_AP_PREFIX = "GW_"

    const val RQ_BLE_DEVICE_PREFIX = "GW_BLE_"

    const val GW_BLE_DEVICE_PREFIX = "GW_BLE_"

    const val GW_SSID_PREFIX = "GW_AP_"

    /**
     * T版 授权码
     */
    const val PERMISSION_T_DEVICE_MASTER_PERMISSION = 0x3L

    /**
     * G版 授权码
     */
    const val PERMISSION_G_DEVICE_MASTER_PERMISSION = 0x100L or 0x0FL

}

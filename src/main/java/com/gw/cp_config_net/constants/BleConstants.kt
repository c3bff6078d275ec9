/*
 * Collects two private product IDs into the public BLE_CID_LIST array.
 */
package com.gw.cp_config_net.constants

/**
 * Y蓝牙协议产品ID列表
 */
object BleConstants {
    private const val BLE_CID_GW = 3190
    private const val BLE_CID_JALVOVEL = 3284
    val BLE_CID_LIST = intArrayOf(BLE_CID_GW, BLE_CID_JALVOVEL)
}

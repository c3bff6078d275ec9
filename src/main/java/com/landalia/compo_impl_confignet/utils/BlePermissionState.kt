/*
 * Integer result codes that requestBlePermission hands to its listener, one for each outcome.
 */
package com.landalia.compo_impl_confignet.utils

object BlePermissionState {
    /**
     * 蓝牙配网所需权限均已满足
     */
    const val BLE_PERMISSION_SUCCESS = 0

    /**
     * 需要蓝牙权限
     */
    const val BLE_PERMISSION_NEED_BLE_PERMISSION = 1

    /**
     * 需要位置权限
     */
    const val BLE_PERMISSION_NEED_LOCATION_PERMISSION = 2
}

/*
 * Outcomes that requestBlePermissions passes to its listener: two success states and two
 * missing-permission states.
 */
package com.landalia.lib_permission

enum class BlePermissionState{
    /**
     * 位置权限已开启
     */
    BLE_PERMISSION_SUCCESS_LOCATION,
    /**
     * 所有权限都已开启
     */
    BLE_PERMISSION_SUCCESS_BLE,
    /**
     * 没有开启ble权限的标志
     */
    BLE_PERMISSION_NEED_BLE_PERMISSION,
    /**
     * 没有开启位置权限的标志
     */
    BLE_PERMISSION_NEED_LOCATION_PERMISSION,
}

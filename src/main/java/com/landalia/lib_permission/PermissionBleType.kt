/*
 * Integer constants telling location and BLE permission kinds apart.
 */
package com.landalia.lib_permission

object PermissionBleType {
    /**
     * 位置权限
     */
    const val TYPE_LOCATION = 0

    /**
     * ble权限
     */
    const val TYPE_BLE = 1
}

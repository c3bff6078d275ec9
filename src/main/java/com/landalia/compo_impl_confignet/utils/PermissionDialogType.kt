/*
 * Integer codes telling the location permission dialog from the Bluetooth one.
 */
package com.landalia.compo_impl_confignet.utils

object PermissionDialogType {
    /**
     * 位置权限弹框
     */
    const val TYPE_LOCATION = 0

    /**
     * 蓝牙权限弹框
     */
    const val TYPE_BLE = 1
}

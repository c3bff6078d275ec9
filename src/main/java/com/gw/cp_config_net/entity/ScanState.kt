package com.gw.cp_config_net.entity

enum class ScanState {
    SCANNING, // 扫描中
    FIND_DEV, // 扫描到设备
    PERMISSION_BLE_DENIAL, // 没有和蓝牙有关的权限
    PERMISSION_GPS_DISABLED, // 没有打开gps定位
    SCAN_TIMEOUT, // 扫描超时
}

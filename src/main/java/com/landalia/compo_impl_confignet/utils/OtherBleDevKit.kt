/*
 * Holds one process-wide list of other-brand BLE scan results; saving replaces the whole content
 * and clearing empties it.
 */
package com.landalia.compo_impl_confignet.utils

import com.prinodex.cmp.api_compose.net_config.ScanBleEntity

/**
 * @description 其他品牌（自定义）的蓝牙设备列表缓存工具类
 *
 */
object OtherBleDevKit {

    /**
     * 其他品牌的蓝牙设备列表
     */
    private val otherDevList = mutableListOf<ScanBleEntity>()

    /**
     * 保存其他品牌的蓝牙设备列表数据
     */
    fun saveGwDeviceList(gwDeviceList: List<ScanBleEntity>) {
        otherDevList.apply {
            clear()
            addAll(gwDeviceList)
        }
    }

    /**
     * 获取其他品牌的蓝牙设备列表数据
     */
    fun getGwDeviceList(): List<ScanBleEntity> {
        // Returns the backing list itself, so a later save or clear changes what callers hold.
        return otherDevList
    }

    /**
     * 清空其他品牌的蓝牙设备列表数据
     */
    fun clearGwDeviceList() {
        otherDevList.clear()
    }
}

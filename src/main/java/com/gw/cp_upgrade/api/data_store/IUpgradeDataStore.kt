package com.gw.cp_upgrade.api.data_store

/**
 * Holds the firmware refresh timestamp and per-device upgrade state, kept as plain strings with
 * one entry for each device ID.
 */
interface IUpgradeDataStore {
    /**
     * 获取上一次最新固件信息刷新时间戳
     *
     * @return 上一次最新固件信息刷新时间戳(单位：毫秒)
     */
    fun getLastRefreshTime(): Long

    /**
     * 保存上一次最新固件信息刷新时间戳
     *
     * @param timestamp 时间戳(单位：毫秒)
     */
    fun saveLastRefreshTime(timestamp: Long)

    /**
     * 获取正在升级中设备信息
     * - 用于升级界面进入退出皆可以直接获取最新升级信息, 还原场景
     *
     * @return 正在升级中设备信息
     */
    fun getUpdateDevInfo(deviceId: String): String

    /**
     * 保存正在升级中设备信息
     * - 记录升级介绍中所有对象版本号和升级进度等信息
     *
     * @param deviceId 正在升级中设备ID
     * @param updateInfo 正在升级中设备信息
     */
    fun saveUpdateDevInfo(deviceId: String, updateInfo: String)

    /**
     * 移除正在升级中设备信息
     *
     * @param deviceId 正在升级中设备ID
     */
    fun removeUpdateDevInfo(deviceId: String)
}

package com.gw.lib_plugin_service

/**
 * 物联插件提供上层能力接口
 */
interface IPluginService {

    /**
     * 关闭浮窗服务
     */
    fun closeFloatService()

    /**
     * 删除设备
     */
    fun deleteDevice(deviceId: String)

    /**
     * 移除分享成员
     */
    fun deviceCancelShare(deviceId: String)

    /**
     * 设备被分享者删除
     */
    fun deviceDelByOwner(deviceId: String)

    /**
     * 设置设备开关机
     */
    fun deviceEnOn(deviceId: String, status: Int, callback: IResultCallback)

    /**
     * 执行指令动作
     */
    fun doActionCommand(command: String, callback: IResultCallback)

    /**
     * 获取设备在线状态
     */
    fun getDeviceOnlineStatus(deviceId: String)

    /**
     * 获取设备电源状态
     */
    fun getDevicePowerStatus(deviceId: String)

    /**
     * 查询新式权限位
     */
    fun getNewPermissionBits(deviceId: String, callback: IResultCallback)

    /**
     * 检测宿主APP中是否存在当前账号
     */
    fun hostAccountExist()

    /**
     * 查询设备版本
     */
    fun queryDeviceVersion(deviceId: String, callback: IResultCallback)

    /**
     * 接收呼叫消息
     */
    fun receiveCallMessage(message: String)

    /**
     * 设置设备多语言包
     */
    fun setDeviceLanguage(deviceId: String, language: Int, callback: IResultCallback)

    /**
     * 修改设备时区时操作，设备端校准时区
     */
    fun setDeviceTimezone(deviceId: String, callback: IResultCallback)

    /**
     * 设置新式权限位
     */
    fun setNewPermissionBits(deviceId: String, bits: Int, callback: IResultCallback)

    /**
     * 设置App实现是否支持新式权限
     */
    fun setPlatformPermission(isNewPermission: Int)

    /**
     * 设置域名
     */
    fun setPluginBaseUrl(baseUrl: String)

    /**
     * 给插件配置水印
     */
    fun setWatermark(path: String)

    /**
     * 开启设备升级
     */
    fun startDeviceUpgrade(deviceId: String, callback: IResultCallback)
}

package com.gw.jalvovel.app.api

/**
 * Jalvovel SDK 的初始化服务
 */
interface IJalvovelSdkService {

    /**
     * 同步完成 SDK 核心初始化
     */
    fun initSync()

    /**
     * 主机地址设置完成后启动 SDK 服务
     */
    fun initService()
}

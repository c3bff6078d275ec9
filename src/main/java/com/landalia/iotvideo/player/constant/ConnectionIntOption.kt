/*
 * Integer connection options, each carrying the string key held in opt.
 */
package com.landalia.iotvideo.player.constant

enum class ConnectionIntOption(val opt: String) {
    /**
     * 获取设备功能配置信息
     */
    DEV_FUNC_CFG("dev_func_cfg"),

    /**
     * 获取app前后台情况
     */
    APP_STATE("app_state"),
}

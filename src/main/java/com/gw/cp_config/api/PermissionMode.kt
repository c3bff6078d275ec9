package com.gw.cp_config.api

/**
 * 授权模式类型
 */
enum class PermissionMode(val mode: Int) {
    /**
     * getPermissionMode and setPermissionMode exchange this Int mode value, not the enum.
     */
    OLD(0x0),  // 老的授权模式
    NEW(0x1) // 新的授权模式
}

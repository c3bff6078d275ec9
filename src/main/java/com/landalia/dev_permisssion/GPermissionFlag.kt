package com.landalia.dev_permisssion

/**
 * @description G 设备权限
 */
object GPermissionFlag {

    //第一位 角色标识符：
    //1--分享用户（只能使用开启的部分功能）
    //0--管理员（拥有所有功能）
    /**分享用户*/
    const val ROLE_GUEST = 1L
    /**角色标识符掩码*/
    const val ROLE_MASK = 0x3L
    /**管理员, 标识 AP 模式*/
    const val ROLE_MASTER = 0x3L

    //第二位 权限开启状态：
    //0--未开启（权限不降级）
    //1--开启（权限降级）
    /**开启权限管理*/
    const val START_PERMISSION_MANAGE = 1


    //---------------- 基础权限 ----------------
    /**基础权限, 可多个权限组合*/
    const val BASE_PERMISSION = 0x5L
    /**基础权限的掩码*/
    const val BASE_PERMISSION_MASK = 0x5L


    //---------------- 可选权限 ----------------
    /**蓝牙接受报警消息*/
    const val RECEIVE_ALARM_MSG = 0x101L
    /**蓝牙接受报警消息的掩码*/
    const val RECEIVE_ALARM_MSG_MASK = 0x101L

    /**蓝牙布撤防*/
    const val SET_DEFENCE = 0x41L
    /**蓝牙布撤防的掩码*/
    const val SET_DEFENCE_MASK = 0x41L

    /**蓝牙回放*/
    const val PLAYBACK = 0x21L
    /**蓝牙回放的掩码*/
    const val PLAYBACK_MASK = 0x21L

    /**蓝牙摇头*/
    const val SHAKE_HEAD = 0x9L
    /**蓝牙摇头的掩码*/
    const val SHAKE_HEAD_MASK = 0x9L

    /**蓝牙对讲*/
    const val SPEAK = 0x11L
    /**蓝牙对讲的掩码*/
    const val SPEAK_MASK = 0x11L

    /**蓝牙开设备（门）*/
    const val UNLOCK_DEVICE = 0x81L
    /**蓝牙开设备（门）的掩码*/
    const val UNLOCK_DEVICE_MASK = 0x81L


    //---------------- 默认权限 ----------------
    /**AP 模式下的默认权限, 即设备管理员*/
    const val AP_DEFAULT_PERMISSION = 0x3L
    /**分享用户在新权限管理时的基础权限*/
    const val GUEST_BASIC_PERMISSION = 0x5L
    /**分享用户在新权限管理时的默认权限*/
    const val GUEST_DEFAULT_PERMISSION = 0x3dL

    //---------------- 新权限开关状态设置 ----------------
    /**权限模式的掩码*/
    const val PERMISSION_MODE_MASK = 0x1L

    /**老权限模式*/
    const val PERMISSION_MODE_OLD = 0x0L

    /**新权限模式*/
    const val PERMISSION_MODE_NEW = 0x1L
}

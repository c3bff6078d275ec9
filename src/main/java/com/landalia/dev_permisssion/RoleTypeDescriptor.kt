package com.landalia.dev_permisssion

/**
 * @description RoleTypeDescriptor
 */
object RoleTypeDescriptor {
    /**管理员*/
    const val MASTER = "master"
    /**G 老设备（根据权限码设计逻辑判断）*/
    const val OLD_DEVICE = "old"
    /**分享设备*/
    const val GUEST = "share"
    /**未知*/
    const val UNKOWN = ""
}

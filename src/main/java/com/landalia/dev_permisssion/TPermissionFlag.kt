package com.landalia.dev_permisssion

/**
 * @description IoT 设备权限
 */
object TPermissionFlag {

    //第二位 角色标识符：
    //1--管理员（拥有所有功能）
    //0--分享者（只能使用开启的部分功能）
    /**管理员*/
    const val ROLE_MASTER = 0x2L

    /**分享用户*/
    const val ROLE_GUEST = 0x0L

    /**角色标识符掩码*/
    const val ROLE_MASK = 0x2L

    //第三位 权限模式状态
    //1--新权限管理
    //0--老权限管理（和旧版本一样）
    /**老权限模式*/
    const val PERMISSION_MODE_OLD = 0x0L

    /**新权限模式*/
    const val PERMISSION_MODE_NEW = 0x4L

    /**权限模式的掩码*/
    const val PERMISSION_MODE_MASK = 0x4L

    //第四位 重置标识符
    //1--代表设备被重置过，登陆后提示设备已经重置（只针对管理员有效）
    //0--代表设备没有被重置过
    const val RESET_MASK = 0x8L

    //---------- 可选权限 ----------
    //---- 第五位 1类权限 -门锁分组(开锁、门锁状态、开锁二维码、开锁密码、开锁记录分组) ----
    const val CATEGORY_1_MASK = 0x14L
    /**
     * The mask includes the new-mode bit 0x4, so the category bit 0x10 counts only in new mode.
     * 0x75 carries 0x10, 0x20, 0x40 and 0x4.
     */
    const val CATEGORY_1 = 0x14L

    //---- 第六位 2类权限(开锁、布撤防、摇头、对讲) ----
    const val CATEGORY_2_MASK = 0x24L
    /**
     * 0x24 = 0x20 | 0x4, the category bit plus the new-mode bit.
     */
    const val CATEGORY_2 = 0x24L

    //---- 第七位 3类权限(云服务相关、回放、智能守护) ----
    const val CATEGORY_3_MASK = 0x44L
    /**
     * 0x44 = 0x40 | 0x4, the category bit plus the new-mode bit.
     */
    const val CATEGORY_3 = 0x44L

    /**分享用户在老权限管理时的默认权限 (=0x1L)*/
    const val GUEST_DEFAULT_PERMISSION_OLD = 0x1L

    /**分享用户在新权限管理时的默认权限 (=0x75L) [..01110101]*/
    const val GUEST_DEFAULT_PERMISSION_NEW = 0x75L

    /**AP 模式下的默认权限, 即设备管理员*/
    const val AP_DEFAULT_PERMISSION = 0x3L

    /**分享用户在新权限管理时的权限是小于[GUEST_BASIC_PERMISSION]则需要去更新默认权限*/
    const val GUEST_BASIC_PERMISSION = 0x15L

    /**
     * This is the bit position of the category flag, so 1 shl 4 = 0x10. The next two give 0x20 and
     * 0x40.
     */
    const val INDEX_CATEGORY_1 = 0x4

    const val INDEX_CATEGORY_2 = 0x5

    const val INDEX_CATEGORY_3 = 0x6
}

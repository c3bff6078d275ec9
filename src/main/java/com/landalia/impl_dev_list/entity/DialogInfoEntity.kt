package com.landalia.impl_dev_list.entity

/**
 * 展示的 dialog 信息 实体类
 */
data class DialogInfoEntity(val dialogType: Int, val infoEntity: Any) {

    /**
     * Values for dialogType; infoEntity is Any, so readers must cast it to match.
     */
    companion object {

        const val DIALOG_SHOW_TYPE_PW_ERROR = 1 // 密码错误
        const val DIALOG_SHOW_TYPE_NVR_INFO = 2  // nvr 信息
        const val DIALOG_SHOW_TYPE_DEFENCE_HINT = 3  // 设防提示
        const val DIALOG_SHOW_TYPE_PROFILE = 4  // 用于校验身份的弹窗
    }
}

/*
 * Holds sentinel values marking an invite's expiry or permission as invalid.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info

object DevShareConst {
    /** 无效期限 */
    const val INVALID_EXPIRE_TIME = -1L

    /** 无效权限 */
    const val INVALID_PERMISSION = -1L
}

package com.peldania.lib_permission.listener

import com.peldania.lib_permission.PermissionUtils

/**
 * 用于请求多权限返回合并结果的接口
 */
interface OnPermissionCombinedResult {
    /**
     * 权限返回结果
     * @param requestId Int
     * @param type PermissionResultType
     */
    fun onResult(requestId: Int, type: PermissionUtils.PermissionResultType)
}

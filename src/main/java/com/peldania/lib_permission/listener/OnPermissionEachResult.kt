package com.peldania.lib_permission.listener

import com.peldania.lib_permission.PermissionUtils

/**
 * 用于请求多权限返回每个的结果的接口
 */
interface OnPermissionEachResult {

    /**
     * 权限返回结果
     * @param requestId Int
     * @param type PermissionResultType
     * @param acceptList List<String> 接受权限列表
     * @param onceRefuseList List<String> 单次拒绝权限列表
     * @param foreverReuseList List<String> 永久拒绝权限列表
     */
    fun onResult(
        requestId: Int,
        type: PermissionUtils.PermissionResultType,
        acceptList: List<String>,
        onceRefuseList: List<String>,
        foreverReuseList: List<String>
    )
}

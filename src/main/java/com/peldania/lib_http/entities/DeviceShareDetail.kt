package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * 设备分享用户信息
 * @param nickName 用户显示名
 * @param permission 权限
 * @param expireTime 分享有效期
 * @param pid 用户id
 * @param remarkName 用户备注名
 * @param productModel 用户产品机型
 */
data class DeviceShareDetail(
    @b_2(name = "nickName") val nickName: String = "",
    @b_2(name = "permission") val permission: String = "",
    @b_2(name = "expireTime") val expireTime: String = "",
    @b_2(name = "pid") val pid: Long = 0L,
    @b_2(name = "remarkName") val remarkName: String? = null,
    @b_2(name = "productModel") val productModel: String? = null,
) {
    /**
     * 到期时间戳
     */
    val longExpireTime: Long
        get() {
            //防止格式错误抛出异常
            return expireTime.toLongOrNull() ?: 0
        }
}

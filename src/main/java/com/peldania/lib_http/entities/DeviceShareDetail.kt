package com.peldania.lib_http.entities

import com.squareup.moshi.Json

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
    @Json(name = "nickName") val nickName: String = "",
    @Json(name = "permission") val permission: String = "",
    @Json(name = "expireTime") val expireTime: String = "",
    @Json(name = "pid") val pid: Long = 0L,
    @Json(name = "remarkName") val remarkName: String? = null,
    @Json(name = "productModel") val productModel: String? = null,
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

package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable

/**
 * 设备信息
 */
@Serializable
class Device(
    val saas: Saas,
) {

    /**
     * Read from saas.sn on every access and has no backing field, so it is not serialized; empty
     * when sn is missing.
     */
    val deviceId: String get() = saas.sn // 设备 id

    /**
     * saas 平台特有信息
     *
     * @param useTo 设备使用到哪个操作
     * @param permission 设备权限, -1: 默认值
     * @param productId 产品 id
     * @param productModel 产品型号
     * @param sn 设备 sn
     * @param lastBindTime 最后绑定时间
     */
    @Serializable
    data class Saas(
        val useTo: String = "",
        val permission: Int = -1,
        val productId: String = "",
        val productModel: String = "",
        val sn: String = "",
        val lastBindTime: Long = -1,
    )
}

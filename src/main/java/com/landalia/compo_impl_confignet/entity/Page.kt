package com.landalia.compo_impl_confignet.entity

/**
 * @description 页面信息
 */
data class Page(
    var addMode: String? = null,
    var page: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var success: Int = 0,
    var errorCode: String? = null,
    var failReason: String? = null,
    var devErrorCode: String? = null,
    var cloudErrorCode: String? = null,
    var locationPer: Int = 0,
    var bluetoothPer: Int = 0,
    var cameraPer: Int = 0,
)

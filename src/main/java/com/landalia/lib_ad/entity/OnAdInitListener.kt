package com.landalia.lib_ad.entity

/**
 * Description: 广告初始化回调
 */

interface OnAdInitListener {

    /**
     * sdk 初始化成功
     */
    fun onAdInitSuccess()

    /**
     * sdk 初始化失败
     */
    fun onAdInitFailed(errorCode: Int, reason: String)

    /**
     * 埋点结果
     */
    fun onAdSAResult(saEvent: ADSaEvent, adShowType: Int, adPlatform: String)
}

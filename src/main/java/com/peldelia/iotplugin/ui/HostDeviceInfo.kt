/*
 * Declares what the hosting app must implement for the plugin: device info handoff, privacy checks
 * and authentication, plus shared result codes.
 */
package com.peldelia.iotplugin.ui

import android.content.Context
import android.content.Intent

/**
 * @Description: Host需实现接口
 */
interface HostDeviceInfo {
    companion object{
        const val DEVICE_INFO_SUCCESS = 1
        /**
         * The auth success code is 0 while device info success is 1.
         */
        const val DEVICE_INFO_AUTH_SUCCESS_CODE = 0
        const val FAIL_CODE = -1
    }


    /**
     * 设置设备信息
     */
    fun disposeDeviceInfo(intent: Intent,context: Context)

    /**
     * 预校验隐私政策同意状态
     */
    fun checkAgreePrivacyStatus()

    fun checkHandlerEventInfo():Boolean

    /**
     * Host需实现该方法
     * 鉴权
     */
    fun auth(accessId: String)
    fun agreePrePrivacy()

}

package com.peldelia.iotplugin.ui

import androidx.lifecycle.LifecycleOwner

/**
 * Callbacks for auth and privacy results; onSuccess gets a success type, while onFail gets an
 * error code and message.
 */
interface HostDeviceInfoCallback {
    /**
     * 初始化本地语言
     */
    fun initLocalLanguage()

    /**
     * 鉴权成功回调
     * @param code 鉴权成功回调类型
     */
    fun onSuccess(code:Int)

    /**
     * 鉴权失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun onFail(errorCode: Int,errorMsg:String)

    /**
     * skip to auth fail page
     * @param code 鉴权失败码
     */
    fun skipAuthFailPage(code: Int)

    /**
     * 隐私授权回调
     * @param status  隐私授权状态
     */
    fun privacy(status: Int, isCheckPrivacy: Boolean)

    /**
     * 隐私政策改变回调
     * @param type 隐私政策来源类型
     * @param oldCameraPrivacy 相机列表隐私
     * @param oldCameraPlanPrivacy 相机计划列表隐私
     */
    fun privacyChange(type: Int, oldCameraPrivacy: Boolean, oldCameraPlanPrivacy: Boolean)

    /**
     * Provides the lifecycle that work tied to these callbacks can be bound to.
     */
    fun getLifecycleOwner(): LifecycleOwner

}

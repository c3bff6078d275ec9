/*
 * Declares push setup and query calls: initialising the vendor push SDKs and the JPush callbacks,
 * reading the registration id and token entity, clearing the badge, and extracting push data from
 * an Intent.
 */
package com.landalia.compo_api_push.api

import android.content.Intent
import com.landalia.compo_api_push.entity.PushTokenEntity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * The implementing class is named here by its path, so this string must change if that class
 * moves.
 */
@CompoApiClass(apiImplPath = "com.landalia.compo_impl_push.impl.OfflinePushInitImpl")
interface IOfflinePushInitApi: IBaseCompoApi {
    /**
     * 初始化厂商推送sdk
     */
    fun initPush()

    /**
     * 初始化极光推送回调
     */
    fun initJPushCallback()

    /**
     * 获取推送token uid
     */
    fun getPushRegisterId(): String?

    /**
     * 获取注册推送sdk实体
     */
    fun getRegisterEntity(): PushTokenEntity?

    /**
     * 清除极光推送角标
     */
    fun clearBadgeNumber()

    /**
     * 处理推送信息
     *
     * @param intent
     */
    fun initPushData(intent: Intent): String?
}

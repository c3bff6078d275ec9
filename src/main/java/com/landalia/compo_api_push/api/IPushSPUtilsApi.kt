/*
 * Declares stored push settings: whether push binding is done, the time per user before which
 * alarm messages are ignored, and the Google token.
 */
package com.landalia.compo_api_push.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_push.impl.PushSPUtilsImpl")
interface IPushSPUtilsApi : IBaseCompoApi{
    /**
     * Reads the flag written by saveIsPushBind.
     */
    fun getIsPushBind(): Boolean

    fun saveIsPushBind(hasBind: Boolean)

    /**
     * 获取忽略消息列表的时间
     * @param userId 用户ID
     */
    fun getIgnoreAlarmTimeByUserId(userId: String): Long

    /**
     * 存储googleToken
     */
    fun saveGoogleToken(token:String)

    /**
     * 获取googleToken
     */
    fun getGoogleToken(): String
}

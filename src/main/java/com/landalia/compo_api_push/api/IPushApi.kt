/*
 * Declares push message handling for the app. It shows an alarm dialog for a device, parses
 * offline messages from different vendors or from an Intent that launched the app, and raises a
 * notification from a JPush JSON string. It also checks and opens notification settings and
 * exposes the current SaaS push entity. Listeners added here are notified with a device id when
 * that device's work mode changes.
 */
package com.landalia.compo_api_push.api

import android.content.Intent
import com.landalia.compo_api_push.entity.SaasMsgPushEntity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import org.json.JSONException

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_push.impl.PushApiImpl")
interface IPushApi : IBaseCompoApi {

    /**
     * 对外接口
     * @param offLinePush 是否为离线推送
     * @param deviceId 设备ID
     * @param alarmType 告警类型
     * @param alarmTime 告警时间
     * @param subPushType 子告警类型
     */
    fun showPushMsgDialog(
        offLinePush: Boolean,
        deviceId: String,
        alarmType: Long,
        alarmTime: Long,
        subPushType: String
    )

    /**
     * 处理V厂商离线消息
     * @param pushType 推送类型
     */
    fun handleVPushMsg(pushType: String, contentMsg: String?, pushContent: String?): Boolean

    /**
     * 处理G厂商离线消息
     */
    fun handleGPushMsg(contentMsg: String?): Boolean

    /**
     * 处理其他厂商离线
     */
    fun parseSysOfflinePushMsg(intent: Intent): Boolean

    /**
     * 处理启动App打开的极光离线消息
     */
    @Throws(JSONException::class)
    fun parseStartIntentJPushMsg(intent: Intent): Boolean

    /**
     * 告警消息
     *
     * @param jsonStr JPush消息
     */
    fun notifyMsg(jsonStr: String)

    /**
     * 判断是否开启通知
     */
    fun isNotificationEnabled(): Boolean


    /**
     * 跳转到App的通知管理界面
     */
    fun openNotification()
    /**
     * Each listener added here should be removed with removeWorkModeChangedListener once it is no
     * longer wanted.
     */
    fun addWorkModeChangedListener(listener: OnWorkModeChangedListener)
    fun removeWorkModeChangedListener(listener: OnWorkModeChangedListener)

    /**
     * 获取推送消息
     */
    fun getSaasMsgPush(): SaasMsgPushEntity?

    /**
     * 工作模式切换结果回调
     */
    interface OnWorkModeChangedListener{
        // Receives the id of the device whose work mode was switched.
        fun onWorkModeChanged(deviceId:String)
    }
}

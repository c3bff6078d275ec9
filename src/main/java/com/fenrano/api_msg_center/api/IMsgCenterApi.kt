package com.fenrano.api_msg_center.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.fenrano.api_msg_center.entity.MsgListEntity
import java.util.HashMap

/**
 * The implementation class is named only by this string, not by a type reference, so renaming or
 * moving it needs this path changed too.
 */
@CompoApiClass(apiImplPath = "com.fenrano.impl_msg_center.api_impl.MsgCenterApiImpl")
interface IMsgCenterApi : IBaseCompoApi {

    /**
     * 加载所有消息数量。
     */
    fun loadAllMsgCount(onLoadAllMsgCountListener: OnLoadAllMsgCountListener)

    /**
     * @param deviceId 设备Id。
     * @param alarmId 报警消息ID。
     * @param alarmType 报警类型。
     * @param alarmTime 报警时间。
     */
    fun addSavePowerMsg(deviceId: String, alarmId: String, alarmType: Long, alarmTime: Long)

    /**
     * 启动消息中心页面。
     *
     * @param context 上下文。
     * @param dataMap 数据键值对。
     */
    fun startMsgCenterActivity(context: Context, dataMap: HashMap<String, Any>?)


    /**
     * 启动消息中心页面。
     *
     * @param context 上下文。
     */
    fun startMsgCenterActivity(context: Context)

    /**
     * 启动消息详情页面。
     *
     * @param context 上下文。
     * @param msg 消息实体类。
     */
    fun startMsgInfoActivity(context: Context, msg: MsgListEntity.Msg)

    /**
     * 开启智能卫士页面。
     *
     */
    fun startSmartGuardActivity(context: Context, deviceId: String)

    /**
     * Callback for loadAllMsgCount. Both totals arrive in one call, so a caller showing the total
     * and active counts gets them together.
     */
    interface OnLoadAllMsgCountListener {

        /**
         * 加载消息数量。
         *
         * @param count 消息数。
         * @param activeCount 活跃消息数。
         */
        fun loadMsgCount(count: Int, activeCount: Int)
    }

    /**
     * 阅读自定义行为消息。
     *
     * @param visitorId 访客码Id。
     * @param msgCount 消息数。
     * @param url 报警访客码链接。
     */
    fun readCustomMsg(visitorId: String, msgCount: Int, url: String)
}

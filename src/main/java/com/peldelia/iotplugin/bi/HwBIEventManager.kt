/*
 * Times named events and reports usage data as JSON objects through the plugin mode returned by
 * StrategyContext. consumingEventStart registers an entry that holds the account and device ids,
 * and pause, resume and end drive that entry's state setter, which adds up elapsed milliseconds.
 * consumingEventEnd reports the total before it removes the entry. Every public report overload
 * goes through the six-argument pluginBIEvent, which builds the JSON, and then to the private
 * sender, which takes the ids from the running entry with the same event id. A report is therefore
 * sent only while such an entry is registered; reports that carry a duration go to the
 * time-consuming channel and all others to the plain one.
 */
package com.peldelia.iotplugin.bi

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.mode.StrategyContext
import java.util.Date

object HwBIEventManager {
    const val TAG = "HwBIEventManager"
    private val DEBUG = "DEBUG"
    private val RELEASE = "RELEASE"
    private val BETA = "BETA"
    private val ALPHA = "ALPHA"
    const val IS_OPEN_HW_BI = true
    //凸眼插件运行总时长
    const val SUBEVENT_ID_PLUGIN_DURATION = "plugin_duration"
    //视频无弹窗流畅
    const val SUBEVENT_ID_FLUENT = "fluent"
    //videotape
    const val SUBEVENT_ID_VIDEO_RECORD = "videotape"
    //监控页
    const val SUBEVENT_ID_MONITOR_PAGE = "monitor_page"
    //云台
    const val SUBEVENT_ID_PANTILT = "pan_tilt"
    //回放
    const val SUBEVENT_ID_PLAYBACK = "playback"
    const val SUBEVENT_ID_HD = "HD"
    //视频无弹窗超清
    const val SUBEVENT_ID_ULTRA_CLEAR = "ultra-clear"
    //本地视频免费
    const val SUBEVENT_ID_LOCAL_RECORD_FREE = "local_record_free"
    //本地视频付费
    const val SUBEVENT_ID_LOCAL_RECORD_PAYMENT = "local_record_payment"
    //云录免费
    const val SUBEVENT_ID_CLOUD_RECORD = "cloud_record_free"
    //云录付费
    const val SUBEVENT_ID_CLOUD_RECORD_PAYMENT = "cloud_record_payment"
    //全屏
    const val SUBEVENT_ID_FULLSCREEN = "full_screen"
    //截图
    const val SUBEVENT_ID_SCREENSHOT = "screenshot"
    //截图分享
    const val SUBEVENT_ID_SCREENSHOT_SHARING = "screenshot_sharing"

    //呼叫
    const val SUBEVENT_ID_SPEAK = "intercom"
    //两倍速播放免费
    const val SUBEVENT_ID_DOUBLE_SPEED_PLAYBACK_TO_ACTIVATE = "double_speed_playback_to_activate"
    const val SUBEVENT_ID_GO_CHECK_IT_OUT_NOW = "go_check_it_out_now"
    //首页（更多）
    const val SUBEVENT_ID_HOME  = "home"
    //事件列表
    const val SUBEVENT_ID_EVENT_LIST = "event_list"
    //更多相册
    const val SUBEVENT_ID_MORE_ALBUMS = "more_albums"
    //更多查看位置
    const val SUBEVENT_ID_MORE_LOOK_AT_LOCATION = "more_look_at_location"
    //更多共享屏
    const val SUBEVENT_ID_MORE_SAME_SCREEN = "more_same_screen"
    //免费开通云录
    const val SUBEVENT_ID_GO_TO_OPEN_AFTER_PLAYING = "go_to_open_after_playing"
    //免费查看
    const val SUBEVENT_ID_GO_AND_SEE = "go_and_see"
    //更多的云存服务
    const val  SUBEVENT_ID_MORE_CLOUD_SERVICES = "more_cloud_services"
    //立刻体验
    const val  SUBEVENT_ID_PLAY_THE_CLOUD_SERVICE = "play_the_cloud_service"
    //立刻开通
    const  val SUBEVENT_ID_SET_UP_CLOUD_SERVICES = "set_up_cloud_services"
    //过期展示云存服务
    const  val SUBEVENT_ID_VIDEO_EXPIRED_CLOUD_SERVICE = "video_expired_cloud_service"
    //立刻续费
    const val SUBEVENT_ID_TO_RENEW = "to_renew"
    //录像分享
    const val SUBEVENT_ID_VIDEO_SHARING = "video_sharing"
    const val BI_DATA_KEY       = "jsonObject"
    //事件ID
    const val BI_DATA_KEY_EVENT_ID = "subeventid"
    //时长
    const val BI_DATA_KEY_DURATION = "duration"
    //事件类型
    const val BI_DATA_KEY_EVENT_PAGE_TYPE = "eventPageType"
    //页面名称
    const val BI_DATA_KEY_PAGE_NAME = "pageName"
    const val BI_DATA_KEY_ERROR_CODE = "errorCode"
    const val BI_DATA_KEY_ERROR_STRING = "errorString"


    //id成功数
    const val  SUBEVENT_EXCUTE_STATE_SUCCESSFUL = 0

    //id失败数
    const  val SUBEVENT_EXCUTE_STATE_FAILURE = 1

    /**
     * 记录正在消耗的事件
     */
    private var consumingEventList: MutableList<EventConsumingManager> = ArrayList()

    /**
     * 监听事件的消耗
     *
     * @param accessId   华为账号
     * @param deviceId   设备ID
     * @param eventId    BI事件ID
     */
    fun consumingEventStart(accessId: String, deviceId: String, eventId: String) {
        // A second start for an id that is still registered is ignored, so the first entry keeps
        // its start time, its running total and its ids.
        if (hasExistEvent(eventId)) {
            RaltaraLogUtils.i(TAG, "last event has not finished")
            return
        }
        val consumingManager = EventConsumingManager(eventId)
        consumingManager.hwAccessId = accessId
        consumingManager.hwDevId = deviceId
        // Assigning START runs the state setter, which records the current time as startTime and
        // resets eventConsuming to zero.
        consumingManager.eventState = EventConsumingManager.EVENT_STATE_START
        consumingEventList.add(consumingManager)
    }

    /**
     * 暂停事件监听
     *
     * @param eventId
     */
    fun consumingEventPause(eventId: String) {
        // Pause and resume only change the entry's state, and the setter does the time arithmetic;
        // when no entry has this id, the call logs and returns.
        val consumingManager = getExistConsumingEvent(eventId)
        if (null == consumingManager) {
            RaltaraLogUtils.i(TAG, "consumingEventPause failure:null == consumingManager")
            return
        }
        consumingManager.eventState = EventConsumingManager.EVENT_STATE_PAUSE
    }

    /**
     * 继续事件监听
     *
     * @param eventId
     */
    fun consumingEventResume(eventId: String) {
        val consumingManager = getExistConsumingEvent(eventId)
        if (null == consumingManager) {
            RaltaraLogUtils.i(TAG, "consumingEventResume failure:null == consumingManager")
            return
        }
        consumingManager.eventState = EventConsumingManager.EVENT_STATE_RESUME
    }

    /**
     * 结束事件消耗
     *
     * @param eventId
     */
    fun consumingEventEnd(eventId: String) {
        val consumingManager = getExistConsumingEvent(eventId)
        if (null == consumingManager) {
            RaltaraLogUtils.i(TAG, "consumingEventEnd failure:null == consumingManager")
            return
        }
        // Assigning END adds the last running stretch to eventConsuming before the total is read
        // on the next line.
        consumingManager.eventState = EventConsumingManager.EVENT_STATE_END
        val consuming: Long = consumingManager.eventConsuming
        // The report must go out before the entry is removed, because the sender looks up this
        // entry by id to get the account and device ids; without the entry, the report would be
        // dropped.
        pluginBIConsumingEvent(eventId, consuming.toString())
        consumingEventList.remove(consumingManager)
        RaltaraLogUtils.i(TAG, "consumingEventEnd ,eventId:" + eventId + "; consumingTime:" + consuming)
    }

    /**
     * Scans the list for a matching id; an empty id or an empty list gives false without scanning.
     */
    private fun hasExistEvent(hwBiActionId: String): Boolean {
        if (TextUtils.isEmpty(hwBiActionId)) {
            return false
        }
        if (consumingEventList.isEmpty()) {
            return false
        }
        for (itEventConsuming in consumingEventList) {
            if (hwBiActionId == itEventConsuming.eventId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first entry with the id, or null; because start ignores a second start for a
     * registered id, there is at most one entry per non-empty id.
     */
    private fun getExistConsumingEvent(hwBiActionId: String): EventConsumingManager? {
        if (TextUtils.isEmpty(hwBiActionId)) {
            return null
        }
        if (consumingEventList.isEmpty()) {
            return null
        }
        for (itEventConsuming in consumingEventList) {
            if (hwBiActionId == itEventConsuming.eventId) {
                return itEventConsuming
            }
        }
        return null
    }

    /**
     * 记录正在消耗的接口类
     */
    class EventConsumingManager(val eventId:String) {
        /**
         * These ids are copied into each report sent while this entry is registered, and if either
         * one is null or empty, the report is dropped.
         */
        var hwAccessId: String? = null
        var hwDevId: String? = null
        /**
         * Times are wall-clock milliseconds. For example, START at 1000, then PAUSE at 4000 adds
         * 3000 and sets startTime to -1; RESUME at 6000 sets startTime to 6000, and END at 7000
         * adds 1000, so eventConsuming ends at 4000.
         */
        var eventState = 0
            set(state) {
                RaltaraLogUtils.i(TAG, "oldState:$field; newState:$state")
                when (state) {
                    EVENT_STATE_START -> {
                        startTime = Date().time
                        eventConsuming = 0
                    }
                    EVENT_STATE_PAUSE -> {
                        val pauseTime = Date().time
                        if (startTime > 0) {
                            eventConsuming += pauseTime - startTime
                        }
                        startTime = -1
                    }
                    // Here field still holds the previous state, so the clock restarts only after
                    // a PAUSE; a RESUME that follows START or another RESUME leaves startTime
                    // unchanged.
                    EVENT_STATE_RESUME -> if (field == EVENT_STATE_PAUSE) {
                        startTime = Date().time
                    }
                    EVENT_STATE_END -> {
                        val endTime = Date().time
                        // After a PAUSE with no RESUME, startTime is -1, so END adds nothing and
                        // the paused stretch is not counted twice.
                        if (startTime > 0) {
                            eventConsuming += endTime - startTime
                        }
                    }
                }
                // field is written last so that every branch above sees the previous state.
                field = state
            }
        /**
         * Holds the start of the current running stretch, or -1 while paused; the setter counts a
         * stretch only when this is above zero.
         */
        var startTime: Long = 0
        var eventConsuming: Long = 0

        companion object {
            const val EVENT_STATE_START = 1
            const val EVENT_STATE_PAUSE = 2
            const val EVENT_STATE_RESUME = 3
            const val EVENT_STATE_END = 4
        }
    }


    /**
     * BI统计
     *
     * @param eventId    问题码
     * @param eventPageType 阶段名称
     * @param errorString  问题名称
     * @param duration   持续时长
     */
    private fun pluginBIEvent(eventId: String?, eventPageType:Int, pageName: String?,  errorCode:Int, errorString: String?, duration: String?) {
        // A null or empty event id stops the report before any JSON is built.
        if (TextUtils.isEmpty(eventId)) {
            RaltaraLogUtils.i(TAG, "pluginBIEvent failure:eventId is null")
            return
        }

        // only 0 and 1 are accepted, anything else falls back to 0
        var finalEventPageType = eventPageType
        if (0 != eventPageType && 1 != eventPageType) {
            RaltaraLogUtils.i(TAG, "eventPageType is valid:$eventPageType")
            finalEventPageType = 0
        }
        // pageName and duration are put only when they are non-empty, while errorCode and
        // errorString are always put, and errorString may be null.
        val biData = JSONObject()
        biData.put(BI_DATA_KEY_EVENT_ID, eventId)
        biData.put(BI_DATA_KEY_EVENT_PAGE_TYPE, finalEventPageType)
        if(!TextUtils.isEmpty(pageName)){
            biData.put(BI_DATA_KEY_PAGE_NAME, pageName)
        }
        biData.put(BI_DATA_KEY_ERROR_CODE, errorCode)
        biData.put(BI_DATA_KEY_ERROR_STRING, errorString)
        // A non-empty duration marks the report as time-consuming, which later picks the consuming
        // channel in the sender.
        val isTimeConsuming = !TextUtils.isEmpty(duration)

        if(!TextUtils.isEmpty(duration)){
            biData.put(BI_DATA_KEY_DURATION, duration)
        }
        pluginBIEvent(eventId, biData,isTimeConsuming)
    }

    /**
     * Reports a duration with page type 0, no page name, error code 0 and no error string.
     */
    private fun pluginBIConsumingEvent(eventId: String, duration: String?) {
        pluginBIEvent(eventId, 0, null, 0, null, duration)
    }

    /**
     * Used by the overloads that carry an error code but no duration, so their reports take the
     * plain channel.
     */
    private fun pluginBIEvent(eventId: String, errorCode: Int, errorString: String?, duration: String?) {
        pluginBIEvent(eventId, 0, null, errorCode, errorString, duration)
    }

    //上报统计插件运行时长
    fun pluginBIConsumingEvent(eventId:String,duration:Long){
        // The Long becomes its decimal text, so 4000 is sent as "4000" through the time-consuming
        // channel; it still needs a registered entry with this event id.
        pluginBIEvent(eventId, 0,null,  0, null, duration.toString())
    }

    fun pluginBIEvent(eventId:String?,errorCode:Int, errorString:String?){
        pluginBIEvent(eventId!!, errorCode, errorString,null)
    }

    /**
     * Plain usage report with error code 0, no error string and no duration.
     */
    fun pluginBIEvent(eventId:String){
        pluginBIEvent(eventId, 0, null,null)
    }

    //上报功能使用
    fun pluginBIEvent(eventId:String,errorCode: Int){
        pluginBIEvent(eventId, errorCode, null,null)
    }

    /**
     * 上报BI数据
     *
     * @param biData     构造完成的BI数据
     */
    private fun pluginBIEvent(eventId: String?, biData: JSONObject?, isTimeConsumingEvent:Boolean) {
        if(RELEASE.uppercase() != RELEASE && RELEASE.uppercase() != BETA){
            return
        }
        /**
         * 判断是否为构建信息耗时的事件
         */
        var hwAccessId: String = ""
        var hwDevId: String = ""
        // The ids come only from a registered entry with the same event id; when there is none,
        // both stay empty and the check below drops the report.
        val consumingManager = getExistConsumingEvent(eventId!!)
        if (null != consumingManager) {
            hwAccessId = consumingManager.hwAccessId ?: ""
            hwDevId = consumingManager.hwDevId ?: ""
            RaltaraLogUtils.i(TAG, "consuming event")
        } else {
            RaltaraLogUtils.i(TAG, "normal event")
        }
        if (TextUtils.isEmpty(hwAccessId) || TextUtils.isEmpty(hwDevId)) {
            RaltaraLogUtils.e(TAG, "hwAccessId and hwDevId is null")
            return
        }
        if (null == biData) {
            RaltaraLogUtils.i(TAG, "null == biData")
            return
        }
        RaltaraLogUtils.i(TAG, "biData:" + biData.toJSONString())
        // The callback only logs the outcome; neither success nor failure changes any registered
        // entry.
        val resultCallback: IPluginAIDLResultCallback = object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "pluginBIEvent onSuccess, code:" + code + "; msg:" + msg + "; response:" + response + "; isTimeConsumingEvent:" + isTimeConsumingEvent)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "pluginBIEvent onFailure, errCode:" + errCode + "; errMsg:" + errMsg + "; response:" + response+ "; isTimeConsumingEvent:" + isTimeConsumingEvent)
            }
        }
        // The flag was true only when a non-empty duration was given, so reports from
        // consumingEventEnd and pluginBIConsumingEvent take the first branch.
        if (isTimeConsumingEvent) {
            StrategyContext.getAbstractPluginMode().pluginBiConsumingTimeEvent(hwAccessId, hwDevId, biData, resultCallback)
        } else {
            //普通接口
            StrategyContext.getAbstractPluginMode().pluginBiEvent(hwAccessId, hwDevId, biData, resultCallback)
        }
    }
}

/*
 * Persists the plugin's flags, timestamps, hint markers, JSON blobs and auth strings in Android
 * SharedPreferences through one object that must get a Context from init before any other call.
 * Every public save/get method goes through a private typed put/get helper, which picks a
 * preferences file from a scope id and stores the value under the logical key with that same scope
 * id appended. The scope id defaults to DeviceInfoCache.deviceId, read on each call, so most
 * values are per device. Some callers pass BasicTools.phoneUuid, an NPS product key, or an empty
 * string instead, which scopes the value to the phone, the product, or one shared file.
 * clearDeviceSPInfo wipes one scope's file, and logoff blanks the two auth entries.
 */
package com.peldelia.iotplugin.data

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.entity.SameScreenDevice
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ExternalFileTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.XORCrypto
import java.io.File

/**
 * SharedPreferences数据管理
 */
object SPManager {

    /**
     * Set only by init; any put or get before init fails with
     * UninitializedPropertyAccessException, because every helper dereferences it.
     */
    private lateinit var context: Context
    const val TAG = "SPManager"

    //------------------------------------------------------------------------
    // 常量key
    //------------------------------------------------------------------------
    private const val SP_FILE_IOT_PLUGIN = "IOT_PLUGIN"

    /**
     * Stored with an empty scope id, so it lives in the shared default file under the bare key and
     * does not follow the current device.
     */
    private const val PHONE_DEVICES_UUID = "PHONE_DEVICES_UUID"

    /**
     * 监控的比例
     */
    private const val MONITORING_RATIO = "MONITORING_RATIO"

    /**
     * 文件是否删除过水印
     */
    private const val IS_DEL_WATER = "IS_DEL_WATER"

    /**
     * 国内版点击4G流量播放选项，选择使用4G流量播放
     */
    private const val DEVICE_USER_4G_STATUS = "DEVICE_USER_4G_STATUS"

    /**
     * 国内版点击4G流量，认证取消
     */
    private const val DEVICE_USER_C_S_E_H_STATUS = "DEVICE_USER_C_S_E_H_STATUS"
    /**
     * Read with a default of true, so sound counts as muted until a value has been saved for the
     * current device.
     */
    private const val MUTE_SOUND_STATUS = "MUTE_SOUND_STATUS"

    /**
     * 设备开始激活的时间
     */
    private const val DEVICE_ACTIVATE_TIME = "DEVICE_ACTIVATE_TIME"

    /**
     * 云录通知关闭的时间
     */
    private const val CLOUD_RECORD_BANNER_CLOSE = "CLOUD_RECORD_BANNER_CLOSE"

    /**
     * 预告通知关闭的日期
     */
    private const val NOTICE_CLOSED = "NOTICE_CLOSED"

    /**
     * 下次刷新token时间
     */
    private const val NEXT_TOKEN_REFRESH_TIME = "NEXT_TOKEN_REFRESH_TIME"

    /**
     * 从用户选择回放选中的下标
     */
    private const val PLAYBACK_SELECT_INDEX_FROM_USER = "PLAYBACK_SELECT_INDEX_FROM_USER"

    /**
     * 本地回放录像加水印，缓存标记，按APP版本区分
     */
    private const val PLAYBACK_LOCAL_RECORD_ADD_WATER_FLAG = "PLAYBACK_LOCAL_RECORD_ADD_WATER_FLAG"

    /**
     * Prefix for caller-chosen hint keys: saveCommonHint("x", …) stores under "COMMON_STATUS" +
     * "x" + scope id.
     */
    private const val COMMON_STATUS = "COMMON_STATUS"

    /**
     * 对讲参数
     */
    private const val TALK_PARAMETER = "TALK_PARAMETER"

    /**
     * 对讲配置参数
     */
    private const val TALK_PARAMETER_CONFIG = "TALK_PARAMETER_CONFIG"

    /**
     * 拜访日志数据
     */
    private const val VISIT_LOG = "VISIT_LOG"

    /**
     * 拜访日志记录上一条数据时间
     */
    private const val VISIT_LOG_PREV_RECORD_TIME = "VISIT_LOG_PREV_RECORD_TIME"

    /**
     * 拜访日志上一次上传时间
     */
    private const val VISIT_LOG_PREV_UPLOAD_TIME = "VISIT_LOG_PREV_UPLOAD_TIME"

    /**
     * Boolean per device; writes with an empty device id are dropped by putBooleanData, so this
     * flag cannot be stored in the shared file.
     */
    private const val DEVICE_MOBILE_DATA_PLAY = "DEVICE_MOBILE_DATA_PLAY"

    /**
     * 远程门铃 横屏悬浮窗位置
     */
    private const val BELL_FLOAT_LAND_LOCATION = "BELL_FLOAT_X_LOCATION"

    /**
     * 远程门铃 竖屏悬浮窗位置
     */
    private const val BELL_FLOAT_PORT_LOCATION = "BELL_FLOAT_Y_LOCATION"

    /**
     * 第一次使用远程门铃 标记 用于用户指导
     */
    private const val GUIDE_BELL_TIP = "GUIDE_BELL_TIP"

    /**
     * 权益提示标记
     */
    private const val OWP_HINT = "OWP_HINT"

    /**
     * 最近收到的拨号对讲的alarm id
     */
    private const val LAST_RECEIVE_VOIP_ALARM_ID = "last_receive_voip_alarm_id"

    /**
     * 免费云存标识 用于客户指导
     */
    private const val FREE_CLOUD_STORAGE_HINT = "FREE_CLOUD_STORAGE_HINT"

    /**
     * 新手礼权益标记 用于客户指导
     */
    private const val SHOW_NEWCOMER_WELFARE_HINT = "SHOW_NEWCOMER_WELFARE_HINT"

    /**
     * sd卡不足 录制异常标记
     */
    private const val SD_STORAGE_DEFICIENCY_HINT = "SD_STORAGE_DEFICIENCY_HINT"

    /**
     * sd卡不足 SD卡录制标记
     */
    private const val SD_STORAGE_WHILE_HINT = "SD_STORAGE_WHILE_HINT"

    /**
     * 服务提示框 显示的时间
     */
    private const val NPS_TIP_WARN_TIME = "NPS_TIP_WARN_TIME"

    /**
     * 取景框风格
     */
    private const val FLOAT_SIZE_MODEL = "FLOAT_SIZE_MODEL"

    /**
     * 取景框位置
     */
    private const val FLOAT_ADDRESS = "FLOAT_ADDRESS"

    /**
     * 弱网播放弹框显示的时间
     */
    private const val WEAK_NET_DIALOG_SHOW_TIME = "WEAK_NET_DIALOG_SHOW_TIME"

    /**
     * 喇叭切换播放提示
     */
    private const val DEVICE_CHANGE_SOUND_HINT = "DEVICE_CHANGE_SOUND_HINT"

    /**
     * nps业务
     */
    private const val NPS_BIT = "nps_bit"

    /**
     * The batch string is appended after this prefix, so each NPS batch gets its own submitted
     * marker.
     */
    private const val NPS_EQUAL_DEVICE_TYPE_SUBMIT_STATUS = "NPS_EQUAL_DEVICE_TYPE_SUBMIT_STATUS"

    /**
     * Scoped by "nps_bit_" plus the current product ID, not by device.
     */
    private const val NPS_INFO = "NPS_INFO"

    /**
     * Scoped by its own name plus the product ID, so it sits in a different preferences file from
     * NPS_INFO.
     */
    private const val NPS_INFO_BATCH = "NPS_INFO_BATCH"

    /**
     * 服务云公共通知
     */
    private const val COMMON_DOWNLOAD_INFO = "COMMON_DOWNLOAD_INFO"

    /**
     * 事件列表通知
     */
    private const val EVENT_DOWNLOAD_INFO = "EVENT_DOWNLOAD_INFO"

    /**
     * 是否是首次同屏设备
     */
    private const val FIRST_SAME_SCREEN_DEVICE = "FIRST_SAME_SCREEN_DEVICE"

    /**
     * 同屏设备位置信息
     */
    private const val SAME_SCREEN_DEVICE_POSITION = "SAME_SCREEN_DEVICE_POSITION"

    /**
     * 设备清晰度
     */
    private const val DEVICE_DEFINITION = "DEVICE_DEFINITION"

    /**
     * 设备清晰度信息
     */
    private const val DEVICE_DEFINITION_INFO = "DEVICE_DEFINITION_INFO"


    /**
     * 远程门铃 设备名称
     */
    private const val HW_DEVICE_INFO_DEVICE_NAME = "HW_DEVICE_INFO_DEVICE_NAME"

    /**
     * 远程门铃 位置名称
     */
    private const val HW_DEVICE_INFO_POSITION_NAME = "HW_DEVICE_INFO_POSITION_NAME"

    /**
     * 远程门铃 认证信息
     */
    private const val DEVICE_AUTH_INFO = "DEVICE_AUTH_INFO"

    /**
     * 云端预认证
     */
    private const val HANDLER_AUTH_EVENT_INFO = "HANDLER_AUTH_EVENT_INFO"

    /**
     * 用户是否已同意设备协议（包括隐私协议）
     */
    private const val USER_DEVICE_PROTOCOL = "USER_DEVICE_PROTOCOL"

    /**
     * 用户是否已同意隐私协议（套餐协议）
     */
    private const val USER_PLAN_PROTOCOL = "USER_PLAN_PROTOCOL"

    /**
     * 远程门铃设备切换语言播放提示
     */
    private const val DEVICE_TALK_HINT_STATUS = "DEVICE_TALK_HINT_STATUS"

    /**
     * 国内版显示 智能异常 和闪屏标记
     */
    private const val DEVICE_REGION_HINT = "DEVICE_REGION_HINT"


    //------------------------------------------------------------------------
    // 保存数据
    //------------------------------------------------------------------------

    fun saveFreeCloudStorageHint() {
        // Hint markers are written as 1 and read back through getIntData, which returns -1 when
        // nothing is stored, so 1 means shown and -1 means never set.
        putIntData(FREE_CLOUD_STORAGE_HINT, 1)
    }

    fun saveShowNewcomerWelfareHint(key: Int) {
        // The int is appended to the key, so key 3 becomes "SHOW_NEWCOMER_WELFARE_HINT3" followed
        // by the device id, one marker per value.
        putIntData(SHOW_NEWCOMER_WELFARE_HINT + key, 1)
    }

    fun saveOpwHint() {
        putIntData(OWP_HINT, 1)
    }

    fun saveLastReceiveVoipAlarmId(alarmId: String?) {
        // A null id is ignored by putStringData, so the previously stored alarm id stays in place
        // instead of being cleared.
        putStringData(LAST_RECEIVE_VOIP_ALARM_ID, alarmId)
    }

    fun putPhoneDevicesUuid(phoneDevicesUuid: String?) {
        // Empty scope id keeps one phone-level value in the default file, whichever device is
        // current.
        putStringData(PHONE_DEVICES_UUID, phoneDevicesUuid, "")
    }

    fun saveMonitoringRatio(ratio: Float) {
        RaltaraLogUtils.i(TAG, "saveMonitoringRatio  ratio $ratio")
        // Kept as text; getMonitoringRatio parses it back and treats anything non-numeric as -1.
        putStringData(MONITORING_RATIO, ratio.toString())
    }

    fun saveIsDelWater() {
        putIntData(IS_DEL_WATER, 1)
    }

    fun putDevice4GStatus(status: String) {
        putStringData(DEVICE_USER_4G_STATUS, status)
    }

    fun putDeviceCSEHStatus() {
        val status = TimeTools.getTimeLength13(System.currentTimeMillis()).toString()
        // Stores the TimeTools.getTimeLength13 result for now as text; getDeviceCSEHStatus
        // compares a freshly computed value against it.
        putStringData(DEVICE_USER_C_S_E_H_STATUS, status)
    }

    fun saveMuteSoundStatus(status: Boolean) {
        // Named argument because the scope parameter sits between key and value in putBooleanData.
        putBooleanData(MUTE_SOUND_STATUS, value = status)
    }

    fun saveNextTokenRefreshTime(nextRefreshTime: Long) {
        RaltaraLogUtils.i(TAG, "saveNextTokenRefreshTime  nextRefreshTime $nextRefreshTime")
        // Scoped by phone rather than device, so the refresh time survives switching devices; it
        // reads 0 until first saved.
        putLongData(NEXT_TOKEN_REFRESH_TIME, nextRefreshTime, BasicTools.phoneUuid)
    }

    fun putNoticeTodayClosed() {
        val timeYYYYMMDD = TimeTools.getTimeYYYYMMDD(System.currentTimeMillis())
        RaltaraLogUtils.i(TAG, "putNoticeTodayClosed date:$timeYYYYMMDD")
        // Only the date string is kept, so the closed state ends when getTimeYYYYMMDD yields a
        // different day.
        putStringData(NOTICE_CLOSED, timeYYYYMMDD)
    }

    fun savePlaybackSelectIndexFromUser(index: Int) {
        // Reads back -1 when never saved, which callers must tell apart from a real index.
        putIntData(PLAYBACK_SELECT_INDEX_FROM_USER, index)
    }

    /**
     * 存储本地录像加水印标志，按appVersionName区分
     */
    fun saveLocalPlaybackRecordAddWaterFlag(isAddWater: Boolean) {
        // The app version name is part of the key, so after an upgrade the lookup misses and
        // getLocalPlaybackRecordAddWaterFlag falls back to true.
        putBooleanData(
            PLAYBACK_LOCAL_RECORD_ADD_WATER_FLAG + BasicTools.appVersionName,
            value = isAddWater
        )
    }

    fun saveCommonHint(key: String, value: Long, isOnly: Boolean = false) {
        // isOnly picks the shared default file with no suffix on the key; otherwise the value is
        // per device, so reads must pass the same isOnly to find it.
        if (isOnly) {
            // 不区分设备，用一个key存储
            putLongData(COMMON_STATUS + key, value, "")
        } else putLongData(COMMON_STATUS + key, value)
    }

    fun saveCloudRecordBannerCloseTime(time: Long) {
        putLongData(CLOUD_RECORD_BANNER_CLOSE, time)
    }

    fun saveTalkParameter(p: String) {
        // Talk parameters and their config are shared across devices through the empty scope id.
        putStringData(TALK_PARAMETER, p, "")
    }

    fun saveTalkConfigParameter(p: String) {
        putStringData(TALK_PARAMETER_CONFIG, p, "")
    }

    fun saveVisitLogPrevRecordTime(time: Long) {
        putLongData(VISIT_LOG_PREV_RECORD_TIME, time)
    }

    fun saveVisitLogPrevUploadTime(time: Long) {
        putLongData(VISIT_LOG_PREV_UPLOAD_TIME, time)
    }

    fun saveDeviceActivateTime(time: Long) {
        putLongData(DEVICE_ACTIVATE_TIME, time)
    }

    fun saveVisitLog(data: String) {
        putStringData(VISIT_LOG, data)
    }

    fun putDeviceMobileDataPlay(enable: Boolean, deviceId: String = DeviceInfoCache.deviceId) {
        // If deviceId is empty, putBooleanData logs an error and nothing is written.
        putBooleanData(DEVICE_MOBILE_DATA_PLAY, deviceId, enable)
    }

    fun putBellLandLocation(x: Int, y: Int) {
        // Saved as "x,y", for example (120, 40) becomes "120,40", and stored per phone rather than
        // per device.
        putStringData(BELL_FLOAT_LAND_LOCATION, "$x,$y", BasicTools.phoneUuid)
    }

    fun putBellPortLocation(x: Int, y: Int) {
        putStringData(BELL_FLOAT_PORT_LOCATION, "$x,$y", BasicTools.phoneUuid)
    }

    fun putBellGuideTip() {
        putBooleanData(GUIDE_BELL_TIP, value = true)
    }

    /**
     * The key is used as given, with no prefix, so callers must pick keys that do not clash with
     * the constants above.
     */
    fun saveGuideStep(key: String, step: Int) {
        // 保存新手指引进度， 按照APP进行存储
        putStringData(key, step.toString(), BasicTools.phoneUuid)
    }

    fun saveNpsInfo(npsInfo: String) {
        RaltaraLogUtils.i(TAG, "saveNpsInfo  npsInfo $npsInfo")
        // An empty NPS info also blanks the batch, then execution falls through and still stores
        // the empty info.
        if (TextUtils.isEmpty(npsInfo)) {
            saveNpsInfoBatch("")
        }
        // This composite string is passed as the scope id, so it selects the file and is also
        // appended to the key.
        val key = "${NPS_BIT}_${BasicCls.getCurrentProductID("SPManager")}"
        putStringData(NPS_INFO, npsInfo, key)
    }

    fun saveNpsInfoBatch(npsInfoBatch: String) {
        RaltaraLogUtils.i(TAG, "saveNpsInfoBatch  npsInfoBatch $npsInfoBatch")
        // Uses a different scope string from saveNpsInfo, so info and batch are stored in separate
        // files.
        val key = "${NPS_INFO_BATCH}_${BasicCls.getCurrentProductID("SPManager")}"
        putStringData(NPS_INFO_BATCH, npsInfoBatch, key)
    }

    fun saveNpsSubmitStatus(batch: String?) {
        val key = "${NPS_BIT}_${BasicCls.getCurrentProductID("SPManager")}"
        // A null batch is inserted by the string template as the text "null", so all null-batch
        // submissions share one marker.
        putIntData("${NPS_EQUAL_DEVICE_TYPE_SUBMIT_STATUS}${batch}", 1, key)
    }

    fun saveNpsTipWarnTime(time: Long) {
        // Writes only when the stored value is not larger than the argument; the stored value is
        // what getTimeLength13 returned for an earlier call.
        if (getNpsTipWarnTime() > time) return
        putLongData(NPS_TIP_WARN_TIME, TimeTools.getTimeLength13(time))
    }

    fun saveFloatSizeModel(sizeModel: Int) {
        putIntData(FLOAT_SIZE_MODEL, sizeModel)
    }

    fun saveFloatAddress(array: FloatArray) {
        // Shorter arrays are ignored and elements past the fourth are dropped; the four floats are
        // joined with commas.
        if (array.size < 4) return
        putStringData(FLOAT_ADDRESS, "${array[0]},${array[1]},${array[2]},${array[3]}")
    }

    fun putWeakNetworkDialogShowTime(time: Long) {
        putLongData(WEAK_NET_DIALOG_SHOW_TIME, time)
    }

    fun saveDeviceChangeSoundHint() {
        // Per phone: the sound-switch hint is shown once per phone, not once per device.
        putIntData(DEVICE_CHANGE_SOUND_HINT, 1, BasicTools.phoneUuid)
    }

    /**
     * 保存 服务云公共数据 广告数据和公告数据 （包含广告权益和公告权益）
     */
    fun putCommonDownloadInfo(downloadInfo: String) {
        putStringData(COMMON_DOWNLOAD_INFO, downloadInfo)
    }

    /**
     * 保存 服务云事件列表信息
     */
    fun putEventDownloadInfo(downloadInfo: String) {
        putStringData(EVENT_DOWNLOAD_INFO, downloadInfo)
    }

    /**
     * 保存首次同屏设备标志
     */
    fun putFirstSameScreenDevice() {
        RaltaraLogUtils.i(TAG, "putFirstSameScreenDevice")
        // Saves false because the getter defaults to true, so only the first call after a fresh
        // install or clear flips the state.
        putBooleanData(FIRST_SAME_SCREEN_DEVICE, value = false)
    }

    fun putUserDeviceProtocolStatus(agree: Boolean, deviceId: String = DeviceInfoCache.deviceId) {
        // The flag can be written for any device id, but getUserDeviceProtocolStatus always reads
        // the current DeviceInfoCache device.
        putStringData(USER_DEVICE_PROTOCOL, if (agree) "1" else "0", deviceId)
    }

    fun putUserPlanStatus(agree: Boolean) {
        putStringData(USER_PLAN_PROTOCOL, if (agree) "1" else "0")
    }

    fun saveDeviceName(deviceName: String) {
        putStringData(HW_DEVICE_INFO_DEVICE_NAME, deviceName)
    }

    fun savePositionName(positionName: String) {
        putStringData(HW_DEVICE_INFO_POSITION_NAME, positionName)
    }

    fun saveDeviceDefinition(definition: Int, deviceId: String = DeviceInfoCache.deviceId) {
        // Returns -1 when read for a device with nothing saved.
        putIntData(DEVICE_DEFINITION, definition, deviceId)
    }

    fun saveDeviceDefinitionInfo(definitionInfo: String, deviceId: String = DeviceInfoCache.deviceId) {
        RaltaraLogUtils.i(TAG, "saveDeviceDefinitionInfo definitionInfo $definitionInfo")
        putStringData(DEVICE_DEFINITION_INFO, definitionInfo, deviceId)
    }

    /**
     * 保存远程门铃设备认证信息
     */
    fun saveDeviceAuthInfo(str: String) {
        // Logs a masked phone id and only the length of the auth string, never its content.
        RaltaraLogUtils.i(TAG, "saveDeviceAuthInfo phoneId " + BasicTools.getPrivateMsg(BasicTools.phoneUuid))
        RaltaraLogUtils.d(TAG, "saveDeviceAuthInfo str length ${str.length}")
        putStringData(DEVICE_AUTH_INFO, str, BasicTools.phoneUuid)
    }

    fun saveDevicePreAuthInfo(str: String) {
        RaltaraLogUtils.i(TAG, "saveDevicePreAuthInfo phoneId " + BasicTools.getPrivateMsg(BasicTools.phoneUuid))
        RaltaraLogUtils.d(TAG, "saveDevicePreAuthInfo str length ${str.length}")
        putStringData(HANDLER_AUTH_EVENT_INFO, str, BasicTools.phoneUuid)
    }

    fun  saveDeviceTalkHintStatus(status: Int) {
        putIntData(DEVICE_TALK_HINT_STATUS, status, BasicTools.phoneUuid)
    }

    fun  saveDeviceRegionHint() {
        putIntData(DEVICE_REGION_HINT, 1)
    }

    //------------------------------------------------------------------------
    // 获取数据
    //------------------------------------------------------------------------

    fun getFreeCloudStorageHint(): Int {
        return getIntData(FREE_CLOUD_STORAGE_HINT)
    }

    fun getShowNewcomerWelfareHint(key: Int): Int {
        return getIntData(SHOW_NEWCOMER_WELFARE_HINT + key)
    }

    fun getOpwHint(): Int {
        return getIntData(OWP_HINT)
    }

    fun getLastReceiveVoipAlarmId(): String? {
        return getStringData(LAST_RECEIVE_VOIP_ALARM_ID)
    }

    fun getPhoneDevicesUuid(): String? {
        return getStringData(PHONE_DEVICES_UUID, "")
    }

    /**
     * 获取监控的比例
     */
    fun getMonitoringRatio(): Float {
        val ratioStr = getStringData(MONITORING_RATIO) ?: ""
        RaltaraLogUtils.i(TAG, "getMonitoringRatio ration = $ratioStr")
        // A missing value turns into "" above, so both a missing value and a non-numeric string go
        // to the -1 branch.
        return if (!BasicTools.isNumeric(ratioStr)) {
            -1f
        } else {
            ratioStr.toFloat()
        }
    }

    fun getIsDelWater(): Int {
        return getIntData(IS_DEL_WATER)
    }

    /**
     * 国内版点击4G流量播放选项，选择使用4G流量播放
     */
    fun getDevice4GStatus(): String {
        // Defaults to "0" when nothing has been saved for the current device.
        return getStringData(DEVICE_USER_4G_STATUS) ?: "0"
    }

    /**
     * 国内版点击4G流量，认证取消
     */
    fun getDeviceCSEHStatus(): Boolean {
        val auth = getStringData(DEVICE_USER_C_S_E_H_STATUS)
        val currentAuth = TimeTools.getTimeLength13(System.currentTimeMillis()).toString()
        // True only when the value computed now equals the stored one, so the answer depends on
        // what getTimeLength13 returns for the two instants.
        return currentAuth == auth
    }

    fun getMuteSoundStatus(): Boolean {
        // Default true: muted until the user saves a status.
        return getBooleanData(MUTE_SOUND_STATUS, defaultValue = true)
    }

    fun getNextTokenRefreshTime(): Long {
        RaltaraLogUtils.i(TAG, "getNextTokenRefreshTime")
        // Returns 0 when unset; getLongData uses 0 as its default.
        return getLongData(NEXT_TOKEN_REFRESH_TIME, BasicTools.phoneUuid)
    }

    /**
     * 检测预告通知是否在关闭状态
     */
    fun getNoticeTodayIsClosed(): Boolean {
        val todayStr = TimeTools.getTimeYYYYMMDD(System.currentTimeMillis())
        val closeDateStr = getStringData(NOTICE_CLOSED)
        RaltaraLogUtils.i(TAG, "getNoticeTodayIsClosed todayStr:$todayStr closeDateStr:$closeDateStr")
        // TextUtils.equals gives false when no date is stored (null), and true only on the day
        // that was saved.
        return TextUtils.equals(todayStr, closeDateStr)
    }

    fun getPlaybackSelectIndexFromUser(): Int {
        return getIntData(PLAYBACK_SELECT_INDEX_FROM_USER)
    }

    /**
     * 获取本地录像加水印标志
     */
    fun getLocalPlaybackRecordAddWaterFlag(): Boolean {
        // Reads the key for the running version with a default of true, the counterpart of the
        // versioned write above.
        return getBooleanData(
            PLAYBACK_LOCAL_RECORD_ADD_WATER_FLAG + BasicTools.appVersionName,
            defaultValue = true
        )
    }

    fun getCommonHint(key: String, isOnly: Boolean = false): Long {
        RaltaraLogUtils.i(TAG, "getCommonHint")
        return if (isOnly) {
            // 不区分设备存储
            getLongData(COMMON_STATUS + key, "")
        } else getLongData(COMMON_STATUS + key)
    }

    fun getCloudRecordBannerCloseTime(): Long {
        return getLongData(CLOUD_RECORD_BANNER_CLOSE)
    }

    fun getTalkParameter(): String {
        return getStringData(TALK_PARAMETER, "") ?: ""
    }

    fun getTalkConfigParameter(): String {
        return getStringData(TALK_PARAMETER_CONFIG, "") ?: ""
    }

    val visitLogPrevRecordTime: Long
        @JvmName("visitLogPrevRecordTime") get() = getVisitLogPrevRecordTime()
    fun getVisitLogPrevRecordTime(): Long {
        return getLongData(VISIT_LOG_PREV_RECORD_TIME)
    }

    val visitLogPrevUploadTime: Long
        /**
         * Same rename as above, to avoid a JVM signature clash with getVisitLogPrevUploadTime().
         */
        @JvmName("visitLogPrevUploadTime") get() = getVisitLogPrevUploadTime()
    fun getVisitLogPrevUploadTime(): Long {
        return getLongData(VISIT_LOG_PREV_UPLOAD_TIME)
    }

    fun getDeviceActivateTime(): Long {
        return getLongData(DEVICE_ACTIVATE_TIME)
    }

    val visitLog: String?
        @JvmName("visitLog") get() = getVisitLog()
    fun getVisitLog(): String? {
        return getStringData(VISIT_LOG)
    }

    /**
     * When BasicCls.isAllowNetPlay is set, every device reports true no matter what was saved;
     * getDeviceMobileDataPlay2 returns the raw saved flag.
     */
    fun getDeviceMobileDataPlay(deviceId: String = DeviceInfoCache.deviceId): Boolean {
        // 允许流量播放时覆盖设备配置
        return if (BasicCls.isAllowNetPlay) true else getBooleanData(DEVICE_MOBILE_DATA_PLAY, deviceId)
    }

    fun getDeviceMobileDataPlay2(deviceId: String = DeviceInfoCache.deviceId): Boolean {
        // Returns false for an empty device id or when no flag was saved.
        return getBooleanData(DEVICE_MOBILE_DATA_PLAY, deviceId)
    }

    fun getBellLandLocation(): IntArray {
        val intArray = intArrayOf(-1, -1)

        val locationStr = getStringData(BELL_FLOAT_LAND_LOCATION, BasicTools.phoneUuid)
        val layouts = locationStr?.split(",") ?: ArrayList()
        // Only a value with at least two comma parts is parsed; otherwise the result stays [-1,
        // -1]. Parts that are not integers throw NumberFormatException.
        if (layouts.size >= 2) {
            intArray[0] = layouts[0].toInt()
            intArray[1] = layouts[1].toInt()
        }
        return intArray
    }

    fun getBellPortLocation(): IntArray {
        val intArray = intArrayOf(-1, -1)

        val locationStr = getStringData(BELL_FLOAT_PORT_LOCATION, BasicTools.phoneUuid)
        val layouts = locationStr?.split(",") ?: ArrayList()
        if (layouts.size >= 2) {
            intArray[0] = layouts[0].toInt()
            intArray[1] = layouts[1].toInt()
        }
        return intArray
    }

    fun getBellGuideTip(): Boolean {
        return getBooleanData(GUIDE_BELL_TIP)
    }

    /**
     * 获取新手指引进度， 按照APP进行存储
     */
    fun getGuideStep(key: String): Int {
        // A missing step reads as "0", and BasicTools.toNumeric converts the text before toInt.
        val step = getStringData(key, BasicTools.phoneUuid) ?: "0"
        return BasicTools.toNumeric(step).toInt()
    }

    fun getNpsTipWarnTime(): Long {
        return getLongData(NPS_TIP_WARN_TIME)
    }

    fun getFloatSizeModel(): Int {
        return getIntData(FLOAT_SIZE_MODEL)
    }

    fun getFloatAddress(): FloatArray {
        val locationArray = floatArrayOf(0f, 0f, 0f, 0f)
        val addressStr = getStringData(FLOAT_ADDRESS)
        val data = addressStr?.split(",") ?: ArrayList()
        // Fewer than four parts leaves the default [0, 0, 0, 0]; each part is parsed with toFloat,
        // which throws on text that is not a number.
        if (data.size >= 4) {
            locationArray[0] = data[0].toFloat()
            locationArray[1] = data[1].toFloat()
            locationArray[2] = data[2].toFloat()
            locationArray[3] = data[3].toFloat()
        }
        return locationArray
    }

    fun getWeakNetworkDialogShowTime(): Long {
        return getLongData(WEAK_NET_DIALOG_SHOW_TIME)
    }

    fun getDeviceChangeSoundHint(): Int {
        return getIntData(DEVICE_CHANGE_SOUND_HINT, BasicTools.phoneUuid)
    }

    fun getNpsInfo(): String {
        val key = "${NPS_BIT}_${BasicCls.getCurrentProductID("SPManager")}"
        // Same scope string as saveNpsInfo, so only data saved for the current product ID is
        // found; a missing value becomes "".
        val npsInfo = getStringData(NPS_INFO, key) ?: ""
        RaltaraLogUtils.i(TAG, "getNpsInfo npsInfo $npsInfo")
        return npsInfo
    }

    fun getNpsInfoBatch(): String {
        RaltaraLogUtils.i(TAG, "getNpsInfoBatch")
        val key = "${NPS_INFO_BATCH}_${BasicCls.getCurrentProductID("SPManager")}"
        return getStringData(NPS_INFO_BATCH, key) ?: ""
    }

    fun getNpsSubmitStatus(batch: String?): Int {
        val key = "${NPS_BIT}_${BasicCls.getCurrentProductID("SPManager")}"
        // Returns 1 once saveNpsSubmitStatus has run for this batch and product, and -1 before
        // that.
        val status =
            getIntData("${NPS_EQUAL_DEVICE_TYPE_SUBMIT_STATUS}${batch}", key)
        RaltaraLogUtils.i(TAG, "getNpsSubmitStatus = $status")
        return status
    }

    fun getCommonDownloadInfo(): String? {
        return getStringData(COMMON_DOWNLOAD_INFO)
    }

    fun getEventDownloadInfo(): String? {
        return getStringData(EVENT_DOWNLOAD_INFO)
    }

    fun getFirstSameScreenDevice(): Boolean {
        RaltaraLogUtils.i(TAG, "getFirstSameScreenDevice")
        // True until putFirstSameScreenDevice stores false for the current device.
        return getBooleanData(FIRST_SAME_SCREEN_DEVICE, defaultValue = true)
    }

    fun getUserDeviceProtocolStatus(): Boolean {
        // Only the exact text "1" counts as agreed; a missing value (null) or "0" gives false.
        val data = getStringData(USER_DEVICE_PROTOCOL)
        return data == "1"
    }

    fun getUserPlanStatus(): Boolean {
        val data = getStringData(USER_PLAN_PROTOCOL)
        return data == "1"
    }

    fun getDeviceName(): String? {
        return getStringData(HW_DEVICE_INFO_DEVICE_NAME)
    }

    fun getPositionName(): String? {
        return getStringData(HW_DEVICE_INFO_POSITION_NAME)
    }

    fun getDeviceDefinition(deviceId: String = DeviceInfoCache.deviceId): Int {
        return getIntData(DEVICE_DEFINITION, deviceId)
    }

    fun getDeviceDefinitionInfo(deviceId: String = DeviceInfoCache.deviceId): String? {
        return getStringData(DEVICE_DEFINITION_INFO, deviceId)
    }

    fun getSameScreenDevicePositionInfo(): MutableList<SameScreenDevice> {
        var data = getStringData(SAME_SCREEN_DEVICE_POSITION)
        val type = object : TypeToken<List<SameScreenDevice>>() {}.type
        val list = ArrayList<SameScreenDevice>()
        // JsonTools result is cast to a nullable list; a null result leaves the list empty, and a
        // new mutable copy is always returned.
        val positionInfo = JsonTools.jsonToEntityWithType(data, type) as List<SameScreenDevice>?
        if (positionInfo != null) list.addAll(positionInfo)
        RaltaraLogUtils.i(TAG, "getSameScreenDevicePositionInfo list:$list")
        return list
    }

    fun putSameScreenDevicePositionInfo(deviceInfo: List<SameScreenDevice>) {
        RaltaraLogUtils.i(TAG, "putSameScreenDevicePositionInfo deviceInfo:$deviceInfo")
        // Serialized to JSON and replaces the whole stored list for the current device.
        putStringData(SAME_SCREEN_DEVICE_POSITION, JsonTools.entityToJson(deviceInfo))
    }

    /**
     * 远程门铃 获取设备认证信息
     */
    fun getDeviceAuthInfo(): String? {
        RaltaraLogUtils.i(TAG, "getDeviceAuthInfo phoneId " + BasicTools.getPrivateMsg(BasicTools.phoneUuid))
        // After clearDeviceAuthInfo this returns "" rather than null, because clearing writes an
        // empty string.
        val str = getStringData(DEVICE_AUTH_INFO, BasicTools.phoneUuid)
        RaltaraLogUtils.d(TAG, "getDeviceAuthInfo str ${if (str == null) "null" else "length " + str.length}")
        return str
    }

    /**
     * 获取云端预认证
     */
    fun getDevicePreAuthInfo(): String? {
        RaltaraLogUtils.i(TAG, "getDevicePreAuthInfo phoneId " + BasicTools.getPrivateMsg(BasicTools.phoneUuid))
        val str = getStringData(HANDLER_AUTH_EVENT_INFO, BasicTools.phoneUuid)
        RaltaraLogUtils.d(TAG, "getDevicePreAuthInfo str ${if (str == null) "null" else "length " + str.length}")
        return str
    }

    fun getDeviceTalkHintStatus(): Int {
        return getIntData(DEVICE_TALK_HINT_STATUS, BasicTools.phoneUuid)
    }

    /**
     * 获取 智能异常显示标记
     */
    fun getDeviceRegionHint(): Int {
        return getIntData(DEVICE_REGION_HINT)
    }

    /**
     *  获取sd卡不足提示标记
     */
    fun getSdStorageDeficiencyHint(): Long {
        RaltaraLogUtils.i(TAG, "getSdStorageWhileHint")
        return getLongData(SD_STORAGE_DEFICIENCY_HINT)
    }


    /**
     *  获取SD卡录制
     */
    fun getSdStorageWhileHint(): Long {
        RaltaraLogUtils.i(TAG, "getSdStorageWhileHint")
        return getLongData(SD_STORAGE_WHILE_HINT)
    }

    fun saveSdStorageDeficiencyHint(time: Long) {
        putLongData(SD_STORAGE_DEFICIENCY_HINT, time)
    }

    fun saveSdStorageWhileHint(status: Long) {
        putLongData(SD_STORAGE_WHILE_HINT, status)
    }
    //------------------------------------------------------------------------
    // 操作基础方法
    //------------------------------------------------------------------------

    private val mXORCrypto: XORCrypto by lazy {
        // Used only to turn a device id into a file-name suffix; the same key must stay in place,
        // or existing per-device files can no longer be found.
        XORCrypto("7brOmNn8")
    }

    /**
     * 获取最终的sp文件名称
     *
     * deviceId 经过XOR编码后拼接到文件名后方，deviceId为空时使用默认文件名
     */
    private fun getSPFileName(deviceId: String): String {
        // An empty id maps to the bare default name "IOT_PLUGIN"; any other id gets its encoded
        // form appended, giving one file per scope id.
        return if (TextUtils.isEmpty(deviceId)) {
            SP_FILE_IOT_PLUGIN
        } else {
            SP_FILE_IOT_PLUGIN + mXORCrypto.encoding(deviceId)
        }
    }


    @SuppressLint("ApplySharedPref")
    private fun putBooleanData(key: String, deviceId: String = DeviceInfoCache.deviceId, value: Boolean) {
        // Boolean writes are rejected for an empty id; string, int and long writes go to the
        // default file in that case.
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.e(TAG, "putBooleanData deviceId is null")
            return
        }

        val spFileName = getSPFileName(deviceId)
        val edit = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit()
        // The scope id is appended to the key as well, so a lookup must pass the same id to reach
        // both the right file and the right key.
        edit.putBoolean(key + deviceId, value)
        // commit writes synchronously and returns whether it succeeded; only the result is logged.
        val isSuccess = edit.commit()
        RaltaraLogUtils.d(TAG, "putBooleanData status $isSuccess")
    }

    private fun getBooleanData(key: String, deviceId: String = DeviceInfoCache.deviceId, defaultValue: Boolean = false): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.e(TAG, "getBooleanData deviceId is null")
            return defaultValue
        }
        val sp = context.getSharedPreferences(getSPFileName(deviceId), Context.MODE_PRIVATE)
        return sp.getBoolean(key + deviceId, defaultValue)
    }

    @SuppressLint("ApplySharedPref")
    private fun putStringData(key: String, value: String?, deviceId: String = DeviceInfoCache.deviceId) {
        // A null value leaves any existing entry untouched, so this helper can never remove a key.
        if (value == null) {
            RaltaraLogUtils.i(TAG, "fileName $SP_FILE_IOT_PLUGIN key $key save value is null")
            return
        }
        val spFileName = getSPFileName(deviceId)
        val edit = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit()
        edit.putString(key + deviceId, value)
        val isSuccess = edit.commit()
        RaltaraLogUtils.i(TAG, "putStringData status $isSuccess")
    }

    private fun getStringData(key: String, deviceId: String = DeviceInfoCache.deviceId): String? {
        val sp = context.getSharedPreferences(getSPFileName(deviceId), Context.MODE_PRIVATE)
        // null is the default, so a missing key returns null, which the getters above replace with
        // their own defaults.
        return sp.getString(key + deviceId, null)
    }

    @SuppressLint("ApplySharedPref")
    private fun putIntData(key: String, value: Int, deviceId: String = DeviceInfoCache.deviceId) {
        val spFileName = getSPFileName(deviceId)
        val edit = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit()
        edit.putInt(key + deviceId, value)
        val isSuccess = edit.commit()
        RaltaraLogUtils.i(TAG, "putStringData status $isSuccess")
    }

    private fun getIntData(key: String, deviceId: String = DeviceInfoCache.deviceId): Int {
        val sp = context.getSharedPreferences(getSPFileName(deviceId), Context.MODE_PRIVATE)
        // -1 is the missing-value sentinel for every int getter in this object.
        return sp.getInt(key + deviceId, -1)
    }

    private fun putLongData(key: String, value: Long, deviceId: String = DeviceInfoCache.deviceId) {
        val spFileName = getSPFileName(deviceId)
        val edit = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit()
        edit.putLong(key + deviceId, value)
        // apply is asynchronous, unlike the commit used by the other put helpers; the value is
        // visible to reads at once but may reach disk later.
        edit.apply()
    }

    private fun getLongData(key: String, deviceId: String = DeviceInfoCache.deviceId): Long {
        val sp = context.getSharedPreferences(getSPFileName(deviceId), Context.MODE_PRIVATE)
        // 0 is the default, so an unset timestamp reads as 0.
        return sp.getLong(key + deviceId, 0)
    }

    //------------------------------------------------------------------------
    // 删除方法
    //------------------------------------------------------------------------

    /**
     * 清除某一设备的所有数据信息
     */
    @SuppressLint("ApplySharedPref")
    fun clearDeviceSPInfo(deviceId: String) {
        RaltaraLogUtils.i(TAG, "clearDeviceSPInfo deviceId ${BasicTools.getPrivateMsg(deviceId)}")
        // An empty device id resolves to the shared default file, so clearing with "" wipes every
        // shared and unscoped entry.
        val spFileName = getSPFileName(deviceId)
        val edit = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit()
        // clear plus commit removes every key in that device's file at once.
        edit.clear()
        edit.commit()
        // These external files are deleted whatever device id is passed.
        ExternalFileTools.getAuthInfoSavePath()?.let {
            File(it).delete()
        }
        ExternalFileTools.getHiLinkCodeSavePath()?.let {
            File(it).delete()
        }
    }

    /**
     * 远程门铃 清除认证信息
     */
    fun clearDeviceAuthInfo() {
        // Overwrites with an empty string instead of removing the key; the phone-scoped entry
        // stays present but empty.
        saveDeviceAuthInfo("")
    }

    /**
     * 账号已注销：清除认证与预认证信息
     */
    fun logoff() {
        // Blanks auth first and then pre-auth; both entries are scoped by phone, so they are
        // cleared for every device on this phone.
        clearDeviceAuthInfo()
        saveDevicePreAuthInfo("")
    }

    //------------------------------------------------------------------------
    // 初始化
    //------------------------------------------------------------------------

    fun init(context: Context) {
        // Must run before any other call; the stored Context is used for every
        // getSharedPreferences call.
        this.context = context
    }
}

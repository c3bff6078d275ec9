package com.landalia.impl_user_center.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import kotlin.jvm.JvmStatic

/**
 * Wraps the "raltara" key-value store; each value has a fixed default that is returned both when the
 * key is unset and when the service is missing.
 */
class UserSPUtils {
    private var mKVService: IKeyValueService? = null
    init {
        // The config must be registered before getService looks the store up by the same name, so
        // these two steps can't be swapped.
        GwKeyValueManager.getInstance().addConfig(
            KeyValueConfig(
                AppEnv.APP,
                StorageManager.getKeyValuePath(),
                KV_FILE_RALTARA
            )
        )
        // This is the only assignment of mKVService, so a null result here leaves every getter
        // returning its default and every setter doing nothing for the life of the instance.
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    fun getHelpIndexUrl(): Int {
        return mKVService?.getInt(HELP_INDEX, 0) ?: 0
    }

    fun setHelpIndexUrl(index: Int) {
        mKVService?.writeData(HELP_INDEX, index)
    }

    fun getHelpUrl(): String {
        return mKVService?.getString(HELP_URL, "") ?: ""
    }

    fun setHelpUrl(url: String) {
        mKVService?.writeData(HELP_URL, url)
    }

    /**
     * Per-user keys are the userId joined straight onto the suffix with no separator, e.g. "1001"
     * + "a_system_bell" gives "1001a_system_bell"; an empty userId reads the bare suffix key.
     */
    fun getASystemBellId(userId: String): Int {
        // -1 is returned when no bell id has been saved for this user, for both the alarm (A) and
        // call (C) sets.
        return mKVService?.getInt(userId + KEY_A_SYS_BELL, -1) ?: -1
    }

    fun getASdBellId(userId: String): Int {
        return mKVService?.getInt(userId + KEY_A_SD_BELL, -1) ?: -1
    }

    fun getAVibrateState(userId: String): Int {
        // Vibrate and mute states read as 1 when unset, for both the A and C sets.
        return mKVService?.getInt(userId + KEY_A_VIBRATE_STATE, 1) ?: 1
    }

    fun getAMuteState(userId: String): Int {
        return mKVService?.getInt(userId + KEY_A_MUTE_STATE, 1) ?: 1
    }

    fun getABellSelectPos(userId: String): Int {
        return mKVService?.getInt(userId + KEY_A_BELL_SELECTPOS, 0) ?: 0
    }

    fun getABellType(userId: String): Int {
        return mKVService?.getInt(userId + KEY_A_BELL_TYPE, 0) ?: 0
    }

    fun getCSystemBellId(userId: String): Int {
        return mKVService?.getInt(userId + KEY_C_SYS_BELL, -1) ?: -1
    }

    fun getCSdBellId(userId: String): Int {
        return mKVService?.getInt(userId + KEY_C_SD_BELL, -1) ?: -1
    }

    fun getCVibrateState(userId: String): Int {
        return mKVService?.getInt(userId + KEY_C_VIBRATE_STATE, 1) ?: 1
    }

    fun getCMuteState(userId: String): Int {
        return mKVService?.getInt(userId + KEY_C_MUTE_STATE, 1) ?: 1
    }

    fun getCBellSelectPos(userId: String): Int {
        return mKVService?.getInt(userId + KEY_C_BELL_SELECTPOS, 0) ?: 0
    }

    fun getCBellType(userId: String): Int {
        return mKVService?.getInt(userId + KEY_C_BELL_TYPE, 0) ?: 0
    }

    /**
     * Flip, clarity, alarm auto-record, voice, unread count, banner time and guide flags use fixed
     * keys, so every user on the device shares them.
     */
    fun getIsVerticalFlip(): Boolean {
        return mKVService?.getBoolean(MONITOR_IS_VERTICAL_FLIP, false) ?: false
    }

    fun getIsHorizontalFlip(): Boolean {
        return mKVService?.getBoolean(MONITOR_IS_HORIZONTAL_FLIP, false) ?: false
    }

    fun getIsAutoStart(userId: String): Boolean {
        return mKVService?.getBoolean(userId + KEY_IS_AUTO_START, false) ?: false
    }

    fun getGeneralSettingClarity(): Int {
        // -1 is returned when no default clarity has been stored.
        return mKVService?.getInt(MONITOR_DEFAULT_CLARITY, -1) ?: -1
    }

    //是否显示通知
    fun getIsShowNotify(userId: String): Boolean {
        return mKVService?.getBoolean(userId + IS_SHOW_NOTIFY, true) ?: true
    }

    //监控录像状态
    fun getAlarmAutoRecordState(): Boolean {
        return mKVService?.getBoolean(ALARM_MONITOR_AUTO_RECORD, true) ?: true
    }

    //报警时间间隔
    fun getAlarmTimeInterval(userId: String): Int {
        // Reads 10 when the user has never set an interval.
        return mKVService?.getInt(userId + ALARM_TIME_INTERVAL, 10) ?: 10
    }

    fun setASystemBellId(userId: String, bellId: Int) {
        mKVService?.writeData(userId + KEY_A_SYS_BELL, bellId)
    }

    fun setASdBellId(userId: String, bellId: Int) {
        mKVService?.writeData(userId + KEY_A_SD_BELL, bellId)
    }

    fun setAVibrateState(userId: String, state: Int) {
        mKVService?.writeData(userId + KEY_A_VIBRATE_STATE, state)
    }

    fun setAMuteState(userId: String, state: Int) {
        mKVService?.writeData(userId + KEY_A_MUTE_STATE, state)
    }

    fun setABellSelectPos(userId: String, selectPos: Int) {
        mKVService?.writeData(userId + KEY_A_BELL_SELECTPOS, selectPos)
    }

    fun setABellType(userId: String, type: Int) {
        mKVService?.writeData(userId + KEY_A_BELL_TYPE, type)
    }

    fun setCSystemBellId(userId: String, bellId: Int) {
        mKVService?.writeData(userId + KEY_C_SYS_BELL, bellId)
    }

    fun setCSdBellId(userId: String, bellId: Int) {
        mKVService?.writeData(userId + KEY_C_SD_BELL, bellId)
    }

    fun setCVibrateState(userId: String, state: Int) {
        mKVService?.writeData(userId + KEY_C_VIBRATE_STATE, state)
    }

    fun setCMuteState(userId: String, state: Int) {
        mKVService?.writeData(userId + KEY_C_MUTE_STATE, state)
    }

    fun setCBellSelectPos(userId: String, selectpos: Int) {
        mKVService?.writeData(userId + KEY_C_BELL_SELECTPOS, selectpos)
    }

    fun setCBellType(userId: String, type: Int) {
        mKVService?.writeData(userId + KEY_C_BELL_TYPE, type)
    }

    fun setIsVerticalFlip(isVerticalFlip: Boolean) {
        mKVService?.writeData(MONITOR_IS_VERTICAL_FLIP, isVerticalFlip)
    }

    fun setIsHorizontalFlip(isHorizontalFlip: Boolean) {
        mKVService?.writeData(MONITOR_IS_HORIZONTAL_FLIP, isHorizontalFlip)
    }

    fun setIsAutoStart(userId: String, isAutoStart: Boolean) {
        mKVService?.writeData(userId + KEY_IS_AUTO_START, isAutoStart)
    }

    fun setGeneralSettingClarity(sValue: Int) {
        mKVService?.writeData(MONITOR_DEFAULT_CLARITY, sValue)
    }

    //是否显示通知
    fun setIsShowNotify(userId: String, isShow: Boolean) {
        mKVService?.writeData(userId + IS_SHOW_NOTIFY, isShow)
    }

    //监控录像状态
    fun setAlarmAutoRecordState(isOpen: Boolean) {
        mKVService?.writeData(ALARM_MONITOR_AUTO_RECORD, isOpen)
    }

    //报警时间间隔
    fun setAlarmTimeInterval(userId: String, time: Int) {
        mKVService?.writeData(userId + ALARM_TIME_INTERVAL, time)
    }

    /**
     * 设置监控声音
     */
    fun setMonitorVoiceState(isClosed: Boolean) {
        // Stores isClosed as given; with nothing stored, the monitor flag reads back true while
        // the playback flag reads back false.
        mKVService?.writeData(MONITOR_VOICE, isClosed)
    }

    /**
     * 获取监控声音
     */
    fun getMonitorVoiceState(): Boolean {
        return mKVService?.getBoolean(MONITOR_VOICE, true) ?: true
    }

    /**
     * 设置回放声音
     */
    fun setPlayBackVoiceState(isClosed: Boolean) {
        mKVService?.writeData(PLAYBACK_VOICE, isClosed)
    }

    /**
     * 获取回放声音
     */
    fun getPlayBackVoiceState(): Boolean {
        return mKVService?.getBoolean(PLAYBACK_VOICE, false) ?: false
    }

    /**
     * 设置未读数量
     */
    fun setNoReadCount(count: Int) {
        mKVService?.writeData(KEY_NO_READ_COUNT, count)
    }

    fun setMineBannerCloseTime(closeTime: Long) {
        mKVService?.writeData(KEY_MINE_BANNER_CLOSE_TIME, closeTime)
    }

    /**
     * 获取未读数量
     */
    fun getNoReadCount(): Int {
        return mKVService?.getInt(KEY_NO_READ_COUNT, 0) ?: 0
    }

    fun getMineBannerCloseTime(): Long {
        // 0 is returned when no close time has ever been written.
        return mKVService?.getLong(KEY_MINE_BANNER_CLOSE_TIME, 0) ?: 0
    }

//相册美颜编辑引导页是否显示
    fun setShowAlbumGuide(isShow: Boolean) {
        mKVService?.writeData(KEY_SHOW_IMAGE_GUIDE, isShow)
    }

    fun getShowAlbumGuide(): Boolean {
        return mKVService?.getBoolean(KEY_SHOW_IMAGE_GUIDE, false) ?: false
    }

    //首页修改模式引导页
    fun setShowModeChange(isShow: Boolean) {
        mKVService?.writeData(SHOW_MODE_CHANGE, isShow)
    }

    fun getShowModeChange(): Boolean {
        return mKVService?.getBoolean(SHOW_MODE_CHANGE, false) ?: false
    }

    companion object {
        private const val HELP_URL = "help_url"        // 帮助页面路径
        private const val HELP_INDEX = "help_index"    // 帮助页面 WebView 当前url索引

        private const val KV_FILE_RALTARA = "raltara"

        //消息中心
        private const val KEY_A_SYS_BELL = "a_system_bell"                          //报警系统铃声
        private const val KEY_A_SD_BELL = "a_sd_bell"                               //报警本地铃声
        private const val KEY_A_VIBRATE_STATE = "a_vibrate_state"                   //报警振动
        private const val KEY_A_MUTE_STATE = "a_mute_state"                         //报警铃声
        private const val KEY_A_BELL_SELECTPOS = "a_selectpos"                      //报警:上次选择的铃声位置
        private const val KEY_A_BELL_TYPE = "a_bell_type"                           //报警:上次选择的铃声种类
        private const val KEY_C_SYS_BELL = "c_system_bell"                          //来电系统铃声
        private const val KEY_C_SD_BELL = "c_sd_bell"                               //来电本地铃声
        private const val KEY_C_VIBRATE_STATE = "c_vibrate_state"                   //来电振动
        private const val KEY_C_MUTE_STATE = "c_mute_state"                         //来电铃声
        private const val KEY_C_BELL_SELECTPOS = "c_selectpos"                      //来电:上次选择的铃声位置
        private const val KEY_C_BELL_TYPE = "c_bell_type"                           //来电:上次选择的铃声种类
        private const val KEY_IS_AUTO_START = "is_auto_start"                       //自动启动

        //监控界面
        private const val MONITOR_IS_VERTICAL_FLIP = "gesture_vertical_flip"                 //上下翻转
        private const val MONITOR_IS_HORIZONTAL_FLIP = "gesture_horizontal_flip"             //左右翻转
        private const val MONITOR_DEFAULT_CLARITY = "monitor_default_clarity"       //默认清晰度

        //是否显示通知
        private const val IS_SHOW_NOTIFY = "is_show_notify"

        //是否显示监控下可滑动界面
        private const val IS_SHOW_MONITOR_GESTURE_GUIDE = "is_show_monitor_getsture_guide"

        //alarm
        private const val ALARM_MONITOR_AUTO_RECORD = "alarm_monitor_auto_record"   //监控自动录像
        private const val ALARM_TIME_INTERVAL = "alarm_time_interval"               //报警时间间隔
        private const val MONITOR_VOICE = "monitor_voice"                          //监控声音
        private const val PLAYBACK_VOICE = "playback_voice"                        //回放声音
        private const val KEY_NO_READ_COUNT = "no_read_count"                      //未读数量
        private const val KEY_MINE_BANNER_CLOSE_TIME = "last_show_mine_ads_time"    //我的模块点击右上角关闭时间
        private const val KEY_SHOW_IMAGE_GUIDE = "show_image_guide1"               // 相册美颜编辑引导
        private const val SHOW_MODE_CHANGE = "show_mode_change"               // 首页修改模式引导

        @JvmStatic
        val instance: UserSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserSPUtils()
        }
    }
}

/*
 * Declares user settings for alarm pushes, monitor-screen bells, voice, image flip and alarm
 * recording. Alarm and monitor-screen values are read by user ID as Int codes. The voice, flip and
 * auto-record switches take no user ID, so this interface does not tie them to a user. Only the
 * alarm interval and the two voice states have setters.
 */
package com.landalia.compo_api_user_center

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * @Description 用户设置
 */
@CompoApiClass(
    apiImplPath = "com.landalia.impl_user_center.api_impl.UserSettingApiImpl"
)
/**
 * The annotation names the implementing class by its full path, so renaming that class means
 * updating this string.
 */
interface IUserSettingApi : IBaseCompoApi {
    /**
     * 获取历史报警音量状态
     */
    fun getAVibrateStateByUserId(userId: String): Int

    /**
     * 获取报警推送时间间隔
     */
    fun getAlarmTimeIntervalByUserId(userId: String): Int

    /**
     * 设置报警推送时间间隔
     */
    fun setAlarmTimeIntervalByUserId(userId: String, time: Int)

    /**
     * 获取监控界面报警铃声类型
     */
    fun getCBellTypeByUserId(userId: String): Int

    /**
     * 获取监控界面静音状态
     */
    fun getCMuteStateByUserId(userId: String): Int

    /**
     * 获取监控界面SD卡铃声ID
     */
    fun getCSdBellIdByUserId(userId: String): Int

    /**
     * 获取监控界面系统铃声模式铃声ID
     */
    fun getCSystemBellIdByUserId(userId: String): Int

    /**
     * 获取监控界面报警音量状态
     */
    fun getCVibrateStateByUserId(userId: String): Int

    /**
     * 获取监控声音状态
     */
    fun getMonitorVoiceState(): Boolean

    /**
     * 设置监控声音状态
     */
    fun setMonitorVoiceState(isClose: Boolean)

    /**
     * 获取回放声音状态
     */
    fun getPlayBackVoiceState(): Boolean

    /**
     * 设置回放声音状态
     */
    fun setPlayBackVoiceState(isClose: Boolean)

    /**
     * 获取是否竖向翻转
     */
    fun getIsVerticalFlip(): Boolean

    /**
     * 获取是否水平翻转
     */
    fun getIsHorizontalFlip(): Boolean

    /**
     * 获取报警自动录像状态
     */
    fun getAlarmAutoRecordState(): Boolean

    /**
     * Bell type codes: 0 for the system bell, 1 for the SD card bell.
     */
    companion object {
        const val TYPE_BELL_SYS = 0x0000 //系统铃声
        const val TYPE_BELL_SD = 0x0001  //SD铃声
    }
}

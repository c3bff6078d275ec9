/*
 * Declares stored account-related preferences: the daily traffic-view flag and its timestamp, the
 * last entered login name and password, SD playback event days, and the free-video length and URL.
 */
package com.landalia.compo_api_account.api.sp

import com.landalia.lib_compo_mediator.IBaseCompoApi

interface AccountRaltaraSPApi : IBaseCompoApi {

    /**
     * 获取今天是否展示过流量使用界面
     */
    fun getTodayHaveShowUsingTrafficView(): Boolean

    /**
     * 记录 展示过流量使用界面的时间
     */
    fun saveShowUsingTrafficViewTime(time: Long)

    /**
     * 上次输入登录的账号
     */
    fun getRecentName(): String?

    /**
     * 上次登录的密码
     */
    fun getRecentPwd(): String?

    /**
     * 获取可供播放事件视频的 SD 卡天数
     */
    fun getSDPlaybackEventDays(): Int

    /**
     * 获取免费视频秒数
     */
    fun getFreeVideoSecond(deviceId: String? = null): Int

    fun getFreeVideoUrl(): String?
}

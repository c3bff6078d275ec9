/*
 * Declares the message module's notice manager: nullable synchronous getters for the banners,
 * marquee and resident notices, gray-level switches and the help URL. Alongside them sit suspend
 * calls that request messages, with a flag for whether the request comes from a push, and that
 * update notice or message state.
 */
package com.gw.cp_msg.api.kapi

import com.gw.cp_msg.entity.http.BannerEntity
import com.gw.cp_msg.entity.http.MainNoticeEntity
import com.gw.cp_msg.entity.http.NoticeEntity

interface INoticeMgrApi {

    /**
     * 获取首页 banner 信息
     */
    fun getHomeBanner(): BannerEntity?

    /**
     * 获取悬浮气泡 banner 信息
     */
    fun getFloatBanner(): BannerEntity?

    /**
     * 获取头部 banner 信息
     */
    fun getMainHeadBanner(): BannerEntity?

    /**
     * 获取我的页 banner 信息
     */
    fun getMyBanner(): BannerEntity?

    /**
     * 获取首页跑马灯数据
     */
    fun getHomeMarqueeNotice(): NoticeEntity?

    /**
     * 获取长连接主动推送常驻消息数据
     */
    fun getPushMainNotice(): MainNoticeEntity?

    /**
     * 获取常驻消息数据
     */
    fun getMainNotice(): MainNoticeEntity?

    /**
     * 删除本地常驻消息
     */
    fun deleteMainNotice(mainNoticeEntity: MainNoticeEntity): Boolean

    /**
     * 清空消息数据
     */
    fun clearMessage()

    /**
     * 获取是否开始端云VAS计费的灰色配置
     */
    fun getVasGrayLevel(): String?

    /**
     * 获取积分商城的灰色配置
     */
    fun getIntegralHomeGrayLevel(): String?

    /**
     * 获取四卡灰度配置
     */
    fun getFourCardGrayLevel(): String?

    /**
     * 获取帮助中心的Url
     */
    fun getHelpServerUrl(): String?

    suspend fun requestMsg(fromPush: Boolean)

    /**
     * Suspends while setting a state value on the notice identified by tag, reporting the outcome
     * as a Boolean.
     */
    suspend fun setNoticeState(tag: String, state: Int): Boolean
    /**
     * Same as setNoticeState, but keyed by a numeric user message id.
     */
    suspend fun setUserMessageState(msgId: Long, state: Int): Boolean
}

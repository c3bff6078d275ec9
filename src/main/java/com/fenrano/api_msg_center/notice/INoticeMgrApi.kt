/*
 * Declares the message-center component contract. Banner and notice data are exposed as read-only
 * properties, along with gray-level strings and a network fetch through requestMsg. It also has
 * add/remove pairs for two listener types and per-device lookup and deletion of
 * NewDevFreeReceiveInfo entries. The interface alone fixes no order of calls.
 */
package com.fenrano.api_msg_center.notice

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.t_saas.bean.http.SystemMessage
import com.fenrano.api_msg_center.notice.entity.MainNotice
import com.fenrano.api_msg_center.notice.entity.NewDevFreeReceiveInfo
import com.fenrano.api_msg_center.notice.listener.OnLoadedNoticeInfoListener
import com.fenrano.api_msg_center.notice.listener.OnNewDevFreeReceiveInfoListChangedListener

/**
 * apiImplPath holds the fully qualified name of the implementing class as a plain string, so
 * moving or renaming that class means changing this string as well.
 */
@CompoApiClass(
    apiImplPath = "com.fenrano.impl_msg_center.notice_mgr.NoticeMgrApiImpl"
)
interface INoticeMgrApi : IBaseCompoApi {

    /** 首页banner是否有修改或者新增 */
    fun isHomeBannerInfoChanged(): Boolean

    /** 悬浮窗的banner信息 */
    val floatBanner: SystemMessage.Data.Banner?

    /** 首页大幅banner */
    val mainHeadBanner: SystemMessage.Data.Banner?

    /** 首页 banner */
    val homeBanner: List<SystemMessage.Data.Banner>

    /** 我的页 banner */
    val myBanner: List<SystemMessage.Data.Banner>?

    /** 首页精选推送 */
    val mainNotice: MainNotice?

    val helpServerUrl: String?

    /** 极光推送的主页面推送 */
    val pushMainNotice: MainNotice?

    /** 删除主页公告 */
    fun deleteMainNotice(mainNotice: MainNotice): Boolean

    /**
     * Registers a callback that receives one Banner; this interface offers no matching method to
     * remove it.
     */
    fun addImportantNoticeCallback(callback: (SystemMessage.Data.Banner) -> Unit)

    /** 消息、banner 风控 */
    val vasGrayLevel: String?

    val fourCardGrayLevel: String?

    val integralHomeGrayLevel: String?

    fun clearMessage()

    /**
     * 从网络请求拉取消息
     * @param fromPush 是否从极光推送拉取
     */
    fun requestMsg(
        fromPush: Boolean
    )

    /**
     * The listener's onLoadedNoticeInfo is told whether only one push message was loaded (true) or
     * several (false).
     */
    fun addOnLoadedNoticeInfoListener(
        onLoadedNoticeInfoListener: OnLoadedNoticeInfoListener
    )

    /**
     * Pairs with addOnLoadedNoticeInfoListener; the Boolean reports the outcome of the removal.
     */
    fun removeOnLoadedNoticeInfoListener(
        onLoadedNoticeInfoListener: OnLoadedNoticeInfoListener
    ): Boolean

    /**
     * 添加新消息接收通知
     *
     * @param onNewDevFreeReceiveInfoListChangedListener 新消息接收通知监听
     */
    fun addOnNewDevFreeReceiveInfoListChangedListener(
        onNewDevFreeReceiveInfoListChangedListener: OnNewDevFreeReceiveInfoListChangedListener
    )

    /**
     * 删除新消息接收通知
     *
     * @param onNewDevFreeReceiveInfoListChangedListener 新消息接收通知监听
     * @return 成功则为true，不存在则为false
     */
    fun removeOnNewDevFreeReceiveInfoListChangedListener(
        onNewDevFreeReceiveInfoListChangedListener: OnNewDevFreeReceiveInfoListChangedListener
    ): Boolean

    /**
     * 根据 device_id 获取新消息接收通知
     *
     * @param deviceId 设备id
     * @return 对应 device_id 的免打扰设置消息
     */
    fun getNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo?

    /**
     * 删除新消息接收通知
     *
     * @param deviceId 设备id
     * @return 成功返回删除的item，失败则为null
     */
    fun deleteNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo?
}

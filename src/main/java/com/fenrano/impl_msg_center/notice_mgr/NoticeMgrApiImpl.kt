/*
 * Implements INoticeMgrApi as a facade with no fields of its own: every property getter and method
 * forwards to the NoticeMgr singleton, which holds the banners, notices, gray-level values and
 * listener lists. Each access calls NoticeMgr.getInstance() again, so values are read at the
 * moment they are asked for. Listener registration and removal are passed straight through, so a
 * listener removed here must be the same instance that was added.
 */
package com.fenrano.impl_msg_center.notice_mgr

import com.landalia.t_saas.bean.http.SystemMessage
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.fenrano.api_msg_center.notice.entity.MainNotice
import com.fenrano.api_msg_center.notice.entity.NewDevFreeReceiveInfo
import com.fenrano.api_msg_center.notice.listener.OnLoadedNoticeInfoListener
import com.fenrano.api_msg_center.notice.listener.OnNewDevFreeReceiveInfoListChangedListener

class NoticeMgrApiImpl: INoticeMgrApi {

    /**
     * The lifecycle hooks only run the interface's default behaviour; nothing in NoticeMgr is set
     * up or torn down here.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    /**
     * Nullability of each property follows the interface: myBanner and floatBanner may be null,
     * while homeBanner is declared non-null.
     */
    override val myBanner: List<SystemMessage.Data.Banner>?
        get() = NoticeMgr.getInstance().myBanners

    override val homeBanner: List<SystemMessage.Data.Banner>
        get() = NoticeMgr.getInstance().homeBanner

    override val floatBanner: SystemMessage.Data.Banner?
        get() = NoticeMgr.getInstance().floatBanner

    /**
     * fromPush is passed unchanged to requestNoticeMsg.
     */
    override fun requestMsg(fromPush: Boolean) {
        NoticeMgr.getInstance().requestNoticeMsg(fromPush)
    }

    /**
     * helpServerUrl returns the singleton's helpGrayLevel value; there is no separate source for
     * it here.
     */
    override val helpServerUrl: String?
        get() = NoticeMgr.getInstance().helpGrayLevel

    /**
     * The singleton exposes this flag as a property, and the interface exposes it as a function.
     */
    override fun isHomeBannerInfoChanged(): Boolean {
        return NoticeMgr.getInstance().isHomeBannerInfoChanged
    }

    override val fourCardGrayLevel: String?
        get() = NoticeMgr.getInstance().fourCardGrayLevel

    override val integralHomeGrayLevel: String?
        get() = NoticeMgr.getInstance().integralHomeGrayLevel

    override val vasGrayLevel: String?
        get() = NoticeMgr.getInstance().vasGrayLevel

    override fun clearMessage() {
        NoticeMgr.getInstance().clearMessage()
    }

    override val mainNotice: MainNotice?
        get() = NoticeMgr.getInstance().mainNotice

    /**
     * The Boolean result of the deletion comes from NoticeMgr unchanged.
     */
    override fun deleteMainNotice(mainNotice: MainNotice): Boolean {
        return NoticeMgr.getInstance().deleteMainNotice(mainNotice)
    }

    override val mainHeadBanner: SystemMessage.Data.Banner?
        get() = NoticeMgr.getInstance().mainHeadBanner

    override val pushMainNotice: MainNotice?
        get() = NoticeMgr.getInstance().pushMainNotice

    override fun addImportantNoticeCallback(callback: (SystemMessage.Data.Banner) -> Unit) {
        NoticeMgr.getInstance().addImportantNoticeCallback(callback)
    }

    override fun addOnLoadedNoticeInfoListener(onLoadedNoticeInfoListener: OnLoadedNoticeInfoListener) {
        NoticeMgr.getInstance().addOnLoadedNoticeInfoListener(onLoadedNoticeInfoListener)
    }

    /**
     * The Boolean result comes from NoticeMgr; pass the same listener instance that was given to
     * the matching add call.
     */
    override fun removeOnLoadedNoticeInfoListener(onLoadedNoticeInfoListener: OnLoadedNoticeInfoListener): Boolean {
        return NoticeMgr.getInstance().removeOnLoadedNoticeInfoListener(onLoadedNoticeInfoListener)
    }

    override fun addOnNewDevFreeReceiveInfoListChangedListener(onNewDevFreeReceiveInfoListChangedListener: OnNewDevFreeReceiveInfoListChangedListener) {
        NoticeMgr.getInstance().addOnNewDevFreeReceiveInfoListChangedListener(onNewDevFreeReceiveInfoListChangedListener)
    }

    override fun removeOnNewDevFreeReceiveInfoListChangedListener(onNewDevFreeReceiveInfoListChangedListener: OnNewDevFreeReceiveInfoListChangedListener): Boolean {
        return NoticeMgr.getInstance().removeOnNewDevFreeReceiveInfoListChangedListener(onNewDevFreeReceiveInfoListChangedListener)
    }

    /**
     * Entries are keyed by deviceId, and the nullable result is passed through as NoticeMgr
     * returns it.
     */
    override fun getNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo? {
        return NoticeMgr.getInstance().getNewDevFreeReceiveInfo(deviceId)
    }

    override fun deleteNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo? {
        return NoticeMgr.getInstance().deleteNewDevFreeReceiveInfo(deviceId)
    }

}

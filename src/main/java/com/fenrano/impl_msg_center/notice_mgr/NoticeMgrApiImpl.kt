package com.fenrano.impl_msg_center.notice_mgr

import com.landalia.t_saas.bean.http.SystemMessage
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.fenrano.api_msg_center.notice.entity.MainNotice
import com.fenrano.api_msg_center.notice.entity.NewDevFreeReceiveInfo
import com.fenrano.api_msg_center.notice.listener.OnLoadedNoticeInfoListener
import com.fenrano.api_msg_center.notice.listener.OnNewDevFreeReceiveInfoListChangedListener

/**
 * Holds no state of its own; every member forwards to the NoticeMgr.getInstance() singleton, so
 * all instances of this class share the same notices, banners and listeners.
 */
class NoticeMgrApiImpl: INoticeMgrApi {

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun getMyBanner(): List<SystemMessage.Data.Banner>? {
        return NoticeMgr.getInstance().myBanners
    }

    /**
     * Unlike the other banner getters, this one is declared non-null.
     */
    override fun getHomeBanner(): List<SystemMessage.Data.Banner> {
        return NoticeMgr.getInstance().homeBanner
    }

    override fun getFloatBanner(): SystemMessage.Data.Banner? {
        return NoticeMgr.getInstance().floatBanner
    }

    /**
     * fromPush is passed through unchanged, telling NoticeMgr whether a push triggered the
     * request.
     */
    override fun requestMsg(fromPush: Boolean) {
        NoticeMgr.getInstance().requestNoticeMsg(fromPush)
    }

    override fun getHelpServerUrl(): String? {
        return NoticeMgr.getInstance().helpGrayLevel
    }

    override fun isHomeBannerInfoChanged(): Boolean {
        return NoticeMgr.getInstance().isHomeBannerInfoChanged
    }

    override fun getFourCardGrayLevel(): String? {
        return NoticeMgr.getInstance().fourCardGrayLevel
    }

    override fun getIntegralHomeGrayLevel(): String? {
        return NoticeMgr.getInstance().integralHomeGrayLevel
    }

    override fun getVasGrayLevel(): String? {
        return NoticeMgr.getInstance().vasGrayLevel
    }

    override fun clearMessage() {
        NoticeMgr.getInstance().clearMessage()
    }

    override fun getMainNotice(): MainNotice? {
        return NoticeMgr.getInstance().mainNotice
    }

    override fun deleteMainNotice(mainNotice: MainNotice): Boolean {
        return NoticeMgr.getInstance().deleteMainNotice(mainNotice)
    }

    override fun getMainHeadBanner(): SystemMessage.Data.Banner? {
        return NoticeMgr.getInstance().mainHeadBanner
    }

    override fun getPushMainNotice(): MainNotice? {
        return NoticeMgr.getInstance().pushMainNotice
    }

    override fun addImportantNoticeCallback(callback: (SystemMessage.Data.Banner) -> Unit) {
        NoticeMgr.getInstance().addImportantNoticeCallback(callback)
    }

    /**
     * Listeners are held by the singleton, so callers should remove them with the matching remove
     * method when done.
     */
    override fun addOnLoadedNoticeInfoListener(onLoadedNoticeInfoListener: OnLoadedNoticeInfoListener) {
        NoticeMgr.getInstance().addOnLoadedNoticeInfoListener(onLoadedNoticeInfoListener)
    }

    /**
     * The Boolean is whatever NoticeMgr reports for the removal.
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
     * Looks up by deviceId; null means NoticeMgr has no entry for that device.
     */
    override fun getNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo? {
        return NoticeMgr.getInstance().getNewDevFreeReceiveInfo(deviceId)
    }

    /**
     * Returns whatever NoticeMgr returns for this deviceId, which may be null.
     */
    override fun deleteNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo? {
        return NoticeMgr.getInstance().deleteNewDevFreeReceiveInfo(deviceId)
    }

}

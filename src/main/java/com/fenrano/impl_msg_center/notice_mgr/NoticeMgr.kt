/*
 * Keeps the latest notice data from the server in one shared instance and passes it on to
 * listeners. requestNoticeMsg fetches asynchronously, and the data of a non-null reply goes to
 * onNoticeLoaded. That method rewrites the banner fields, records whether the home banners
 * changed, updates the gray-level URLs and stores a main notice. It then runs the important-notice
 * callbacks and finally the loaded listeners. Listeners must be registered before a request
 * completes to hear about it.
 */
package com.fenrano.impl_msg_center.notice_mgr

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.t_saas.bean.http.SystemMessage
import com.fenrano.api_msg_center.notice.entity.MainNotice
import com.fenrano.api_msg_center.notice.entity.NewDevFreeReceiveInfo
import com.fenrano.api_msg_center.notice.listener.OnLoadedNoticeInfoListener
import com.fenrano.api_msg_center.notice.listener.OnNewDevFreeReceiveInfoListChangedListener

/**
 * The notices, banners and web domains the server's notice list gives (requestNoticeMsg), sorted
 * by their tags, and the listeners told when a list has been loaded.
 */
class NoticeMgr private constructor() : NoticeManagerBase() {

    /**
     * Null before the first load and after clearMessage; a load with no "My" banners leaves an
     * empty list, not null.
     */
    var myBanners: List<SystemMessage.Data.Banner>? = null
        private set
    var homeBanner: List<SystemMessage.Data.Banner> = emptyList()
        private set
    /**
     * Only the first banner with the matching tag is kept; later banners with the same tag are
     * ignored.
     */
    var floatBanner: SystemMessage.Data.Banner? = null
        private set
    var mainHeadBanner: SystemMessage.Data.Banner? = null
        private set
    /**
     * A load fills only the slot for its source, pushMainNotice when fromPush is true, and only
     * when a dialog notice is present, so the other slot keeps its earlier value.
     */
    var mainNotice: MainNotice? = null
        private set
    var pushMainNotice: MainNotice? = null
        private set
    /**
     * Each holds the url of the last h5 domain entry with its tag. A load without that tag keeps
     * the old value, and clearMessage does not reset these fields.
     */
    var helpGrayLevel: String? = null
        private set
    var fourCardGrayLevel: String? = null
        private set
    var integralHomeGrayLevel: String? = null
        private set
    var vasGrayLevel: String? = null
        private set

    /** True when the last list brought home banners that differ from the ones before it. */
    var isHomeBannerInfoChanged = false
        private set

    private val importantNoticeCallbacks = mutableListOf<(SystemMessage.Data.Banner) -> Unit>()
    private val loadedListeners = mutableListOf<OnLoadedNoticeInfoListener>()
    private val freeReceiveListeners = mutableListOf<OnNewDevFreeReceiveInfoListChangedListener>()
    private val newDevFreeReceiveInfos = linkedMapOf<String, NewDevFreeReceiveInfo>()

    fun requestNoticeMsg(fromPush: Boolean) {
        IoTAccountMgrHttp.getNotice(false, object : SubscriberCallback<SystemMessage> {
            override fun onStart() {}

            override fun onNext(t: SystemMessage?) {
                // A null reply or null data changes nothing and notifies no one.
                t?.data?.let { onNoticeLoaded(it, fromPush) }
            }

            override fun onError(msg: String?, e: Throwable?) {
                // Failures are only logged; fields keep their last values and loaded listeners are
                // not called.
                RaltaraLogUtils.e(TAG, "requestNoticeMsg failed: $msg")
            }
        })
    }

    private fun onNoticeLoaded(data: SystemMessage.Data, fromPush: Boolean) {
        val banners = data.banners.orEmpty()
        val newHome = banners.filter { it.tag == TAG_HOME_BANNER }
        // Pairs are compared with compareTo, not equals. Example: old [A, B] and new [A, C] have
        // equal sizes, but the pair (B, C) differs, so the result is true. Old [A] and new [A, B]
        // differ in size, so also true. Two empty lists give false.
        isHomeBannerInfoChanged = newHome.size != homeBanner.size ||
            newHome.zip(homeBanner).any { (a, b) -> a.compareTo(b) != 0 }
        // Replaced only after the comparison above, which needs the old list.
        homeBanner = newHome
        myBanners = banners.filter { it.tag == TAG_MY_BANNER }
        floatBanner = banners.firstOrNull { it.tag == TAG_FLOAT_BANNER }
        mainHeadBanner = banners.firstOrNull { it.tag == TAG_MAIN_HEAD_BANNER }
        data.h5DoMains.orEmpty().forEach {
            when (it.tag) {
                TAG_HELP -> helpGrayLevel = it.url
                TAG_FOUR_CARD -> fourCardGrayLevel = it.url
                TAG_INTEGRAL_HOME -> integralHomeGrayLevel = it.url
                TAG_VAS -> vasGrayLevel = it.url
            }
        }
        data.notices.orEmpty()
            .firstOrNull { it.isShowOpt() == SystemMessage.Data.Notice.ShowOptType.TYPE_HOME_SHOW_DIALOG }
            ?.let {
                val notice = MainNotice(null, it.url)
                notice.type = MainNotice.Type.SYSTEM_NOTICE
                notice.tag = it.tag
                notice.isFromPush = fromPush
                notice.showWeb = true
                if (fromPush) pushMainNotice = notice else mainNotice = notice
            }
        // Each callback runs once per important banner. Iterating over a copy lets a callback
        // register another without breaking the loop.
        banners.filter { it.noticeTag == SystemMessage.Data.Notice.NoticeTag.TAG_IMPORTANT }.forEach { banner ->
            importantNoticeCallbacks.toList().forEach { it(banner) }
        }
        // Called last, so listeners see every field of this load already updated.
        loadedListeners.toList().forEach { it.onLoadedNoticeInfo(fromPush) }
    }

    fun clearMessage() {
        myBanners = null
        homeBanner = emptyList()
        floatBanner = null
        mainHeadBanner = null
        mainNotice = null
        pushMainNotice = null
        isHomeBannerInfoChanged = false
    }

    /**
     * Matches by identity: an equal but separate MainNotice clears nothing and returns false. If
     * one object sits in both slots, only mainNotice is cleared.
     */
    fun deleteMainNotice(notice: MainNotice): Boolean = when {
        notice === mainNotice -> { mainNotice = null; true }
        notice === pushMainNotice -> { pushMainNotice = null; true }
        else -> false
    }

    fun addImportantNoticeCallback(callback: (SystemMessage.Data.Banner) -> Unit) {
        importantNoticeCallbacks.add(callback)
    }

    fun addOnLoadedNoticeInfoListener(listener: OnLoadedNoticeInfoListener) {
        loadedListeners.add(listener)
    }

    fun removeOnLoadedNoticeInfoListener(listener: OnLoadedNoticeInfoListener): Boolean =
        loadedListeners.remove(listener)

    fun addOnNewDevFreeReceiveInfoListChangedListener(listener: OnNewDevFreeReceiveInfoListChangedListener) {
        freeReceiveListeners.add(listener)
    }

    fun removeOnNewDevFreeReceiveInfoListChangedListener(listener: OnNewDevFreeReceiveInfoListChangedListener): Boolean =
        freeReceiveListeners.remove(listener)

    fun getNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo? = newDevFreeReceiveInfos[deviceId]

    /**
     * Listeners are told only when an entry was actually removed; a missing id returns null and
     * notifies no one.
     */
    fun deleteNewDevFreeReceiveInfo(deviceId: String): NewDevFreeReceiveInfo? =
        newDevFreeReceiveInfos.remove(deviceId)?.also {
            freeReceiveListeners.toList().forEach { l -> l.onNewDevFreeReceiveInfoListChanged() }
        }

    companion object {
        private const val TAG = "NoticeMgr"
        private const val TAG_HOME_BANNER = "Home"
        private const val TAG_MY_BANNER = "My"
        private const val TAG_FLOAT_BANNER = "Float"
        private const val TAG_MAIN_HEAD_BANNER = "Home.Head"
        private const val TAG_HELP = "Help"
        private const val TAG_FOUR_CARD = "FourCard"
        private const val TAG_INTEGRAL_HOME = "IntegralHome"
        private const val TAG_VAS = "Vas"

        /**
         * Created eagerly when the companion is initialized; the private constructor makes
         * getInstance the only way to reach it from outside.
         */
        private val INSTANCE = NoticeMgr()

        @JvmStatic
        fun getInstance(): NoticeMgr = INSTANCE
    }
}

/*
 * Shows a banner in the device list page. It uses the app's own home banners from the notice
 * center when there are any, and otherwise requests an SDK banner through PrinodexAdMgr.
 * loadDevListBannerAd stores the activity, container and close view in fields. Three listener
 * objects then react to SDK callbacks: they report each load stage, handle closing and the ad-free
 * button, and send ad clicks to the in-app or outside web view. A close time kept in
 * DevListSPUtils stops loading for 24 hours after the user closes the banner. isLoadedSuccessAd
 * blocks repeat loads until a failure or needReloadAd(true) clears it, and destroyAdData releases
 * the SDK banner.
 */
package com.landalia.impl_dev_list.kits

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.ad.sa.AdvSAEvent
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_dev_list.R
import com.landalia.impl_dev_list.mmkv.DevListSPUtils
import com.landalia.impl_dev_list.ui.widget.PrinodexHomeBannerView
import com.landalia.impl_webview.kits.OpenWithBrowserKits
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_ad.api.IBannerLoadApi
import com.landalia.lib_ad.api.PrinodexAdSdkListener
import com.landalia.lib_ad.entity.BannerAdLoadConfig
import com.landalia.lib_ad.entity.PrinodexAdErrorCode
import com.landalia.lib_ad.entity.PrinodexAdInfoEntity
import com.landalia.lib_ad.entity.PrinodexAdPositionInfo
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo
import com.landalia.lib_ad.entity.PrinodexAdType
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.SystemMessage
import com.landalia.widget_ad_free_button.FreeAdButton
import com.fenrano.api_msg_center.notice.INoticeMgrApi

class DevListBannerAdKits {
    private var mContext: Context? = null
    private var bannerLoadApi: IBannerLoadApi? = null
    private var mAdContainer: ViewGroup? = null
    private var mCloseView: View? = null
    /**
     * Set through setShowAd and checked only at the start of loadDevListBannerAd; when false, that
     * method returns right after storing the views.
     */
    private var showAd: Boolean = true
    /**
     * Both promotion fields stay null until onAdLoad gets a non-null entity. After that they are
     * sent with the promotion show and click events and passed to toWebView.
     */
    private var promotionName: String? = null
    private var promotionId: String? = null
    /**
     * Set true by SDK onAdShow or by the own banner's load callback; while true,
     * loadDevListBannerAd returns early. SDK errors other than code 29, SDK timeouts, own banner
     * load failures and needReloadAd(true) set it back to false.
     */
    private var isLoadedSuccessAd: Boolean = false

    companion object {
        const val TAG = "DevListBannerAdKits"

        /**
         * 86,400,000 ms is 24 hours: the least time between a recorded close and the next load.
         */
        private const val FETCH_INNER_APP_ADS_INTERVAL = 86400000L
        private const val ONE_DAY = 1000 * 60 * 60 * 24L
        private const val ONE_WEEK = 604800L
        private const val TWO_WEEKS = ONE_WEEK * 2
    }

    /**
     * Passed to the SDK in BannerAdLoadConfig. Each stage is reported to IAdSAReportApi only when
     * its position info (and source info, where taken) are non-null.
     */
    private var adLoadListener: PrinodexAdSdkListener.AdLoadListener =
        object : PrinodexAdSdkListener.AdLoadListener {

            override fun onAdShow(
                positionInfo: PrinodexAdPositionInfo?,
                adSourceInfo: PrinodexAdSourceInfo?,
            ) {
                RaltaraLogUtils.e(TAG, "onAdShow positionInfo = $positionInfo , adSourceInfo = $adSourceInfo")
                // Only a shown ad, not a merely loaded one, marks success, so an ad that loads but
                // never shows does not block a reload.
                setAdLoadRet(true)
                positionInfo?.let {
                    adSourceInfo?.let {
                        GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                            ?.reportAdShow(positionInfo, adSourceInfo)
                    }
                }
            }

            override fun onAdLoad(
                prinodexAdInfoEntity: PrinodexAdInfoEntity?,
                positionInfo: PrinodexAdPositionInfo?,
                adSourceInfo: PrinodexAdSourceInfo?,
            ) {
                RaltaraLogUtils.i(
                    TAG,
                    "onAdLoad prinodexAdInfoEntity = $prinodexAdInfoEntity, positionInfo = $positionInfo, adSourceInfo = $adSourceInfo"
                )
                // Fills the promotion fields used later by the click listener, then reports a
                // promotion position show event.
                prinodexAdInfoEntity?.let {
                    promotionId = GwAdInfoEntityKits.parsePromotionName(it)
                    promotionName = GwAdInfoEntityKits.parsePromotionId(it)
                    GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi::class.java)
                        ?.cloudEventPromotion(
                            "Promotion_PositionShow",
                            promotionId,
                            promotionName,
                            "设备列表页_Banner"
                        )

                }
                positionInfo?.let {
                    adSourceInfo?.let {
                        GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                            ?.reportAdLoadSuccess(positionInfo, adSourceInfo)
                    }
                }
            }


            override fun onStartLoad(positionInfo: PrinodexAdPositionInfo?) {
                RaltaraLogUtils.i(TAG, "onStartLoad positionInfo = $positionInfo")
                positionInfo?.let {
                    GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                        ?.reportStartLoad(positionInfo)
                }
            }

            override fun onError(
                positionInfo: PrinodexAdPositionInfo?,
                errorCode: Int,
                errorReason: String?,
            ) {
                RaltaraLogUtils.e(
                    TAG,
                    "onError positionInfo = $positionInfo, errorCode = $errorCode, errorReason = $errorReason"
                )
                // Error code 29 leaves the container visible and the success flag unchanged. Any
                // other code hides the container and clears the flag, so the next load call tries
                // again.
                if (errorCode != PrinodexAdErrorCode.ERROR_CODE_29.errorCode) {
                    mAdContainer?.visibility = View.GONE
                    setAdLoadRet(false)
                }

                positionInfo?.let {
                    GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                        ?.reportAdLoadError(positionInfo, errorCode)
                }
            }

            override fun onAdClicked(
                positionInfo: PrinodexAdPositionInfo?,
                adSourceInfo: PrinodexAdSourceInfo?,
            ) {
                RaltaraLogUtils.e(TAG, "onAdClicked positionInfo = $positionInfo , adSourceInfo = $adSourceInfo")
                positionInfo?.let {
                    adSourceInfo?.let {
                        GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                            ?.reportAdClick(positionInfo, adSourceInfo)
                    }
                }
            }

            // A timeout hides the container, logs an analytics event and clears the flag so a
            // later load can retry.
            override fun onTimeout() {
                mAdContainer?.visibility = View.GONE
                RaltaraLogUtils.e(TAG, "onTimeout")
                val hashMap = HashMap<String, String>()
                hashMap["请求"] = "SDK设备列表广告请求超时"
                GA.onEvent("商业广告统计", hashMap)
                setAdLoadRet(false)

            }
        }

    /**
     * Both a user close and a status timeout go through onCloseAd, so either one starts the
     * 24-hour suppression window.
     */
    private val adStatusLister: PrinodexAdSdkListener.BannerAdStatusLister =
        object : PrinodexAdSdkListener.BannerAdStatusLister {
            override fun onViewClickClose() {
                onCloseAd()
                RaltaraLogUtils.i(TAG, "onViewClickClose")
            }

            override fun onTimeout() {
                onCloseAd()
                RaltaraLogUtils.i(TAG, "onTimeout")
            }


            override fun onADDismissed() {
                RaltaraLogUtils.i(TAG, "onADDismissed")
            }


            // Needs mContext, so after destroyAdData nothing is added. The button sits over the
            // container's bottom-left corner with 6dp margins, and one view track is sent when it
            // is added.
            override fun showFreeBtn(jumpUrl: String) {
                mContext?.let {
                    val freeAdButton = FreeAdButton(it)
                    freeAdButton.setTextSize(12)
                    freeAdButton.setDisplaySize(72, 28)
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
                    layoutParams.leftMargin = DensityUtil.dip2px(AppEnv.APP, 6)
                    layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 6)

                    val axHomeApi = GwCompoMediator.getInstance()
                        .getCompoApi(IAppShellApi::class.java)
                    freeAdButton.setOnClickListener {
                        RaltaraLogUtils.i(TAG, "onAdShow button click url = $jumpUrl")
                        // The event's enum ordinal is sent as the track code, so reordering
                        // FreeButtonEvent changes the reported values.
                        axHomeApi?.freeButtonTrack(AdvSAEvent.FreeButtonEvent.DEV_LIST_BANNER_CLICK.ordinal)
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.apply {
                                startWebActivity(
                                    AppEnv.APP, jumpUrl, null, null, null,
                                    "adv_open_cloud"
                                )
                            }
                    }
                    mAdContainer?.addView(freeAdButton, layoutParams)
                    axHomeApi?.freeButtonTrack(AdvSAEvent.FreeButtonEvent.DEV_LIST_BANNER_VIEW.ordinal)
                }
            }

            override fun onFailHideView() {

            }
        }

    /**
     * Receives SDK ad clicks. It tracks the click and reports a promotion click with the promotion
     * fields from onAdLoad. Then openWay true opens the in-app web view with the promotion data,
     * and false opens the outside web view. Both routes need mContext.
     */
    private var gwAdClickIntentListener: PrinodexAdSdkListener.GwAdClickIntentListener =
        object : PrinodexAdSdkListener.GwAdClickIntentListener {
            override fun onReceiveIntent(clickIntent: String, openWay: Boolean) {
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                    ?.adSystemDetailTrack(
                        "AD_DetailClick",
                        PrinodexAdType.TYPE_DEVICES_LIST_BANNER.ordinal,
                        clickIntent
                    )
                RaltaraLogUtils.i(
                    TAG,
                    "onReceiveIntent clickIntent:$clickIntent,openWay:$openWay"
                )
                GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi::class.java)
                    ?.cloudEventPromotion(
                        "Promotion_PositionClick",
                        promotionId,
                        promotionName,
                        "设备列表页_Banner"
                    )

                if (openWay) {
                    mContext?.let {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.apply {
                                toWebView(
                                    it, clickIntent,
                                    "deviceListBanner", promotionId, promotionName
                                )
                            }
                    }
                } else {
                    mContext?.let {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.toOutsideWebView(it, clickIntent)
                    }
                }
            }

            override fun onGwAdShow(clickIntent: String) {
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                    ?.adSystemDetailTrack(
                        "AD_DetailView",
                        PrinodexAdType.TYPE_DEVICES_LIST_BANNER.ordinal,
                        clickIntent
                    )
            }
        }

    /**
     * Screen width minus 40dp. For example, a 1080px screen at density 3 gives 1080 - 120 = 960px,
     * and the SDK banner height is a quarter of that, 240px.
     */
    private fun getAdsWidth(): Int {
        return DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px_2(AppEnv.APP, 40f)
    }

    /**
     * Records the close time that loadDevListBannerAd compares against
     * FETCH_INNER_APP_ADS_INTERVAL, so no banner loads again for the next 24 hours.
     */
    private fun onCloseAd() {
        mAdContainer?.visibility = View.GONE
        val hashMap = HashMap<String, String>()
        hashMap["请求"] = "SDK设备列表ACME广告关闭"
        GA.onEvent("商业广告统计", hashMap)
        DevListSPUtils.instance.devListBannerCloseTime = System.currentTimeMillis()
    }

    private fun setAdLoadRet(adLoadRet: Boolean) {
        isLoadedSuccessAd = adLoadRet
    }

    /**
     * Releases the SDK banner and drops the context and close view. mAdContainer and
     * isLoadedSuccessAd are left as they are, so if the flag was true, a later load call returns
     * early unless needReloadAd(true) is called first.
     */
    fun destroyAdData() {
        bannerLoadApi?.destroyAd()
        bannerLoadApi = null
        mCloseView = null
        mContext = null
    }

    /**
     * Does nothing when no SDK banner was requested (own banner path) or after destroyAdData.
     */
    fun onResumeAdData() {
        bannerLoadApi?.resumeAd()
    }

    /**
     * Checks run in this order: the views are stored, then the showAd gate, the already-loaded
     * gate and the 24-hour close window. After that, own banners are chosen when present, and the
     * SDK banner otherwise.
     */
    fun loadDevListBannerAd(
        context: FragmentActivity,
        adContainer: ViewGroup,
        closeView: View,
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadDevListBannerAd bannerWidth:${DensityUtil.getScreenWidth2(AppEnv.APP)} homeBannerWith:${
                DensityUtil.getScreenWidth(AppEnv.APP)
            }"
        )
        // The views are stored before any gate, so listeners and later calls use the newest views
        // even when this call returns early.
        mContext = context
        mCloseView = closeView
        mAdContainer = adContainer
        val homeBanners =
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
                ?.homeBanner
        if (!showAd) {
            RaltaraLogUtils.e(TAG, "loadDevListBannerAd showAd:$showAd")
            return
        }
        if (isLoadedSuccessAd) {
            RaltaraLogUtils.i(TAG, "loadDevListBannerAd repeat load ad")
            return
        }
        val axHomeApi = GwCompoMediator.getInstance()
            .getCompoApi(IAppShellApi::class.java)
        // Despite its name, this holds the time written on close by onCloseAd or the own banner's
        // close view.
        val lastShowTime =
            DevListSPUtils.instance.devListBannerCloseTime
        // Example: closed at 10:00 and loaded at 09:59 the next day gives 86,340,000 ms, which is
        // under the interval. The close view is then hidden and the method returns without
        // loading.
        val isMoreThan24Hour =
            (System.currentTimeMillis() - lastShowTime) >= FETCH_INNER_APP_ADS_INTERVAL
        RaltaraLogUtils.i(
            TAG,
            "home banner is not null： lastShowTime = $lastShowTime，" + " isMoreThan24Hour = $isMoreThan24Hour"
        )
        if (!isMoreThan24Hour) {
            mCloseView?.visibility = View.GONE
            return
        }
        if (!homeBanners.isNullOrEmpty()) {
            RaltaraLogUtils.i(TAG, "load my banner")
            // Clears any earlier banner view and close view from the container before inflating a
            // new one.
            mAdContainer?.removeAllViews()
            val bannerView = LayoutInflater.from(context).inflate(
                R.layout.layout_prinodex_home_banner_view,
                mAdContainer, false
            )
            val homeBanner = bannerView.findViewById<PrinodexHomeBannerView>(R.id.v_banner)
            // On success the own banner marks the load as done, tracks a view with type 4 and
            // shows both the close view and the container. On failure it only clears the flag so
            // the next call retries.
            homeBanner.onLoad({ banner: SystemMessage.Data.Banner ->
                setAdLoadRet(true)
                axHomeApi?.adSystemDetailTrack(
                    "AD_DetailView",
                    4,
                    banner.url
                )
                mCloseView?.visibility = View.VISIBLE
                mAdContainer?.visibility = View.VISIBLE
            }, { _: SystemMessage.Data.Banner, e: Exception? ->
                setAdLoadRet(false)
                RaltaraLogUtils.e(
                    TAG,
                    "load system banner error:" + e?.message
                )
            })
            // Clicks with an empty url do nothing. jumpType 2 opens through OpenWithBrowserKits,
            // and any other value opens through IWebViewApi.startWebActivity.
            homeBanner.onItemClick { _: Int, banner: SystemMessage.Data.Banner, _: View ->
                val url = banner.url
                RaltaraLogUtils.i(TAG, "homeBanner.url = $url")
                if (!TextUtils.isEmpty(url)) {
                    axHomeApi?.adSystemDetailTrack(
                        "AD_DetailClick",
                        4,
                        url
                    )
                    if (banner.jumpType == 2) {
                        OpenWithBrowserKits.openUrlBySystemWebView(context, Uri.parse(url))
                    } else {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.apply {
                                startWebActivity(context, url)
                            }
                    }
                }
            }
            homeBanner.setBanners(context.lifecycle, homeBanners)
            // This close path writes the close time and hides the container directly, without
            // onCloseAd, so no analytics event is logged here.
            mCloseView?.setOnClickListener {
                DevListSPUtils.instance
                    .devListBannerCloseTime = System.currentTimeMillis()
                mAdContainer?.visibility = View.GONE
            }
            // The banner view is added before the close view, so the close view is drawn above it.
            mAdContainer?.addView(bannerView)
            mCloseView?.let {
                mAdContainer?.addView(it)
            }
        } else {
            // On the SDK path the close view is hidden, and closes arrive through adStatusLister
            // instead.
            mCloseView?.visibility = View.GONE
            // The returned handle is kept for onResumeAdData and destroyAdData. The height passed
            // is a quarter of the width, and all three listeners are handed to the SDK.
            bannerLoadApi = PrinodexAdMgr.loadBannerAd(
                BannerAdLoadConfig(
                    context,
                    adContainer,
                    PrinodexAdType.TYPE_DEVICES_LIST_BANNER,
                    getAdsWidth(),
                    getAdsWidth() / 4,
                    0,
                    gwAdClickIntentListener,
                    adStatusLister,
                    adLoadListener
                )
            )
            RaltaraLogUtils.i(TAG, "请求SDK设备列表广告")
            // An analytics request event is logged each time the SDK path runs.
            val hashMap = HashMap<String, String>()
            hashMap["请求"] = "SDK设备列表广告请求"
            GA.onEvent("商业广告统计", hashMap)
        }
    }

    /**
     * Only affects later load calls; a banner already on screen stays visible.
     */
    fun setShowAd(showAd: Boolean) {
        this.showAd = showAd
    }

    /**
     * true clears the loaded flag so the next load call runs; false sets it and blocks loads until
     * something clears it again.
     */
    fun needReloadAd(needReload: Boolean) {
        isLoadedSuccessAd = !needReload
    }
}

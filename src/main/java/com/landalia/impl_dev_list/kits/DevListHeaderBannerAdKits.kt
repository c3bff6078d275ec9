/*
 * Shows a small icon in the device list's top-right corner, either from a server-pushed banner or
 * from an ad SDK. initAdManager must supply the activity before loadHeaderBanner; loadHeaderBanner
 * then picks the system banner when one with a picture URL exists, and otherwise requests a
 * floating banner ad. The ad path routes SDK callbacks through a shared click listener and a load
 * listener that toggle the container's visibility and send tracking and GA events. promotionId and
 * promotionName are filled in on ad load and read on click. destroyAdData releases the SDK banner
 * and drops the activity, so later click callbacks skip navigation.
 */
package com.landalia.impl_dev_list.kits

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_dev_list.R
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
import com.landalia.loading.LoadingDialog
import com.landalia.t_saas.bean.http.SystemMessage
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import java.util.HashMap

class DevListHeaderBannerAdKits {
    companion object {
        private const val TAG = "DevListHeaderBannerAdKi"
    }

    /**
     * Handle returned by the ad SDK, kept so destroyAdData can release the loaded banner.
     */
    private var bannerLoadApi: IBannerLoadApi? = null

    /**
     * Set by initAdManager and cleared by destroyAdData; both load paths and the click listener do
     * nothing with it once it is null.
     */
    private var activity: FragmentActivity? = null

    private var viewGroup: FrameLayout? = null
    /**
     * Written in onAdLoad and read when the ad is clicked, so a click before any load reports null
     * promotion values.
     */
    internal var promotionId: String? = null
    internal var promotionName: String? = null

    /**
     * Click and exposure listener passed to the ad SDK for the floating banner; it tracks the
     * event first and only then navigates.
     */
    private val gwAdClickIntentListener = object : PrinodexAdSdkListener.GwAdClickIntentListener {
        override fun onReceiveIntent(clickIntent: String, openWay: Boolean) {
            RaltaraLogUtils.i(
                TAG,
                "onReceiveIntent clickIntent:$clickIntent,openWay:$openWay"
            )
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.apply {
                adSystemDetailTrack(
                    "AD_DetailClick",
                    PrinodexAdType.TYPE_FLOATING_BANNER.value,
                    clickIntent
                )
            }

            //树点埋点
            GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi::class.java)
                ?.cloudEventPromotion(
                "Promotion_PositionClick",
                promotionId,
                promotionName,
                "设备列表页_右上角icon"
            )
            // openWay true opens the in-app web view with the device-list source tag and promotion
            // values; false hands the URL to the outside web view.
            if (openWay) {
                activity?.apply {
                    if (ActivityUtils.isActivityUsable(this)) {
                        val api =
                            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        api?.toWebView(
                            this@apply,
                            clickIntent,
                            "DevList_TopRightIcon",
                            promotionId,
                            promotionName
                        )
                    } else {
                        RaltaraLogUtils.i(TAG, "onReceiveIntent: activity is finishing or null")
                    }
                }
            } else {
                if (ActivityUtils.isActivityUsable(activity)) {
                    val api = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    // The usability check just above guarantees activity is non-null here, which
                    // is why the non-null assertion holds.
                    api?.toOutsideWebView(activity!!, clickIntent)
                }
            }
        }

        // Exposure counterpart of onReceiveIntent: it only records the detail-view event for the
        // clicked intent and never navigates.
        override fun onGwAdShow(clickIntent: String) {
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.apply {
                adSystemDetailTrack(
                    "AD_DetailView",
                    PrinodexAdType.TYPE_FLOATING_BANNER.value,
                    clickIntent
                )
            }
        }
    }


    /**
     * Only the SDK banner and the activity are released; viewGroup and the promotion fields keep
     * their values until the next load overwrites them.
     */
    fun destroyAdData() {
        bannerLoadApi?.destroyAd()
        bannerLoadApi = null
        activity = null
    }

    /**
     * Must run before loadHeaderBanner, because both load paths need the activity and load nothing
     * without it.
     */
    fun initAdManager(activity: FragmentActivity) {
        this.activity = activity
    }

    fun loadHeaderBanner(viewGroup: FrameLayout?) {
        this.viewGroup = viewGroup
        val noticeMgrApi =
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
        val mainHeadBanner = noticeMgrApi?.mainHeadBanner
        RaltaraLogUtils.i(TAG, "loadHeaderBanner(..), viewGroup = $viewGroup, mainHeadBanner = $mainHeadBanner")
        // System banner wins only when the container exists, the notice API returns a banner and
        // its picUrl is non-empty; any other case with a container falls to the ad SDK, and a null
        // container loads nothing.
        if (viewGroup != null && mainHeadBanner != null
            && !TextUtils.isEmpty(mainHeadBanner.picUrl)
        ) {
            activity?.let {
                loadSystemHeaderBanner(
                    context = it,
                    viewGroup = viewGroup,
                    mainHeadBanner = mainHeadBanner
                )
                // Leaves before the ad branch; when activity is null, the let block is skipped and
                // nothing is loaded at all, not even the ad.
                return
            }
        } else if (viewGroup != null) {
            loadAdHeaderBanner(viewGroup)
        }

    }

    private fun loadAdHeaderBanner(viewGroup: FrameLayout) {
        if (activity != null) {
            // Width and height are both 24 dp converted to pixels, e.g. 72 px at density 3.
            bannerLoadApi = PrinodexAdMgr.loadBannerAd(
                BannerAdLoadConfig(
                    activity!!,
                    viewGroup,
                    PrinodexAdType.TYPE_FLOATING_BANNER,
                    DensityUtil.dip2pxFloat(
                        AppEnv.APP,
                        24f
                    ).toInt(),
                    DensityUtil.dip2pxFloat(
                        AppEnv.APP,
                        24f
                    ).toInt(),
                    adClickListener = gwAdClickIntentListener,
                    adLoadListener = object : PrinodexAdSdkListener.AdLoadListener {
                        // positionInfo may be null, in which case only the log line is written.
                        override fun onStartLoad(positionInfo: PrinodexAdPositionInfo?) {
                            RaltaraLogUtils.i(TAG, "onStartLoad positionInfo = $positionInfo")
                            if (positionInfo != null) {
                                //上报开始加载广告
                                GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                    ?.reportStartLoad(positionInfo)
                            }
                        }

                        // INVISIBLE rather than GONE keeps the container's space in the layout.
                        override fun onTimeout() {
                            RaltaraLogUtils.e(TAG, "onTimeout")
                            // 超时隐藏广告布局
                            viewGroup.visibility = View.INVISIBLE
                            val map: MutableMap<String, String> = HashMap()
                            map["请求"] = "SDK设备列表悬浮窗广告请求超时"
                            GA.onEvent("商业广告统计", map)
                        }

                        override fun onAdLoad(
                            prinodexAdInfoEntity: PrinodexAdInfoEntity?,
                            prinodexAdPositionInfo: PrinodexAdPositionInfo?,
                            prinodexAdSourceInfo: PrinodexAdSourceInfo?
                        ) {
                            RaltaraLogUtils.i(TAG, "onAdLoad")
                            // 显示悬浮窗布局
                            viewGroup.visibility = View.VISIBLE
                            // 解析埋点推广引导
                            if (prinodexAdInfoEntity != null) {
                                // Promotion values are parsed only when the SDK passes an ad
                                // entity; otherwise the values from an earlier load stay.
                                promotionId =
                                    GwAdInfoEntityKits.parsePromotionName(prinodexAdInfoEntity)
                                promotionName =
                                    GwAdInfoEntityKits.parsePromotionId(prinodexAdInfoEntity)
                                //树点埋点
                                GwCompoMediator.getInstance()
                                    .getCompoApi(IOperationSaMgrApi::class.java)
                                    ?.cloudEventPromotion(
                                        "Promotion_PositionShow",
                                        promotionId,
                                        promotionName,
                                        "设备列表页_右上角icon"
                                    )
                            }
                            //上报广告加载成功
                            if (prinodexAdPositionInfo != null && prinodexAdSourceInfo != null) {
                                GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                    ?.reportAdLoadSuccess(prinodexAdPositionInfo, prinodexAdSourceInfo)
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["请求"] = "SDK设备列表悬浮窗广告开始加载"
                            GA.onEvent("商业广告统计", map)
                        }

                        override fun onError(
                            prinodexAdPositionInfo: PrinodexAdPositionInfo?,
                            errorCode: Int,
                            errorReason: String?
                        ) {
                            RaltaraLogUtils.e(TAG, "errorCode:$errorCode; errorReason:$errorReason")
                            // Errors with ERROR_CODE_29 leave the container as it is and send no
                            // GA event, but they still reach the load-error report below.
                            if (errorCode != PrinodexAdErrorCode.ERROR_CODE_29.errorCode) {
                                // 隐藏广告布局
                                viewGroup.visibility = View.INVISIBLE
                                val map: MutableMap<String, String> = HashMap()
                                map["请求"] = "SDK设备列表悬浮窗广告请求出错$errorCode,$errorReason"
                                GA.onEvent("商业广告统计", map)
                            }

                            //上报广告加载失败
                            if (prinodexAdPositionInfo != null) {
                                GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                    ?.reportAdLoadError(prinodexAdPositionInfo, errorCode)
                            }
                        }

                        // Reports the exposure only when both position and source info arrive; the
                        // GA event is sent regardless.
                        override fun onAdShow(
                            prinodexAdPositionInfo: PrinodexAdPositionInfo?,
                            prinodexAdSourceInfo: PrinodexAdSourceInfo?
                        ) {
                            RaltaraLogUtils.i(TAG, "onAdShow")
                            //上报广告加载展示
                            if (prinodexAdPositionInfo != null && prinodexAdSourceInfo != null) {
                                GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                    ?.reportAdShow(prinodexAdPositionInfo, prinodexAdSourceInfo)
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["请求"] = "SDK设备列表悬浮窗广告开始展示"
                            GA.onEvent("商业广告统计", map)
                        }

                        // Unlike onAdShow, a click sends no GA event, only the ad report.
                        override fun onAdClicked(
                            prinodexAdPositionInfo: PrinodexAdPositionInfo?,
                            prinodexAdSourceInfo: PrinodexAdSourceInfo?
                        ) {
                            RaltaraLogUtils.i(TAG, "onAdClicked")
                            //上报广告点击
                            if (prinodexAdPositionInfo != null && prinodexAdSourceInfo != null) {
                                GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                    ?.reportAdClick(prinodexAdPositionInfo, prinodexAdSourceInfo)
                            }
                        }
                    }
                )
            )
        }
        // Runs even when activity was null and no request was made, so the GA request count can
        // include loads that never started.
        RaltaraLogUtils.i(TAG, "请求SDK设备列表顶部广告")
        val map: MutableMap<String, String> = HashMap()
        map["请求"] = "SDK设备列表悬浮窗广告请求"
        GA.onEvent("商业广告统计", map)
    }

    /**
     * Replaces the container's content with a 40 dp icon that opens the banner URL either in the
     * system browser or in a full-screen web dialog.
     */
    private fun loadSystemHeaderBanner(
        context: FragmentActivity,
        viewGroup: FrameLayout,
        mainHeadBanner: SystemMessage.Data.Banner
    ) {
        RaltaraLogUtils.i(TAG, "show main header banner")
        viewGroup.visibility = View.VISIBLE
        // The existing layout params are changed in place, e.g. 120 px square at density 3.
        val deviceListNoticeLinkImageLayoutParams = viewGroup.layoutParams
        deviceListNoticeLinkImageLayoutParams.width =
            DensityUtil.dip2px(context, 40)
        deviceListNoticeLinkImageLayoutParams.height =
            DensityUtil.dip2px(context, 40)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_main_active_icon, null)
        val ivMainActive = inflate.findViewById<ImageView>(R.id.iv_main_active)
        // Clears any earlier icon or ad view so repeated loads do not stack children.
        viewGroup.removeAllViews()
        viewGroup.addView(inflate)
        val url = mainHeadBanner.url
        RaltaraLogUtils.i(TAG, "url = $url")
        val picUrl = mainHeadBanner.picUrl
        // The GIF check is a substring test, so a URL with ".gif" anywhere, such as in its query
        // string, is also loaded as a GIF; GIFs cache their original data on disk.
        if (picUrl.contains(".gif")) {
            // Glide is bound to the application context, so the load is not cancelled when the
            // activity stops.
            Glide.with(AppEnv.APP)
                .asGif()
                .load(picUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivMainActive)
        } else {
            Glide.with(AppEnv.APP)
                .asBitmap()
                .load(picUrl).into(ivMainActive)
        }
        ivMainActive.setOnClickListener { v: View? ->
            RaltaraLogUtils.i(TAG, "ivMainActive click showWebDialog")
            // Any jumpType other than 2 opens the web dialog, with a loading dialog in front until
            // the page reports it is shown.
            val jumpType = mainHeadBanner.jumpType
            if (jumpType == 2) { //jumpType是2 使用浏览器打开
                OpenWithBrowserKits.openUrlBySystemWebView(
                    inflate.context,
                    Uri.parse(mainHeadBanner.url)
                )
            } else {
                val dialog = LoadingDialog(context)
                dialog.visibleLoadTxt(false)
                dialog.show()
                val webMgrApi =
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                webMgrApi?.showWebViewDialog(
                    context,
                    DensityUtil.getScreenWidth(context),
                    DensityUtil.getScreenHeight(context),
                    mainHeadBanner.url,
                    null,
                    object : WebViewJSCallbackImpl() {
                        // Called when the web dialog appears; it records the detail view and
                        // removes the loading dialog started by the click.
                        override fun dialogShow() {
                            RaltaraLogUtils.i(TAG, "loadAd dialogShow")
                            val bannerUrl = mainHeadBanner.url
                            if (bannerUrl != null) {
                                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.apply {
                                    adSystemDetailTrack(
                                        "AD_DetailView",
                                        PrinodexAdType.TYPE_FLOATING_BANNER.value,
                                        bannerUrl
                                    )
                                }
                            }
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }

                        // The url argument is only logged; navigation always goes to the banner's
                        // own URL with empty source and promotion values.
                        override fun openWebView(url: String?) {
                            RaltaraLogUtils.i(TAG, "loadAd openWebView:$url")
                            val bannerUrl = mainHeadBanner.url
                            if (bannerUrl != null) {
                                val activity = context
                                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.apply {
                                    adSystemDetailTrack(
                                        "AD_DetailClick",
                                        PrinodexAdType.TYPE_FLOATING_BANNER.value,
                                        bannerUrl
                                    )
                                }
                                val api = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                                api?.toWebView(activity, bannerUrl, "", "", "")
                            }
                        }
                    }
                )
            }
        }
    }


}

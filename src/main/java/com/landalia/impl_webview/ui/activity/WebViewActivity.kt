/*
 * Hosts a web page in a fragment under a custom title bar, and relays events in both directions
 * between the native app and the page's script bridge. Intent extras are read into fields and used
 * to build the WebViewFragment, which then reports titles, URLs, progress and title-bar settings
 * back through the WebViewCallback methods. Those callbacks update shared fields such as
 * showMoreIcon, the four button colors, statusBarColor, statusDrawable and titleMap, and each
 * rebuild of the bar goes through setTitleStyle. Reward-ad callbacks and points-manager updates
 * are passed back to the page as "integral" messages through appCallJS. The companion builds the
 * launch intent, or opens a cloud plugin page in its place.
 */
package com.landalia.impl_webview.ui.activity

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_operation.api.IThirdPointsMgrApi
import com.landalia.api_operation.listener.IThirdPointsChangedListener
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.api_webview.entity.VideoParam
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_webview.databinding.ActivityWebviewBinding
import com.landalia.impl_webview.entity.AppCallJsData
import com.landalia.impl_webview.entity.js_param.CloseWebParam
import com.landalia.impl_webview.entity.js_return.CloseJSReturnValue
import com.landalia.impl_webview.kits.OpenWebViewKits
import com.landalia.impl_webview.mmkv.WebViewSPUtils
import com.landalia.impl_webview.ui.fragment.WebViewFragment
import com.landalia.impl_webview.utils.AppJsCallbackUtils
import com.landalia.impl_webview.vm.WebViewModel
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_ad.api.PrinodexAdSdkListener
import com.landalia.lib_ad.entity.RewardLoadConfig
import com.landalia.lib_ad.entity.PrinodexAdInfoEntity
import com.landalia.lib_ad.entity.PrinodexAdPositionInfo
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo
import com.landalia.lib_ad.entity.PrinodexAdType
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.custom_guide.CustomGuideView
import com.landalia.widget_common.immersive.optSystemBar
import com.landalia.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlin.math.max
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Serves as the fragment's callback and as both ad listeners, so webFragment must exist before any
 * of these callbacks or click handlers run; onParseParams assigns it.
 */
class WebViewActivity : ABaseMVVMDBActivity<ActivityWebviewBinding, WebViewModel>(),
    WebViewFragment.WebViewCallback, PrinodexAdSdkListener.GwRewardAdListener,
    PrinodexAdSdkListener.AdLoadListener {
    /**
     * Null means the title bar uses statusDrawable or falls back to white; a gradient title bar in
     * notifyCustomTitleBar sets it to null on purpose.
     */
    private var statusBarColor: Int? = null

    /**
     * Read with !! in setTitleStyle, so it must hold a value before the first style pass;
     * initStatusBarParams assigns it on every path.
     */
    private var titleColor: Int? = null

    /**
     * Controls the more button, its red point and the divider; showIcon, onProgressChange,
     * notifyTitleBarIcon and the vas/ branch of initStatusBarParams all change it.
     */
    private var showMoreIcon = false
    private var showMorePoint = false
    /**
     * Keeps the last colorType from the page: 1 for a solid color, 2 for a gradient, 3 for a
     * background image.
     */
    private var titleBarBackgroudColorType = 0
    /**
     * The final URL handed to the fragment, after the gray and vas substitutions in onParseParams.
     */
    private var url = ""
    /**
     * The title on display; notifyUrlChange may replace it with the cached title for a URL.
     */
    private var webTitle: String? = null

    private var fromPage: String? = null
    private var promotionId: String? = null
    private var promotionName: String? = null
    private var detectStatus: String? = null
    //按钮样式
    var btnStyleType = CustomTitleBar.StyleType.STYLE_TYPE_BLACK.type

    /**
     * 按钮背景色。网页有传，使用网页传的值
     */
    var leftBtnBgColor = "#00000000"
    /**
     * 按钮描边色。，网页有传，使用网页传的值
     */
    var leftBtnStrokeColor = "#00000000"
    /**
     * 按钮背景色。，网页有传，使用网页传的值
     */
    var rightMenuBgColor = "#00000000"

    /**
     * 按钮描边色。，网页有传，使用网页传的值
     */
    var rightMenuStrokeColor = "#00000000"

    /**
     * Maps each page URL to the last title seen for it, so that going back to a URL restores its
     * title.
     */
    private val titleMap = HashMap<String, String>()

    /**
     * Created and committed in onParseParams; every JS call, back press and close click goes
     * through it.
     */
    private lateinit var webFragment: WebViewFragment
    /**
     * Reset to false once loading reaches 100 percent; nothing in this class sets it to true.
     */
    private var isJsCallOpen = false

    //记录web地址
    private var currentWebUrl = ""
    /**
     * Copied from the page's title-bar settings; nothing in this class reads it.
     */
    private var statusBarType = 1
    /**
     * Image URL for colorType 3, loaded with Glide in notifyCustomTitleBar.
     */
    private var navBgUrl: String? = null
    /**
     * Counts close-button taps, so only the first tap asks the page for permission to close.
     */
    private var clickCloseCount = 0
    /**
     * Set from isHiddenClose in notifyTitleBarIcon; setTitleStyle hides ivClose while it is false.
     */
    private var showClose = true

    /**
     * Intent extra keys shared by startWebViewActivity, loadDeviceReadyPage and onParseParams; a
     * key changed here must change on both sides.
     */
    object Argument {
        //网页地址
        const val URL = "url"
        //设备ID
        const val DEVICE_ID = "deviceId"

        //标题名称
        const val TITLE_NAME = "titleName"

        //状态栏颜色
        const val STATUS_BAR_COLOR = "statusBarColor"

        const val PROMOTION_ID = "promotion_id"
        const val PROMOTION_NAME = "promotion_name"
        const val DETECT_STATUS = "detectStatus"
        const val ERROR_ISSUE = "error_issue"
        //报警类型
        const val ALARM_TYPE = "alarm_type"
        //视频参数
        const val VIDEO_PARAM = "video_param"
        /**
         * Holds a Serializable ConfigNetData; loadDeviceReadyPage puts it and onParseParams reads
         * it.
         */
        const val KEY_CONFIG_NET_DATA = "KEY_CONFIG_NET_DATA"

    }

    /**
     * Styling depends on url, so it relies on onParseParams having run first: initStatusBarParams
     * picks colors from the URL, and setTitleStyle and setTitleName apply them. The points
     * listener added here is removed in finish and onDestroy.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initStatusBarParams()
        setTitleStyle()
        setTitleName(webTitle)

        //刷新设备数据
        OpenWebViewKits.setNeedUpdateDeviceInfo(true)
        val thirdPointsMgrApi =
            GwCompoMediator.getInstance().getCompoApi(IThirdPointsMgrApi::class.java)
        thirdPointsMgrApi?.addPointsChangedListener(thirdPointsChangedListener)
    }

    /**
     * Removes the base toolbar and wires the three title-bar buttons; all of them act through
     * webFragment.
     */
    override fun initView() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        // Aligning to both the parent's top and bottom stretches the title to the bar's full
        // height, so its text can be centered vertically by the view's gravity.
        val layoutParams = mViewBinding.tvWebTitle.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        mViewBinding.tvWebTitle.layoutParams = layoutParams
        // Close works as a two-step handshake. On the first tap the page receives "closeWeb" and
        // can veto it; on any later tap the activity closes without asking.
        mViewBinding.ivClose.setOnClickListener {
            //允许按下一次，看网页是否需要拦截,需要的话，进行拦截
            if (clickCloseCount <= 0) {
                // The count goes up before the page answers, so if the page vetoes the close, the
                // next tap skips the check and closes anyway.
                clickCloseCount++
                val appData =
                    GsonUtils.entity2Json(AppCallJsData("closeWeb", CloseWebParam(1)))
                webFragment.appCallJSWithReturn(appData) { data ->
                    val closeValue = GsonKit.jsonToEntity(data, CloseJSReturnValue::class.java)
                    closeValue?.let {
                        if (it.content.close) {
                            webFragment.hideAllInputMethod()
                            finish()
                        }
                    } ?: run {
                        webFragment.hideAllInputMethod()
                        finish()
                    }
                }
            } else {
                webFragment.hideAllInputMethod()
                finish()
            }
        }
        // The back button leaves it to the fragment to navigate back in history or close; the
        // keyboard is hidden first.
        mViewBinding.backBtn.setOnClickListener {
            webFragment.hideAllInputMethod()
            webFragment.handleBackView()
        }
        mViewBinding.ivMore.setOnClickListener {
            // Tells the page's script that the more button was clicked; the payload is the "click"
            // type with value 0.
            val appCallJsData = GsonUtils.entity2Json(AppCallJsData("click", 0))
            webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, appCallJsData)
        }

    }

    /**
     * Sizes the title so it stays centered between the back button and the right menu, using the
     * wider side twice. Example: screen 1080 px, back button 90 px, right menu 132 px, density 3:
     * 1080 - 132*2 - 60 = 756 px.
     */
    private fun calculateTitleWidth(){
        //获取屏幕宽度
        val screenWidth = DensityUtil.getScreenWidth(AppEnv.APP)
        // Widths read before layout are zero, so the calculation runs now only when the bar has
        // been laid out and has no pending layout; otherwise it waits for the next layout.
        if (mViewBinding.layoutTitle.isLaidOut && !mViewBinding.layoutTitle.isLayoutRequested) {
            // A width of zero or less falls back to 30 dp for the back button and 44 dp for the
            // menu, so a GONE or unmeasured view still reserves room.
            var backBtnWidth = mViewBinding.backBtn.width
            if (backBtnWidth <= 0) {
                backBtnWidth = DensityUtil.dip2px(AppEnv.APP, 30)
            }
            var rightMenuWidth = mViewBinding.clRightMenu.width
            if (rightMenuWidth <= 0) {
                rightMenuWidth = DensityUtil.dip2px(AppEnv.APP, 44)
            }
            //动态调整左右两边留白宽度
            val titleWidth =
                screenWidth - max(backBtnWidth, rightMenuWidth) * 2 - DensityUtil.dip2px(
                    AppEnv.APP,
                    20
                )
            val layoutParams =
                mViewBinding.tvWebTitle.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = titleWidth
            mViewBinding.tvWebTitle.layoutParams = layoutParams
        } else {
            // A one-shot listener uses the real widths after the next layout pass. screenWidth is
            // captured before the listener is added, not read again when the listener runs.
            mViewBinding.layoutTitle.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first so that the setLayoutParams call below, which requests
                    // another layout, does not trigger this listener again in a loop.
                    v.removeOnLayoutChangeListener(this)
                    var backBtnWidth = mViewBinding.backBtn.width
                    if (backBtnWidth <= 0) {
                        backBtnWidth = DensityUtil.dip2px(AppEnv.APP, 30)
                    }
                    var rightMenuWidth = mViewBinding.clRightMenu.width
                    if (rightMenuWidth <= 0) {
                        rightMenuWidth = DensityUtil.dip2px(AppEnv.APP, 44)
                    }
                    //动态调整左右两边留白宽度
                    val titleWidth =
                        screenWidth - max(
                            backBtnWidth,
                            rightMenuWidth
                        ) * 2 - DensityUtil.dip2px(AppEnv.APP, 20)
                    val layoutParams =
                        mViewBinding.tvWebTitle.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = titleWidth
                    mViewBinding.tvWebTitle.layoutParams = layoutParams
                }
            })
        }
    }

    /**
     * Landscape, typically for full-screen video, hides the title bar and the navigator view and
     * calls optSystemBar with false, false; portrait shows them again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //是否横屏
        val isLandScape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged：isLandScape = $isLandScape")
        if (isLandScape) {
            optSystemBar(false, false)
            mViewBinding.layoutTitle.visibility = View.GONE
            mViewBinding.vNavigator.visibility = View.GONE
        } else {
            optSystemBar(true, true)
            mViewBinding.layoutTitle.visibility = View.VISIBLE
            mViewBinding.vNavigator.visibility = View.VISIBLE
        }
    }

    /**
     * The unchecked cast matches the generic signature of the base class; the type is always
     * WebViewModel.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return WebViewModel::class.java as Class<T>

    }

    /**
     * Any "key_start_bind" event on LiveEventBus closes this page. The observer is bound to this
     * activity's lifecycle, so it stops when the activity is destroyed.
     */
    override fun onPreViewCreate() {
        super.onPreViewCreate()
        LiveEventBus.get<String>("key_start_bind").observe(this) {
            finish()
        }
    }

    /**
     * Turns the intent into fields, builds the fragment with them and attaches it. All URL
     * rewriting happens here, before the fragment receives url.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        RaltaraLogUtils.d(
            TAG,
            "onParseParams(), 当前设备信息：sdk = ${Build.VERSION.SDK_INT}, Build.VERSION.RELEASE = ${Build.VERSION.RELEASE}, Build.MODEL = ${Build.MODEL}"
        )
        val linkUrl = intent.getStringExtra(Argument.URL)
        RaltaraLogUtils.i(TAG, "onParseParams: linkUrl = $linkUrl")
        linkUrl?.let {
            var newUrl = it
            // When the debug API exposes a web server config, the link may be rewritten to its
            // gray form; a null result keeps the original link.
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.let { webServerUrl ->
                newUrl = webServerUrl.getReplaceGrayUrl(it) ?: it
            }
            url = newUrl
        }
        RaltaraLogUtils.i(TAG, "onParseParams: deviceList = ${AppJsCallbackUtils.contactList2DeviceListJson()}")
        // Only the log line and the current-device JSON use deviceId when it is null-checked; the
        // fragment receives it as passed, null included.
        val deviceId = intent.getStringExtra(Argument.DEVICE_ID)
        RaltaraLogUtils.i(TAG, "onParseParams: deviceId = $deviceId")
        deviceId?.let {
            AppJsCallbackUtils.contactToCurrentDeviceJson(it)
        }
        deviceId?.let {
            val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)
            val gVasMainUrlGray = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.replaceVVasGrayUrl
            val gVasMainUrlFormal = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.gVasMainUrl
            RaltaraLogUtils.i(TAG, "onParseParams： contact = $contact")
            // For a device whose vasAccessWay is true, a link to the formal or the gray vas main
            // URL is replaced by the gray one. Any other URL is left unchanged.
            if(contact?.vasAccessWay == true){
                if(url == gVasMainUrlFormal || url == gVasMainUrlGray){
                    url = gVasMainUrlGray!!
                }
            }
        }
        // Defaults to BACKGROUND_COLOR_NO_MODIFY when the extra is absent; initStatusBarParams
        // later assigns statusBarColor again.
        statusBarColor = intent.getIntExtra(Argument.STATUS_BAR_COLOR, BACKGROUND_COLOR_NO_MODIFY)
        RaltaraLogUtils.d(TAG, "statusBarColor = $statusBarColor")

        webTitle = intent.getStringExtra(Argument.TITLE_NAME)
        RaltaraLogUtils.i(TAG, "onParseParams: webTitle = $webTitle")

        fromPage = intent.getStringExtra("fromPage")
        RaltaraLogUtils.i(TAG, "onParseParams: fromPage = $fromPage")

        promotionId = intent.getStringExtra(Argument.PROMOTION_ID)
        RaltaraLogUtils.i(TAG, "onParseParams: promotionId = $promotionId")

        promotionName = intent.getStringExtra(Argument.PROMOTION_NAME)
        RaltaraLogUtils.i(TAG, "onParseParams: promotionName = $promotionName")

        detectStatus = intent.getStringExtra(Argument.DETECT_STATUS)
        RaltaraLogUtils.i(TAG, "onParseParams: detectStatus = $detectStatus")
        val alarmType = intent.getStringExtra(Argument.ALARM_TYPE)
        RaltaraLogUtils.i(TAG, "onParseParams: alarmType = $alarmType")
        val errorIssue = intent.getBooleanExtra(Argument.ERROR_ISSUE, false)
        // Both Serializable extras are cast with as?-style nullability, so a missing extra becomes
        // null instead of throwing.
        val videoParam =
            intent.getSerializableExtra(Argument.VIDEO_PARAM) as VideoParam?

        val configNetData =
            intent.getSerializableExtra(Argument.KEY_CONFIG_NET_DATA) as ConfigNetData?

        webFragment =
            WebViewFragment.newInstance(
                url,
                deviceId,
                promotionId,
                promotionName,
                fromPage,
                detectStatus,
                errorIssue,
                alarmType ?: "",
                videoParam
            ).apply {
                addCallback(this@WebViewActivity)
            }
        // Adds and shows the fragment in fl_fragment. commitAllowingStateLoss lets the commit go
        // through even after the activity state has been saved, at the risk of losing this
        // transaction on restore.
        supportFragmentManager.beginTransaction().apply {
            add(com.landalia.impl_webview.R.id.fl_fragment, webFragment)
            show(webFragment)
            commitAllowingStateLoss()
        }

    }

    /**
     * 初始化状态栏参数
     */
    private fun initStatusBarParams() {
        //根据不同地址判断是否要主题色
        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.replaceCoinsGrayUrl?.let {
            // Chooses the starting colors from url. A URL that contains the coins gray address
            // gets white text on the FFC100 color and returns early, so the vas/ check below does
            // not run for it.
            if (url.contains(it)) {
                titleColor = ContextCompat.getColor(this@WebViewActivity, R_2.color.white_100)
                statusBarColor =
                    ContextCompat.getColor(this@WebViewActivity, R_2.color.color_FFC100)
                return
            }
        }
        // Any URL containing "vas/" gets white text on a dark bar and starts with the more button
        // visible; every other URL gets black on white.
        if (url.contains("vas/")) {
            RaltaraLogUtils.d(TAG, "增值服务链接地址")
            titleColor = ContextCompat.getColor(this@WebViewActivity, R_2.color.white_100)
            statusBarColor = ContextCompat.getColor(this@WebViewActivity, R_2.color.color_2c2c30)
            showMoreIcon = true
        } else {
            titleColor = Color.BLACK
            statusBarColor = Color.WHITE
        }
    }


    private fun onWebGuide(view: View?) {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val haveShowMoreBootstrappingGuide =
            WebViewSPUtils.instance.getHaveShowMoreBootstrappingGuide(userId)
        val haveShowMoreBootstrappingGuideTime =
            WebViewSPUtils.instance.getHaveShowMoreBootstrappingGuideTime(userId)
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. A missing timestamp counts as 0, so a user who has
        // never dismissed the overlay passes this check.
        val hasPassedOneDay = System.currentTimeMillis() - (haveShowMoreBootstrappingGuideTime ?: 0L) > 24 * 60 * 60 * 1000
        view?.let {
            // The guide needs all three conditions: not dismissed for good, the target visible,
            // and more than a day since the last overlay click. Otherwise the guide layout is
            // hidden.
            if (!haveShowMoreBootstrappingGuide && it.visibility == View.VISIBLE && hasPassedOneDay) {
                mViewBinding.guideLayout.let {guildLayout->
                    guildLayout.visibility = View.VISIBLE
                    // The oval highlight is 80 by 80 dp around the target view.
                    guildLayout.setHighlightView(
                        it,
                        CustomGuideView.HighlightMode.OVAL,
                        DensityUtil.dip2px(AppEnv.APP, 80),
                        DensityUtil.dip2px(AppEnv.APP, 80)
                    )
                    // A click on the overlay only stores the time, so the guide can come back
                    // after 24 hours.
                    guildLayout.setOnClickListener {
                        WebViewSPUtils.instance.saveHaveShowMoreBootstrappingGuideTime(userId,System.currentTimeMillis())
                        mViewBinding.guideLayout.visibility = View.GONE
                    }
                    val customView = LayoutInflater.from(this).inflate(com.landalia.impl_webview.R.layout.layout_web_guide, null)
                    val tvIKnow = customView.findViewById<TextView>(com.landalia.impl_webview.R.id.tv_i_know)
                    // Saving the flag here stops the guide for this user ID on every later check.
                    tvIKnow.setOnClickListener {
                        WebViewSPUtils.instance.saveHaveShowMoreBootstrappingGuide(userId)
                        mViewBinding.guideLayout.visibility = View.GONE
                    }

                    // The tip view is pinned to the parent's top and right, 100 dp down with a 90
                    // dp left margin; its left constraint is left unset.
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin = DensityUtil.dip2px(AppEnv.APP, 100)
                    params.leftMargin = DensityUtil.dip2px(AppEnv.APP, 90)
                    guildLayout.addCustomView(customView,params)
                }
            }else{
                mViewBinding.guideLayout.visibility = View.GONE
            }

        }

    }

    /**
     * Icon type 0 shows the more button and any other value hides it; the bar is restyled right
     * away.
     */
    override fun showIcon(iconType: Int) {
        showMoreIcon = iconType == 0
        setTitleStyle()
    }

    override fun onTitleChange(title: String) {
        setTitleName(title)
    }

    /**
     * Progress drives the more button, the guide and the progress bar. Example: 30 hides the more
     * button, 95 checks the guide and shows 95 on the bar, and 100 checks the guide and hides the
     * bar.
     */
    override fun onProgressChange(progress: Int) {
        RaltaraLogUtils.d(TAG, "onProgressChange：progress = $progress")
        // The more button is hidden early in each load so a new page does not keep the previous
        // page's button; the page can show it again through showIcon or notifyTitleBarIcon.
        if (progress <= 40) {
            showMoreIcon = false
            setTitleStyle()
        }
        // This check repeats on every callback at 90 or above; onWebGuide's stored flags keep the
        // guide from showing again after it has been dismissed.
        if (progress >= 90) {
            onWebGuide(mViewBinding.ivMore)
        }
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the content does not
        // shift when loading ends.
        if (100 == progress) {
            mViewBinding.pbLoadProgress.visibility = View.INVISIBLE
            if (isJsCallOpen) {
                isJsCallOpen = false
            }
        } else {
            mViewBinding.pbLoadProgress.visibility = View.VISIBLE
            mViewBinding.pbLoadProgress.progress = progress
        }
    }

    override fun onOrientationChange(landScape: Boolean, videoView: View) {
        RaltaraLogUtils.i(TAG, "onOrientationChange: islandScape = $landScape, videoView = $videoView")
    }

    /**
     * Reward status codes sent to the page: -2 load requested, 1 shown, 2 reward granted, 0
     * closed, -1 error or timeout.
     */
    override fun onReward() {
        RaltaraLogUtils.i(TAG, "onReward")
        webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getRewardJson(2))
    }

    /**
     * The page is told -1 in every case; the load-error report is sent only when the SDK supplies
     * position info.
     */
    override fun onError(positionInfo: PrinodexAdPositionInfo?, errorCode: Int, errorReason: String?) {
        RaltaraLogUtils.e(TAG, "onError:$errorCode,errorMsg:$errorReason, positionInfo:$positionInfo")
        webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getRewardJson(-1))
        if (positionInfo != null) {
            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)?.reportAdLoadError(positionInfo, errorCode)
        }
    }

    override fun onTimeout() {
        RaltaraLogUtils.i(TAG, "onTimeout")
        webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getRewardJson(-1))
    }

    /**
     * Status 0 is sent on close whether or not onReward fired before it.
     */
    override fun rewardAdClosed() {
        RaltaraLogUtils.i(TAG, "rewardAdClosed")
        webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getRewardJson(0))
    }

    /**
     * Ad reporting calls in this class need every position and source argument to be non-null, and
     * a callback with a null argument reports nothing.
     */
    override fun onAdClicked(positionInfo: PrinodexAdPositionInfo?, adSourceInfo: PrinodexAdSourceInfo?) {
        RaltaraLogUtils.i(TAG, "onAdClicked: positionInfo = $positionInfo, adSourceInfo = $adSourceInfo")
        if (positionInfo != null && adSourceInfo != null) {
            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)?.reportAdClick(positionInfo, adSourceInfo)
        }
    }

    override fun visibleCancelLive() {
        RaltaraLogUtils.i(TAG, "visibleCancelLive")
    }

    override fun rewardPlayStart() {
        RaltaraLogUtils.i(TAG, "rewardPlayStart")
    }

    override fun rewardPlayEnd() {
        RaltaraLogUtils.i(TAG, "rewardPlayEnd")
    }

    override fun rewardClicked() {
        RaltaraLogUtils.i(TAG, "rewardClicked")
    }

    override fun rewardPlayFailed() {
        RaltaraLogUtils.i(TAG, "rewardPlayFailed")
    }

    /**
     * This only reports the load; the page is notified only through onAdShow, onReward, onError,
     * onTimeout and rewardAdClosed.
     */
    override fun onAdLoad(
        prinodexAdInfoEntity: PrinodexAdInfoEntity?,
        positionInfo: PrinodexAdPositionInfo?,
        adSourceInfo: PrinodexAdSourceInfo?
    ) {
        RaltaraLogUtils.i(TAG, "onAdLoad: prinodexAdInfoEntity = $prinodexAdInfoEntity," +
                " positionInfo = $positionInfo, adSourceInfo = $adSourceInfo")
        if (positionInfo != null && adSourceInfo != null) {
            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)?.reportAdLoadSuccess(positionInfo, adSourceInfo)
        }
    }

    /**
     * Status 1 goes to the page on each show, before the show is reported.
     */
    override fun onAdShow(positionInfo: PrinodexAdPositionInfo?, adSourceInfo: PrinodexAdSourceInfo?) {
        RaltaraLogUtils.i(TAG, "onAdShow: positionInfo = $positionInfo, adSourceInfo = $adSourceInfo")
        webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getRewardJson(1))
        if (positionInfo != null && adSourceInfo != null) {
            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)?.reportAdShow(positionInfo, adSourceInfo)
        }

    }

    override fun onStartLoad(positionInfo: PrinodexAdPositionInfo?) {
        RaltaraLogUtils.i(TAG, "onStartLoad: positionInfo = $positionInfo")
        if (positionInfo != null) {
            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)?.reportStartLoad(positionInfo)
        }
    }

    /**
     * 加载广告
     * */
    override fun loadRewardAd() {
        // The ad fills the whole screen size inside flAd, and this activity listens for both
        // reward events and load events.
        RaltaraLogUtils.i(TAG, "loadRewardAd")
        PrinodexAdMgr.loadRewardAd(
            RewardLoadConfig(
                activity = this,
                viewWidth = DensityUtil.getScreenWidth(application),
                viewHeight = DensityUtil.getScreenHeight(application),
                adType = PrinodexAdType.INTEGRAL_INCENTIVE_AD_TYPE,
                adContainer = mViewBinding.flAd,
                reWardAdStatusListener = this,
                adLoadListener = this
            )
        )
        // Status -2 goes to the page right after the load request, before any SDK callback in this
        // class can send a later status.
        webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getRewardJson(-2))
    }

    /**
     * Back is handled entirely by the fragment, whose boolean becomes the result. All other keys
     * return false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            KeyEvent.KEYCODE_BACK -> webFragment.handleBackView()
            else -> false
        }
    }

    /**
     * The download-background event is observed with an empty body, so an emission has no effect
     * here.
     */
    override fun initLiveData(viewModel: WebViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.downloadBgImageEvent.observe(this@WebViewActivity) {
        }
    }

    override fun getLayoutId(): Int = com.landalia.impl_webview.R.layout.activity_webview

    /**
     * The points listener is unregistered and the manager destroyed in finish. onDestroy also
     * unregisters the listener. This pairs with the registration in initData.
     */
    override fun finish() {
        super.finish()
        RaltaraLogUtils.i(TAG, "activity finished")
        val thirdPointsMgrApi =
            GwCompoMediator.getInstance().getCompoApi(IThirdPointsMgrApi::class.java)
        thirdPointsMgrApi?.removePointsChangedListener(thirdPointsChangedListener)
        thirdPointsMgrApi?.destroy()
    }

    /**
     * Removing the listener again here covers a destroy that does not pass through finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        GwCompoMediator.getInstance().getCompoApi(IThirdPointsMgrApi::class.java)
            ?.removePointsChangedListener(thirdPointsChangedListener)
    }

    /**
     * Updates the visible text first; notifyUrlChange with the unchanged currentWebUrl then only
     * stores this title in titleMap for that URL.
     */
    private fun setTitleName(titleName: String?) {
        mViewBinding.tvWebTitle.text = titleName
        webTitle = titleName
        // Example: with currentWebUrl "u1" and title "A", titleMap["u1"] becomes "A", and a later
        // return to "u1" shows "A" again.
        notifyUrlChange(currentWebUrl)
    }

    /**
     * Rebuilds the whole title bar from the shared fields; every change to a style field is
     * followed by a call to this method.
     */
    private fun setTitleStyle() {
        with(mViewBinding.tvWebTitle) {
            setTextColor(this@WebViewActivity.titleColor!!)
        }
        // Background priority: a solid statusBarColor first, then the statusDrawable gradient,
        // then white. A Glide image for colorType 3 can replace this later.
        if (statusBarColor != null){
            mViewBinding.layoutTitle.setBackgroundColor(statusBarColor!!)
        }else if (statusDrawable != null){
            mViewBinding.layoutTitle.background = statusDrawable
        }else{
            mViewBinding.layoutTitle.setBackgroundColor(Color.WHITE)
        }

        // Only the white and black style types swap icon sets; any other value keeps the icons
        // already set.
        if (btnStyleType == CustomTitleBar.StyleType.STYLE_TYPE_WHITE.type) {
            mViewBinding.backBtn.setImageResource(com.landalia.impl_webview.R.drawable.ic_web_back)
            mViewBinding.ivMore.setImageResource(com.landalia.impl_webview.R.drawable.ic_web_more)
            mViewBinding.ivClose.setImageResource(com.landalia.impl_webview.R.drawable.ic_web_close)
        } else if (btnStyleType == CustomTitleBar.StyleType.STYLE_TYPE_BLACK.type) {
            mViewBinding.backBtn.setImageResource(com.landalia.impl_webview.R.drawable.ic_web_back_black)
            mViewBinding.ivMore.setImageResource(com.landalia.impl_webview.R.drawable.ic_web_more_black)
            mViewBinding.ivClose.setImageResource(com.landalia.impl_webview.R.drawable.ic_web_close_black)
        }
        var isboth = true

        // Empty strings mean no style from the page: if both colors are empty the button is just
        // transparent, and if one is empty it becomes transparent inside the rounded shape.
        if (leftBtnBgColor.isEmpty() && leftBtnStrokeColor.isEmpty()) {
            isboth = false
            mViewBinding.backBtn.setBackgroundColor(Color.TRANSPARENT)
        }
        if (isboth) {
            if (leftBtnBgColor.isEmpty()) {
                leftBtnBgColor = COLOR_TRANSPARENT
            }
            if (leftBtnStrokeColor.isEmpty()) {
                leftBtnStrokeColor = COLOR_TRANSPARENT
            }

            val backBtnBackground = GradientDrawable()
            backBtnBackground.let {
                it.shape = GradientDrawable.RECTANGLE
                // Color.parseColor throws IllegalArgumentException for a malformed string;
                // notifyCustomTitleBar catches it and resets all four colors to transparent.
                it.setColor(Color.parseColor(leftBtnBgColor))
                it.cornerRadius = DensityUtil.dip2px(AppEnv.APP, 16).toFloat()
                it.setStroke(
                    DensityUtil.dip2px(AppEnv.APP, 1),
                    Color.parseColor(leftBtnStrokeColor)
                )
            }
            mViewBinding.backBtn.background = backBtnBackground
        }

        // The same empty-string rules run again for the right menu, whose stroke color also colors
        // the divider between the more and close icons.
        isboth = true

        if (rightMenuBgColor.isEmpty() && rightMenuStrokeColor.isEmpty()) {
            isboth = false
            mViewBinding.clRightMenu.setBackgroundColor(Color.TRANSPARENT)
        }

        if (isboth) {
            if (rightMenuBgColor.isEmpty()) {
                rightMenuBgColor = COLOR_TRANSPARENT
            }

            if (rightMenuStrokeColor.isEmpty()) {
                rightMenuStrokeColor = COLOR_TRANSPARENT
            }

            val rightMenuBackground: GradientDrawable = GradientDrawable()
            rightMenuBackground.let {
                it.shape = GradientDrawable.RECTANGLE
                it.setColor(Color.parseColor(rightMenuBgColor))
                it.cornerRadius = DensityUtil.dip2px(AppEnv.APP, 16).toFloat()
                it.setStroke(
                    DensityUtil.dip2px(AppEnv.APP, 1),
                    Color.parseColor(rightMenuStrokeColor)
                )
            }
            mViewBinding.clRightMenu.background = rightMenuBackground
            mViewBinding.viewSplit.setBackgroundColor(
                Color.parseColor(
                    rightMenuStrokeColor
                )
            )
        }

        // Hiding the more button also clears the right menu background built above, so the close
        // icon stands alone without a capsule.
        if (showMoreIcon){
            mViewBinding.ivMore.visibility = View.VISIBLE
            mViewBinding.viewMorePoint.visibility = if (showMorePoint) View.VISIBLE else View.GONE
            mViewBinding.viewSplit.visibility = View.VISIBLE
        }else{
            mViewBinding.clRightMenu.background = null
            mViewBinding.ivMore.visibility = View.GONE
            mViewBinding.viewMorePoint.visibility = View.GONE
            mViewBinding.viewSplit.visibility = View.GONE
        }

        mViewBinding.ivClose.visibility = if(showClose) View.VISIBLE else View.GONE
        // The right menu can change width here, so the title is sized again at the end of every
        // style pass.
        calculateTitleWidth()
    }

    override fun notifyUrlChange(url: String) {
        // A different URL starts with its cached title, or an empty one. titleMap then keeps the
        // last title seen for each URL.
        if (!TextUtils.equals(url, currentWebUrl)) {
            webTitle = titleMap[url] ?: ""
        }
        currentWebUrl = url
        titleMap[url] = webTitle ?: ""
        webTitle = titleMap[url]
        // The view model receives every URL reported, including repeats from setTitleName, and
        // decides whether to show its custom window.
        mViewModel.showOrHideCustomWindow(url)
    }

    /**
     * Both flags come from the page; an isHiddenClose of true removes the close button in
     * setTitleStyle.
     */
    override fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon) {
        showMoreIcon = customTitlebarIcon.isShowMenu
        showClose = !customTitlebarIcon.isHiddenClose
        setTitleStyle()
    }

    /**
     * Applies the page's title-bar settings and then renders them. Any exception leaves the
     * earlier assigned fields as they are and resets only the four button colors to transparent.
     */
    override fun notifyCustomTitleBar(customTitleBar: CustomTitleBar) {
        try {
            titleColor = customTitleBar.titleColor.safeParseColor()
            showMorePoint = customTitleBar.isShowRedPoint
            btnStyleType = customTitleBar.btnStyleType
            leftBtnBgColor = customTitleBar.leftBtnBgColor
            leftBtnStrokeColor = customTitleBar.leftBtnStrokeColor
            rightMenuBgColor = customTitleBar.rightMenuBgColor
            rightMenuStrokeColor = customTitleBar.rightMenuStrokeColor
            statusBarType = customTitleBar.statusBarType
            navBgUrl = customTitleBar.navBarBgImgUrl
            titleBarBackgroudColorType = customTitleBar.colorType

            // Solid color with opacity: the alpha is colorOpacity * 255, truncated. Example: 0.5
            // gives 127, 1.0 gives 255. The gradient drawable is cleared so this color wins.
            if (1 == customTitleBar.colorType) {
                statusBarColor = customTitleBar.color.safeParseColor()
                statusBarColor = ColorUtils.setAlphaComponent(statusBarColor!!, ((customTitleBar.colorOpacity*255).toInt()))
                statusDrawable = null
            }else if (2 == customTitleBar.colorType){
                statusBarColor = null
                if (customTitleBar.startColor != null){
                    statusDrawable = createLinearGradientDrawable(
                        startColor = customTitleBar.startColor.safeParseColor(),
                        endColor = customTitleBar.endColor.safeParseColor(),
                        angle = 0
                    )
                }else{
                    statusDrawable = createLinearGradientDrawable(
                        startColor = customTitleBar.topColor.safeParseColor(),
                        endColor = customTitleBar.bottomColor.safeParseColor(),
                        angle = 90
                    )
                }
            }else if (3 == customTitleBar.colorType) {
                // For colorType 3, statusBarColor and statusDrawable stay as they were, so
                // setTitleStyle first applies the old background. The image replaces it when Glide
                // delivers it.
                if(!TextUtils.isEmpty(navBgUrl)) {
                    // Memory and disk caching are both turned off, so every call downloads the
                    // image again.
                    Glide.with(this).load(navBgUrl).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                RaltaraLogUtils.e("GlideLoadFailed", "Failed to load image")
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // The image is set straight on the bar and is not stored, so the
                                // next setTitleStyle pass overwrites it.
                                mViewBinding.layoutTitle.background = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
                }
            }
            // An empty title from the page clears the shown title only when isTitleNull is
            // explicitly false; when it is true or null, the cached title for the current URL is
            // kept.
            webTitle = if (TextUtils.isEmpty(customTitleBar.title)) {
                if (customTitleBar.isTitleNull != null && customTitleBar.isTitleNull != true) {
                    customTitleBar.title
                } else {
                    titleMap[currentWebUrl]
                }
            } else {
                customTitleBar.title
            }
            // The title is set before the style, so calculateTitleWidth runs after the new text
            // and the new menu layout are both in place.
            setTitleName(webTitle)
            setTitleStyle()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "notifyCustomTitleBar: ${e.message}")
            // Only the button colors are reset; colors, flags and drawables assigned before the
            // exception keep their new values.
            leftBtnBgColor = COLOR_TRANSPARENT
            leftBtnStrokeColor = COLOR_TRANSPARENT
            rightMenuBgColor = COLOR_TRANSPARENT
            rightMenuStrokeColor = COLOR_TRANSPARENT
        }
    }

    /**
     * Gradient background set by colorType 2; setTitleStyle uses it only while statusBarColor is
     * null.
     */
    private var statusDrawable: Drawable? = null

    /**
     * An angle of 0 gives a left-to-right gradient and any other value gives top-to-bottom; the
     * orientation passed to the constructor is always overwritten.
     */
    private  fun createLinearGradientDrawable(startColor: Int, endColor: Int, angle: Int): Drawable {
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor)
        )
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        if (angle == 0){
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }else{
            drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        return drawable
    }

    /**
     * Null, an empty string or a string Color.parseColor rejects all give defaultColor, which is
     * white unless another is passed.
     */
    private fun String?.safeParseColor(defaultColor: Int = Color.WHITE): Int {
        return if (this.isNullOrEmpty()) {
            defaultColor
        } else {
            try {
                Color.parseColor(this)
            } catch (e: Exception) {
                defaultColor
            }
        }
    }

    /**
     * Wraps a reward status in an "integral" message for appCallJS; the status codes are listed at
     * onReward.
     */
    private fun getRewardJson(status: Int): String {
        val appCallJsData = AppCallJsData(
            "integral",
            AppCallJsData.RewardStatus(status)
        )
        return GsonUtils.entity2Json(appCallJsData)
    }

    /**
     * Forwards every points update to the page as an "integral" message with coin, cash and
     * effective days. It is added in initData and removed in finish and onDestroy.
     */
    private val thirdPointsChangedListener = object : IThirdPointsChangedListener {
        override fun onPointsChanged(coin: String, cash: String, effDays: String) {
            RaltaraLogUtils.i(
                TAG,
                "thirdPointsChangedListener: coin = $coin, cash = $cash, effDays = $effDays"
            )
            webFragment.appCallJs(APP_CALL_JS_FUNCTION_NAME, getThirdPointsJson(coin, cash, effDays))
        }

    }

    /**
     * Shares the "integral" type with getRewardJson, so the page separates the two by payload: a
     * status value or points fields.
     */
    private fun getThirdPointsJson(coin: String, cash: String, effDays: String): String {
        val appCallJsData: AppCallJsData<AppCallJsData.ThirdPoints> = AppCallJsData(
            "integral",
            AppCallJsData.ThirdPoints(coin, cash, effDays)
        )
        RaltaraLogUtils.i(TAG, "getThirdPointsJson: appCallJsData = $appCallJsData")
        return GsonUtils.entity2Json(appCallJsData)
    }


    companion object {
        private const val TAG = "WebViewActivity"
        /**
         * Default for the status bar color extra when the caller passes none.
         */
        private const val BACKGROUND_COLOR_NO_MODIFY = -1
        private const val APP_CALL_JS_FUNCTION_NAME = "appCallJS"
        /**
         * Eight hex digits in ARGB with alpha 0, which is fully transparent; used to fill empty or
         * failed button colors.
         */
        private const val COLOR_TRANSPARENT = "#00000000"

        /**
         * Single entry point for opening a URL. It either starts this activity with the given
         * extras or passes the device to the plugin's cloud page.
         */
        fun startWebViewActivity(
            context: Context,
            linkUrl: String,
            deviceId: String? = null,
            titleName: String? = null,
            statusBarColor: Int = BACKGROUND_COLOR_NO_MODIFY,
            fromPage: String? = null,
            promotionId: String? = null,
            promotionName: String? = null,
            detectStatus: String? = null, //状态检测字段
            errorIssue: Boolean = false,  //检测异常反馈状态
            alarmType: String = "",  //报警类型
            videoParam: VideoParam? = null  //视频参数
        ) {
            RaltaraLogUtils.i(TAG, "startActivity: linkUrl = $linkUrl")
            val gVasMainUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.replaceVVasGrayUrl
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // True when pluginApi reports isPrinodexApp; a missing plugin API counts as false.
            val unChina = pluginApi?.isPrinodexApp == true
            // The cloud plugin page opens instead only when the app is not the Prinodex variant, a
            // device id is given, the gray main URL is known, and the link contains it
            // (case-insensitive).
            if (unChina || deviceId == null || gVasMainUrl == null || !linkUrl.contains(gVasMainUrl, ignoreCase = true)){
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(Argument.URL, linkUrl)
                // Null optional values are left out as extras, so onParseParams reads them back as
                // null.
                deviceId?.let {
                    intent.putExtra(Argument.DEVICE_ID, it)
                }
                titleName?.let {
                    intent.putExtra(Argument.TITLE_NAME, it)
                }
                intent.putExtra(Argument.STATUS_BAR_COLOR, statusBarColor)
                fromPage?.let {
                    intent.putExtra("fromPage", it)
                }
                promotionId?.let {
                    intent.putExtra(Argument.PROMOTION_ID, it)
                }
                promotionName?.let {
                    intent.putExtra(Argument.PROMOTION_NAME, it)
                }
                detectStatus?.let {
                    intent.putExtra(Argument.DETECT_STATUS, it)
                }
                intent.putExtra(Argument.ERROR_ISSUE, errorIssue)

                intent.putExtra(Argument.ALARM_TYPE, alarmType) //报警类型

                intent.putExtra(Argument.VIDEO_PARAM, videoParam) //视频参数
                // Starting an activity from a non-Activity context such as the application context
                // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return
            }
            // Reached only when deviceId and the gray main URL are both non-null and the link
            // contains that URL; no WebViewActivity is started.
            pluginApi?.openCloudPage(deviceId)
        }

        /**
         * Starts this activity with only the config-network extra and none of the extras that
         * startWebViewActivity sets.
         */
        fun loadDeviceReadyPage(context: Context, configNetData: ConfigNetData) {
            val intent = Intent(context, WebViewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(Argument.KEY_CONFIG_NET_DATA, configNetData)
            context.startActivity(intent)
        }


    }

}

/*
 * Hosts a web page fragment under a title bar whose colours, icons and background the page can
 * restyle at run time. initData builds the session data through the view model from account,
 * device, locale and debug settings, then applies the starting title bar colours. initView creates
 * the fragment, registers a callback and wires the back, close and more buttons to calls into that
 * fragment. The callback's notifyCustomTitleBar and notifyTitleBarIcon write into shared fields,
 * and every change is re-applied by setTitleStyle, which reads all of them at once. Rotation, the
 * back key and activity results are forwarded to the same fragment.
 */
package com.gw.component_webview.ui.base_webview

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.R
import com.gw.component_webview.databinding.WebviewActivityFragWebviewBinding
import com.gw.component_webview.entity.AppCallJsData
import com.gw.component_webview.entity.js_param.CloseWebParam
import com.gw.component_webview.entity.js_return.CloseJSReturnValue
import com.gw.component_webview.ui.base_webview.vm.WebFragVM
import com.gw.component_webview.ui.comm_webview.fragment.WebViewFragment
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_utils.ktx.visible
import com.peldania.resource.R as ResourceR
import com.peldania.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.lib_json_kit.GsonUtils
import com.fenrevo.iotvideo.utils.JSONUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmField

@AndroidEntryPoint
class WebFragActivity : Hilt_WebFragActivity<WebviewActivityFragWebviewBinding, WebFragVM>() {
    /**
     * Counts close taps; after the first tap, which asks the page whether to close, any further
     * tap finishes the screen without asking again.
     */
    private var clickCloseCount = 0
    /**
     * Overwritten from each custom title bar the page sends.
     */
    private var mStatusBarType: Int =  CustomTitleBar.StatusBarStyleType.STYLE_TYPE_BLACK.type

    lateinit var url:String
    @ColorInt
    private var titleColor:Int? = null
    @ColorInt
    private var statusBarColor:Int? = null
    private var statusDrawable: Drawable? = null
    private var navBarBgUrl:String? = null
    private var webTitle: String? = null
    private var showMoreIcon: Boolean = false
    private var isJsCallOpen: Boolean = false
    private var showMorePoint: Boolean = false
    /**
     * Created in initView; any button, key or result handler that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webFragment: WebViewFragment
    /**
     * Icon set chosen in setTitleStyle; a value matching neither the white nor the black style
     * leaves the current icons in place.
     */
    var btnStyleType: Int = CustomTitleBar.StyleType.STYLE_TYPE_BLACK.type
    /**
     * Left and right button colours are colour strings for Color.parseColor; a pair of empty
     * strings means a transparent background instead of a drawn shape.
     */
    var leftBtnBgColor: String = COLOR_TRANSPARENT
    var leftBtnStrokeColor: String = COLOR_TRANSPARENT
    var rightMenuBgColor: String = "#33FFFFFF"
    var rightMenuStrokeColor: String = "#1A000000"
    @JvmField
    var titleName: String? = null
    @JvmField
    var promotionId: String? = null
    @JvmField
    var promotionName: String? = null
    @JvmField
    var detectStatus: String? = null
    @JvmField
    var fromPage: String? = null
    @JvmField
    var deviceId: String? = null

    /**
     * Size of llWeb, recorded after the first layout pass in initView; both stay 0 until then.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0

    @Inject
    lateinit var localeApi: ILocaleApi
    @Inject
    lateinit var familyApi: FamilyModeApi
    @Inject
    lateinit var accountApi: IAccountApi
    @Inject
    lateinit var app: Application
    @Inject
    lateinit var webSettingsApi: IWebSettingsApi
    @Inject
    lateinit var websiteApi: IWebsiteApi
    /**
     * Built by the view model in initData; reading either one before initData has run throws.
     */
    private lateinit var session: String
    private lateinit var sessionJson: String


    /**
     * String keys for the screen's input parameters.
     */
    object Argument {
        const val URL = "url"
        const val DEVICE_ID = "deviceId"
        const val STATUS_BAR_COLOR = "statusBarColor"
        const val TITLE_NAME = "titleName"
        const val PROMOTION_ID = "promotion_id"
        const val PROMOTION_NAME = "promotion_name"
        const val DETECT_STATUS = "detectStatus"
    }

    override val layoutId: Int
        get() = R.layout.webview_activity_frag_webview

    /**
     * Gathers user, device, locale and debug settings, turns them into the session values, then
     * styles the title bar; the session values are built before any styling.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        RaltaraLogUtils.d(
            TAG,
            "onParseParams(), " +
                    "当前设备信息：sdk = ${Build.VERSION.SDK_INT}, " +
                    "Build.VERSION.RELEASE = ${Build.VERSION.RELEASE}, " +
                    "Build.MODEL = ${Build.MODEL}"
        )

        RaltaraLogUtils.i(TAG, "onParseParams: url = $url")

        // Null when no user is signed in, which leaves the device list empty below.
        val userInfo = accountApi.getSyncUserInfo()
        val userId = userInfo?.userId

        //获取所有绑定的设备
        var deviceList: List<IDevice> = if (userInfo != null && userId != null) {
            familyApi.getDeviceList(userId) ?: arrayListOf()
        } else {
            arrayListOf()
        }

        // An empty id counts as no device, so deviceInfo is only asked for a non-empty id.
        val devId = if (deviceId.isNullOrEmpty()) {
            null
        } else {
            deviceId
        }

        val iDevice: IDevice? = if (devId != null) {
            familyApi.deviceInfo(devId)
        } else {
            null
        }

        // Local snapshots of the mutable fields, so the log line below prints one consistent set
        // of values.
        val statusBarColor = this.statusBarColor
        val titleName = this.titleName
        val fromPage = this.fromPage
        val promotionId = this.promotionId
        val promotionName = this.promotionName
        val detectStatus = this.detectStatus

        RaltaraLogUtils.d(TAG, "onParseParams: iDevice = $iDevice, statusBarColor = $statusBarColor" +
                "webTitle = $titleName" +
                "fromPage = $fromPage" +
                "promotionId = $promotionId" +
                "promotionName = $promotionName" +
                "detectStatus = $detectStatus"
        )

        val language = localeApi.getCurrentCountry()
        val debugModeOpen = webSettingsApi.getConsoleDebugMode()

        // The view model receives the raw fields plus the looked-up user, device list, single
        // device, country and console debug flag.
        session = mViewModel.setSession(this.promotionId,this.promotionName,userInfo,deviceList, iDevice,this.detectStatus,this.fromPage,language,debugModeOpen)
        RaltaraLogUtils.longLog(TAG, "onParseParams： session = $session")

        sessionJson = mViewModel.initSessionJson(
            this.promotionId,this.promotionName,app, userInfo, iDevice, deviceList,this.detectStatus,this.fromPage,debugModeOpen,language
        )
        RaltaraLogUtils.longLog(TAG, "onParseParams： sessionJson = $sessionJson")

        // initStatusBarParams must come first because it sets titleColor and statusBarColor, which
        // setTitleStyle reads.
        initStatusBarParams()
        //初始化标题栏
        setTitleStyle()
        //设置标题
        setTitleName(webTitle)

    }


    /**
     * Decodes the URL, wires the title bar buttons, then adds the web fragment into layout_frame;
     * the button handlers only reach webFragment when tapped, so it can be created last.
     */
    override fun initView() {
        // The route hands its query parameters on as they stand in the URI, percent-encoded.
        url = Uri.decode(url)
        // post runs after the pending layout pass, when llWeb has real measured dimensions.
        mViewBinding.layoutFrame.post{
            layoutWidth = mViewBinding.llWeb.width
            layoutHeight = mViewBinding.llWeb.height
        }
        // Pinning to both parent top and bottom stretches the title to the full height of its
        // RelativeLayout.
        mViewBinding.tvTitle.layoutParams = (mViewBinding.tvTitle.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        // First tap asks the page through a closeWeb call; the screen closes if the reply cannot
        // be parsed or its content.close is true, and stays open if close is false.
        mViewBinding.ivClose.setOnClickListener {
            if (clickCloseCount > 0) {
                webFragment.hideAllInputMethod()
                finish()
            } else {
                clickCloseCount++
                val js = AppCallJsData("closeWeb", CloseWebParam(1))
                val jsonStr = GsonUtils.entity2Json(js)
                webFragment.appCallJSWithReturn(jsonStr) {
                    val returnValue = JSONUtils.JsonToEntity(it, CloseJSReturnValue::class.java)
                    if (returnValue != null) {
                        if (returnValue.content.close) {
                            webFragment.hideAllInputMethod()
                            finish()
                        }
                    } else {
                        webFragment.hideAllInputMethod()
                        finish()
                    }
                }
            }

        }
        // Hides the keyboard, then lets the fragment handle the back navigation; its return value
        // is ignored here.
        mViewBinding.backBtn.setOnClickListener {
            webFragment.hideAllInputMethod()
            webFragment.handleBackView()
        }


        // Sends a click event, serialized with Gson, to the page under the same function name as
        // APP_CALL_JS_FUNCTION_NAME.
        mViewBinding.ivMore.setOnClickListener {
            val js = AppCallJsData("click", 0)
            val jsonStr = GsonUtils.entity2Json(js)
            webFragment.appCallJs("appCallJS", jsonStr)
        }

        webFragment = WebViewFragment.newInstance(url, deviceId, promotionId, promotionName,fromPage, detectStatus)
        webFragment.addCallback(webViewCallback)
        // commitAllowingStateLoss commits even after the state has been saved, at the cost that
        // this add may be lost if the activity is restored.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.layout_frame, webFragment)
            show(webFragment)
            commitAllowingStateLoss()
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return WebFragVM::class.java as Class<T>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying REQUEST_CODE_GOOGLE_PAY are forwarded to the fragment; every other
        // request code is passed to super alone.
        if (requestCode == REQUEST_CODE_GOOGLE_PAY) {
            webFragment.handleGooglePayResult(resultCode, data)
        }
    }

    /**
     * Landscape hides the title bar and navigator, portrait shows them again; both changes are
     * posted so they run after the pending layout of llWeb.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val deviceConfigure = newConfig.orientation
        val root = mViewBinding.llWeb.layoutParams
        if (Configuration.ORIENTATION_LANDSCAPE == deviceConfigure) {
            RaltaraLogUtils.i(TAG, "onConfigurationChanged：orientation = $deviceConfigure")

            // Here the bar is restyled after it is hidden, while the portrait branch restyles
            // before showing it, so the bar is already styled when it becomes visible.
            mViewBinding.llWeb.post {
                mViewBinding.layoutTitle.visibility = View.GONE
                mViewBinding.vNavigator.visibility = View.GONE
                setTitleStyle()
            }
        } else {
            RaltaraLogUtils.i(TAG, "onConfigurationChanged：orientation = $deviceConfigure")
            mViewBinding.llWeb.post {
                setTitleStyle()
                mViewBinding.layoutTitle.visibility = View.VISIBLE
                mViewBinding.vNavigator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Back returns whatever handleBackView reports; every other key returns false without calling
     * super, so this override reports it unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return webFragment.handleBackView()
        }
        return false
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    /**
     * Null titles leave the current text in place. Example: a 30-character title is cut to its
     * first 15 characters plus "...", while a 24-character title is shown whole.
     */
    private fun setTitleName(titleName: String?) {
        titleName?.let {
            mViewBinding.tvTitle.text = when {
                // Checked first, so this resource title is shown in full even when it is 25 or
                // more characters long.
                titleName == (getString(ResourceR.string.AA0498)) -> {
                    "${getString(ResourceR.string.AA0498)}"
                }

                titleName.length >= 25 -> {
                    "${titleName.subSequence(0, 15)}..."
                }

                else -> {
                    titleName
                }
            }
        }
    }

    /**
     * The privilege URL gets light text on a dark bar and the more icon; every other URL gets
     * black text on white. Either way statusBarColor ends up non-null, so the solid colour wins in
     * setTitleStyle until the page's custom title bar data clears it.
     */
    private fun initStatusBarParams() {
        if (url == websiteApi.getCloudPrivilegeUrl()) {
            RaltaraLogUtils.d(TAG, "增值服务链接地址")
            titleColor = ContextCompat.getColor(this, ResourceR.color.white_100)
            statusBarColor = ContextCompat.getColor(this, ResourceR.color.color_2c2c30)
            showMoreIcon = true
            return
        }
        titleColor = Color.BLACK
        statusBarColor = Color.WHITE
    }

    /**
     * 设置标题栏样式
     */
    private fun setTitleStyle() {
        //设置标题的字体颜色
        titleColor?.let{
            // Background priority follows the comment below: solid colour, then gradient drawable,
            // then remote image, then the default constant.
            mViewBinding.tvTitle.setTextColor(it)
        }

        // 远程配置标题栏样式，优先级为  ：  纯色>渐变>图片
        if (statusBarColor != null ) {
            //初始化标题栏
            mViewBinding.llTitleLayout.setBackgroundColor(statusBarColor!!)
        } else if (statusDrawable != null) {
            mViewBinding.llTitleLayout.background = statusDrawable
        } else if (navBarBgUrl != null) {
            // Glide.with(this) ties the request to this activity's lifecycle; when the load is
            // cleared, the bar falls back to the webview_bg colour.
            Glide.with(this).asBitmap().load(navBarBgUrl).into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val bitmapDrawable: Drawable = BitmapDrawable(resources, resource)
                    mViewBinding.llTitleLayout.background = bitmapDrawable
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    mViewBinding.llTitleLayout.setBackgroundColor(resources.getColor(ResourceR.color.webview_bg))
                }
            })
        } else {
            // Reached only when the page has cleared statusBarColor and supplied neither a
            // gradient nor an image URL.
            mViewBinding.llTitleLayout.setBackgroundColor(BACKGROUND_COLOR_NO_MODIFY)
        }
        setStatusBarColor()
        //设置按钮的图标
        if (btnStyleType == CustomTitleBar.StyleType.STYLE_TYPE_WHITE.type) {
            mViewBinding.backBtn.setImageResource(ResourceR.drawable.peldania_ic_web_back_white)
            mViewBinding.ivMore.setImageResource(ResourceR.drawable.peldania_ic_web_more_white)
            mViewBinding.ivClose.setImageResource(ResourceR.drawable.peldania_ic_web_close_white)
        } else if (btnStyleType == CustomTitleBar.StyleType.STYLE_TYPE_BLACK.type) {
            mViewBinding.backBtn.setImageResource(ResourceR.drawable.peldania_ic_web_back_black)
            mViewBinding.ivMore.setImageResource(ResourceR.drawable.peldania_ic_web_more_black)
            mViewBinding.ivClose.setImageResource(ResourceR.drawable.peldania_ic_web_close_black)
        }
        //左边按钮的样式
        if (leftBtnBgColor.isNullOrEmpty() && leftBtnStrokeColor.isNullOrEmpty()) {
            mViewBinding.backBtn.setBackgroundColor(Color.TRANSPARENT)
        } else {
            if (leftBtnBgColor.isNullOrEmpty()) {
                leftBtnBgColor = COLOR_TRANSPARENT
            }
            if (leftBtnStrokeColor.isNullOrEmpty()) {
                leftBtnStrokeColor = COLOR_TRANSPARENT
            }
            val shape1 = GradientDrawable()
            shape1.shape = GradientDrawable.RECTANGLE
            shape1.setColor(Color.parseColor(leftBtnBgColor))
            // Rounded rectangle of 16 dp with a 1 dp stroke, converted to pixels for the current
            // density.
            shape1.cornerRadius = DensityUtil.dip2px(app, 16).toFloat()
            shape1.setStroke(
                DensityUtil.dip2px(app, 1),
                Color.parseColor(leftBtnStrokeColor)
            )
            mViewBinding.backBtn.background = shape1
        }

        //右边按钮的样式
        if (rightMenuBgColor.isNullOrEmpty() && rightMenuStrokeColor.isNullOrEmpty()) {
            mViewBinding.clRightMenu.setBackgroundColor(Color.TRANSPARENT)
        } else {
            if (rightMenuBgColor.isNullOrEmpty()) {
                rightMenuBgColor = COLOR_TRANSPARENT
            }
            if (rightMenuStrokeColor.isNullOrEmpty()) {
                rightMenuStrokeColor = COLOR_TRANSPARENT
            }
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.setColor(Color.parseColor(rightMenuBgColor))
            shape.cornerRadius = DensityUtil.dip2px(app, 16).toFloat()
            shape.setStroke(
                DensityUtil.dip2px(app, 1),
                Color.parseColor(rightMenuStrokeColor)
            )
            mViewBinding.clRightMenu.background = shape
            // The divider inside the right menu takes the menu's stroke colour.
            mViewBinding.viewSplit.setBackgroundColor(Color.parseColor(rightMenuStrokeColor))
        }
        //是否展示更多图标
        if (showMoreIcon) {
            mViewBinding.ivMore.visibility = View.VISIBLE
            mViewBinding.viewMorePoint.visibility = if(showMorePoint) View.VISIBLE else  View.GONE
            mViewBinding.viewSplit.visibility = View.VISIBLE
        } else {
            mViewBinding.ivMore.visibility = View.GONE
            mViewBinding.viewMorePoint.visibility = View.GONE
            mViewBinding.viewSplit.visibility = View.GONE
        }
        //是否显示关闭图标
        mViewBinding.ivClose.visibility = if(showClose) View.VISIBLE else  View.GONE
        RaltaraLogUtils.i(TAG,"setTitleStyle: showMoreIcon="+ showMoreIcon + ",showClose="+showClose)
        //是否显示右侧菜单
        mViewBinding.clRightMenu.visible(showMoreIcon || showClose)
    }

    /**
     * Receives events from the fragment; the two notify methods rewrite the styling fields and
     * then re-apply them through setTitleStyle.
     */
    private val webViewCallback = object : WebViewFragment.WebViewCallback {
        // Example: progress 30 hides the more icon and shows the bar at 30, and progress 100 hides
        // the bar, keeping its space as INVISIBLE, and clears isJsCallOpen.
        override fun onProgressChange(progress: Int) {
            RaltaraLogUtils.d(TAG, "onProgressChange：progress = $progress")
            if (progress <= 40) {
                mViewBinding.ivMore.visibility = View.GONE
            }
            if (100 == progress) {
                mViewBinding.pbLoadProgress.visibility = View.INVISIBLE
                if (this@WebFragActivity.isJsCallOpen) {
                    this@WebFragActivity.isJsCallOpen = false
                }
            } else {
                mViewBinding.pbLoadProgress.visibility = View.VISIBLE
                mViewBinding.pbLoadProgress.progress = progress
            }
        }

        override fun loadRewardAd() {
            RaltaraLogUtils.i(TAG, "loadRewardAd")
        }

        override fun visibleCancelLive() {
            RaltaraLogUtils.i(TAG, "visibleCancelLive")
        }

        // Type 0 shows the more icon; any other value hides it. It can re-show the icon after a
        // low progress value hid it.
        override fun showIcon(iconType: Int) {
            RaltaraLogUtils.i(TAG, "showIcon")
            if (iconType == 0) {
                mViewBinding.ivMore.visibility = View.VISIBLE
            } else {
                mViewBinding.ivMore.visibility = View.GONE
            }
        }

        override fun onTitleChange(title: String) {
            RaltaraLogUtils.i(TAG, "onTitleChange: $title")
            setTitleName(title)

        }

        override fun onOrientationChange(landScape: Boolean, videoView: View) {
            RaltaraLogUtils.i(TAG,"onOrientationChange")
        }

        // Copies every colour and style field first, then picks the background by colorType (1
        // solid, 2 gradient, 3 image). Any other colorType keeps the previous background fields.
        // Finishes with one setTitleStyle call.
        override fun notifyCustomTitleBar(customTitleBar: CustomTitleBar) {
            RaltaraLogUtils.i(TAG, "notifyCustomTitleBar: $customTitleBar")
            //设置标题栏的字体颜色
            titleColor = Color.parseColor(customTitleBar.titleColor)
            btnStyleType = customTitleBar.btnStyleType
            leftBtnBgColor = customTitleBar.leftBtnBgColor
            leftBtnStrokeColor = customTitleBar.leftBtnStrokeColor
            rightMenuBgColor= customTitleBar.rightMenuBgColor
            rightMenuStrokeColor= customTitleBar.rightMenuStrokeColor
            showMorePoint= customTitleBar.isShowRedPoint
            mStatusBarType= customTitleBar.statusBarType
            //此处设置为纯色
            if (1 == customTitleBar.colorType) {
                //设置不透明度
                val color = ColorUtils.setAlphaComponent(Color.parseColor(customTitleBar.color), (customTitleBar.colorOpacity * 255).toInt())
                statusBarColor = color
                statusDrawable = null
                navBarBgUrl = null
            } else if (2 == customTitleBar.colorType) {
                //渐变
                statusBarColor = null
                navBarBgUrl = null
                // A present startColor gives a horizontal start-to-end gradient; without it, the
                // top and bottom colours are used vertically.
                statusDrawable = if (customTitleBar.startColor == null) null else createLinearGradientDrawable(
                    Color.parseColor(customTitleBar.startColor),
                    Color.parseColor(customTitleBar.endColor), 0
                )
                //上下的颜色
                if (statusDrawable == null) {
                    statusDrawable = createLinearGradientDrawable(
                        Color.parseColor(customTitleBar.topColor),
                        Color.parseColor(customTitleBar.bottomColor), 90
                    )
                }
            } else if (3 == customTitleBar.colorType) {
                statusBarColor = null
                statusDrawable = null
                //直接设置Url
                navBarBgUrl = customTitleBar.navBarBgImgUrl
            }

            //底部的背景色
            customTitleBar.bgColor?.let {
                // Colours the area behind the web content, not the title bar.
                mViewBinding.llWeb.setBackgroundColor(Color.parseColor(it))
            }

            //页面标题
            if (!customTitleBar.isTitleNull) {
                customTitleBar.title?.let {
                    setTitleName(it)
                }
            }
            setTitleStyle()
        }

        // Both flags feed setTitleStyle: isShowMenu controls the more icon, and isHiddenClose is
        // inverted into showClose.
        override fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon) {
            showMoreIcon = customTitlebarIcon.isShowMenu
            showClose = !customTitlebarIcon.isHiddenClose
            setTitleStyle()
        }

    }

    private var showClose: Boolean = false

    private fun createLinearGradientDrawable(
        @ColorInt startColor: Int, @ColorInt endColor: Int, angle: Int
    ): Drawable? {
        // Angle 0 keeps the left-to-right orientation; any other angle, such as the 90 passed for
        // top and bottom colours, gives top-to-bottom.
        val shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        shape.orientation = if (angle == 0) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.TOP_BOTTOM
        return shape
    }



    companion object {
        /**
         * Request code for google pay
         */
        const val REQUEST_CODE_GOOGLE_PAY = 1001
        private const val TAG = "WebFragActivity"
        private const val APP_CALL_JS_FUNCTION_NAME = "appCallJS"
        private const val BACKGROUND_COLOR_NO_MODIFY = -1
        private const val COLOR_TRANSPARENT = "#00000000"
    }

}

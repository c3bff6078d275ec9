/*
 * Holds process-wide plugin state in a companion object: the Application, a main-thread Handler,
 * screen and bar sizes, network status, the mute flag and the current product ID and module. init,
 * or ensureInit, which calls it only once, must run before anything reads application or handler,
 * because both are lateinit and throw if read earlier. Product name, model and device-type queries
 * take one of two paths. When PluginAppObj.hostJalvoVel() is true they ask the host service or the
 * device info entity; otherwise they read the cached pid config and then fall back to built-in
 * tables keyed by product ID. Suspend helpers turn host doActionCommand callbacks into coroutine
 * results, and one ServiceConnection tracks the floating-window service binder.
 */
package com.peldelia.iotplugin

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils

import com.google.gson.Gson
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.config.PluginConfig
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.ui.floating.FloatingService
import com.peldelia.iotplugin.ui.webview.WebViewActivity

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Every member lives in the companion object, so all state is shared by every caller in the
 * process and none of it is per instance.
 */
class BasicCls {
    companion object{
        const val TAG = "BasicCls"

        const val IS_USE_MEMORY_DATA = true
        var isAllowNetPlay = false
        /**
         * 当前是否进入后台
         */
        @get:JvmName("programIsBackground")
        var programIsBackground:Boolean = false
        fun getProgramIsBackground(): Boolean = programIsBackground
        /**
         * Assigned only inside init, using the application's main looper. Reading it before init
         * throws UninitializedPropertyAccessException, and the private setter stops other code
         * from replacing it.
         */
        @get:JvmName("handler")
        lateinit var handler: Handler
            private set
        fun getHandler(): Handler = handler
        /**
         * 在[init]内，用dimens资源来赋值
         */
        var zdMonitoringHeight = 0
        var zdCloudPlayHeight = 0
        /**
         * 是否初始化
         */
        var isInit = false

        /**
         * Backing field for application. Because it is lateinit, ensureInit and
         * isApplicationInitialized test ::mApplication.isInitialized rather than the isInit flag.
         */
        private lateinit var mApplication:Application

        /**
         * Holds the NetTools result stored by init, except that a 0 result is stored as -1; it
         * keeps its initial 0 only until init runs.
         */
        @get:JvmName("currentNetStatus")
        var currentNetStatus = 0
        fun getCurrentNetStatus(): Int = currentNetStatus
        /**
         * 默认是静音播放
         */
        private var isMuteSound = true

        /**
         *  state bar height
         */
        @get:JvmName("statusHeight")
        var statusHeight = 0
        fun getStatusHeight(): Int = statusHeight
        /**
         *  navigation bar height
         */
        @get:JvmName("navigationHeight")
        var navigationHeight = 0
        fun getNavigationHeight(): Int = navigationHeight

        /**
         * The only setter for isMuteSound. muteSound and getMuteSound read the same field, so
         * every caller sees a change at once.
         */
        fun changeMuteSound(isMuteSound:Boolean){
            this.isMuteSound = isMuteSound
        }

        @get:JvmName("muteSound")
        val muteSound: Boolean
            get() = isMuteSound
        fun getMuteSound(): Boolean = muteSound



        @get:JvmName("screenWidth")
        var screenWidth: Int = 0
        fun getScreenWidth(): Int = screenWidth
        @get:JvmName("screenHeight")
        var screenHeight: Int = 0
        fun getScreenHeight(): Int = screenHeight
        /**
         * 初始化
         */
        fun init(app: Application){
            RaltaraLogUtils.i(TAG, "init")
            // Must be assigned before SPManager.init and resetScreenSize below, because both read
            // the application getter, which throws while mApplication is unset.
            this.mApplication = app
            // isInit becomes true before the remaining steps run, so it stays true even if one of
            // them throws.
            isInit = true
            statusHeight = DimensTools.getStatusBarHeight(app)//获取状态栏高度
            handler = Handler(app.mainLooper)
            currentNetStatus = NetTools.getNetworkState(app)
            // Only a 0 result is rewritten to -1; any other value from NetTools is kept as it is.
            if (currentNetStatus == 0) {
                currentNetStatus = - 1
            }

            SPManager.init(application)
            resetScreenSize()
            // getDimensionPixelSize turns the dimension resources into whole pixels for the
            // current display density.
            zdMonitoringHeight = app.resources.getDimensionPixelSize(R.dimen.dp_300)
            zdCloudPlayHeight = app.resources.getDimensionPixelSize(R.dimen.dp_220)

            PluginConfig.initConfig(app)
        }

        var nextRefreshTokenTime:Long = 0L
        var tokenExpireRate = 0.2f

        /**
         * 用于重置播放是图标的计时时间
         */
        const val DEFAULT_PLAY_OPERATION_WIDGET_RESET_TIME = 5 * 1000L

        private var currentProductID = "25R1"

        /**
         * 通话记录
         */
        val callReceiverList = ArrayList<Long>()

        private var mCurrentProductModule = ""

        /**
         * Returns the ID last accepted by changeProductID, or "25R1" before any change.
         */
        fun getCurrentProductID(tag: String? = null):String{
            return currentProductID
        }

        /**
         * The default ID "25R1" is ignored unless isForceRefresh is true. For example,
         * changeProductID("25R1", t, m) leaves the ID, the account service and the module
         * unchanged, while any other ID updates all three. The log line is written in both cases.
         */
        fun changeProductID(productID: String, tag: String, productModule: String, isForceRefresh: Boolean = false){
            if(productID != "25R1" || isForceRefresh){
                currentProductID = productID
                // If the account service is null, the ID and module are still updated locally.
                GwAccountManager.getAccountService()?.setProductId(productID)
                mCurrentProductModule = productModule
            }
            RaltaraLogUtils.i(
                TAG,
                "changeProductID  productID $productID tag $tag productModule $productModule"
            )
        }

        /**
         * Returns "" until changeProductID accepts a product, because mCurrentProductModule starts
         * empty.
         */
        fun getCurrentProductModule(tag: String? = null):String{
            RaltaraLogUtils.i(
                TAG,
                "getCurrentProductModule  productModule $mCurrentProductModule tag $tag"
            )
            return mCurrentProductModule
        }

        fun getProductName(context: Context):String{
            // In host mode the name comes only from the host service. A null service yields "",
            // and neither the local config nor the string table is consulted.
            if(PluginAppObj.hostJalvoVel()){
                val hostProductID = getCurrentProductID("BasicCls")
                val hostProductModule = getCurrentProductModule()
                return PluginServiceMgr.getHostService()?.getProductName(hostProductID,
                    hostProductModule) ?: ""
            }
            val productID = getCurrentProductID("BasicCls")
            var pName = ""
            val configEntity = DeviceInfoCache.getPidConfigEntity()
            // Choice of locale key: language "en" reads the "en" entry. Otherwise country TW or HK
            // reads "zh-Hant", and every other locale, including non-Chinese ones, reads
            // "zh-Hans"; for example, fr-FR resolves to the "zh-Hans" name.
            if (configEntity != null) {
                val country = DeviceInfoCache.getDeviceInfoEntity(false).locale.country
                val lang = DeviceInfoCache.getDeviceInfoEntity(false).locale.language

                if ("en" == lang) {
                    pName = configEntity.pids.get(productID)?.productName?.get(lang) ?: ""
                } else if ("TW" == country || "HK" == country) {
                    pName = configEntity.pids.get(productID)?.productName?.get("zh-Hant") ?: ""
                } else {
                    pName = configEntity.pids.get(productID)?.productName?.get("zh-Hans") ?: ""
                }
            }

            // A missing config, product entry or locale key leaves pName empty and falls through
            // to the string-resource table below.
            if (!TextUtils.isEmpty(pName)) {
                RaltaraLogUtils.i(TAG, "getProductName pName $pName")
                return pName
            }

            RaltaraLogUtils.i(TAG, "getProductName pName default")
            // Product IDs not listed here map to device_product_default.
            return when (productID) {
                "25R1" -> {
                    context.getString(R.string.pid_25R1)
                }

                "2KFV" -> {
                    context.getString(R.string.pid_2KFV)
                }

                "2LC9" -> {
                    context.getString(R.string.pid_2LC9)
                }

                "2LIK" -> {
                    context.getString(R.string.pid_2LIK)
                }

                "2M6T" -> {
                    context.getString(R.string.pid_2M6T)
                }

                "2MZN" -> {
                    context.getString(R.string.pid_2MZN)
                }

                "2ND9" -> {
                    context.getString(R.string.pid_2ND9)
                }

                "2O91" -> {
                    context.getString(R.string.pid_2O91)
                }

                "2OWH" -> {
                    context.getString(R.string.pid_2OWH)
                }

                else -> {
                    context.getString(R.string.device_product_default)
                }
            }
        }

        fun getProductModel():String{
            // Host mode returns only what the host service reports for the current ID and module,
            // or "" when the service is null.
            if(PluginAppObj.hostJalvoVel()){
                val hostProductID = getCurrentProductID("BasicCls")
                val hostProductModule = getCurrentProductModule()
                return PluginServiceMgr.getHostService()?.getProductModel(hostProductID,
                    hostProductModule) ?: ""
            }
            val productID = getCurrentProductID("BasicCls")
            var pName = ""
            val configEntity = DeviceInfoCache.getPidConfigEntity()
            if(configEntity != null){
                // Only productModule is taken from the pid entry; a missing entry or an empty
                // value falls back to the table below.
                pName = configEntity.pids.get(productID)?.productModule ?: ""
            }
            if (!TextUtils.isEmpty(pName)) {
                RaltaraLogUtils.i(TAG, "getProductModel pName $pName")
                return pName
            }
            // Fallback table from product ID to model string. Any ID not listed yields
            // "DPH-OP-100", the same value as the default "25R1".
            return when (productID) {
                "25R1" -> {
                    "DPH-OP-100"
                }
                //2LC9
                "2LC9" ->{
                    "XT-H32"
                }
                "2LIK" ->{
                    "XT-H33"
                }
                "2KFV" ->
                {
                    "XT-X31"
                }
                "53687091758" ->
                {
                    "XT-X31D"
                }
                "15032386049" ->{
                    "XT-X31B"
                }

                "2M6T" -> {
                    "XT-X10"
                }
                "2ND9" -> {
                    "XT-X10D"
                }
                //XT-X10E
                "15032386072" -> {
                    "XT-X10E"
                }
                "2O91" -> {
                    "XT-H33C"
                }
                "2OWH" -> {
                    "XT-H34"
                }
                //XT-H40
                "2MZN" ->
                {
                    "XT-H40"
                }

                "15032386053" ->
                {
                    "XT-X10B"
                }
                "15032386061" ->
                {
                    "XT-X11B"
                }

                "15032386079" ->{
                    "XT-X52"
                }
                "15032386080" ->{
                    "XT-X53"
                }
                "15032386078" ->{
                    "XT-X51"
                }
                "15032386077" ->{
                    "XT-X50"
                }

                else -> {
                    "DPH-OP-100"
                }
            }
        }

        /**
         * Sends a one-entry JSON map to the host together with the current product ID, then
         * suspends until the callback answers. Success needs type 0 and a non-empty response; any
         * other outcome resumes with an exception.
         */
        suspend fun getFuncPicUrl(): String {
            // The continuation may be resumed only once, so the host callback must fire at most
            // once. If getHostService() returns null, the caller receives an exception.
            return suspendCoroutine { continuation ->
                val productID = getCurrentProductID("BasicCls")
                // The value sent is the model from getProductModel, so its host-versus-local rule
                // also applies here. For example, locally with no pid config and ID "2LC9", the
                // JSON is {"command_func_picture":"XT-H32"}.
                val msg = mapOf("command_func_picture" to getProductModel())
                val hostService = PluginServiceMgr.getHostService()
                if (hostService == null) {
                    continuation.resumeWithException(Throwable("host service is null"))
                    return@suspendCoroutine
                }
                hostService.doActionCommand(
                    Gson().toJson(msg),
                    productID,
                    object : IResultCallback{
                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                            continuation.resumeWithException(
                                Throwable("errorCode is $errorCode, errorMsg is $errorMsg")
                            )
                        }

                        override fun onSuccess(type: Int, responseInfo: String?) {
                            if(type != 0 || responseInfo == null || responseInfo?.isEmpty() == true){
                                continuation.resumeWithException(Throwable("errorCode is $type"))
                            }else {
                                continuation.resume(responseInfo)
                            }
                        }
                    }
                )
            }
        }
        /**
         * Uses the same request pattern with the command_factory_name key but never throws. A
         * missing host service, a non-zero type or an empty response resumes with "". onFailed
         * resumes with errorMsg, or "" when that is null, so the returned string may be the host's
         * error text rather than a name.
         */
        suspend fun getFactoryName(): String{
            return suspendCoroutine { continuation ->
                val productID = getCurrentProductID("BasicCls")
                val msg = mapOf("command_factory_name" to getProductModel())
                val hostService = PluginServiceMgr.getHostService()
                if (hostService == null) {
                    continuation.resume("")
                    RaltaraLogUtils.e(TAG, "getFactoryName host service is null")
                    return@suspendCoroutine
                }
                hostService.doActionCommand(
                    Gson().toJson(msg),
                    productID,
                    object : IResultCallback{
                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                            continuation.resume(errorMsg ?: "")
                            RaltaraLogUtils.e(TAG, "getFactoryName errorCode is $errorCode, errorMsg is $errorMsg")
                        }

                        override fun onSuccess(type: Int, responseInfo: String?) {
                            if(type != 0 || responseInfo == null || responseInfo?.isEmpty() == true){
                                continuation.resume("")
                                RaltaraLogUtils.e(TAG, "getFactoryName is null")
                            }else {
                                continuation.resume(responseInfo)
                            }
                        }
                    }
                )
            }
        }
        /**
         * Mirrors getFuncPicUrl with the command_sdk_version key: a null host, onFailed, a
         * non-zero type or an empty response all reach the caller as exceptions.
         */
        suspend fun getSDKVersion(): String{
            return suspendCoroutine { continuation ->
            val productID = getCurrentProductID("BasicCls")
            val msg = mapOf("command_sdk_version" to getProductModel())
            val hostService = PluginServiceMgr.getHostService()
            if (hostService == null) {
                continuation.resumeWithException(Throwable("host service is null"))
                return@suspendCoroutine
            }
            hostService.doActionCommand(
                Gson().toJson(msg),
                productID,
                object : IResultCallback{
                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        continuation.resumeWithException(
                            Throwable("errorCode is $errorCode, errorMsg is $errorMsg")
                        )
                    }

                    override fun onSuccess(type: Int, responseInfo: String?) {
                        if(type != 0 || responseInfo == null || responseInfo?.isEmpty() == true){
                            continuation.resumeWithException(Throwable("errorCode is $type"))
                        }else {
                            continuation.resume(responseInfo)
                        }
                    }
                }
            )
            }
        }

        /**
         * Runs init only while mApplication is unset, so later calls do not reset the handler,
         * network status or screen sizes.
         */
        fun ensureInit(application: Application) {
            if (!::mApplication.isInitialized) {
                init(application)
            }
        }

        /**
         * In host mode the URL comes from the host for the cached device ID, and the page opens
         * with the host session. A null URL or a null context opens nothing.
         */
        fun jumpAIBox(context: Context?) {
            RaltaraLogUtils.i(TAG, "OnItemClick jumpAIBox()")
            if(PluginAppObj.hostJalvoVel()){
                val deviceId = DeviceInfoCache.getDeviceId()
                val url = PluginServiceMgr.getHostService()?.getAiBoxUrl(deviceId)
                url?.let {
                    context?.let {
                        WebViewActivity.startActivityWithHostSession(
                            it,
                            it.getString(R.string.ai_box),
                            url,
                            -1
                        )
                    }
                }
            }else{
                // Outside host mode the page address is fixed and chosen by
                // BasicTools.isRelease(); opening it still needs a non-null context.
                val url = if (BasicTools.isRelease()) {
                    "https://trade.vendor.example/h5/trade/#/ai"
                } else {
                    "https://trade-develop.vendor.example/h5/trade/#/ai"
                }
                context?.let { WebViewActivity.startActivity(
                    it,
                    it.getString(R.string.ai_box),
                    url,
                    -1
                ) }
            }
        }

        /**
         * Property form of isDualDevice() for Java callers, under the name isDualDeviceValue. It
         * recomputes the result on every read.
         */
        val isDualDevice: Boolean
            @JvmName("isDualDeviceValue") get() = isDualDevice()
        /**
         * Host mode uses only the device info entity. Otherwise product ID "2MZN" counts as dual
         * outright, and any other ID counts only if the current auth service info says so; null
         * auth info gives false.
         */
        fun isDualDevice(): Boolean {
            if(PluginAppObj.hostJalvoVel()){
                return DeviceInfoCache.getDeviceInfoEntity().isDualDevice()
            }else{
                if ("2MZN" == getCurrentProductID("BasicCls")) {
                    return true
                } else {
                    if (DeviceInfoCache.getCurrentDeviceAuthServiceInfo()
                            ?.isDualDevice() == true
                    ) {
                        return true
                    }
                    return false
                }
            }
        }

        val is4GDevice: Boolean
            @JvmName("is4GDeviceValue") get() = is4GDevice()
        /**
         * In host mode, either the device info entity or any of the five listed product IDs makes
         * the device 4G. Otherwise the checks run in order: ability flag, then product ID "2LC9",
         * then auth service info. The first true wins; if all fail, or the auth info is null, the
         * result is false.
         */
        fun is4GDevice(): Boolean {
            if(PluginAppObj.hostJalvoVel()){
                return DeviceInfoCache.getDeviceInfoEntity().is4GDevice()
                        || "15032386077" == getCurrentProductID("BasicCls")
                        || "15032386078" == getCurrentProductID("BasicCls")
                        || "15032386079" == getCurrentProductID("BasicCls")
                        || "15032386080" == getCurrentProductID("BasicCls")
                        || "53687091758" == getCurrentProductID("BasicCls")
            }else{
                if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_4G_DEVICE)) {
                    return true
                }
                if("2LC9" == getCurrentProductID("BasicCls")){
                    return true
                }
                if (DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.is4GDevice() == true) {
                    return true
                }
                return false
            }
        }


        @get:JvmName("floatingServiceBinder")
        var floatingServiceBinder: FloatingService.Companion.FloatingBinder? = null
        /**
         * serviceConnection sets this when the service connects and clears it on disconnect, so
         * null means the service is not yet bound or has disconnected.
         */
        fun getFloatingServiceBinder(): FloatingService.Companion.FloatingBinder? = floatingServiceBinder
        /**
         * Paired with floatingServiceBinder; isBinderFloatingService reports a live binding only
         * when both are set.
         */
        private var isBinderService:Boolean = false

        /**
         * Throws UninitializedPropertyAccessException if read before init or ensureInit has stored
         * the Application.
         */
        @get:JvmName("application")
        val application get() = mApplication
        fun getApplication(): Application = application

        private fun isBinderFloatingService():Boolean{
            return isBinderService && floatingServiceBinder != null
        }

        /**
         * 绑定悬浮窗服务
         */
        fun bindFloatingWindowService(){
            RaltaraLogUtils.i(TAG,"start floating service")
            // Returns early when a binding is already live, so repeated calls do not issue another
            // bindService.
            if (isBinderFloatingService()) {
                return
            }
            RaltaraLogUtils.i(TAG,"current not binding floating service")
            val intent = Intent(application, FloatingService::class.java)
            // BIND_AUTO_CREATE starts FloatingService if needed. The binder arrives later,
            // asynchronously, in onServiceConnected, so floatingServiceBinder can still be null
            // right after this call.
            application.bindService(
                intent,
                serviceConnection, Context.BIND_AUTO_CREATE
            )
        }


        /**
         * A single shared connection object, so every bind request and the flags it sets refer to
         * the same binding.
         */
        private val serviceConnection = object : ServiceConnection {
            // Only logs; isBinderService and floatingServiceBinder keep their current values here.
            override fun onBindingDied(name: ComponentName?) {
                RaltaraLogUtils.i(TAG,"onBindingDied")
                super.onBindingDied(name)
            }
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                RaltaraLogUtils.i(TAG,"onServiceConnected")
                isBinderService = true
                // The cast expects the service to return a FloatingBinder; any other binder type
                // throws ClassCastException at this line.
                floatingServiceBinder = iBinder as FloatingService.Companion.FloatingBinder
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                RaltaraLogUtils.i(TAG,"onServiceDisconnected")
                isBinderService = false
                floatingServiceBinder = null
            }
        }

        /**
         * 默认获取并设置当前屏幕大小
         */
        fun resetScreenSize(){
            // Refreshes the cached screenWidth and screenHeight from the current window. Callers
            // that depend on orientation or window size should call it before reading those
            // fields.
            val size = DimensTools.getWindowSize(application)
            screenHeight = size.y//得到屏幕高
            screenWidth = size.x//得到屏幕宽
        }

        /**
         * Splits the window width into eight columns separated by nine 12dp margins, then takes
         * four columns plus three inner margins. Example: with a 1600px width and a 36px margin,
         * (1600 - 324) / 8 = 159 by integer division; 159 * 4 = 636, and 636 + 108 = 744.
         */
        fun getPadDialogWidth():Int{
            val size = DimensTools.getWindowSize(application)
            val margins = DimensTools.dip2px(application, 12f)

            return (size.x - margins * 9) / 8 * 4 + (margins * 3)
        }

        /**
         * Calls resetScreenSize first so the sizes match the current orientation. On large
         * screens, landscape returns the height and portrait returns half the width, e.g. 1600 / 8
         * * 4 = 800. Smaller screens return the full width.
         */
        fun getPadContentDialogWidth():Int{
            resetScreenSize()
            // In Kotlin the infix and binds tighter than >=, so screenLayout is masked first and
            // the resulting size class is then compared with LARGE.
            if (application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                if(!BasicTools.isScreenPortrait()){
                    return screenHeight
                }else{
                    return ((screenWidth) / 8 * 4)
                }
            }else{
                return screenWidth
            }
        }

        /**
         * Recomputed on every read, and each read also refreshes the cached screen sizes through
         * resetScreenSize.
         */
        val padContentWidth: Int
            @JvmName("padContentWidth") get() = getPadContentWidth()
        /**
         * On large screens, landscape returns the height. Portrait uses six of eight columns plus
         * five margins; e.g. width 1600 with 36px margins gives (1600 - 324) / 8 * 6 + 180 = 954 +
         * 180 = 1134. Smaller screens return the width in portrait and the height in landscape.
         */
        fun getPadContentWidth():Int{
            resetScreenSize()
            if (application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                if(!BasicTools.isScreenPortrait()){
                    return screenHeight
                }else{
                    val margins = DimensTools.dip2px(12)
                    return ((screenWidth - margins * 9) / 8 * 6 + margins * 5)
                }
            }else{
                return if(BasicTools.isScreenPortrait()){
                    screenWidth
                }else {
                    screenHeight
                }
            }
        }

        /**
         * Lets callers check this before touching application, which throws while unset.
         */
        fun isApplicationInitialized():Boolean{
            return ::mApplication.isInitialized
        }

        /**
         * 当前是否为夜间模式，宿主为reo qoo时始终返回false
         */
        fun currentNightModel():Boolean{
            val isRelease = "DEBUG".lowercase()
            val context = if(TextUtils.equals(isRelease, "release")){
                application
            }else{
                PluginAppObj.hostContext()
            }
            // Host mode always yields false. Otherwise the whole uiMode must equal NIGHT_YES
            // combined with TYPE_NORMAL, so a night configuration with any other UI type yields
            // false.
            return when(PluginAppObj.hostJalvoVel()){
                true -> {
                    false
                }
                else->{
                    context.resources.configuration.uiMode == (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
                }
            }
        }

        /**
         * True for the large and xlarge size classes, using the same masked comparison as the pad
         * width helpers.
         */
        fun isPad():Boolean{
            return application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        /**
         * 是否是折叠屏
         */
        fun isZd():Boolean{
            // Also overwrites the cached screenWidth and screenHeight, just as resetScreenSize
            // does.
            val size = DimensTools.getWindowSize(application)
            screenHeight = size.y//得到屏幕高
            screenWidth = size.x//得到屏幕宽
            val screenMax = screenWidth.coerceAtLeast(screenHeight).toFloat()
            val screenMin = screenWidth.coerceAtMost(screenHeight).toFloat()
            // The ratio of the short side to the long side is at most 1. For 1800x2000 it is 0.9,
            // which returns true; for 1080x2400 it is 0.45, which returns false. If both sizes are
            // 0 the ratio is NaN, and the check returns false.
            val screenRate = screenMin / screenMax
            RaltaraLogUtils.i(TAG,"isZd  screenRate $screenRate")
            return screenRate > 0.75f && screenRate < 1.25f
        }
    }
}

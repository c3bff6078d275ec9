/*
 * Runs the main-process startup sequence through init(app), from component and logging setup to
 * the HTTP SDK, component mounting, the account manager and the consent-gated SDKs. The order of
 * steps matters. initComposeApi sets AppConfig.httpMode first, stored key-value data is imported
 * and moved before later modules open it, and the HTTP SDK starts only after the GHttpAppConfig
 * check. Components are mounted on GwCompoMediator before the later getCompoApi lookups that rely
 * on them. Two nested listeners react to process foreground and background changes, and the
 * companion's logCallStackOnError serves the language and toast callbacks.
 */
package analytics

import android.app.Application
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.gw.player.kits.GWPSdk
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.AdSdkInitor
import com.landalia.TSdkInitor
import com.landalia.GSdkInitor
import com.landalia.account.AccountTmpModuleImpl
import com.landalia.api_backstage_task.api.ICrashInitApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_webview.shopping_mall.IShoppingMallApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_gw_utils.theme.AppThemeUtils
import com.landalia.base_lifecycle.LifecycleInitializer
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.listener.BaseProcessLifecycleListener
import com.landalia.base_statistics.GwStatisticsKits
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.file.GwFileUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.ui.toast_utils.ToastCallbackManager
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.compo_api_push.api.IOfflinePushInitApi
import com.landalia.compo_api_shared.constants.AppConfig
import com.landalia.compo_impl_account.AccountCompoImpl
import com.landalia.compo_impl_log_system.LogSystemCompoImpl
import com.landalia.compo_impl_monitor_playback.PlaybackCompoImpl
import com.landalia.g_saas.config.GHttpAppConfig
import com.landalia.g_saas.utils.AppTagUtils
import com.landalia.impl_backstage_task.listener.CommonModuleInit
import com.landalia.impl_monitor.MonitorCompoImpl
import com.landalia.lib_base_architecture.trash.mvvm.livedatabus.LiveDataBus
import com.landalia.lib_base_architecture.trash.mvvm.livedatabus.executor.DefaultTasksExecutor
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeListManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_skin.SkinHelper
import com.landalia.lib_utils.LanguageChangeMgr
import com.landalia.lib_utils.webview.SystemBrowserInfo
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTAbilityForIoT
import com.landalia.t_saas.kits.ServerHostUrl
import com.landalia.ui.MainActivity
import com.cydara.entity.HttpMode
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.prinodex.cmp.api_compose.IComposeApi
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import command.DeviceCommandApi
import device.StartupTask
import app.nordarel.LogInitializer
import app.http.HttpManager
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import sdk.GlobalIdManager

class AppInitializer2 : AppInitCallback {

    /**
     * Set as the first step of init. initStatistics reads it, so calling initStatistics before
     * init throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Application

    override fun init(app: Application) {
        appContext = app
        // Runs before any HTTP setup so that AppConfig.httpMode already holds DEBUG or RELEASE
        // when HttpManager is initialised below.
        initComposeApi(app)
        RaltaraLogUtils.openLog(true)
        // Takes the current time before the rest of init runs. The call is skipped when no
        // IAdSAReportApi is mounted.
        GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
            ?.initAppLaunchTime(System.currentTimeMillis())
        initStatistics()
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (pluginApi.inPrinodexApp()) {
            LifecycleInitializer.init(appContext, MainActivity::class.java)
        }
        // The listener keeps the same, possibly null, pluginApi and checks it again on every
        // return to the foreground.
        ProcessLifecycleManager.registerProcessLifecycleListener(
            ForegroundRefreshListener(
                pluginApi
            )
        )
        ProcessLifecycleManager.registerProcessLifecycleListener(ThemeLogoListener())
        RaltaraLogUtils.i("MainProcessApp", "pluginApi = $pluginApi, isPrinodexApp = ${pluginApi?.isPrinodexApp}")
        // A missing plugin API counts as the Prinodex app here, and again for the background thread
        // and the foreground refresh.
        if (pluginApi == null || pluginApi.isPrinodexApp) {
            GSdkInitor.getInstance().initSdk(appContext)
        }
        //mmkv：迁移旧版本数据
        GwKeyValueManager.getInstance()
            .importDataSpToMMKV(appContext, StorageManager.getKeyValuePath(), "raltara")
        // Each file is imported under its own name. "raltara" is also the store that AppPrefs opens.
        GwKeyValueManager.getInstance()
            .importDataSpToMMKV(appContext, StorageManager.getKeyValuePath(), "account_shared")
        GwKeyValueManager.getInstance()
            .importDataSpToMMKV(appContext, StorageManager.getKeyValuePath(), "deviceinfo")
        GwKeyValueManager.getInstance()
            .importDataSpToMMKV(appContext, StorageManager.getKeyValuePath(), "raltara_debug")
        GwKeyValueManager.getInstance()
            .importDataSpToMMKV(appContext, StorageManager.getKeyValuePath(), "push")
        GwKeyValueManager.getInstance()
            .importDataSpToMMKV(appContext, StorageManager.getKeyValuePath(), "vas")

        // The start time is kept only to log, below, how many milliseconds moveMmkvToNewPath took.
        val startTime = System.currentTimeMillis().also {
            RaltaraLogUtils.i("MainProcessApp", "startTime = $it")
        }
        // Runs after the imports above. Both the imports and the copied folder target
        // StorageManager.getKeyValuePath().
        moveMmkvToNewPath()
        RaltaraLogUtils.i("MainProcessApp", "endTime = ${System.currentTimeMillis() - startTime}")

        // Log setup, the player work-dir limit and language listeners need both an available doc
        // path and the Prinodex app.
        if (StorageManager.isDocPathAvailable() && pluginApi.inPrinodexApp()) {

            LogInitializer.initLog()

            // 500L * 1024 * 1024 = 524,288,000 bytes. The L suffix makes the multiplication Long.
            GWPSdk.setWorkDirLimitSize(500L * 1024 * 1024)
            LanguageChangeMgr.initComponent(appContext)
            // Each language-change key goes to logCallStackOnError, which logs a stack trace only
            // for its three matching codes.
            LanguageChangeMgr.addOnLanguageChangeListener {
                logCallStackOnError(it)
            }
        }

        // Startup fails here rather than starting the HTTP SDK without an app ID and token. The
        // check must stay ahead of HttpManager.init.
        if (!GHttpAppConfig.isInitConfig()) {
            val msg = "please set GHttpAppConfig first"
            RaltaraLogUtils.e("MainProcessApp", msg)
            throw Exception("please set HttpAppConfig first")
        }

        // http sdk
        HttpManager.getInstance().init(
            appContext,
            GHttpAppConfig.getAppID(),
            GHttpAppConfig.getAppToken(),
            AppEnv.VERSION_NAME
        )

        // Registered after init, so the listener is attached to the already configured HttpManager
        // instance.
        HttpManager.getInstance().addListener(RaltaraSessionErrorInterceptor)
        // When the debug API supplies a host map, it is passed to updateHeaders. Otherwise headers
        // are left as init set them.
        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.gWebHostUrlMap?.let {
            HttpManager.getInstance().updateHeaders(it)
        }
        RaltaraLogUtils.i("MainProcessApp", "G http sdk init end")

        // Mounting happens here, so the getCompoApi lookups from this point on can find what these
        // calls register, while lookups earlier in init ran before them.
        AccountCompoImpl.mount()
        ComponentMounter.mount()
        AccountTmpModuleImpl.mount()
        LogSystemCompoImpl.mount()
        MonitorCompoImpl.mount()
        PlaybackCompoImpl.mount()
        val pushApi = GwCompoMediator.getInstance().getCompoApi(IOfflinePushInitApi::class.java)
        // Unlike the checks at the background thread and GSdk init, a null pluginApi here skips
        // the push callback.
        if (pushApi != null && pluginApi != null && pluginApi.isPrinodexApp) {
            pushApi.initJPushCallback()
        }
        LiveEventBus
            .config()
            .autoClear(true)
            .lifecycleObserverAlwaysActive(true)
        if (pluginApi == null || pluginApi.isPrinodexApp) {
            // Background startup runs on a plain new thread, and init does not wait for it to
            // finish.
            val thread = Thread { runBackgroundInit() }
            thread.start()
        }
        // The returned instance is discarded, so the call is kept only for the side effects of
        // getInstance.
        DistrictCodeListManager.getInstance()
        LiveDataBus.get().autoClear(true).configExecutor(DefaultTasksExecutor())

        val tpushHolder = TSdkInitor.newInstance()
        tpushHolder.initSdk(appContext)

        (GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get())
            .also { accountMgr ->
                accountMgr.init(
                    "",
                    app.packageName,
                    AppEnv.VERSION_NAME,
                    1,
                    AppEnv.IS_GOOGLE_FLAVOR,
                    "",
                    LocalUtils.getCountry(),
                    IoTAbilityForIoT
                )
                // If hostUrl is null, the base URL is not overridden and ServerHostUrl receives
                // three null fields.
                val hostUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.hostUrl
                hostUrl?.vSaasUrl?.let { url -> accountMgr.setBaseUrl(url) }
                accountMgr.setGlobalUniqueId(GlobalIdManager.getInstance().getGlobalUniqueId())
                IoTAbilityForIoT.initData(
                    AppTagUtils.getAppTag(),
                    ServerHostUrl(
                        hostUrl?.customServerUrl,
                        hostUrl?.thirdLoginUrl,
                        hostUrl?.vasPlaybackUrl
                    )
                )
            }
        // Release builds route RxJava errors that have nowhere else to go to onRxError, which only
        // logs them. Debug builds keep RxJava's default handling, which passes such errors to the
        // thread's uncaught-exception handler.
        if (!AppEnv.IS_DEBUG) {
            RxJavaPlugins.setErrorHandler(::onRxError)
        }
        // Analytics, crash reporting and ad SDK start only after the privacy policy is agreed. An
        // unmounted PrivatePolicyApi yields null, and the == true check treats that as not agreed.
        if (GwCompoMediator.getInstance()
                .getCompoApi(PrivatePolicyApi::class.java)?.hasAgreedPrivatePolicy() == true
        ) {
            SaInitializer.initAnalytics()
            GwCompoMediator.getInstance().getCompoApi(ICrashInitApi::class.java)?.initCrash()
            AdSdkInitor.initSdk()
        }
        // SkinHelper is initialised before switchTheme applies the brand colour resolved from the
        // shared resources.
        SkinHelper.init(appContext)
        SkinHelper.switchTheme(
            appContext,
            ContextCompat.getColor(appContext, R_2.color.color_brand_signature)
        )

        // 公共模块初始化
        CommonModuleInit.init()

        // toast callback
        ToastCallbackManager.registerToastCallback { logCallStackOnError(it) }

        // shopping mall
        GwCompoMediator.getInstance().getCompoApi(IShoppingMallApi::class.java)?.initShoppingMallSdk()
        // Logs app, night-mode and device details once all setup above has finished.
        RaltaraLogUtils.i(
            "MainProcessApp",
            "${AppEnv.getAppInfo()}, nightMode:${AppCompatDelegate.getDefaultNightMode()}, ${DeviceUtils.getDeviceInfo()}"
        )
        RaltaraLogUtils.i(
            "MainProcessApp",
            "systemBrowserInfo:${SystemBrowserInfo.getDetailedBrowserInfo(appContext)}"
        )
    }

    fun initStatistics() {
        if (AppEnv.IS_DEBUG) {
            GwStatisticsKits.init(appContext, true, AppEnv.IS_GOOGLE_FLAVOR)
        } else {
            GwStatisticsKits.init(appContext, false, AppEnv.IS_GOOGLE_FLAVOR)
        }
    }

    fun moveMmkvToNewPath() {
        //mmkv: 将data文件夹下的mmkv复制到新的路径下
        val oldFile = File("${AppEnv.APP.filesDir.absolutePath}/mmkv")
        RaltaraLogUtils.i("MainProcessApp", "mmkv: copy to new path, oldFile = ${oldFile.absolutePath}")
        if (oldFile.exists()) {
            val isCopy =
                GwFileUtils.copyFolder(oldFile.absolutePath, StorageManager.getKeyValuePath())
            RaltaraLogUtils.i("MainProcessApp", "mmkv: copy to new path, copyResult = $isCopy")
            if (isCopy) {
                //删除data文件夹下的mmkv
                GwFileUtils.deleteFile(oldFile)
            }
        }
    }

    /**
     * 初始化CompoApi组件
     */
    fun initComposeApi(app: Application) {
        val composeApi = GwCompoMediator.getInstance().getCompoApi(IComposeApi::class.java)
        composeApi?.init(app, MainActivity::class)
        AppConfig.httpMode =
            if (composeApi?.debugModelEnable() == true) {
                HttpMode.DEBUG
            } else {
                HttpMode.RELEASE
            }
    }

    companion object {
        /**
         * Logs the calling thread's stack trace at error level, but only when the key contains one
         * of three fixed codes. A null key returns at once and any other key is ignored. Because
         * the trace is taken here, its first frames are getStackTrace and this method.
         */
        fun logCallStackOnError(key: String?) {
            if (key == null) {
                return
            }
            if (key?.contains("10901027") == true || key?.contains("11002") == true || key?.contains(
                    "10905005"
                ) == true
            ) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("$key call stack: \n")
                val stacks = Thread.currentThread().stackTrace
                if (stacks != null) {
                    for (stackTraceElement in stacks) {
                        // Each frame is prefixed with a tab but no newline, so the whole trace
                        // follows the header on one line.
                        stringBuilder.append("\t$stackTraceElement")
                    }
                }
                RaltaraLogUtils.e("MainProcessApp", stringBuilder.toString())
            }
        }

        /**
         * Logs only the throwable's message, so the stack trace is not recorded.
         */
        private fun onRxError(throwable: Throwable) {
            RaltaraLogUtils.e("MainProcessApp", "rxJava error handler throwable:${throwable?.message}")
        }

        private fun runBackgroundInit() {
            StartupTask.run()
        }

        /**
         * Finishes all tracked activities and then kills the current process.
         * kotlin.system.exitProcess(0) is reached only if killProcess returns.
         */
        private fun exitProcess() {
            ActivityLifecycleManager.finishAllActivity()
            Process.killProcess(Process.myPid())
            kotlin.system.exitProcess(0)
        }
    }

    class ForegroundRefreshListener(private val api: IPluginApi?) :
        BaseProcessLifecycleListener() {
        /**
         * 3 * 60 * 1000 = 180,000 ms, which is three minutes.
         */
        private val thresholdTime = 3 * 60 * 1000L
        override fun onForeground() {
            val last = ProcessLifecycleManager.getLastOnBackgroundTime()
            val current = System.currentTimeMillis()
            // A last value of 0 means no background time is recorded, so no refresh happens. For
            // example, returning 200,000 ms after going to the background refreshes (200,000 ≥
            // 180,000), while returning after 60,000 ms does not.
            if (last > 0 && current - last >= thresholdTime) {
                if (api == null || api.isPrinodexApp){
                    DeviceCommandApi.getInstance().refreshOnForeground()
                }
            }
        }
    }

    class ThemeLogoListener : BaseProcessLifecycleListener() {
        /**
         * Each time the process goes to the background, the logo is changed only if the privacy
         * policy is agreed. Nothing happens when PrivatePolicyApi is not mounted.
         */
        override fun onBackground() {
            GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)
                ?.let { privatePolicyApi ->
                    if (privatePolicyApi.hasAgreedPrivatePolicy()) {
                        AppThemeUtils.changeTenYearLogo(AppEnv.APP)
                    }
                }
        }
    }
}

/*
 * Sets up the plugin once per process for whichever host loads it. init records the host name and
 * cloud-record flag. On the smarthome release path it stops early unless the process is one of the
 * two p2 names; otherwise it starts storage, logging, language handling, toasts, the P2P proxy,
 * analytics and the IoT SDK in that order. hostName drives most branches: smarthome gets disk and
 * xlog logging plus a default Configuration, while jalvovel gets locale-fixing lifecycle callbacks
 * and a registered PluginServiceImpl. isInit blocks repeat calls until resetInit clears it,
 * hostName and the host manager.
 */
package com.peldelia.iotplugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep

import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.constant.PluginType
import com.gw.player.kits.GwPlayerLogConfig
import com.raltara.loglibs.RaltaraLogUtils
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.DiskLogStrategy
import com.orhanobut.logger.a_2
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mars.xlog.XlogAdapter
import com.peldelia.iotplugin.basic.CrashHandler
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.ToastTools

import logtools.LogUtils

import logcore.Logger

@Keep
object PluginAppObj {

    // 宿主主进程名
    const val PLUGIN_MAIN_NAME = "com.huawei.smarthome"

    // 宿主 p2 进程名，用于校验插件进程
    const val PLUGIN_MAIN_PROGRESS_NAME = "com.huawei.smarthome:p2"
    /**
     * Holds the adapter that initOldLog adds to Logger.
     */
    private var diskLogAdapter: DiskLogAdapter? = null

    private const val TAG = "PluginAppObj"

    /**
     * Set from init's argument only on the first effective init call; resetInit leaves it
     * unchanged.
     */
    var mCustomCloudRecord = false
    private const val PLUGIN_MAIN_PROGRESS_EXTEND_NAME = "com.huawei.smarthome.extend:p2"

    const val SMART_HOME = "smarthome"

    // 宿主对象
    private val flavorHostMgr by lazy { FlavorHostMgr() }

    // 宿主名称
    var hostName: String = SMART_HOME

    var pluginServiceImpl: PluginServiceImpl? = null

    /**
     * Exact, case-sensitive comparison, so a host name passed as "SmartHome" matches neither this
     * nor hostJalvoVel.
     */
    fun hostSmartHome(): Boolean {
        return hostName == SMART_HOME
    }

    fun hostJalvoVel(): Boolean {
        return hostName == REO_QOO
    }

    const val REO_QOO = "jalvovel"

    /**
     * Other hosts get a default Configuration; jalvovel keeps its locale and fixes each activity
     * through lifecycle callbacks instead.
     */
    private fun initLanguage(context: Application) {
        if (hostJalvoVel().not()) {
            val resources = context.resources
            val dm = resources.displayMetrics
            val config = Configuration()
            config.setToDefaults()
            resources.updateConfiguration(config, dm)
        } else {
            initJalvovelLanguage(context)
        }
    }

    /**
     * The build-type string is fixed to "release", so the RELEASE branch installs CrashHandler
     * before the disk logger and xlog are set up.
     */
    private fun initLog(context: Application) {
        when ("release".uppercase()) {
            "RELEASE" -> CrashHandler.init(context)
            "BETA" -> CrashHandler.init(context)
        }

        initOldLog(context)
        initXLog(context)
    }

    private fun initOldLog(context: Application) {
        Log.i(TAG, "initOldLog")
        // Writes into LogUtils' log directory through a DiskLogAdapter that is registered globally
        // on Logger.
        val formatStrategy = a_2.c().g("XTPluginIot").e(LogUtils.getLogDir(context))
            .d("iot_peldelia_plugin").f(7).b(DiskLogStrategy.CreateFileMode.DESCENDING).c(4 * 1024 * 1024).h(4).a()
        diskLogAdapter = DiskLogAdapter(formatStrategy)
        Logger.addAdapter(diskLogAdapter as DiskLogAdapter)
    }

    /**
     * Keeps the instance in pluginServiceImpl so other code can reach the same object that
     * PluginServiceMgr holds under PLUGIN_PT.
     */
    private fun initJalvovel() {
        RaltaraLogUtils.i(TAG, "initPluginService")
        val impl = PluginServiceImpl()
        pluginServiceImpl = impl
        PluginServiceMgr.registerPluginService(PluginType.PLUGIN_PT, impl)
    }

    private fun initJalvovelLanguage(app: Application) {
        RaltaraLogUtils.i(TAG, "initJalvovelLanguage: ${app.resources.configuration.locale}")
        // Captured by the callbacks and counts started minus stopped activities. Example: A starts
        // (0→1, onAppFront), B starts (2), A stops (1), B stops (0, onAppBack).
        var activityCount = 0
        val callback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val resources = activity.resources
                val configuration = resources.configuration
                val displayMetrics = resources.displayMetrics
                // Every new activity takes the Application's current locale, regardless of the
                // device locale.
                configuration.setLocale(app.resources.configuration.locale)
                resources.updateConfiguration(configuration, displayMetrics)
            }

            override fun onActivityResumed(activity: Activity) {
                // When the cached device locale differs from the Application's, only this
                // activity's resources are switched to it; the Application keeps its own locale.
                val deviceLocale = DeviceInfoCache.getDeviceInfoEntity(false).locale
                if (BasicCls.application.resources.configuration.locale != deviceLocale) {
                    val configuration = activity.resources.configuration
                    val displayMetrics = activity.resources.displayMetrics
                    configuration.setLocale(deviceLocale)
                    activity.resources.updateConfiguration(configuration, displayMetrics)
                }
                RaltaraLogUtils.i(TAG, "device locale: ${activity.resources.configuration.locale}")
            }

            override fun onActivityStarted(activity: Activity) {
                // The logged count is the value before this start is added.
                RaltaraLogUtils.i(TAG, "onActivityStarted, name = ${activity.javaClass.simpleName}, count = $activityCount")
                ++activityCount
                if (activityCount == 1) {
                    MacroPluginCmd.onAppFront()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                RaltaraLogUtils.i(TAG, "onActivityStopped, name = ${activity.javaClass.simpleName}, count = $activityCount")
                --activityCount
                if (activityCount == 0) {
                    MacroPluginCmd.onAppBack()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        }
        app.registerActivityLifecycleCallbacks(callback)
    }

    private fun initSensorsData(context: Application) {
        val saConfigureUrl: String = when ("release".uppercase()) {
            "RELEASE", "BETA" -> "https://datasink.example/sa?project=production"
            else -> "https://datasink.example/sa?project=default"
        }
        // The URL is only logged after passing through BasicTools.getPrivateMsg.
        RaltaraLogUtils.i(TAG, "Buried point server ${BasicTools.getPrivateMsg(saConfigureUrl)}")
        // alpha 与 debug 版本使用插件自身的 Application，其余使用宿主 Context
        val application =
            if ("release".equals("alpha", true) || "release".equals("debug", true)) {
                context
            } else {
                hostContext()
            }

        val sensorsDataAPI = SAConfigOptions(saConfigureUrl)
            .setAutoTrackEventType(12)
            .enableJavaScriptBridge(true)
            .enableVisualizedAutoTrack(true)
            .enableTrackScreenOrientation(false)
            .enableHeatMap(true)
            .enableTrackAppCrash()
            .enableSubProcessFlushData()
            .enableLog(false)

        // Any exception from here is caught by init so that the IoT SDK setup still runs.
        SensorsDataAPI.startWithConfigOptions(application, sensorsDataAPI)
    }

    private fun initXLog(context: Application) {
        LogUtils.log(TAG, "initXLog")
        val logPath = StorageTools.getLogPath()
        // With an empty log path neither RaltaraLogUtils nor GwPlayerLogConfig is configured here.
        // init calls StorageTools.init first so the path can be resolved.
        if (!TextUtils.isEmpty(logPath)) {
            val initializer = RaltaraLogUtils.Initializer.newInitializer()
                .setLogFilePrefix("GW_PLUGIN")   //log文件名称前缀
                .setMaxFileIndex(4)            //最多四个日志文件循环
                .setMaxFileSize(10 * 1048576)    //  10M
                .setCacheDays(10)              //日志存储10天
                .setTagPrefix("GWPLUGIN-")    //设置全打印 TAG 的前缀
                .setLogLevel(0)
                .setConsoleLogOpen(false)
                .setOpenLog(true)
                .setLogAdapter(XlogAdapter())
                .setLogPath(logPath)   //xlog存储路径
            initializer.initRaltaraLogUtils()
            GwPlayerLogConfig.config(initializer)
        }
    }

    /**
     * Only the first call does any work; later calls just log isInit until resetInit runs.
     */
    fun init(application: Application, hostName: String, customCloudRecord: Boolean = false) {
        Log.e(TAG, "isInit $isInit")
        if (!isInit) {
            mCustomCloudRecord = customCloudRecord
            flavorHostMgr.init()
            this.hostName = hostName
            // Set before the process check, so a call from a non-p2 process still marks the object
            // initialized, and any later call in that process does nothing.
            isInit = true
            // A null process name becomes "", which matches neither p2 name and ends init on the
            // smarthome release path.
            val pName: String = BasicTools.getProcessName(application) ?: ""
            Log.i(TAG, "pName $pName hostName:$hostName")
            // smarthome 宿主的 release/beta 包只在 p2 进程中初始化
            if (hostSmartHome() &&
                ("release".equals("release", true) || "release".equals("beta", true))
            ) {
                // Both the p2 and extend:p2 processes are accepted; every other process, including
                // the main host process, returns here.
                if (TextUtils.equals(pName, PLUGIN_MAIN_PROGRESS_NAME).not() && TextUtils.equals(pName, PLUGIN_MAIN_PROGRESS_EXTEND_NAME).not()
                ) {
                    Log.i(TAG, "pName error")
                    return
                }
            }
            StorageTools.init(application)
            // Non-smarthome hosts skip CrashHandler, the disk logger and xlog setup.
            if (hostSmartHome()) {
                initLog(application)
            }

            ActivityManager.getInstance().clearArrays()
            RaltaraLogUtils.i(TAG, "pName $pName start xt")
            RaltaraLogUtils.i(TAG, "current raltara log is open status true")
            // Fixed values that are used only in the log line below.
            val buildType = "release"
            val versionCode = "1000149"
            val versionName = "10.0.01.49"
            val debug = String.format("current build type %s and versionName %s and appVersion %s", buildType, versionName, versionCode)
            RaltaraLogUtils.i(TAG, debug)
            RaltaraLogUtils.i(TAG, "current flavor jalvovel")
            RaltaraLogUtils.i(TAG, "current mobile version ${android.os.Build.VERSION.RELEASE}")
            RaltaraLogUtils.i(TAG, "current mobile type ${android.os.Build.MODEL}")


            initLanguage(application)
            BasicCls.init(application)
            ToastTools.initToast(application)
            P2PProxyService.init()
            // A failure in analytics setup is logged, and VPlatformSDK.initIot and the jalvovel
            // registration still run.
            try {
                initSensorsData(application)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "init: initSensorsData error: ${e.message}", e)
            }
            // initIot keeps its own once-only flag, so it runs its body only once per process even
            // across resetInit.
            VPlatformSDK.initIot()
            if (hostJalvoVel()) {
                initJalvovel()
            }
        }
    }

    /**
     * Falls back to BasicCls.application when the host manager returns no plugin context.
     */
    fun pluginContext(): Context {
        val context = flavorHostMgr.getPluginContext()
        if (context != null) {
            return context
        } else {
            return BasicCls.application
        }
    }

    fun hostContext(): Context {
        val context = flavorHostMgr.getHostContext()
        if (context != null) {
            return context
        } else {
            return BasicCls.application
        }
    }

    private var isInit = false

    /**
     * Lets init run again. mCustomCloudRecord, pluginServiceImpl and VPlatformSDK's flags are not
     * cleared.
     */
    fun resetInit() {
        isInit = false
        hostName = SMART_HOME
        flavorHostMgr.reset()
    }
}

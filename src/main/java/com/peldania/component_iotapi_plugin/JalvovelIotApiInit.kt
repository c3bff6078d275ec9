/*
 * Acts as a startup hook: the system creates this ContentProvider and calls onCreate, which pulls
 * dependencies from the Hilt singleton component through PluginProviderEntryPoint. It then sets up
 * logging and shake, registers the Jalvovel components with GWPlugin, and attaches LiveData
 * observers that run for the life of the process. Those observers carry device power and online
 * status from the plugin manager through props events into the local family device store. They
 * also register or unregister the IoT SDK when the user changes, and set the host URLs from the
 * host config. The data methods are stubs that return null or 0.
 */
package com.peldania.component_iotapi_plugin

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.component_debug.api.interfaces.IShakeApi
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_push.api.interfaces.IPushApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.api.interfaces.IScanQRCodeVM
import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.gw.cp_msg.api.kapi.IMsgExternalApi
import com.gw.cp_upgrade.api.interfaces.IDevVersionApi
import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.GWPlugin
import com.gw.lib_plugin_service.IPluginDeviceStatusListener
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.entities.Solution
import com.gw.jalvovel.app.api.IJalvovelSdkService
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.ILocalDeviceApi
import com.peldania.component_family.api.interfaces.IShareDeviceApi
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelAlbumComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelBindComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelCloudPageComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelDevShareComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelDevUpgradeComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelHttpRequestComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelHumanVerificationComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelInitializeComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelLanguageConfigComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelLogComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelMessageCenterPageComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelOpenHelperPageComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPhoneContentComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPlayerComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPluginComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPluginConfigComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPropComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPushMsgHandlerComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelQRCodeComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelTrafficPageComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelUIConfigurationComponent
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelWebViewComponent
import com.peldania.component_iotapi_plugin.kits.PageLifecycleObserver
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM
import com.peldania.lib_iotvideo.IoTSdkInitMgr
import com.raltara.loglibs.RaltaraLogUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Exposes no data; its only work is the wiring done in onCreate, which returns false before any
 * registration if the provider has no context.
 */
class JalvovelIotApiInit : ContentProvider() {

    companion object {

        /**
         * Shared log tag for Log and RaltaraLogUtils calls; some calls below pass the same text as
         * a literal instead.
         */
        private val TAG = "JalvovelIotApiInit"

        /**
         * Set once in onCreate to the application context, not the provider's own context; the
         * observers below dereference it with !! and so rely on onCreate having set it first.
         */
        @SuppressLint("StaticFieldLeak")
        var app: Context? = null
    }

    /**
     * Created on first launch; MainScope runs its coroutines on the main dispatcher, so
     * familyApi.refreshDevice and the device query below start on the main thread.
     */
    val scope: CoroutineScope by lazy { MainScope() }

    /**
     * The Nothing? return type means the only possible value is null: no MIME type is reported for
     * any uri.
     */
    override fun getType(uri: Uri): Nothing? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Nothing? {
        return null
    }

    override fun onCreate(): Boolean {
        Log.i(TAG, "onCreate()")
        // If the context is null, the elvis returns false at once, and nothing below is registered
        // or observed.
        app = context?.applicationContext ?: return false

        // Every dependency here comes from the application's singleton component, so all of the
        // observers below share the same instances.
        val entryPoint = EntryPointAccessors.fromApplication(app!!, PluginProviderEntryPoint::class.java)
        val userInfoApi = entryPoint.accountApi()
        val familyApi = entryPoint.familyModeApi()
        val localeApi = entryPoint.localApi()
        val pluginApi = entryPoint.pluginApi()
        val appParamApi = entryPoint.appParamApi()
        val iWebSettingsApi = entryPoint.iWebSettingApi()
        val userDataSource = entryPoint.localUserDataSource()
        val accountMgr = entryPoint.accountMgr()
        val websiteApi = entryPoint.websiteApi()
        val scanQRCodeVM = entryPoint.scanQRCodeVM()
        val appEnvApi = entryPoint.appEnvApi()
        val iPushApi = entryPoint.iPushApi()
        val accountMgrApi = entryPoint.accountMgrApi()
        val appConfigApi = entryPoint.appConfigApi()
        val iotSdkInitMgr = entryPoint.iotSdkMgr()
        val pluginMgr = entryPoint.pluginManager()
        val configApi = entryPoint.configApi()
        initLog(app!!, entryPoint.appEnvApi())
        // Shake to open the debug page, as the developer options left it.
        entryPoint.shakeApi().initShakeMgr()
        // Each component object is registered before the observers are attached, so plugin calls
        // that arrive once GWPlugin is in use can reach them.
        GWPlugin.register(JalvovelAlbumComponent)
        GWPlugin.register(JalvovelBindComponent)
        GWPlugin.register(JalvovelCloudPageComponent)
        GWPlugin.register(JalvovelDevShareComponent)
        GWPlugin.register(JalvovelDevUpgradeComponent)
        GWPlugin.register(JalvovelOpenHelperPageComponent)
        GWPlugin.register(JalvovelHttpRequestComponent)
        GWPlugin.register(JalvovelHumanVerificationComponent)
        GWPlugin.register(JalvovelInitializeComponent)
        GWPlugin.register(JalvovelLanguageConfigComponent)
        GWPlugin.register(JalvovelPluginComponent)
        GWPlugin.register(JalvovelPluginConfigComponent)
        GWPlugin.register(JalvovelTrafficPageComponent)
        GWPlugin.register(JalvovelUIConfigurationComponent)
        GWPlugin.register(JalvovelPropComponent)
        GWPlugin.register(JalvovelQRCodeComponent)
        GWPlugin.register(JalvovelMessageCenterPageComponent)
        GWPlugin.register(JalvovelPushMsgHandlerComponent)
        GWPlugin.register(JalvovelLogComponent)
        GWPlugin.register(JalvovelPhoneContentComponent)
        GWPlugin.register(JalvovelPlayerComponent)
        GWPlugin.register(JalvovelWebViewComponent)
        // Page lifecycle events of the plugin's monitor page go to GWIoT.pageLifecycleEvents.
        PageLifecycleObserver.register()

        // observeForever has no lifecycle owner, so this observer is never removed and runs on the
        // main thread for every props event.
        GWIoT.propsChanged.observeForever { propsEvent ->
            RaltaraLogUtils.i("JalvovelIotApiInit", "propsChanged: $propsEvent")
            // The local device API is fetched again from the entry point on every event rather
            // than being captured once like the other dependencies.
            val localDeviceApi = EntryPointAccessors.fromApplication(
                app!!,PluginProviderEntryPoint::class.java).localDeviceApi()

            when (propsEvent) {
                is IoTPropsEvent.PowerStatusChanged -> {
                    val isPowerOn = propsEvent.isPowerOn
                    val deviceId = propsEvent.deviceId
                    localDeviceApi.updateDevicePowerOn(deviceId, isPowerOn)
                }
                is IoTPropsEvent.OnlineStatusChanged -> {
                    // The Boolean becomes the int form the store expects, for example isOnline
                    // true gives 1 and false gives 0.
                    val state = if (propsEvent.isOnline) 1 else 0
                    val deviceId = propsEvent.deviceId
                    localDeviceApi.updateDeviceOnlineStatus(deviceId, state)
                    // 在线状态变更后查询设备信息，PRINODEX 设备同时标记为开机
                    scope.launch {
                        // This runs for both online and offline events. On success with non-null
                        // data, only PRINODEX devices are updated, and only ever to powered on. A
                        // failed result or null data is just logged.
                        val queryResult = GWIoT.queryDeviceCacheFirst(deviceId)
                        if (queryResult is GWResult.Success) {
                            val deviceInfo: Device? = queryResult.data
                            if (deviceInfo != null) {
                                if (deviceInfo.solution == Solution.PRINODEX) {
                                    localDeviceApi.updateDevicePowerOn(deviceId, true)
                                }
                            } else {
                                RaltaraLogUtils.e(TAG, "propsChanged.OnlineStatusChanged GWIoT.queryDeviceCacheFirst() == null")
                            }
                        } else {
                            RaltaraLogUtils.e(TAG, "propsChanged.OnlineStatusChanged queryResult not success")
                        }
                    }
                }
                is IoTPropsEvent.PropsUpdated -> {
                    // A full props update writes power and then online status, with the same 1/0
                    // mapping as above.
                    val stateProp = propsEvent.props
                    val deviceId = propsEvent.deviceId
                    val state = if (stateProp.isOnline) 1 else 0
                    localDeviceApi.updateDevicePowerOn(deviceId, stateProp.isPowerOn)
                    localDeviceApi.updateDeviceOnlineStatus(deviceId, state)
                }
            }
        }

        // The plugin reads a device's online state and power for the host and reports them here; they
        // go out as GWIoT's props events, which the observer above keeps for the family devices.
        pluginMgr.registerDeviceStatusListener(object : IPluginDeviceStatusListener {
            // Upgrade progress from the plugin is ignored here.
            override fun onDevUpgradeProgressChange(deviceId: String, progress: Int) {}
            // Only status 1 counts as online; any other value, such as 0 or 2, posts false.
            // postValue hands the event to the main thread, and if several posts land before it
            // runs, only the last value is delivered.
            override fun onDeviceOnlineStatusChange(deviceId: String, status: Int) =
                GWPlugin.propsChanged.postValue(IoTPropsEvent.OnlineStatusChanged(deviceId, status == 1))
            // Same mapping for power: status 1 posts isPowerOn true, and anything else posts
            // false.
            override fun onDeviceShutdown(deviceId: String, status: Int) =
                GWPlugin.propsChanged.postValue(IoTPropsEvent.PowerStatusChanged(deviceId, status == 1))
        })
        // On each device list change, the family data is refreshed, and the plugin is asked for
        // the status of JALVOVEL devices only. For example, JALVOVEL "a" and PRINODEX "b" give
        // ["a"]. A null list gives an empty request.
        GWIoT.deviceList.observeForever {
            // 设备列表数据变更后，刷新家庭的设备数据
            scope.launch {
                familyApi.refreshDevice()
            }
            val jalvovel = it.orEmpty().filter { device -> device.solution == Solution.JALVOVEL }.map { device -> device.deviceId }
            pluginMgr.getDeviceOnlineStatus(jalvovel)
            pluginMgr.getDevicePowerStatus(jalvovel)
        }

        // A null user unregisters the SDK. A user whose accessId differs from accountMgr's
        // registers the SDK and plugin manager, then stores the access info, regions and country,
        // then registers push. Because setAccessInfo runs after that comparison, a later emission
        // with the same accessId, even with a new token, does nothing.
        userInfoApi.watchUserInfo().observeForever {
            Log.i(TAG, "watchUserInfo accessId=${it?.accessId} userId=${it?.userId}")
            // This synchronous read is only logged; the decisions below use the observed value.
            val userInfo = userInfoApi.getSyncUserInfo()
            RaltaraLogUtils.i(TAG, "watchUserInfo: $it \nuserInfo=$userInfo \naccountMgr.accessId=${accountMgr.accessId}")
            if (it == null) {
                iotSdkInitMgr.unregisterSdk()
            } else {
                if (accountMgr.accessId != it.accessId) {
                    iotSdkInitMgr.registerSdk(it.accessId, it.accessToken)
                    pluginMgr.register(app!!.applicationContext as Application)
                    accountMgr.setAccessInfo(it.accessId, it.accessToken)
                    accountMgr.setRegRegion(it.regRegion)
                    accountMgr.setUserArea(it.area)
                    accountMgr.setRegion(localeApi.getCurrentCountry())
                    iPushApi.registerPushServer()
                }
            }
        }
        // A null config is skipped. Otherwise debug env mode picks the test hosts, and any other
        // mode picks the prod hosts. Each of the three URLs gets one trailing slash if it lacks
        // one: "a/b" becomes "a/b/", and "a/b/" is unchanged.
        GWPlugin.hostConfig.observeForever { hostConfig ->
            if (hostConfig == null) {
                return@observeForever
            }
            var hostUrl = if (appEnvApi.isDebugEnvMode()) {
                hostConfig.testHost.base
            } else {
                hostConfig.prodHost.base
            }

            if (!hostUrl.endsWith("/")) {
                hostUrl = "${hostUrl}/"
            }
            Log.i(TAG, "appEnvApi.isDebugEnvMode(): ${appEnvApi.isDebugEnvMode()} base: $hostUrl")
            // The base host goes to both the account manager and the website API, so they send
            // requests to the same host.
            accountMgr.baseUrl = hostUrl
            websiteApi.setHostBaseUrl(hostUrl)

            var pluginHost = if (appEnvApi.isDebugEnvMode()) {
                hostConfig.testHost.plugin
            } else {
                hostConfig.prodHost.plugin
            }
            pluginHost = if (pluginHost.endsWith("/")) pluginHost else "${pluginHost}/"
            websiteApi.setPluginHost(pluginHost)

            var h5Url = if (appEnvApi.isDebugEnvMode()) {
                hostConfig.testHost.h5
            } else {
                hostConfig.prodHost.h5
            }
            h5Url = if (h5Url.endsWith("/")) h5Url else "${h5Url}/"
            websiteApi.setH5Url(h5Url)
        }
        // The config-net screen is finished only on BindSuccess, while the family refresh below
        // runs for every bind event.
        GWPlugin.bindEvents.observeForever { bindEvent ->
            if (bindEvent is BindEvent.BindSuccess) {
                RaltaraLogUtils.i(TAG, "bind success")
                configApi.finishConfigNetActivity()
            }
            // 无论绑定是否成功，触发一次刷新设备列表
            scope.launch {
                familyApi.refreshDevice()
            }
        }

        // Only a true login value triggers the push handler; a logout (false) only logs.
        GWPlugin.isLogin.observeForever { isLogind ->
            RaltaraLogUtils.i(TAG, "isLogin: $isLogind")
            if (isLogind) {
                JalvovelPushMsgHandlerComponent.onLoginSuccess()
            }
        }

        // Reports to the system that the provider has loaded.
        return true

    }


    /**
     * No cursor is ever returned, whatever the uri or selection.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Nothing? {
        return null
    }

    /**
     * Always reports zero rows deleted.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Always reports zero rows updated.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        return 0
    }

    /**
     * Hilt generates the accessor for this interface in SingletonComponent; each method hands back
     * that component's binding for its type, and onCreate and the props observer read from it
     * through EntryPointAccessors.fromApplication.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PluginProviderEntryPoint {
        fun accountApi(): IAccountApi
        fun sdkService(): IJalvovelSdkService
        fun localApi(): ILocaleApi
        fun localUserDataSource(): ILocalUserDataSource
        fun pluginApi(): IGWIotOpt
        fun shareDeviceApi(): IShareDeviceApi
        fun familyModeApi(): FamilyModeApi
        /**
         * Read per props event by the observer in onCreate, not at startup.
         */
        fun localDeviceApi(): ILocalDeviceApi
        fun accountMgr(): AccountMgr
        fun accountMgrApi(): IAccountMgrApi
        fun webviewApi(): IWebViewApi
        fun websiteApi(): IWebsiteApi
        fun appParamApi(): IAppParamApi
        fun iWebSettingApi(): IWebSettingsApi
        fun appConfigApi(): IAppConfigApi
        fun scanQRCodeVM(): IScanQRCodeVM
        fun appEnvApi(): IAppEvnApi
        fun shakeApi(): IShakeApi
        fun iPushApi(): IPushApi
        fun iotSdkMgr(): IoTSdkInitMgr

        fun devVersionApi(): IDevVersionApi
        fun upgradeMgrApi(): IUpgradeMgrApi

        fun pluginManager(): IPluginManager
        fun languageMgr(): ILanguageMgr

        fun msgExternalApi(): IMsgExternalApi
        fun feedbackVM(): IFeedbackVM

        fun configApi(): IConfigApi

    }
}

/*
 * Adapts the GWIoT SDK to the app's IGWIotOpt interface. `init` builds an `InitOptions` from its
 * arguments (language, hosts, album folders, watermark, share options), keeps it in `initOptions`
 * and hands it to `GWIoT.initialize`. Later getters and `resetAppMode` read that stored object and
 * fall back to `false` or do nothing when `init` has not run. Most device operations follow one
 * path: `queryDeviceCacheFirst` by id, then a property query or an SDK page call, returning a
 * default on any failure. Agreement state travels through a private `MutableLiveData` that only
 * ever receives `true`.
 */
package com.jalvovel.component_iotapi_plugin_opt.impl

import flags.CompanionHolder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.entity.DevConfigEntity
import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.entity.Language
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AccountEvent
import com.gw.gwiotapi.entities.AlbumConfig
import com.gw.gwiotapi.entities.AppConfig
import com.gw.gwiotapi.entities.AppTexts
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.DeviceShareOption
import com.gw.gwiotapi.entities.GWError
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PlaybackOption
import com.gw.gwiotapi.entities.PowerSupplyInfo
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.entities.Theme
import com.gw.gwiotapi.entities.UIConfiguration
import com.gw.gwiotapi.entities.WaterMarkConfig
import com.gw.gwiotapi.entities.WaterMarkPosition
import com.gw.gwiotapi.ext.productInfo
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_account.api.kapi.IUserInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_confignet.ui.web_ready.WebReadyActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.utils.ResourceUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.jalvovel.component_iotapi_plugin_opt.api.ImageSource
import com.jalvovel.component_iotapi_plugin_opt.api.PowerInfo
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt creates one instance per application, so `initOptions`, `mAboutVersionUrl`,
 * `showAppUpgradeItem` and the agreement LiveData are shared by every caller of the interface.
 */
@Singleton
class GWIotOptImpl @Inject constructor(
    @ApplicationContext val app: Context,
    private val agreeApi: IAccountApi,
    private val appEnvApi: IAppEvnApi,
    val languageMgr: ILanguageMgr,
    val websiteApi: IWebsiteApi,
    val webviewApi: IWebViewApi,
) : IGWIotOpt {
    /**
     * Created on first use by `login` or `openScanQRCodePage`. Coroutines launched here are not
     * tied to the caller, so those suspend functions return before the launched work finishes.
     */
    private val scope: CoroutineScope by lazy { MainScope() }
    /**
     * Written only by `autoAgreeProtocol` and `updateAgreeProtocol`, and always with `true`.
     * Nothing in this class posts `false`.
     */
    private val isAgreeProtocolLD = MutableLiveData<Boolean>()
    /**
     * Read-only view of the agreement state, also returned by `isAgreeLiveData`.
     */
    val _isAgreeLiveData: LiveData<Boolean> = isAgreeProtocolLD
    /**
     * Copied into `InitOptions.feedbackEmail` during `init`. No method here changes it.
     */
    private var feedbackEmail: String? = "support@vendor.example"

    companion object {
        private const val TAG = "GWIotOptImpl"
        /**
         * Delay in milliseconds that `onBindSuccess` waits after posting the bind event.
         */
        private const val DEF_OPT_TIMEOUT = 500L
        /**
         * Returned by `getQRCodeDomain` when the platform config or its `brandDomain` is null.
         */
        private const val DEFAULT_QRCODE_DOMAIN = "vendor.example"
    }

    /**
     * Null until `init` runs. `disablePushNotification`, `getDisableMultipleLogins` and
     * `resetAppMode` all depend on it.
     */
    var initOptions: InitOptions? = null

    /**
     * Set by `init`. Until then `getAboutVersionUrl` returns an empty string.
     */
    private var mAboutVersionUrl: String? = null

    //设置App语言
    private fun setAppLanguage(initOptions: InitOptions) {
        // Maps the app language to the SDK code. Most cases share a name, but `ZH_HK` becomes
        // `ZH_HANT` and `IN` becomes `ID`. Any app language without a case yields null.
        val language = when (languageMgr.getAppLanguage()) {
            Language.ZH_HANS -> LanguageCode.ZH_HANS
            Language.EN -> LanguageCode.EN
            Language.ZH_HK -> LanguageCode.ZH_HANT
            Language.TH -> LanguageCode.TH
            Language.RU -> LanguageCode.RU
            Language.JA -> LanguageCode.JA
            Language.KO -> LanguageCode.KO
            Language.VI -> LanguageCode.VI
            Language.ES -> LanguageCode.ES
            Language.DE -> LanguageCode.DE
            Language.FR -> LanguageCode.FR
            Language.IT -> LanguageCode.IT
            Language.MS -> LanguageCode.MS
            Language.NL -> LanguageCode.NL
            Language.PL -> LanguageCode.PL
            Language.PT -> LanguageCode.PT
            Language.TR -> LanguageCode.TR
            Language.IN -> LanguageCode.ID
            Language.CS -> LanguageCode.CS
            Language.FA -> LanguageCode.FA
            Language.GR -> LanguageCode.GR
            Language.SK -> LanguageCode.SK
            else -> null
        }
        // The null result is assigned as well, so an unmapped language leaves
        // `initOptions.language` null.
        initOptions.language = language
    }

    /**
     * 自动同意用户协议
     */
    override fun autoAgreeProtocol() {
        val isAgree = agreeApi.getAgreeProtocol()
        // Posts only when the stored agreement is true. Otherwise the LiveData keeps whatever
        // value it had, which may be none. postValue is callable from any thread.
        if (isAgree) {
            isAgreeProtocolLD.postValue(true)
            RaltaraLogUtils.i(TAG, "autoAgreeProtocol: true")
        }
    }


    /**
     * Returns null as soon as any step fails: device lookup, null device, props query or null
     * props. A non-null result always carries the battery level and charging flag as reported,
     * even when `hasBattery` is false.
     */
    override suspend fun devicePowerInfo(deviceId: String): PowerInfo? {
        RaltaraLogUtils.i(TAG, "deviceSupportBattery")

        val deviceR = GWIoT.queryDeviceCacheFirst(deviceId)
        if (deviceR !is GWResult.Success) {
            RaltaraLogUtils.i(TAG, "deviceSupportBattery.queryDeviceCacheFirst is $deviceR")
            return null
        }

        val device = deviceR.data
        if (device == null) {
            RaltaraLogUtils.i(TAG, "deviceSupportBattery.device == null")
            return null
        }

        val propsR = GWIoT.getIoTProps(device)
        if (propsR !is GWResult.Success) {
            RaltaraLogUtils.i(TAG, "deviceSupportBattery.getIoTProps is $propsR")
            return null
        }

        val props = propsR.data
        if (props == null) {
            RaltaraLogUtils.i(TAG, "deviceSupportBattery.props == null")
            return null
        }

        val ps = props.powerSupplyInfo
        // Only the `BATTERY` and `BATTERY_EXTERNAL` modes count as having a battery. Every other
        // supply mode gives `false`.
        val hasBattery = ps.mode in arrayOf(PowerSupplyInfo.Mode.BATTERY_EXTERNAL, PowerSupplyInfo.Mode.BATTERY)

        return PowerInfo(hasBattery, ps.batteryLevel, ps.isCharging)
    }


    override fun disablePushNotification(): Boolean {
        // Defaults to `false` when `init` has not stored options yet.
        return initOptions?.disablePushNotification ?: false
    }

    override fun getAboutVersionUrl(): String {
        return mAboutVersionUrl.orEmpty()
    }

    override suspend fun getCamCount(devId: String): Int {
        // A missing device, a failed or null props result all yield 1. The count is never 0 from
        // this fallback path.
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return 1

        val props = (GWIoT.getIoTProps(device) as? GWResult.Success)?.data

        return props?.camCount ?: 1
    }

    override suspend fun getCloudPlaybackPermission(devId: String): Boolean {
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return false

        val has = (GWIoT.getCloudPlaybackPermission(device) as? GWResult.Success)?.data

        // A null permission from a successful call counts as no permission.
        return has == true
    }

    override fun getDisableMultipleLogins(): Boolean {
        return initOptions?.disableMultipleLogins ?: false
    }

    override fun getLowerTipString(): String = ResourceUtils.getLowBatteryText(app)

    /**
     * Reads the in-memory `deviceList` value and issues no query. If the list is not loaded yet,
     * the device is absent, or its `imageUrl` is null or empty, the default is returned. A null
     * default becomes `ImageSource.Invalid()`.
     */
    override fun getProductImgWithDevId(devId: String, defaultImage: ImageSource?): ImageSource {
        val default = defaultImage ?: ImageSource.Invalid()

        var url = GWIoT.deviceList.value
            ?.find { it.deviceId == devId }
            ?.productInfo
            ?.imageUrl
            .orEmpty()

        if (url.isNotEmpty()) {
            return ImageSource.Url(url)
        }

        return default
    }

    override fun getProductImgWithModel(
        productModel: String,
        defaultImage: ImageSource?
    ): ImageSource {
        val default = defaultImage ?: ImageSource.Invalid()

        // Same rule as `getProductImgWithDevId`, but it matches the cached `productList` by model
        // instead of device id.
        var url = GWIoT.productList.value
            ?.find { it.model == productModel }
            ?.imageUrl
            .orEmpty()

        if (url.isNotEmpty()) {
            return ImageSource.Url(url)
        }

        return default
    }

    override suspend fun getProductModuleList(moduleName: String): DevConfigEntity? {
        // Uses the cache-first product list and takes the first product whose `model` equals
        // `moduleName`. That product's `rawJson` is parsed by Gson into `DevConfigEntity`. A
        // failed query, a null list or no match all return null.
        val listR = GWIoT.queryProductListCacheFirst()
        if (listR is GWResult.Success) {
            val list = listR.data

            if (list != null) {
                val info = list.find { it.model == moduleName }
                if (info != null) {
                    RaltaraLogUtils.i(TAG, "getProductModuleList: ${info}")

                    return Gson().fromJson(info.rawJson, DevConfigEntity::class.java)
                }
            }
        }

        return null
    }

    override suspend fun getQRCodeDomain(): String {
        return GWIoT.getPlatformConfig()?.brandDomain ?: DEFAULT_QRCODE_DOMAIN
    }

    override fun init(
        app: Application,
        versionName: String,
        versionCode: Int,
        appId: String,
        appToken: String,
        appName: String,
        cId: String,
        iotUrl: String,
        baseUrl: String,
        pluginUrl: String,
        h5Url: String,
        brandDomain: String,
        mainActvityKlass: Class<Activity>,
        aboutVersionUrl: String,
        baseTestUrl: String,
        pluginTestUrl: String,
        h5TestUrl: String,
        prinodexShareOptionStr: Array<String>,
        disableAccountService: Boolean,
        disableMultiLiveView: Boolean,
        helperPageUrl: String?
    ) {
        // Any call to `init` switches the upgrade item on. Before that, `showAppUpgradeItem()`
        // returns `false`.
        showAppUpgradeItem = true

        val appConfig = AppConfig(appId, appToken)
        val initOptions = InitOptions(
            app = app,
            mainActvityKlass = mainActvityKlass,
            versionName = versionName,
            versionCode = versionCode,
            appConfig = appConfig
        )
        this.setAppLanguage(initOptions)

        // The environment is fixed from the debug flag at this moment. `resetAppMode` can flip it
        // later on the stored options. Both hosts share `iotUrl`; only the base, plugin and h5
        // URLs differ between test and prod.
        val env = if (appEnvApi.isDebugEnvMode()) HostConfig.Env.Test else HostConfig.Env.Prod
        val hostProd =
            HostConfig.Host(
                iot = iotUrl,
                base = baseUrl,
                plugin = pluginUrl,
                h5 = h5Url,
            )
        val hostTest =
            HostConfig.Host(
                iot = iotUrl,
                base = baseTestUrl,
                plugin = pluginTestUrl,
                h5 = h5TestUrl,
            )
        val hostConfig =
            HostConfig(
                env = env,
                prodHost = hostProd,
                testHost = hostTest
            )
        initOptions.hostConfig = hostConfig

        // Screenshots and recordings go into separate `iotplugin` subfolders under the app's
        // external files directory. The watermark logo is expected in the internal files directory
        // and is drawn at the top right. Nothing here checks that the file exists.
        val imgDir =
            app.getExternalFilesDir(null).toString() + File.separator + "iotplugin" + File.separator + "ScreenShots"
        val videoDir =
            app.getExternalFilesDir(null).toString() + File.separator + "iotplugin" + File.separator + "RecordVideo"
        val logo = File(
            /* parent = */ app.filesDir,
            /* child = */ "jalvovel_watermask_.png"
        ).path
        val waterMarkConfig = WaterMarkConfig(
            filePath = logo,
            position = WaterMarkPosition.RIGHT_TOP
        )
        val albumConfig = AlbumConfig(imgDir, videoDir, waterMarkConfig)
        initOptions.albumConfig = albumConfig

        initOptions.disableAccountService = disableAccountService
        initOptions.disableMultiLiveView = disableMultiLiveView

        initOptions.feedbackEmail = this.feedbackEmail

        mAboutVersionUrl = aboutVersionUrl

        //按类型配置分享的内容
        val deviceShareOptions = mutableListOf<DeviceShareOption>()
        // Share options are matched as exact strings. "QRCODE" adds `QRCode`, and either "PHONE"
        // or "USER_ID" adds one `Account` entry. For example, `["PHONE","USER_ID"]` gives
        // `[Account]`, and an empty array gives an empty list.
        val hasQrcode = prinodexShareOptionStr.contains("QRCODE")
        val hasPhone = prinodexShareOptionStr.contains("PHONE")
        val hasUserId = prinodexShareOptionStr.contains("USER_ID")
        Log.i(
            TAG,
            "init: PrinodexShareType hasQrcode = $hasQrcode hasPhone = $hasPhone hasUserId = $hasUserId"
        )
        if (hasQrcode) {
            deviceShareOptions.add(DeviceShareOption.QRCode)
        }
        if (hasPhone || hasUserId) {
            deviceShareOptions.add(DeviceShareOption.Account)
        }
        initOptions.deviceShareOptions = deviceShareOptions

        // Stored before the SDK is initialized, so getters that read `initOptions` see the same
        // object the SDK received.
        this.initOptions = initOptions

        GWIoT.initialize(initOptions)
        //app帮助与反馈页修改地址配置
        if (!helperPageUrl.isNullOrEmpty()) {
            GWIoT.isCustomHelperPage = true
            GWIoT.helperPageUrl = websiteApi.getHelpAndFeedbackUrl()
        }

    }

    override fun initUI(context: Context, @StringRes appNameRes: Int) {

        // A custom UI configuration is applied only when `CompanionHolder.useDefaultUi` is false.
        // That configuration uses a fixed theme color and the app name resolved from `appNameRes`.
        if (!CompanionHolder.useDefaultUi) {
            GWIoT.setUIConfiguration(
                UIConfiguration(
                    Theme(Theme.Colors("#00FF00")),
                    AppTexts(context.getString(appNameRes))
                )
            )
        }

    }

    override fun isAgreeLiveData(): LiveData<Boolean> {
        return this._isAgreeLiveData
    }

    override suspend fun isDeviceBound(devId: String): Boolean {
        val device = GWIoT.queryDeviceCacheFirst(devId)
        RaltaraLogUtils.i(TAG, "isDeviceBound: device${device}")
        // Counts as bound only when the cache-first query succeeds and returns a non-null device.
        // A failure result is treated the same as unbound.
        return device is GWResult.Success && device.data != null
    }

    override suspend fun login(userInfo: IUserInfo) {
        // Returns once the coroutine is launched. The work built by `loginBlock(userInfo)` then
        // runs on the IO dispatcher inside `scope`.
        scope.launch(Dispatchers.IO, block = loginBlock(userInfo))
    }


    override suspend fun logout() {
        RaltaraLogUtils.i(TAG, "GWIoT logout")
        com.gw.gwiotapi.GWIoT.logout()
    }


    /**
     * Returns `false` without posting anything if the device cannot be resolved. Otherwise it
     * returns `true` only after the delay below.
     */
    override suspend fun onBindSuccess(devId: String): Boolean {
        Log.i(TAG, "onBindSuccess")
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return false

        // `postValue` delivers the event to observers on the main thread later, not synchronously.
        com.gw.gwiotapi.components.GWPlugin.bindEvents.postValue(
            BindEvent.BindSuccess(device, true)
        )

        // Wait briefly after posting the bind event
        delay(DEF_OPT_TIMEOUT)
        return true
    }

    override fun openBleDialogConfigNet(scanBleEntity: ScanBleEntity) {
        RaltaraLogUtils.i(TAG, "openBleDialogConfigNet")
        val mediatorApi =
            GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
        // If the mediator has no `ConfigDeviceApi` registered, the call is skipped silently.
        mediatorApi?.openBleDialogConfigNet(scanBleEntity)
    }

    override suspend fun openDevSharePage(devId: String) {
        // An unresolved device ends the call silently, so no share page opens and nothing is
        // logged.
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return

        val option = DevShareOption(device)
        com.gw.gwiotapi.GWIoT.openDevSharePage(option)
    }

    override suspend fun openDeviceDetailPage(devId: String, eventId: String) {
        val deviceR = GWIoT.queryDeviceCacheFirst(devId)

        // A failed lookup is logged and ends the call. A successful lookup with null data is
        // handled just below.
        val device = when (deviceR) {
            is GWResult.Success -> deviceR.data
            is GWResult.Failure -> {
                RaltaraLogUtils.e(TAG, "openDeviceDetailPage.queryDeviceCacheFirst field:", deviceR.err)
                return
            }
        }

        if (device == null) {
            RaltaraLogUtils.e(TAG, "openDeviceDetailPage. device == null")
            return
        }


        // Unlike `openSmartGuardPage`, this passes the `eventId` so the events page can target one
        // event.
        val option = OpenEventOption(
            device = device,
            eventId = eventId,
        )
        com.gw.gwiotapi.GWIoT.openEventsPage(option)
    }

    override suspend fun openDeviceInfoPage(devId: String): Boolean {
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return false

        val ret = GWIoT.openDeviceInfoPage(device)
        return ret is GWResult.Success
    }

    override suspend fun openHome(devId: String, solution: String?) {
        // With no solution, the device comes from the cache and may be null. With a solution, a
        // new `Device` is always built, so that branch never returns null.
        val device = if (solution.isNullOrEmpty()) {
            (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data.also {
                RaltaraLogUtils.i(TAG, "openHome solution= null device=device")
            }
        } else {
            Device(devId, "", 0, 0, 0L).also {
                it.deviceId = devId
                val jalvovelSolution = Solution.JALVOVEL
                // A non-empty solution skips the cache and builds the device from devId alone. Any
                // solution text not contained in JALVOVEL's raw value is treated as PRINODEX.
                it.solution = if (!jalvovelSolution.raw.contains(solution)) Solution.PRINODEX else jalvovelSolution
                RaltaraLogUtils.i(TAG, "openHome devId=" + devId + " solution= " + solution)
            }
        } ?: return

        val option = OpenPluginOption(device)
        val ret = com.gw.gwiotapi.GWIoT.openHome(option)
        RaltaraLogUtils.i(TAG, "openHome.ret=$ret")

        // A failure is only logged. The caller gets no result and no retry is made.
        when (ret) {
            is GWResult.Success -> Unit
            is GWResult.Failure -> {
                val err: GWError? = ret.err
                RaltaraLogUtils.i(TAG, "openHome.retF=${err?.message},${err?.reason},${err?.cause}")
            }
        }
    }


    override suspend fun openMySharedPage(devId: String) {
        // Opens the same page as `openDevSharePage`.
        this.openDevSharePage(devId)
    }

    override suspend fun openPlayback(devId: String, alarmId: String, startTime: Long) {
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return

        val option = PlaybackOption(device, alarmId, startTime)
        com.gw.gwiotapi.GWIoT.openPlayback(option)
    }

    override suspend fun openScanQRCodePage() {
        // Launches on the main dispatcher and returns at once. The work comes from
        // `openScanQRCodePageBlock()`.
        scope.launch(Dispatchers.Main, block = openScanQRCodePageBlock())
    }

    override suspend fun openSmartGuardPage(devId: String) {
        val deviceR = GWIoT.queryDeviceCacheFirst(devId)

        val device = when (deviceR) {
            is GWResult.Success -> deviceR.data
            is GWResult.Failure -> {
                RaltaraLogUtils.e(TAG, "openSmartGuardPage.queryDeviceCacheFirst field:", deviceR.err)
                return
            }
        }

        if (device == null) {
            RaltaraLogUtils.e(TAG, "openSmartGuardPage. device == null")
            return
        }

        // Built without an `eventId`, unlike `openDeviceDetailPage`.
        val option = OpenEventOption(device)
        com.gw.gwiotapi.GWIoT.openEventsPage(option)
    }

    override fun openPrinodexReadyPage(
        url: String,
        productId: String,
        productModule: String,
        supportLinkTypes: Int,
        deviceId: String?,
        deviceSN: String?,
        fromPath: Int
    ) {
        RaltaraLogUtils.i(
            TAG, "openPrinodexReadyPage(\n" +
                    "url=$url\n" +
                    "productId=$productId\n" +
                    "productModule=$productModule\n" +
                    "supportLinkTypes=$supportLinkTypes\n" +
                    "deviceId=$deviceId\n" +
                    "deviceSN=$deviceSN\n" +
                    ")"
        )

        // Launched with the application context. The BLE and AP regex fields are sent empty, and
        // `fromPath` becomes `addPath`. `productId` is only logged.
        WebReadyActivity.loadDeviceReadyPage(
            app, ConfigNetData(
                readyUrl = url,
                productModule = productModule,
                supportLinkTypes = supportLinkTypes,
                sn = deviceSN,
                deviceId = deviceId,
                bleRegex = "",
                apRegex = "",
                addPath = fromPath,
            )
        )
    }

    override fun parseOfflineMsg(intent: Intent) {
        // Handle the message once the SDK has finished initializing
        RaltaraLogUtils.i(TAG, "parseOfflineMsg")
        // Each call registers its own observer holding its own intent. `observeForever` keeps that
        // observer active without any lifecycle owner.
        val observer = GWIotOptImplOfflineObserver(intent)
        GWIoT.sdkInitFinish.observeForever(observer)
    }

    override suspend fun refreshDevices() {
        // The query result is discarded. Callers see changes only through the SDK's own device
        // LiveData.
        com.gw.gwiotapi.GWIoT.queryDeviceList()
    }

    override fun resetAppMode() {
        Log.i(TAG, "resetAppMode isDebugEnvMode == ${appEnvApi.isDebugEnvMode()}")
        // Does nothing before `init`. Otherwise it mutates the env on the stored `hostConfig`,
        // choosing it the same way `init` does.
        initOptions?.hostConfig?.env =
            if (appEnvApi.isDebugEnvMode()) HostConfig.Env.Test else HostConfig.Env.Prod
    }

    override fun sdkInitFinish(): Boolean? {
        // Null until the SDK's init LiveData has received a value.
        return com.gw.gwiotapi.GWIoT.sdkInitFinish.value
    }

    override fun sdkInitFinishLD(): LiveData<Boolean> {
        return com.gw.gwiotapi.GWIoT.sdkInitFinish
    }

    /**
     * Public and mutable, so code outside this class can override the value set by `init`.
     */
    var showAppUpgradeItem: Boolean = false

    override fun showAppUpgradeItem(): Boolean {
        return showAppUpgradeItem
    }

    override suspend fun supportPowerOnOff(devId: String): Boolean {
        val device = (GWIoT.queryDeviceCacheFirst(devId) as? GWResult.Success)?.data
            ?: return false

        val propsR = GWIoT.getIoTProps(device)
        // Any failure result for the props, as well as a missing device, gives `false`.
        val props = when (propsR) {
            is GWResult.Success -> propsR.data
            else -> return false
        }

        // `true` only when props and capabilities are present and include `POWER_ON_OFF`.
        return props?.capabilities?.contains(IoTProps.Capability.POWER_ON_OFF) ?: false
    }

    override fun tickedOut() {
        // Posts a kicked-out account event to the SDK. Observers receive it asynchronously on the
        // main thread.
        com.gw.gwiotapi.GWIoT.accountEvent.postValue(AccountEvent.KickedOut())
    }

    override fun updateAgreeProtocol() {
        // Posts `true` unconditionally, whereas `autoAgreeProtocol` posts only when the stored
        // agreement is already true.
        isAgreeProtocolLD.postValue(true)
        RaltaraLogUtils.i(TAG, "updateAgreeProtocol: true")
    }

    override fun assentQrcode() {

    }

}

/*
 * Answers the plugin's questions about device and product images, sharing options, storage paths
 * and app settings, and opens host pages or posts events for it. Most queries branch on
 * inPrinodexApp(): inside the app they return fixed defaults, otherwise they read the device and
 * product lists held by GWIoT and the options held by PrinodexInitComponent and
 * PrinodexUIConfigurationComponent. Page openings, event dispatch and the callback form of the QR
 * code query are launched on one shared main-thread scope, so they return at once. Host account
 * lookups start on a new IO scope each time and report through the caller's callback.
 */
package com.prinodex.impl_plugin.api_impl

import androidx.annotation.Keep
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.AccountEvent
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.DeviceShareOption
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.ext.freeCloudServiceSecond
import com.gw.gwiotapi.ext.productInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_webview.IWebViewApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.res_shared.R as R_2
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent
import com.prinodex.component_modules.api_plugin.GWIoTApiResult
import com.prinodex.component_modules.api_plugin.HostAccountInfo
import com.prinodex.component_modules.api_plugin.IPagePlugin
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.ResolutionLevel
import com.prinodex.component_modules.api_plugin.PrinodexDeviceShareOption
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import com.prinodex.component_modules.entity.ImageSource
import com.prinodex.component_modules.entity.PluginDevEntity
import com.prinodex.component_modules.entity.ThemeColorConfigEntity
import com.prinodex.impl_plugin.component.PrinodexInitComponent
import com.prinodex.impl_plugin.component.PrinodexUIConfigurationComponent
import com.prinodex.impl_plugin.handler.PluginContextHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Keep
class PluginApiImpl : IPluginApi, IBaseCompoApi {

    companion object {
        private const val TAG = "PluginApiImpl"
    }

    /**
     * MainScope() runs on Dispatchers.Main with a SupervisorJob, so a failing launch does not
     * cancel the others. It is created on the first launch and shared by every method here that
     * starts main-thread work.
     */
    private val mainScope: CoroutineScope by lazy {
        MainScope()
    }


    private val deleteDevs: MutableList<String> = mutableListOf()


    /**
     * The qualified super call selects IBaseCompoApi's implementation; nothing else happens on
     * mount.
     */
    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }


    /**
     * 是否是yoosee App
     */
    override val isPrinodexApp: Boolean get() {
        // True only when the application context is set and its package name contains
        // "com.prinodex"; a null context gives false.
        return PluginContextHandler.app?.packageName?.contains("com.prinodex") == true
    }

    /**
     * Inside the app the result is always the default, which is the given image or
     * icon_device_head. Otherwise the device is looked up by id and its product's imageUrlD is
     * used. A missing device, missing product info or empty URL all fall back to the default.
     */
    override fun getShareProImgWithDevId(devId: String, defaultImage: ImageSource?): ImageSource {
        val default = defaultImage ?: ImageSource.Res(R_2.drawable.icon_device_head)
        if (inPrinodexApp()) {
            return default
        } else {
            val device = GWIoT.deviceList.value?.find { it.deviceId == devId }
            val imageUrl = device?.let {
                device.productInfo?.imageUrlD
            }.orEmpty()
            return if (imageUrl.isNotEmpty()) ImageSource.Url(imageUrl) else default
        }
    }

    /**
     * Works like getShareProImgWithDevId, but uses the product's imageUrlC for the device with
     * this id.
     */
    override fun getProImgWithConfigSuccessWithID(
        deviceId: String,
        defaultImage: ImageSource?
    ): ImageSource {
        val default = defaultImage ?: ImageSource.Res(R_2.drawable.icon_device_head)
        if (inPrinodexApp()) {
            return default
        } else {
            val device = GWIoT.deviceList.value?.find { it.deviceId == deviceId }
            val imageUrl = device?.let {
                device.productInfo?.imageUrlC
            }.orEmpty()
            return if (imageUrl.isNotEmpty()) ImageSource.Url(imageUrl) else default
        }
    }

    /**
     * Outside the app this is true only when init options exist and disableAccountService is set.
     * Device sharing is therefore turned off by the same flag that disables the account service.
     */
    override fun disableGWDevShareService(): Boolean {
        return if (inPrinodexApp()) {
            false
        }else{
            PrinodexInitComponent.initOptions?.disableAccountService == true
        }
    }

    /**
     * Missing init options or a null flag give false.
     */
    override fun disableMultiLiveView(): Boolean {
        return if (inPrinodexApp()) {
            false
        }else{
            PrinodexInitComponent.initOptions?.disableMultiLiveView ?: false
        }
    }

    /**
     * An empty string is returned when there is no application context. A non-empty placeholder
     * from the UI configuration wins. Otherwise input_share_account is formatted with appName,
     * which may itself fall back to a string resource.
     */
    override val accountSharingInputHint: String get() {
        val app = PluginContextHandler.app ?: return ""
        val hint = PrinodexUIConfigurationComponent.configuration?.texts?.accountSharingInputPlaceholder
        return if (hint.isNullOrEmpty()) app.getString(R_2.string.input_share_account, appName) else hint
    }

    /**
     * Returns null when the id is not in the current device list. The ready URL joins the
     * production h5 host with the product's bind guide path. Missing bind types become an empty
     * set before ProductInfo.BindType.toInt packs them into one int.
     */
    override fun getDevInfoByID(devId: String): PluginDevEntity? {
        val device = GWIoT.deviceList.value?.find { it.deviceId == devId }
        return device?.let {
            val h5URL = GWPlugin.hostConfig.value?.prodHost?.h5
            val readyUrl = buildReadyUrl(h5URL, device.productInfo?.bindGuideUrlPath)
            val types = device.productInfo?.supportBindTypes ?: mutableSetOf()
            val supportLinkTypes = ProductInfo.BindType.toInt(types)
            RaltaraLogUtils.i(TAG,"getDevInfoByID.supportLinkTypes=$supportLinkTypes, readyUrl=$readyUrl${device.saas.sn}, deviceId=${device.deviceId}")
            PluginDevEntity(
                readyUrl,
                device.saas.productModel,
                supportLinkTypes,
                device.saas.sn,
                devId
            )
        }
    }


    /**
     * Suspends until the QR code component answers; a null result is passed through unchanged.
     */
    override suspend fun getDeviceQrCodeUrl(devId: String): String? {
        return GWIoT.qrCodeComp.getDeviceQrCode(QrCodeDevice(devId))
    }

    /**
     * Runs the suspend overload on mainScope, so the callback is invoked on the main thread after
     * the query finishes.
     */
    override fun getDeviceQrCodeUrl(devId: String, callback: (String?) -> Unit) {
        mainScope.launch {
            callback(getDeviceQrCodeUrl(devId))
        }
    }

    /**
     * Inside the app the list is fixed: QR code plus account sharing with all three flags true.
     * Outside, each configured option maps on its own: QRCode stays QRCode and any other value
     * becomes Account(true, false, true). Missing or empty options give an empty list.
     */
    override fun getDeviceShareOptions(): List<PrinodexDeviceShareOption> {
        if (inPrinodexApp()){
            return listOf(PrinodexDeviceShareOption.QRCode, PrinodexDeviceShareOption.Account(true, true, true))
        }
        return PrinodexInitComponent.initOptions?.deviceShareOptions?.map { if (it == DeviceShareOption.QRCode) PrinodexDeviceShareOption.QRCode else PrinodexDeviceShareOption.Account(true, false, true) }?.takeIf { it.isNotEmpty() } ?: emptyList()
    }

    /**
     * Looks up the product by model and uses imageUrlC; an unknown model or empty URL gives the
     * default.
     */
    override fun getProImgWithConfigSuccess(productModel: String, defaultImage: ImageSource?): ImageSource{
        val default = defaultImage ?: ImageSource.Res(R_2.drawable.icon_device_head)
        if (inPrinodexApp()){
            return default
        }else{
            val imageUrl = GWIoT.productList.value?.find { it.model == productModel }?.imageUrlC.orEmpty()
            return if (imageUrl.isNotEmpty()) ImageSource.Url(imageUrl) else default
        }
    }

    /**
     * Same lookup as getProImgWithConfigSuccess but uses imageUrlD.
     */
    override fun getProImgWithConfigNet(productModel: String, defaultImage: ImageSource?): ImageSource {
        val default = defaultImage ?: ImageSource.Res(R_2.drawable.icon_device_head)
        if (inPrinodexApp()){
            return default
        }else{
            val imageUrl = GWIoT.productList.value?.find { it.model == productModel }?.imageUrlD.orEmpty()
            return if (imageUrl.isNotEmpty()) ImageSource.Url(imageUrl) else default
        }
    }

    /**
     * Without init options the area is shown (true); otherwise the configured flag decides.
     */
    override val isDisplayAreaForDeviceShare: Boolean get() {
        val initialOptions = PrinodexInitComponent.initOptions ?: return true
        return initialOptions.isDisplayAreaForDeviceShare
    }

    /**
     * Unlike disableGWDevShareService, this reads the flag without checking inPrinodexApp().
     */
    override val isDisableAccountService: Boolean get() {
        return PrinodexInitComponent.initOptions?.disableAccountService == true
    }

    /**
     * True only inside the app when the debug component is registered and its iotWebConfig is
     * true.
     */
    override fun getFrontDebug(): Boolean {
        return if (isPrinodexApp) {
            GwCompoMediator.getInstance()
                .getCompoApi(IDebugApi::class.java)?.iotWebConfig ?: false
        } else {
            false
        }
    }

    /**
     * A non-empty placeholder from the UI configuration wins, otherwise the AA18 string resource
     * is used; with no context the result is empty.
     */
    override val appName: String get() {
        val app = PluginContextHandler.app ?: return ""
        val configuration = PrinodexUIConfigurationComponent.configuration
        val appName = configuration?.texts?.appNamePlaceHolder
        return if (appName.isNullOrEmpty()) app.getString(R_2.string.AA18) else appName
    }


    /**
     * A null LiveData value counts as logged out.
     */
    override fun isUserLogin(): Boolean {
        return GWIoT.isLogin.value ?: false
    }

    /**
     * Inside the app every id counts. Otherwise an empty list or an unknown id gives false with an
     * error log. A known device counts only when its solution is Solution.PRINODEX.
     */
    override fun isPrinodexDevice(devId: String): Boolean {
        if (inPrinodexApp()) {
            RaltaraLogUtils.i(TAG, "isPrinodexDevice: devId is in Prinodex App,devId:$devId")
            return true
        }
        val devices = GWIoT.deviceList.value
        if (devices.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "isPrinodexDevice: devices is Null Or Empty,devId:$devId")
            return false
        }
        val device = devices.find { it.deviceId == devId }
        if (device == null) {
            RaltaraLogUtils.e(TAG, "isPrinodexDevice: device is null,devId:$devId")
            return false
        }
        return device.solution == Solution.PRINODEX
    }

    override fun getProductImgWithModel(productModel: String, defaultImage: ImageSource?): ImageSource{
        val default = defaultImage ?: ImageSource.Res(R_2.drawable.icon_device_head)
        if (inPrinodexApp()){
            return default
        }else{
            val imageUrl = GWIoT.productList.value?.find { it.model == productModel }?.imageUrl.orEmpty()
            return if (imageUrl.isNotEmpty()) ImageSource.Url(imageUrl) else default
        }
    }

    /**
     * Returns before dispatch runs; dispatchEvent executes later on the main thread.
     */
    override fun notifyEvent(event: GWIoTApiEvent) {
        mainScope.launch {
            dispatchEvent(event)
        }
    }

    /**
     * postValue allows calls from any thread; observers receive BindSuccess for a device built
     * from the id alone.
     */
    override fun notifyDeviceAddSuccess(deviceId: String) {
        val device = AddSuccessDevice(deviceId)
        GWPlugin.bindEvents.postValue(BindEvent.BindSuccess(device, false))
    }

    override fun getUIThemeConfig(): ThemeColorConfigEntity? {
        return PrinodexUIConfigurationComponent.themeColorConfigEntity
    }

    /**
     * Posts KickedOut on the account event stream for its observers to react to.
     */
    override fun tickedOut() {
        GWIoT.accountEvent.postValue(AccountEvent.KickedOut())
    }

    /**
     * Reads only the in-memory device list and never queries; an unknown device falls back to 4.
     */
    override fun getOEMFreeEventTime(devId: String): Int {
        val device = GWIoT.deviceList.value?.find { it.deviceId == devId }
        RaltaraLogUtils.i(TAG, "getOEMFreeEventTime.device=$device")
        val freeEventSecs = device?.let { it.freeCloudServiceSecond }
        RaltaraLogUtils.i(TAG, "getOEMFreeEventTime.freeEventSecs=$freeEventSecs")
        return freeEventSecs ?: 4
    }

    /**
     * A device already in the list returns its value directly. Otherwise queryDeviceCacheFirst is
     * awaited, and a success with data returns that device's value. A success with null data, or
     * any other result, returns 4.
     */
    override suspend fun getOEMFreeEventTimeByDevId(devId: String): Int{
        val device = GWIoT.deviceList.value?.find { it.deviceId == devId }
        RaltaraLogUtils.i(TAG, "getOEMFreeEventTime.device=$device")
        if (null != device){
            RaltaraLogUtils.i(TAG, "freeEventSecs=${device.freeCloudServiceSecond}")
            return device.freeCloudServiceSecond
        }else{
            val queryDeviceResult = GWIoT.queryDeviceCacheFirst(devId)
            if (queryDeviceResult is GWResult.Success){
                val freeEventSecs = queryDeviceResult.data?.let { it.freeCloudServiceSecond }
                RaltaraLogUtils.i(TAG, "freeEventSecs=$freeEventSecs")
                return freeEventSecs ?: 4
            }
        }
        return 4
    }


    override fun notifyUnBindSuccess(devId: String?) {
    }

    override fun openGwiotScanQRCodePage() {
        mainScope.launch {
            scanQrCodePage()
        }
    }



    /**
     * needUpdateDeviceInfo is set synchronously on the web view component, so it is already true
     * when the launched coroutine opens the cloud page.
     */
    override fun openCloudPage(deviceId: String) {
        RaltaraLogUtils.i(TAG, "openCloudPage: $deviceId")
        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            ?.needUpdateDeviceInfo = true
        mainScope.launch {
            openCloudPageAsync(deviceId)
        }
    }

    /**
     * Same ordering as openCloudPage: the flag is set before the traffic page is launched on the
     * main scope.
     */
    override fun openTrafficPage(deviceId: String) {
        // 强制刷新设备信息
        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            ?.needUpdateDeviceInfo = true
        mainScope.launch {
            trafficPage(deviceId)
        }
    }

    // The plugin keeps no recharge card id, so none is reported.
    override fun reportCardRechargeId(devId: String?): Boolean = false

    // Cards are ordered on the traffic page.
    override fun open4GCardOrderPage(devId: String?) {
        // A null id opens nothing.
        devId?.let { openTrafficPage(it) }
    }

    override fun hasAccountRecharge(): Boolean = false

    override val pagePlugin: IPagePlugin? = null

    override fun openHelperPage() {
        mainScope.launch {
            helperPage()
        }
    }

    override fun openAlbum(deviceId: String) {
        mainScope.launch {
            openAlbumPage(deviceId)
        }
    }

    /**
     * Inside the app the fixed screenshot path is returned. Otherwise the configured snapshot dir
     * gets a separator, plus the device id and another separator when an id is given. For example,
     * dir "/a" with id "d1" gives "/a/d1/", and with no id it gives "/a/". Without a configured
     * dir the screenshot path is used.
     */
    override fun getSnapShotDir(devId: String?): String {
        if (isPrinodexApp) {
            return IScreenshotApi.SCREENSHOT_PATH
        } else {
            return PrinodexInitComponent.albumConfig?.snapshotDir?.let {
                it + File.separator + if (devId.isNullOrEmpty()) "" else "$devId${File.separator}"
            } ?: IScreenshotApi.SCREENSHOT_PATH
        }
    }

    /**
     * Null inside the app, an empty string when no watermark config exists, and otherwise the
     * configured file path.
     */
    override val waterMarkFilePath: String? get() {
        if (inPrinodexApp()) return null
        val watermarkConfig = PrinodexInitComponent.albumConfig?.watermarkConfig ?: return ""
        return watermarkConfig.filePath
    }

    /**
     * Each call builds a fresh CoroutineScope on Dispatchers.IO rather than using mainScope, so
     * the lookup does not start on the main thread.
     */
    override fun requestHostAccountInfoByAccessId(accessIds: List<String>, callback: (GWIoTApiResult<List<HostAccountInfo>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            fetchHostAccountInfoByAccessIds(accessIds, callback)
        }
    }

    /**
     * Starts the account lookup on a fresh IO scope, like requestHostAccountInfoByAccessId.
     */
    override fun requestHostAccountInfoByAccount(devId: String, account: String, callback: (GWIoTApiResult<HostAccountInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            fetchHostAccountInfoByAccount(account, callback)
        }
    }

    /** 拼接完整url */
    private fun buildReadyUrl(h5URL: String?, ids: String?): String {
        // With no host the path alone is returned, or "" if it is null too. With both, they are
        // joined by "/", so host "h" and path "p" give "h/p". With only a host, the host is
        // returned.
        return if (h5URL.isNullOrEmpty()) {
            ids ?: ""
        } else if (!ids.isNullOrEmpty()) {
            val hPre = h5URL.trimEnd(*charArrayOf())
            val hSuf = ids.trimStart(*charArrayOf())
            "$hPre/$hSuf"
        } else {
            h5URL
        }
    }

    override val appId: String? get() {
        return PrinodexInitComponent.appConfig?.appId
    }

    override val appToken: String? get() {
        return PrinodexInitComponent.appConfig?.appToken
    }

    override fun defaultPlaybackSeconds(): Long? {
        return null
    }

    override fun liveSoundEnabled(): Boolean? {
        // Null when init options are missing, leaving the choice of default to the caller.
        return PrinodexInitComponent.initOptions?.soundOnByDefault
    }

    override fun liveDefaultResolution(): ResolutionLevel? {
        return null
    }


    /**
     * Missing options or a null flag count as Google push enabled.
     */
    override val isGooglePush: Boolean get() {
        val pushEnable = PrinodexInitComponent.initOptions?.isGooglePush
        return pushEnable ?: true
    }

    /**
     * Inside the app the region stored by AccountSPApi is read, giving "" when that component is
     * absent. Otherwise PrinodexInitComponent's region is returned and may be null.
     */
    override val regRegion: String? get() {
        return if (inPrinodexApp()) {
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getRegRegion() ?: ""
        } else {
            PrinodexInitComponent.regRegion
        }
    }

    /**
     * Inside the app the path is LOCAL_VIDEO_PATH/userId/devId, with no trailing separator and an
     * empty user id when the account component is absent. Otherwise it is recordDir/devId/ with a
     * trailing separator. Without a configured record dir it falls back to the screenshot path.
     */
    override fun getRecordDir(devId: String?): String {
        if (isPrinodexApp) {
            val userId = GwCompoMediator.getInstance()
                .getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            return VideoRecordConstants.LOCAL_VIDEO_PATH + File.separator + userId + File.separator + devId
        } else {
           return PrinodexInitComponent.albumConfig?.recordDir?.let {
                it + File.separator + devId + File.separator
            } ?: IScreenshotApi.SCREENSHOT_PATH
        }
    }

}

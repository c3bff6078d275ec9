/*
 * Lets plugins reach the host app through IHostService. Each request is delegated to an injected
 * API (account, family devices, web pages and sessions, website URLs, app config, firmware
 * versions), and the answer is reshaped into a JSON or plain string. Most methods report through
 * IResultCallback with code 0 on success and usually -1 on failure; a few return values directly.
 * Deletion, renaming and version lookups run as coroutines in one lazily created MainScope owned
 * by this object. Firmware version and upgrade progress reported by a device are passed on to the
 * two nullable lambda fields when they are set.
 */
package com.gw.component_plugin_service.host

import android.content.Context
import android.content.pm.ApplicationInfo
import com.alibaba.fastjson.JSON
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebSessionApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_upgrade.api.interfaces.IDevVersionApi
import com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.entity.AccountConfigInfo
import com.gw.lib_plugin_service.entity.PageParam
import com.gw.lib_plugin_service.host.IHostService
import com.gw.lib_plugin_service.host.ProductType
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_router.navigation
import com.peldania.lib_utils.DigitsUtils
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies every dependency through constructor injection. The context is the application
 * context, so holding it for this object's lifetime does not keep any activity alive.
 */
class HostServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountApi: IAccountApi,
    private val familyModeApi: FamilyModeApi,
    private val webViewApi: IWebViewApi,
    private val appParamApi: IAppParamApi,
    private val devVersionApi: IDevVersionApi,
    private val webSessionApi: IWebSessionApi,
    private val websiteApi: IWebsiteApi,
    private val appConfigApi: IAppConfigApi,
    private val dataStore: IQueryDevVersionApi
) : IHostService {
    companion object{
        private const val TAG = "HostServiceImpl"
    }

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so a launch with no dispatcher
     * argument runs on the main thread, and one failing launch does not cancel the others. The
     * scope is created on the first async call.
     */
    private val scope by lazy { MainScope() }

    /**
     * 设备固件升级进度回调
     */
    private var mUpgradeProgressCallback: ((deviceId: String, progress: Int) -> Unit)? = null
    /**
     * 获取到的固件版本回调
     */
    private var mDevVersionCallback: ((deviceId: String, version: String) -> Unit)? = null

    /**
     * 组装账户验证信息的Json数据
     */
    private fun getUserInfo(): String {
        // appId is read once before the branch so that both the real and the placeholder payload
        // carry the same app id.
        val appId = appParamApi.appID
        // With a synced user, the access id and expiry are converted to Long and packed with the
        // token into VPlatformDeviceData, then serialized by fastjson. Without a user, a payload
        // with zero id, empty token and zero expiry keeps the same JSON shape, so a JSON object is
        // returned in both cases.
        return accountApi.getSyncUserInfo()?.let {
            JSON.toJSONString(
                VPlatformDeviceData(it.accessId.toLong(), it.accessToken, it.expireTime.toLong(), appId)
            )
        } ?: JSON.toJSONString(VPlatformDeviceData(0L, "", 0L, appId))
    }

    /**
     * 应用内跳转多种界面
     * @param pageParam 携带的路由跳转参数
     */
    override fun openHostPage(pageParam: PageParam, callback: IResultCallback) {
        RaltaraLogUtils.i(TAG,"openHostPage pageParam:$pageParam")

        // The page path chooses the destination. An unrecognised path only logs an error and
        // navigates nowhere.
        when (pageParam.pagePath) {
            // 跳转到固件升级页面
            "page_device_firmware" -> {
                // 设备固件升级
                val path = "jalvovel://family/update/list"
                // Navigates by route string through the router's navigation extension, with no
                // parameters.
                path.navigation(context = null)
            }
            // 跳转至普通Web页面
            "page_web" -> {
                val extInfo = pageParam.extraInfo
                RaltaraLogUtils.i(TAG, "extInfo $extInfo")
                // title and url are vals assigned exactly once inside each skipType branch. If
                // extraInfo is null, skipType is null, so no branch matches; a value other than 1
                // to 3 also matches nothing, and no page opens.
                val title: String?
                val url: String?
                when (extInfo?.skipType) {
                    // The device id is passed with the cloud purchase page so the web view is
                    // opened for that device.
                    1 -> {
                        // 购买云服务
                        val deviceId = pageParam.deviceId
                        RaltaraLogUtils.i(TAG, "deviceId $deviceId")
                        url = websiteApi.getCloudPurchaseUrl()
                        title = context.getString(R.string.AA0247)
                        webViewApi.openWebView(url, title, deviceId)
                    }
                    2 -> {
                        // 购买4g设备
                        url = websiteApi.get4GPurchaseUrl()
                        title = context.getString(R.string.four_g)
                        webViewApi.openWebView(url, title, pageParam.deviceId)
                    }
                    // The help page is opened without a device id, unlike branches 1 and 2.
                    3 -> {
                        // 帮助中心
                        url = websiteApi.getHelpAndFeedbackUrl()
                        title = context.getString(R.string.AA0223)
                        webViewApi.openWebView(url, title)
                    }
                }
            }
            // 跳转至设备二维码页面
            "page_device_qrcode" -> {
                val path = "jalvovel://config_net/dev_qrcode"
                // The device id goes in the params map under the key "deviceId".
                path.navigation(context = null, params = mapOf("deviceId" to pageParam.deviceId))
            }
            // 跳转至设备分享页面
            "page_device_share" -> {
                // 设备分享
                val device = familyModeApi.deviceInfo(pageParam.deviceId)
                // An unknown device id stops here, before any navigation, after logging an error.
                if (device == null) {
                    RaltaraLogUtils.e(TAG, "PAGE_DEVICE_SHARE deviceId is null")
                    return
                }
                val path = "jalvovel://dev_share/share_manager_owner"
                // The whole device entity, not only its id, is handed over through the `with`
                // argument.
                path.navigation(context = null, with = mapOf("param_dev_share_entity" to device))
            }
            else -> {
                RaltaraLogUtils.e(TAG, "unknown page path")
            }
        }
    }

    /**
     * 获得账户基本验证信息
     * @param callback 验证信息的Json数据作为IResultCallback::onSuccess()回调过来
     */
    override fun getVerifyInfo(callback: IResultCallback) {
        // Always succeeds with code 0. When no user is signed in, the caller still receives the
        // placeholder JSON from getUserInfo rather than a failure.
        callback.onSuccess(0, getUserInfo())
    }

    /**
     * 获得设备列表
     * @param productType 产品类型列表
     * @param callback 获取到的设备列表作为IResultCallback::onSuccess()回调过来，否则IResultCallback::onFailed()
     */
    override fun getDeviceList(productType: List<ProductType>, callback: IResultCallback) {
        // Without a synced user id, the method fails with -1 and returns before any device query.
        val userId = accountApi.getSyncUserId() ?: run {
            callback.onFailed(-1, "userId == null")
            return
        }
        // The size of the raw list is logged so it can be compared with the size after filtering
        // below.
        val deviceList = familyModeApi.getDeviceList(userId)
        RaltaraLogUtils.i(TAG, "deviceList.size :" + deviceList.size)
        // 构建消息对象
        var jsonMessageMap =
            deviceList.map {
                //构造返回的参数格式
                val deviceId = it.deviceId.toLongOrNull()
                // Only devices whose id parses as a Long are kept. That number is re-encoded
                // through DigitsUtils.decimalToBase32 as vendorDevId. role is "owner" for the
                // master device and "family" otherwise.
                deviceId?.let { id ->
                    mapOf(
                        "vendorDevId" to DigitsUtils.decimalToBase32(id),
                        "role" to if (it.isMaster) "owner" else "family",
                        "productId" to it.productId,
                        "productModule" to it.productModule,
                        "sn" to it.sn,
                        "deviceName" to it.remarkName
                    )
                } ?: run {
                    // An id that fails to parse is logged and mapped to null, and mapNotNull drops
                    // it. For example, ids "123" and "abc" give a one-entry result from two
                    // devices.
                    RaltaraLogUtils.e(TAG, "deviceId.toLongOrNull() :${it.deviceId}")
                    null
                }
            }.mapNotNull { it }

        RaltaraLogUtils.i(TAG, "jsonMessageMap.size :" + jsonMessageMap.size)
        // Gson writes the list of maps as a JSON array. An empty device list still reports
        // success, with an empty array.
        callback.onSuccess(0, GsonKit.entityToJsonStr(jsonMessageMap))
    }

    /**
     * 删除设备
     * @param deviceId 目标设备Id
     * @param callback 如果设备被删除结果作为IResultCallback::onSuccess()回调过来，否则IResultCallback::onFailed()
     */
    override fun deleteDevice(deviceId: String, callback: IResultCallback) {
        // The device must be known locally, because familyModeApi.deleteDevice takes the device
        // object and not its id.
        val device = familyModeApi.deviceInfo(deviceId)
        if (device == null) {
            callback.onFailed(-1, "device == null")
            RaltaraLogUtils.e(TAG, "deleteDevice - device==null")
            return
        }
        // Only a flow is created here; the request proceeds while it is collected inside the
        // launch below, so this method returns before any result arrives.
        val flow = familyModeApi.deleteDevice(device)
        scope.launch {
            // Each emitted HttpAction is checked. Success reports "success", Fail reports "fail",
            // and every other action is only logged.
            flow.collect {
                RaltaraLogUtils.i(TAG, "deleteDevice - flow - action=$it")
                when(it){
                    is HttpAction.Success ->{
                        // The callback is delivered on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            callback.onSuccess(0, "success")
                        }
                    }
                    is HttpAction.Fail ->{
                        withContext(Dispatchers.Main) {
                            callback.onFailed(-1, "fail")
                        }
                    }
                    else ->{

                    }
                }
            }
        }

    }

    /**
     * 更新设备备注名称
     * @param deviceId 目标设备Id
     * @param deviceName 目标设备备注名
     */
    override fun updateDeviceName(deviceId: String, deviceName: String, callback: IResultCallback) {
        scope.launch {
            // reName runs inside the coroutine started on MainScope. A true result maps to
            // onSuccess and false to onFailed(-1), both called from the main thread.
            val code = familyModeApi.reName(deviceId, deviceName)
            if (code) {
                callback.onSuccess(0, "success")
            } else {
                callback.onFailed(-1, "fail")
            }
        }

    }

    /**
     * 获得设备支持的云服务信息
     * @param deviceId 目标设备Id
     * @param callback 如果验证结果作为IResultCallback::onSuccess()回调过来，否则IResultCallback::onFailed()
     */
    override fun getCloudSupport(deviceId: String, callback: IResultCallback) {
        val isSupportCloud = familyModeApi.deviceSupportCloud(deviceId)
        // apply returns its receiver, so the elvis branch runs only when deviceSupportCloud
        // returns null. A non-null value is sent as its toString().
        isSupportCloud?.apply {
            callback.onSuccess(0, this.toString())
        }?:run{
            callback.onFailed(-1, "get cloud support Failure")
        }

    }

    /**
     * 获得设备云服务过期时间
     * @param deviceId 目标设备Id
     * @return 返回设备云服务过期时间
     */
    override fun getCloudExpirationTime(deviceId: String): Long? {
        // The nullable result is returned as is, without a callback.
        return familyModeApi.deviceVasExpireTime(deviceId)
    }

    /**
     * 获取设备升级版本信息，回调给插件App
     * @param device 目标设备的唯一Id
     * @param curVersion 插件App监听返回的设备当前版本
     */
    override fun getDeviceUpgradeInfo(
        device: String, curVersion: String, callback: IResultCallback
    ) {
        // The lookup starts on Dispatchers.IO. The callback is invoked from whatever thread
        // getDevVersion uses for its lambda and is not switched back to main here.
        scope.launch(Dispatchers.IO) {
            devVersionApi.getDevVersion(device, curVersion) { version, desc ->
                RaltaraLogUtils.i(TAG, "getDevVersion: version $version, desc $desc")
                // A null or empty version counts as failure. return@getDevVersion leaves only the
                // lambda, so no success is sent afterwards.
                if (version.isNullOrEmpty()) {
                    callback.onFailed(-1, "fail")
                    return@getDevVersion
                }
                // The JSON result has two keys: the version under "version" and the description
                // under "updateIntroduction".
                val map = mapOf("version" to version, "updateIntroduction" to desc)
                val dataString = GsonKit.entityToJsonStr(map)
                RaltaraLogUtils.i(TAG, "dataString $dataString")
                callback.onSuccess(0, dataString)
            }
        }
    }

    /**
     * 设备上报的固件版本
     */
    override fun deviceOtaVersion(device: String, version: Int) {
        RaltaraLogUtils.i(TAG, "deviceOtaVersion: device $device, version $version")
        // The Int version is converted to a string before forwarding. Nothing happens if no
        // version callback is set.
        mDevVersionCallback?.invoke(device, version.toString())
    }

    /**
     * 设备固件升级进度
     */
    override fun deviceUpgradeProgress(deviceId: String, progress: Int) {
        RaltaraLogUtils.i(TAG, "deviceUpgradeProgress: deviceId $deviceId, progress $progress")
        // Forwarded unchanged. This is a no-op while mUpgradeProgressCallback is null.
        mUpgradeProgressCallback?.invoke(deviceId, progress)
    }

    /**
     * 查询设备是否正在升级
     * @param deviceId 目标设备的唯一Id
     * @return 查询结果
     */
    override fun isDeviceUpgrading(deviceId: String): Boolean {
        RaltaraLogUtils.i(
            TAG,
            "isDeviceUpgrading: deviceId $deviceId, isDeviceUpgrading ${dataStore.isDeviceUpgrading(deviceId)}"
        )
        // The upgrade state comes from IQueryDevVersionApi; this class keeps no state of its own.
        return dataStore.isDeviceUpgrading(deviceId)
    }

    /**
     * 执行插件下发的指令
     */
    override fun doActionCommand(command: String, pid: String, callback: IResultCallback) {
        // The command is a JSON object parsed by fastjson into a map. Only its first key selects
        // the action, and that key's value is the argument. For example,
        // {"command_factory_name":""} looks up the factory name by pid. An empty object or an
        // unknown key reaches no branch, and the callback is not called.
        val keyValueMap = JSON.parseObject(command, Map::class.java) as Map<String, String>
        keyValueMap.keys.firstOrNull()?.let {
            when(it){
                "command_factory_name" ->{
                    // An empty or missing argument means a lookup by pid; otherwise the argument
                    // is used as the product module.
                    val module = keyValueMap["command_factory_name"] ?: ""
                    val factoryName: String?
                    if (module.isEmpty()) {
                        factoryName = appConfigApi.getDevConfigByPid(pid)?.factoryName
                    } else {
                        factoryName = appConfigApi.getDevConfigByProductModule(module)?.factoryName
                    }


                    RaltaraLogUtils.i(
                        TAG, "module=$module, GET_FACTORY_NAME factoryName=$factoryName pid=$pid"
                    )
                    // A missing or empty factory name is reported through onFailed, but with code
                    // 0 and a localized message.
                    if (factoryName.isNullOrEmpty()) {
                        callback.onFailed(0, context.getString(R.string.AA0447))
                    } else {
                        callback.onSuccess(0, factoryName)

                    }
                }
                "command_func_picture" -> {
                    val moduleFunc = keyValueMap["command_func_picture"] ?: ""

                    // Same pid-versus-module choice as the factory-name branch, applied to the
                    // whole device config.
                    val config =
                        if (moduleFunc.isEmpty()) appConfigApi.getDevConfigByPid(pid) else appConfigApi.getDevConfigByProductModule(
                            moduleFunc)

                    RaltaraLogUtils.i(
                        TAG, "pid=$pid" + ",GET_FUNC_PICTURE config=$config" + " module=$moduleFunc"
                    )
                    val powerLightUrl = config?.powerLightUrl
                    val callLightUrl = config?.callLightUrl
                    RaltaraLogUtils.i(TAG, "powerLightUrl $powerLightUrl, callLightUrl $callLightUrl")
                    val map = mapOf(
                        "powerLightUrl" to powerLightUrl,
                        "callLightUrl" to callLightUrl
                    )
                    // Success is reported even when no config is found. fastjson leaves out null
                    // map values by default, so in that case the JSON is {}.
                    callback.onSuccess(0, JSON.toJSONString(map))
                }
                "command_sdk_version" ->{
                    // A fixed version string is returned, and the command's value is not
                    // consulted.
                    val sdkVersion = "1.1.15"
                    RaltaraLogUtils.i(TAG, "sdkVersion: $sdkVersion")
                    callback.onSuccess(0, sdkVersion)
                }
            }
        }


    }

    /**
     * 获取H5 Web页面的请求必须参数，用于发起内部页面能够访问服务器的请求
     * @param currentDeviceId 当前设备Id
     * @return 请求H5Web所需条件参数
     */
    override fun getH5RequestParam(
        currentDeviceId: String?, currentParam: HashMap<String, Any>
    ): HashMap<String, Any> {
        RaltaraLogUtils.i(TAG, "getH5RequestParam")
        // Only currentDeviceId is forwarded to setSession; every other session field is null. The
        // resulting map is returned directly.
        val h5RequestParam = webSessionApi.setSession(
            promotionId = null,
            promotionName = null,
            currentDeviceId = currentDeviceId,
            detectStatus = null,
            fromPage = null
        )
        RaltaraLogUtils.i(TAG, "getH5RequestParam:$h5RequestParam")
        return h5RequestParam
    }

    /**
     * 获取4G H5 Web页面的请求必须参数，用于发起4G 内部页面能够访问服务器的请求
     * 注意，目前和 getH5RequestParam() 请求的参数相同
     * @param currentDeviceId 当前设备Id
     * @return 请求4GWeb所需条件参数
     */
    override fun get4GH5RequestParam(
        currentDeviceId: String?, currentParam: HashMap<String, Any>, packageType: Int
    ): HashMap<String, Any> {
        // Makes the same setSession call as getH5RequestParam, so both return the same kind of
        // parameter map.
        val resultParams: HashMap<String, Any> = webSessionApi.setSession(
            promotionId = null,
            promotionName = null,
            currentDeviceId = currentDeviceId,
            detectStatus = null,
            fromPage = null
        )
        RaltaraLogUtils.i(TAG, "get4GH5RequestParam:$resultParams")
        return resultParams
    }

    /**
     * 获得授权密钥信息
     */
    override fun getAccountConfigInfo(callback: IResultCallback) {
        // Reads this app's own ApplicationInfo with no flags, only to resolve its display label.
        val info: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        val appName = (context.packageManager.getApplicationLabel(info)).toString()
        val appToken = appParamApi.appToken

        // Package name, label and app token are bundled and serialized with fastjson for the
        // plugin.
        val accountConfigInfo = AccountConfigInfo(context.packageName, appName, appToken)
        RaltaraLogUtils.i(TAG, "accountInfo $accountConfigInfo")
        callback.onSuccess(0, JSON.toJSONString(accountConfigInfo))
    }

    /**
     * 获得设备信息
     * @param pid 设备的productId
     * @param module 不为空时通过 module 查询，否则通过 pid 查询
     */
    override fun getProductModel(pid: String, module: String?): String? {
        RaltaraLogUtils.i(TAG, "getProductModel: pid $pid, module $module")
        // If no matching config is found, either lookup yields null.
        return if (module.isNullOrEmpty()) {
            val devConfigByPid = appConfigApi.getDevConfigByPid(pid)
            devConfigByPid?.productModule
        } else {
            val devConfigByProductModule = appConfigApi.getDevConfigByProductModule(module)
            devConfigByProductModule?.productModule
        }
    }

    /**
     * 获得设备信息
     * @param pid 设备的productId
     * @param module 不为空时通过 module 查询，否则通过 pid 查询
     */
    override fun getProductName(pid: String, module: String?): String? {
        RaltaraLogUtils.i(TAG, "getProductName: pid $pid, module $module")
        // Same lookup rule as getProductModel, but the productName field is returned instead.
        return if (module.isNullOrEmpty()) {
            val devConfigByPid = appConfigApi.getDevConfigByPid(pid)
            devConfigByPid?.productName
        } else {
            val devConfigByProductModule = appConfigApi.getDevConfigByProductModule(module)
            devConfigByProductModule?.productName
        }
    }


    /**
     * ai盒子url
     */
    override fun getAiBoxUrl(currentDeviceId: String?): String {
        RaltaraLogUtils.i(TAG, "getAiBoxUrl")
        return websiteApi.getAiBoxUrl()
    }

    /**
     * 平台权限
     */
    override fun getPlatformPermission(): Boolean {
        // Only permission mode 1 maps to true; any other value returns false.
        return appConfigApi.getPermissionMode() == 1
    }
}

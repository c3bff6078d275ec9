/*
 * Chooses the account API and P2P list server URLs from a stored cloud-setting type, the host app
 * and a device test-environment flag, and sets up the account manager. initEnvironment stores the
 * type, pushes the derived account URL into UrlHelper and the account service, and initialises the
 * account manager only once until unregister clears the flag. For the JalvoVel host the account
 * URL is whatever UrlHelper already holds, so initEnvironment writes that value back unchanged.
 * setAccessInfo passes credentials to the account service and the accessId to the P2P proxy's
 * public parameters.
 */
package com.peldelia.iotplugin

import android.content.Context
import android.text.TextUtils
import com.gw.lib_plugin_service.entity.AccountConfigInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.UrlHelper
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.config.DeviceSettingsSPUtils
import com.peldelia.iotplugin.constants.IotConstants.DevelopTestSeverUrl
import com.peldelia.iotplugin.constants.IotConstants.ReleaseSeverURL
import com.peldelia.iotplugin.constants.IotConstants.VendorVerifySeverUrl
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PtHttpTools
import java.util.HashMap

object AccountSysSDK {

    private const val TAG = "AccountSysSDK"
    fun getAccountConfigInfo(): AccountConfigInfo? = accountConfigInfo
    /**
     * An explicit getter name is needed because the default JVM getter name would clash with the
     * getAccountConfigInfo function declared above.
     */
    @get:JvmName("accountConfigInfo")
    var accountConfigInfo: AccountConfigInfo? = null
    const val COMMERCIAL = "COMMERCIAL"//release
    const val VENDOR = "VENDOR"//Vendors
    const val DEBUG = "DEBUG"//debug
    const val RELEASE = "RELEASE"
    fun getCloudSettingType(): String = cloudSettingType
    @get:JvmName("cloudSettingType")
    var cloudSettingType = COMMERCIAL  // 默认release
        private set
    /**
     * Guards initAccount inside initEnvironment; unregister clears it so the next initEnvironment
     * initialises the account again.
     */
    private var isInitialize = false

    /**
     * return 获取当前环境的Account接口地址
     */
    fun getAccountHttpUrl(): String {
        RaltaraLogUtils.i(TAG, "getAccountHttpUrl cloudSettingType:$cloudSettingType")
        // For the JalvoVel host, the URL already held by UrlHelper is returned regardless of
        // cloudSettingType.
        if (PluginAppObj.hostJalvoVel()) {
            RaltaraLogUtils.i(
                TAG,
                "getAccountHttpUrl: " + PluginAppObj.hostJalvoVel() + ", mCustomCloudRecord = " + PluginAppObj.mCustomCloudRecord
            )
            return UrlHelper.getInstance().getApiUrl()
        }
        // Matching is case-insensitive, e.g. "debug" selects DEBUG. RELEASE, an empty string and
        // any unknown value all fall through to else, which gives the release URLs.
        when (cloudSettingType.uppercase()) {
            COMMERCIAL -> when {
                PluginAppObj.hostJalvoVel() -> return ReleaseSeverURL.JALVOVEL_ORDINARY_API_URL
                else -> return ReleaseSeverURL.ORDINARY_API_URL
            }
            DEBUG -> when {
                PluginAppObj.hostJalvoVel() -> return DevelopTestSeverUrl.JALVOVEL_ORDINARY_API_URL
                else -> return DevelopTestSeverUrl.ORDINARY_API_URL
            }
            // The test-environment flag is read from device settings on every call. When it is
            // false the vendor verify server is used; when it is true the develop/test server is
            // used.
            VENDOR -> {
                val isTestEnvironment =
                    DeviceSettingsSPUtils.getInstance().isTestEnvironment(BasicCls.getApplication())
                RaltaraLogUtils.i(TAG, "isTestEnvironment " + isTestEnvironment)
                if (!isTestEnvironment) {
                    RaltaraLogUtils.i(TAG, "device servers account formal")
                    when {
                        PluginAppObj.hostJalvoVel() -> return VendorVerifySeverUrl.JALVOVEL_ORDINARY_API_URL
                        else -> return VendorVerifySeverUrl.ORDINARY_API_URL
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "device servers account test")
                    when {
                        PluginAppObj.hostJalvoVel() -> return DevelopTestSeverUrl.JALVOVEL_ORDINARY_API_URL
                        else -> return DevelopTestSeverUrl.ORDINARY_API_URL
                    }
                }
            }
            else -> when {
                PluginAppObj.hostJalvoVel() -> return ReleaseSeverURL.JALVOVEL_ORDINARY_API_URL
                else -> return ReleaseSeverURL.ORDINARY_API_URL
            }
        }
    }


    /**
     * return 获取当前环境获取p2p列表服务器地址
     */
    fun getCurrentProcessP2PListUrl(): String {
        RaltaraLogUtils.i(TAG, "getCurrentProcessP2PListUrl cloudSettingType:$cloudSettingType")
        // Unlike the account URL, this ignores the host app. RELEASE, COMMERCIAL and any unknown
        // type all give the release P2P list URL.
        when (cloudSettingType.uppercase()) {
            RELEASE -> return ReleaseSeverURL.P2P_LIST_URL
            DEBUG -> return DevelopTestSeverUrl.P2P_LIST_URL
            VENDOR -> {
                val isTestEnvironment =
                    DeviceSettingsSPUtils.getInstance().isTestEnvironment(BasicCls.getApplication())
                RaltaraLogUtils.i(TAG, "isTestEnvironment " + isTestEnvironment)
                return if (!isTestEnvironment) {
                    RaltaraLogUtils.i(TAG, "device servers p2p list formal")
                    VendorVerifySeverUrl.P2P_LIST_URL
                } else {
                    RaltaraLogUtils.i(TAG, "device servers  p2p list test")
                    DevelopTestSeverUrl.P2P_LIST_URL
                }
            }
            COMMERCIAL -> return ReleaseSeverURL.P2P_LIST_URL
            else -> return ReleaseSeverURL.P2P_LIST_URL
        }
    }

    /**
     * Does nothing unless the host is SmartHome. This method has no guard of its own;
     * initEnvironment calls it once per isInitialize cycle, but setAccessInfo calls it on every
     * non-empty token.
     */
    fun initAccount(productId: String) {
        RaltaraLogUtils.i(TAG, "initAccount")
        if (PluginAppObj.hostSmartHome()) {
            GwAccountManager.init(
                productId,
                "com.peldelia.iotplugin",
                BasicTools.getAppVersionName(),
                2, false, BasicTools.getLanguage()
            )
        }
    }

    fun initEnvironment(
        context: Context,
        productId: String,
        cloudSettingType: String
    ) {
        RaltaraLogUtils.i(TAG, "initEnvironment cloudSettingType $cloudSettingType")
        // An empty type is only logged. It is still stored, so later lookups resolve to the
        // release URLs.
        if (TextUtils.isEmpty(cloudSettingType)) {
            RaltaraLogUtils.e(TAG, "cloudSettingType is null")
        }
        // This must precede getAccountHttpUrl below, which reads the stored type.
        this.cloudSettingType = cloudSettingType
        // Gives 1 when PtHttpTools reports a release server, otherwise 0.
        val serverType = if (PtHttpTools.isReleaseServer()) 1 else 0
        UrlHelper.getInstance().setServerType(serverType)
        UrlHelper.getInstance().setApiUrl(getAccountHttpUrl())
        // If the account service does not exist yet, this is skipped; the URL stays only in
        // UrlHelper.
        GwAccountManager.accountService?.setBaseUrl(UrlHelper.getInstance().getApiUrl())
        // The URL refresh above runs on every call; only the account-manager initialisation is
        // limited to once.
        if (isInitialize) {
            RaltaraLogUtils.e(TAG, "Environment is init")
            return
        }
        initAccount(productId)
        isInitialize = true
    }

    fun setAccessInfo(accessId: Long, accessToken: String) {
        // An empty token ends the call before account init or any credential update.
        if (TextUtils.isEmpty(accessToken)) {
            RaltaraLogUtils.i("VPlatformSDK", "accessToken is null")
            return
        }
        initAccount(BasicCls.getCurrentProductID(TAG))
        RaltaraLogUtils.i(TAG, "setAccessInfo accessId:$accessId")
        GwAccountManager.accountService?.setAccessInfo(accessId.toString(), accessToken)
        // Only the accessId reaches the P2P proxy; the token goes solely to the account service.
        P2PProxyService.updatePublicParams(HashMap<String, String>().also {
            it["accessId"] = accessId.toString()
        })
    }


    /*
     * 允许下次 initEnvironment 重新初始化账号
     */
    fun unregister() {
        // Clears only the init flag; the stored cloud type and URLs are left as they are.
        isInitialize = false
    }
}

/*
 * Keeps one process-wide account manager, chosen when this object is first accessed, and connects
 * it to the video SDK's algorithm provider. The init block picks the JALVOVEL or DOPHIGO_PLUGIN
 * instance based on the host check and caches that instance's HTTP service. init() then passes
 * configuration plus an ability callback, whose key, signing and redirect methods delegate to the
 * P2P algorithm and the URL helper.
 */
package com.peldelia.iotplugin.account

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.accountmgr.HttpService
import com.fenrevo.iotvideo.accountmgr.IIoTVideoAbility
import com.fenrevo.iotvideo.http.interceptor.RedirectType
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.fenrevo.iotvideo.utils.UrlHelper
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.tools.BasicTools

object GwAccountManager {

    const val TAG = "GwAccountManager"
    private const val APP_ID = "YOUR_APP_ID"

    const val PLATFORM_RALTARA = 1
    const val PLATFORM_PELDELIA = 2
    const val PLATFORM_JALVOVEL = 4

    fun getAccountService(): AccountMgr? = accountService
    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getAccountService() above; the same applies to the HTTP service below.
     */
    @get:JvmName("accountService")
    var accountService: AccountMgr? = null
    fun getAccountHttpService(): HttpService? = accountHttpService
    @get:JvmName("accountHttpService")
    var accountHttpService: HttpService? = null

    init {
        RaltaraLogUtils.i(TAG, "hostJalvoVel: ${PluginAppObj.hostJalvoVel()}")
        // Pick the account manager matching the host app
        accountService =
            if (PluginAppObj.hostJalvoVel()) AccountMgrInstance.JALVOVEL.get() else AccountMgrInstance.DOPHIGO_PLUGIN.get()
        // This is read once, at selection time, so it stays null whenever accountService is null.
        accountHttpService = accountService?.getHttpService()
    }

    fun init(productId: String, pkgName: String, appVersion: String, platform: Int, isGoogle: Boolean, language: String) {
        RaltaraLogUtils.i(TAG, "init")
        try {

            // Any exception thrown here is only logged below, so a failed init leaves the service
            // unconfigured without notifying the caller.
            accountService?.init(productId, pkgName, appVersion, platform, isGoogle, language, object :
                IIoTVideoAbility {
                override fun getAnonymousSecureKey(): Array<String> {
                    // The app id is followed directly by the version parameter built from the
                    // app's version name.
                    val appInfo = APP_ID + HttpUtils.getAppVersionParam(BasicTools.getAppVersionName())
                    return IoTVideoInitializer.getP2pAlgorithm().getAnonymousSecureKey(appInfo)
                }

                override fun getVersionFuncSupport(): Long? {
                    return 1L
                }

                override fun onRedirectRequest(type: RedirectType): String {
                    return getRedirectUrl(type)
                }

                override fun sha1WithBase256(signContent: String, accessToken: String): String {
                    return IoTVideoInitializer.getP2pAlgorithm().sha1WithBase256(signContent, accessToken)
                }
            })

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "account init failed:${e.message}")
        }
    }

   private fun getRedirectUrl(type: RedirectType): String {
        // Only SAAS_VAS redirects get a URL; every other type receives an empty string.
        if (type == RedirectType.SAAS_VAS) {
            return UrlHelper.getInstance().getAPIUrl()
        }
        return ""
    }

}

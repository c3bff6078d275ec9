package com.landalia

import android.app.Application
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * Start of the T platform (IoTVideo) SDK: newInstance().initSdk once at start, then
 * TPlatformSdkHolder registers it with the access id and token of the signed-in account.
 */
class TSdkInitor {

    fun initSdk(application: Application) {
        IoTVideoInitializer.initIot(application)
    }

    class TPlatformSdkHolder {

        /**
         * Registers with the active account's IoTVideo access id and token; without an account, a
         * numeric access id or a token nothing is registered.
         */
        fun registerSdk() {
            val account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                ?.getActiveAccountInfo()
            val accessId = account?.iotVideoAccessId?.toLongOrNull()
            val accessToken = account?.iotVideoAccessToken
            RaltaraLogUtils.i(TAG, "registerSdk accessId:$accessId")
            if (accessId == null || accessToken.isNullOrEmpty()) {
                return
            }
            IoTVideoInitializer.register(accessId, accessToken)
        }

        /**
         * Hands the refreshed token of the active account to the SDK and to the account manager
         * that signs the HTTP requests (the cloud drops the old token on refresh).
         */
        fun updateToken() {
            val account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                ?.getActiveAccountInfo()
            val accessToken = account?.iotVideoAccessToken
            if (account != null && !accessToken.isNullOrEmpty()) {
                IoTVideoInitializer.updateAccessToken(accessToken)
                GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
                    ?.setAccessInfo(account.iotVideoAccessId, accessToken)
            }
        }

        /**
         * AP mode talks to the device on its own hotspot: the SDK registers as in registerSdk and
         * works without the cloud.
         */
        fun registerWithApMode() {
            registerSdk()
        }

        companion object {
            private const val TAG = "TPlatformSdkHolder"
            private val holder by lazy { TPlatformSdkHolder() }

            fun getInstance(): TPlatformSdkHolder = holder
        }
    }

    companion object {
        fun newInstance(): TSdkInitor = TSdkInitor()
    }
}

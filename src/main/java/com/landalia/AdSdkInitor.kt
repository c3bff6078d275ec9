/*
 * initSdk starts the ad manager with the app-wide context from AppEnv. initAdSdk builds the config
 * from AppEnv build values, the signed-in user id, the device country and the device model. The
 * other three methods only write a log line.
 */
package com.landalia

import android.app.Application
import android.content.Context
import android.os.Build
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_ad.entity.InitAdConfig
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * Starts the ad manager and the third-party SDKs and reports play statistics; called once the
 * privacy policy is agreed and after each sign-in.
 */
object AdSdkInitor {
    private const val TAG = "AdSdkInitor"

    fun initSdk() {
        initAdSdk(AppEnv.APP)
    }

    fun initAdSdk(context: Context) {
        // If the account component or the stored user is missing, the user id is empty and
        // initialization still goes ahead.
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        PrinodexAdMgr.initAdManager(
            InitAdConfig(
                context.applicationContext as Application,
                AppEnv.APPLICATION_ID,
                userId,
                context.packageName,
                AppEnv.VERSION_NAME,
                AppEnv.IS_DEBUG,
                LocalUtils.getCountry(),
                "",
                false,
                Build.MODEL ?: ""
            )
        )
    }

    fun initThirdSdk(application: Application) {
        RaltaraLogUtils.i(TAG, "initThirdSdk:${application.packageName}")
    }

    fun initPlayStatics() {
        RaltaraLogUtils.i(TAG, "initPlayStatics")
    }

    fun reportPlayError(userInfo: String, url: String?) {
        // A null url is logged as null.
        RaltaraLogUtils.e(TAG, "play error: userInfo = $userInfo, url = $url")
    }
}

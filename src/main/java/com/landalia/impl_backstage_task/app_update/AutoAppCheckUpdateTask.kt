/*
 * Runs an automatic server check for a newer app version, at most once per 24 hours per user. When
 * a newer version exists, it keeps the result, notifies the backstage listeners and shows the
 * update dialog on the main activity. The check is skipped in AP mode, when logged out, and in the
 * Google flavor. The request goes through whatever AppUpdateApi the mediator provides. The
 * last-check time is stored per user id in BackstageSPUtils, and the latest update result lives in
 * a shared field that other code can read.
 */
package com.landalia.impl_backstage_task.app_update

import android.app.Activity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_backstage_task.BackstageTaskManager
import com.landalia.impl_backstage_task.mmkv.BackstageSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.AppUpdateResult

/**
 * 自动检查app更新任务
 */
object AutoAppCheckUpdateTask {

    private const val TAG = "AutoAppCheckUpdateTask"

    /**
     * Holds only the most recent result that had updateFlag 1, stamped with the local time it
     * arrived. It stays null until such a result is received and is never cleared here.
     */
    var appUpdateResult: AppUpdateResult? = null

    //24小时才查询一次
    private const val CHECK_MIN_INTERVAL = 24 * 60 * 60 * 1000

    fun checkAppUpdate() {
        try {
            val iApModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
            if (iApModeApi != null && iApModeApi.isApMode()) {
                RaltaraLogUtils.e(TAG, "isApMode")
                return
            }
            val iLoginApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
            // A missing login component is treated as logged out, while a missing AP-mode
            // component above lets the check continue.
            if (iLoginApi == null || (!iLoginApi.isLogin())) {
                RaltaraLogUtils.e(TAG, "not have login")
                return
            }
            if (AppEnv.IS_GOOGLE_FLAVOR) {
                RaltaraLogUtils.e(TAG, "is google flavor")
                return
            }

            //一天请求一次
            val backstageSPUtils = BackstageSPUtils.instance
            // The timestamp is kept per user id, so a different user is checked without waiting
            // out the previous user's interval.
            val lastCheckedTime: Long = backstageSPUtils.getLastAutoCheckUpdateTime(
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            )
            val currentTime = System.currentTimeMillis()
            val intervalTime = currentTime - lastCheckedTime

            // Example: a last check at 1,000 and now at 86,401,001 gives 86,400,001 ms, just over
            // CHECK_MIN_INTERVAL, so the check runs. A negative interval, as after the clock is
            // set back, also lets it run.
            if (intervalTime > CHECK_MIN_INTERVAL || intervalTime < 0) {
                // The time is saved before the request is made, so a failed or ignored request
                // still blocks another automatic check for the next 24 hours.
                BackstageSPUtils.instance.setLastAutoCheckUpdateTime(
                    GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: "",
                    currentTime
                )
                val appUpdateApi = GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)
                if (appUpdateApi == null) {
                    RaltaraLogUtils.e(TAG, "app check is not mount")
                    return
                }
                appUpdateApi.checkAppUpdate(
                    object : AppUpdateApi.CheckAppUpdateCallback {
                        override fun onSuccess(result: AppUpdateResult) {
                            if (1 == result.updateFlag) {
                                AutoAppCheckUpdateTask.appUpdateResult = result
                                AutoAppCheckUpdateTask.appUpdateResult?.appUpdateTime = System.currentTimeMillis()
                                for (listener in BackstageTaskManager.listenerList) {
                                    // Listeners receive the result only in its string form.
                                    listener.onReceiveAppUpdateInfo(result.toString())
                                }
                                val appUpdateUtilsApi =
                                    GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)
                                val topActivity: Activity? = ActivityLifecycleManager.getMainActivity()
                                // The dialog is skipped when no main activity is available or it
                                // is finishing, but the result is still kept in appUpdateResult.
                                if (topActivity != null && !topActivity.isFinishing) {
                                    RaltaraLogUtils.i(TAG, "show app update by auto check")
                                    appUpdateUtilsApi?.showUpdateDialog(topActivity, result)
                                }
                            }
                        }

                        override fun onSessionError() {
                            for (listener in BackstageTaskManager.listenerList) {
                                listener.onHttpSessionError()
                            }
                        }

                        override fun onError(error_code: String, e: Throwable?) {

                        }
                    }
                )
            }
        } catch (e: Exception) {
            // Exceptions thrown while this method runs are only logged and never reach the caller.
            RaltaraLogUtils.e(TAG, "checkUpdate exception: ${e.message}")
        }


    }

}

/*
 * Asks the server whether a newer app version exists and reports the outcome through the caller's
 * callback, optionally showing an update dialog. Both request methods sort the response the same
 * way: a null result, a toast-command result, success code "0", the two session-error codes and
 * any other code each map to one callback method. The dialog path adds AppUpdateDialog, whose
 * buttons hand off to whatever AppUpdateUtilsApi the mediator returns. A separate synchronous
 * check decides from local state alone whether a device should trigger an update prompt.
 */
package com.landalia.impl_backstage_task.app_update

import app.http.HttpMethods
import connectivity.ConnectivityHelper
import app.http2.SubscriberCallback

import android.app.Activity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_backstage_task.mmkv.BackstageSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.widget_app_update_dialog.AppUpdateDialog
import com.cydara.entity.AppUpdateResult

object AppUpdateManager {

    private const val TAG = "AppUpdateManager"

    fun appUpdateWithAppUpdateDialog(
        activity: Activity,
        appUpdateWithDialogCallback: AppUpdateApi.AppUpdateWithDialogCallback
    ) {
        HttpMethods.getInstance().checkAppUpdate(object : SubscriberCallback<AppUpdateResult> {
            override fun onStart() {
            }

            override fun onNext(appUpdateResult: AppUpdateResult?) {
                RaltaraLogUtils.i(TAG, "appUpdateResult:$appUpdateResult")
                // A missing body is turned into an error with a fixed code. Every onNext branch
                // ends in one callback call, except the dialog path, which leaves later reports to
                // the dialog's listeners.
                if (appUpdateResult == null) {
                    appUpdateWithDialogCallback.onError("10901060", null)
                    return
                }
                // Toast commands are checked before the code dispatch. Such a result shows its
                // text and is reported as an error, even if its code would otherwise match a
                // branch below.
                if (ErrorCodeUtils.isToastCmd(appUpdateResult)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(appUpdateResult))
                    appUpdateWithDialogCallback.onError(appUpdateResult.error_code, null)
                    return
                }
                // Example: error_code "0" with updateFlag 1 opens the dialog, "0" with any other
                // flag gives onNoNewVersion, and "10901020" gives onSessionError.
                when (appUpdateResult.error_code) {
                    "0" -> {
                        if (1 == appUpdateResult.updateFlag) {
                            showAppUpdateDialog(activity, appUpdateResult, appUpdateWithDialogCallback)
                        } else {
                            appUpdateWithDialogCallback.onNoNewVersion()
                        }
                    }

                    "10901020", "10902012" -> {
                        appUpdateWithDialogCallback.onSessionError()
                    }

                    else -> {
                        appUpdateWithDialogCallback.onError(appUpdateResult.error_code, null)
                    }
                }
            }

            override fun onError(error_code: String, e: Throwable?) {
                // Failures reported by the request layer are passed straight through with their
                // code and throwable.
                appUpdateWithDialogCallback.onError(error_code, e)
            }
        })
    }

    fun checkAppUpdate(checkAppUpdateCallback: AppUpdateApi.CheckAppUpdateCallback) {
        HttpMethods.getInstance().checkAppUpdate(object : SubscriberCallback<AppUpdateResult> {
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "checkAppUpdate start")
            }

            override fun onNext(appUpdateResult: AppUpdateResult?) {
                RaltaraLogUtils.i(TAG, "appUpdateResult:$appUpdateResult")
                if (appUpdateResult == null){
                    checkAppUpdateCallback.onError("10901060", null)
                    return
                }
                if (ErrorCodeUtils.isToastCmd(appUpdateResult)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(appUpdateResult))
                    checkAppUpdateCallback.onError(appUpdateResult.error_code, null)
                    return
                }
                when (appUpdateResult.error_code) {
                    "0" -> {
                        // Unlike the dialog variant, success is reported whatever updateFlag
                        // holds, so the caller decides whether an update exists.
                        checkAppUpdateCallback.onSuccess(appUpdateResult)
                    }

                    "10901020", "10902012" -> {
                        checkAppUpdateCallback.onSessionError()
                    }

                    else -> {
                        checkAppUpdateCallback.onError(appUpdateResult.error_code, null)
                    }
                }
            }

            override fun onError(error_code: String, throwable: Throwable) {
                checkAppUpdateCallback.onError(error_code, throwable)
            }
        })
    }

    private fun showAppUpdateDialog(
        activity: Activity,
        appUpdateResult: AppUpdateResult,
        withDialogCallback: AppUpdateApi.AppUpdateWithDialogCallback
    ) {
        val updateDialog = AppUpdateDialog(activity)
        // Dismissal is reported on its own listener, separately from the button events set below.
        updateDialog.setOnDismissListener {
            withDialogCallback.onAppUpdateDialogDismiss()
        }
        updateDialog.setEventListener(object : AppUpdateDialog.EventListener {
            override fun onCloseBtClicked() {
                withDialogCallback.onAppUpdateDialogCloseBtClicked()
            }

            override fun onUpdateBtClicked() {
                // The confirm callback fires before the hand-off. If the mediator has no
                // AppUpdateUtilsApi registered, the ?. calls below do nothing further.
                withDialogCallback.onAppUpdateDialogConfirmBtClicked()
                // The Google flavor passes no result to showUpdateDialog, while other flavors
                // start a download of the version this result describes.
                if (AppEnv.IS_GOOGLE_FLAVOR) {
                    GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)
                        ?.showUpdateDialog(activity, null)
                } else {
                    GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)
                        ?.startDownload(activity, appUpdateResult)
                }
            }
        })
        updateDialog.show()
    }

    /**
     * 判断是否应该检查更新app
     * 1.不是Ap模式
     * 2.本地版app
     * 3.设备在列表中且标记了需要更新app
     * 4.ConnectivityHelper未处于active状态
     *
     */
    fun shouldCheckNeedUpdateApp(deviceId: String): Boolean {
        var shouldCheckNeedUpdate = false
        val iApModeApi =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        // A missing AP-mode component counts as not being in AP mode.
        if (iApModeApi == null || !iApModeApi.isApMode()) {
            if (AppEnv.IS_LOCAL_FLAVOR) {
                val devBean =
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.obtainDevInfoWithDevId(deviceId)
                // The device must appear in the device list and its stored need-update flag must
                // be set. A missing device list component yields a null devBean and so false.
                if (devBean != null && BackstageSPUtils.instance
                        .getIsNeedUpdateApp(deviceId)
                ) {
                    // Example: with AP mode off, the local flavor, and the device known and
                    // flagged, the result is true only while ConnectivityHelper reports not
                    // active.
                    if (!ConnectivityHelper.getInstance().isActive()) {
                        shouldCheckNeedUpdate = true
                    }
                }
            }
        }
        return shouldCheckNeedUpdate
    }

}

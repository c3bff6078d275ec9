/*
 * Routes calls from a web page's JS bridge to app components that it looks up through
 * GwCompoMediator: WeChat mini programs, feedback, page opening, update checks and link sharing,
 * plus sending a verification code over HttpMethods. If a component is not registered, the safe
 * calls skip the action without any message. appUpdate makes sure storage permission is granted
 * before checkUpdate runs, and checkUpdate shows an update dialog only when the server reports
 * one. The activity given to the constructor supplies strings, dialogs, toasts, permission
 * requests and the UI thread for sharing.
 */
package com.landalia.impl_webview.common_webview_js_callback

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.http.HttpMethods
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_utils.share.ShareUtils
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.compo_api_user_center.wechat.api.IWeChatApi
import com.landalia.g_saas.kits.SessionErrorUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.cydara.entity.AppUpdateResult
import com.cydara.entity.ChargeHttpResult
import app.http2.SubscriberCallback

/**
 * @Description: 通用JSCallback，单独的方法再次派生进行重写
 */
open class CommonWebViewJsCallback(val activity: Activity) : WebViewJSCallbackImpl() {
    companion object {
        private const val TAG = "CommonWebViewJsCallback"
        /**
         * Request code passed with the storage permission request in appUpdate; it is used nowhere
         * else in this class.
         */
        private const val CODE_REQUEST_PERMISSION = 3001
    }

    /**
     * Calls the base implementation first, then asks the WeChat component to open the mini program
     * with the arguments unchanged.
     */
    override fun openWXProgram(miniProgramType: Int, userName: String?, path: String?, extData: String?) {
        super.openWXProgram(miniProgramType, userName, path, extData)
        RaltaraLogUtils.i(TAG, "openWXProgram miniProgramType : $miniProgramType")
        val iWeChatApi = GwCompoMediator.getInstance().getCompoApi(IWeChatApi::class.java)
        iWeChatApi?.openWeChatMiniProgram(activity, miniProgramType, userName, path, extData)
    }

    override fun sendVerifyCode(mobile: String?) {
        super.sendVerifyCode(mobile)
        // A nonzero error in onNext and a failure in onError show a toast. The returned data is
        // logged whether or not the send failed.
        HttpMethods.getInstance().sendVerifyCode(mobile, object : SubscriberCallback<ChargeHttpResult<Any?>> {
            override fun onStart() {}
            override fun onNext(chargeHttpResult: ChargeHttpResult<Any?>) {
                if (chargeHttpResult.error != 0) {
                    // The toast text is the localized message, a colon and the code, so an error
                    // of 12 shows "<message>:12".
                    GwToast.showShort(activity.getString(R.string.failed_send_verification_code) + ":" + chargeHttpResult.error)
                }
                RaltaraLogUtils.d(TAG, "sendVerifyCode chargeHttpResult:" + chargeHttpResult.data)
            }

            override fun onError(error_code: String, throwable: Throwable) {
                GwToast.showShort(activity.getString(R.string.failed_send_verification_code) + ":" + error_code)
            }
        })
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun mobileLoginVerify(mobile: String?, code: String?) {
        super.mobileLoginVerify(mobile, code)
    }

    /**
     * Unlike most overrides here, this does not call super. Only questionTime is forwarded, and
     * the first two arguments are always -1 and null.
     */
    override fun openFeedBack(deviceId: String?, questionType: Int, questionTime: Long) {
        RaltaraLogUtils.i(TAG, "openFeedback")
        val feedbackApi = GwCompoMediator.getInstance().getCompoApi(FeedbackApi::class.java)
        feedbackApi?.startFeedbackImpl(-1, null, questionTime)
    }

    /**
     * Passes the raw data string through unchanged; any parsing is left to
     * IWebViewApi.openAppPage.
     */
    override fun openPage(data: String) {
        RaltaraLogUtils.i(TAG, "openAppPage data:$data")
        val openPageApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        openPageApi?.openAppPage(data)
    }

    override fun appUpdate() {
        RaltaraLogUtils.i(TAG, "APP Update")
        // Both casts need the activity to be a FragmentActivity, or they throw ClassCastException.
        // If permission is already held, the check runs at once; otherwise the permission callback
        // decides.
        if (PermissionUtils.checkStoragePermission(activity as FragmentActivity?)) {
            checkUpdate()
        } else {
            PermissionUtils.requestStoragePermission(activity as FragmentActivity, CODE_REQUEST_PERMISSION) { permissionNames, resultType ->
                when (resultType) {
                    PermissionUtils.PermissionResultType.ACCEPT -> checkUpdate()
                    // Permanent refusal shows the hint in a dialog, built with false. A one-time
                    // refusal shows it as a toast, built with true and passing 2000. An empty hint
                    // shows nothing in either case, and any other result type is ignored.
                    PermissionUtils.PermissionResultType.REFUSE_FOREVER -> {
                        val hintMsg = PermissionUtils.getHintStr(activity, false, Manifest.permission.READ_EXTERNAL_STORAGE)
                        if (!TextUtils.isEmpty(hintMsg)) {
                            PermissionUtils.showHintDialog(activity, hintMsg)
                        }
                    }

                    PermissionUtils.PermissionResultType.REFUSE_ONCE -> {
                        val hintMsg = PermissionUtils.getHintStr(activity, true, Manifest.permission.READ_EXTERNAL_STORAGE)
                        if (!TextUtils.isEmpty(hintMsg)) {
                            GwToast.show(hintMsg, 2000)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 检查app更新
     */
    private fun checkUpdate() {
        // With no AppUpdateApi registered, the whole check is skipped and nothing is logged.
        val cApi = GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)
        if (cApi != null) {
            val callback: AppUpdateApi.CheckAppUpdateCallback =
                object : AppUpdateApi.CheckAppUpdateCallback {
                    override fun onError(error_code: String, throwable: Throwable?) {
                        RaltaraLogUtils.e(TAG, "errorCode:$error_code")
                    }

                    // Session errors go to the shared default handler instead of being logged like
                    // other errors.
                    override fun onSessionError() {
                        SessionErrorUtils.onSessionErrorDefaultAction()
                    }

                    override fun onSuccess(result: AppUpdateResult) {
                        // Only updateFlag == 1 leads to the dialog; 0 or any other value ends the
                        // check quietly.
                        if (result.updateFlag == 1) {
                            val compoApi = GwCompoMediator.getInstance()
                                .getCompoApi(AppUpdateUtilsApi::class.java)
                            if (compoApi != null) {
                                compoApi.showUpdateDialog(activity, result)
                            } else {
                                RaltaraLogUtils.e(
                                    TAG,
                                    "checkUpdate getCompoApi AppUpdateUtilsApi failure"
                                )
                            }
                        }
                    }
                }
            cApi.checkAppUpdate(callback)
        }
    }

    override fun share(url: String?, title: String?, msg: String?) {
        RaltaraLogUtils.i(TAG, "share url:$url title:$title msg:$msg")
        // All three values must be non-null and non-empty, or nothing is shared. After this check
        // the elvis defaults only satisfy the non-null parameter types. msg is checked but not
        // passed on to ShareUtils.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            shareLink(msg ?:"", title?:"", url?:"")
        }
    }

    private fun shareLink(msg: String, title: String, url: String) {
        // Posts the share to the activity's UI thread, so this method can be called from any
        // thread.
        activity.runOnUiThread {
            ShareUtils.shareLink(activity, title, url)
        }
    }


}

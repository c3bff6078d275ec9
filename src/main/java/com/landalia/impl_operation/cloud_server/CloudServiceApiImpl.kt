/*
 * Shows a web-view purchase dialog for a device's cloud service, guarded by a device lookup and a
 * permission check, with a loading dialog covering the wait. A WeakHandler message acts as a
 * timeout: it is posted when loading starts and cancelled by the web dialog's show or dismiss
 * callbacks. If the timeout fires, handleMsg shows a network error toast and removes the loading
 * dialog. The single loadingDialog field is shared by showLoadingDialog, dismissLoadingDialog and
 * those callbacks.
 */
package com.landalia.impl_operation.cloud_server

import android.app.Activity
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_operation.api.ICloudServiceApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl

class CloudServiceApiImpl : ICloudServiceApi, WeakHandler.IHandler {
    private var loadingDialog: LoadingDialog? = null

    /**
     * Messages posted here are delivered to handleMsg, which acts only on MSG_HIDE_LOADING.
     */
    var weakHandler: WeakHandler? = WeakHandler(this)
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun showBuyCloudWebDialog(
        activity: FragmentActivity,
        deviceId: String,
        isAiClick: Boolean
    ) {
        // An unknown device ends the call silently, with no dialog or message.
        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)
        if(contact == null){
            return
        }

        if(!DevPermissionUtils.hasBuyCloudPermission(contact)){
            showVisitorUnSupportDialog(activity)
            return
        }

        // The URL comes from the debug component's web server settings, using the AI variant when
        // isAiClick is true; it is null if either component is absent, and a null or empty URL
        // means nothing is shown.
        val webUrl= GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.let { url->
            if(isAiClick){
                url.vasAIDialogUrl
            }else{
                url.freePicByVasDialogUrl
            }
        }
        if(!TextUtils.isEmpty(webUrl)){
            // If no IWebViewApi is available, nothing cancels the timeout, so the loading dialog
            // stays until TIME_HIDE_LOADING passes and the error toast appears.
            this.showLoadingDialog(activity)
            // 限时转圈消失
            this.weakHandler?.sendEmptyMessageDelayed(
                MSG_HIDE_LOADING,
                TIME_HIDE_LOADING
            )
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.let { webViewApi->
                val width = DensityUtil.getScreenWidth(activity)
                val height = DensityUtil.getScreenHeight(activity)
                // The dialog is sized to the full screen width and height of the activity.
                webViewApi.showWebViewDialog(activity, width, height, webUrl!!,contact!!.contactId,object:
                    WebViewJSCallbackImpl(){
                    // Dismissal only cancels the timeout and does not close the loading dialog
                    // itself.
                    override fun dialogDismiss() {
                        super.dialogDismiss()
                        weakHandler?.removeMessages(MSG_HIDE_LOADING)
                    }

                    override fun dialogShow() {
                        super.dialogShow()
                        dismissLoadingDialog()
                        weakHandler?.removeMessages(MSG_HIDE_LOADING)
                    }

                    // Links opened inside the dialog are launched as a full web activity for the
                    // same contact; a null URL is ignored.
                    override fun openWebView(url: String?) {
                        super.openWebView(url)
                        if (url != null) {
                            webViewApi.startWebActivity(activity,url,contact!!.contactId)
                        }
                    }

                })
            }
        }
    }

    /**
     * Clearing the field lets the next showLoadingDialog build a fresh dialog, possibly for
     * another activity.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Reuses the existing dialog and shows it only when it is not already showing and the activity
     * is still usable, so repeated calls do not stack dialogs.
     */
    fun showLoadingDialog(activity: FragmentActivity) {
        if (ActivityUtils.isActivityUsable(activity)) {
            if (loadingDialog==null) {
                loadingDialog =  LoadingDialog(activity)
            }
            if (loadingDialog!=null) {
                if(!loadingDialog!!.isShowing){
                    if (ActivityUtils.isActivityUsable(activity)) {
                        loadingDialog?.show()
                    }
                }
            }
        }
    }

    companion object{
        const val TIME_HIDE_LOADING = 10000L // 转圈时长

        const val MSG_HIDE_LOADING = 102

    }

    /**
     * This branch runs only when loading outlasted TIME_HIDE_LOADING (10000 ms) without the web
     * dialog showing or being dismissed.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_HIDE_LOADING -> {
                GwToast.showShort(R.string.net_error)
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Shown when the device denies the buy-cloud permission; it has no title and closes on its
     * confirm button.
     */
    override fun showVisitorUnSupportDialog(activity: Activity) {
        val builder = ConfirmWithTitleDialog.Builder(activity)
        val dialog = builder.noTitle(true).msg(activity.getString(R.string.AA2296)).build()
        dialog.addConfirmListener(object:ConfirmWithTitleDialog.OnConfirmListener{
            override fun onConfirm() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}

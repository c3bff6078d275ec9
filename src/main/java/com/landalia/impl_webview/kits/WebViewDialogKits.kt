package com.landalia.impl_webview.kits

import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.impl_webview.ui.dialogs.FullScreenWebViewDialog
import com.landalia.widget_webview.jsinterface.WebViewJsCallback

/**
 * Shows a web page in a dialog over the activity, with the session and JS bridge of the web dialog
 * (FullScreenWebViewDialog), which covers the screen whatever size is asked for.
 */
class WebViewDialogKits {

    companion object {
        private const val TAG = "WebViewDialogKits"
    }

    /**
     * False, and nothing shown, without a usable activity or a url. The callback is told when the
     * dialog goes away.
     */
    fun showWebViewDialog(
        activity: FragmentActivity?,
        width: Int,
        height: Int,
        url: String?,
        deviceId: String?,
        callBack: WebViewJsCallback?
    ): Boolean {
        if (activity == null || !ActivityUtils.isActivityUsable(activity) || url.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "showWebViewDialog: activity = $activity, url = $url")
            return false
        }
        RaltaraLogUtils.i(TAG, "showWebViewDialog: width = $width, height = $height, url = $url")
        FullScreenWebViewDialog(activity, url, deviceId, callBack)
            .onDismiss { callBack?.dialogDismiss() }
            .show()
        return true
    }
}

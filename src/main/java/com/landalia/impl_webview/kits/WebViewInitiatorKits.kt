package com.landalia.impl_webview.kits

import android.os.Build
import android.webkit.WebView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.process_utils.ProcessUtils

/**
 * Runs once per process at start: a process other than the main one gets its own WebView data
 * directory, since two processes may not share one.
 */
object WebViewInitiatorKits {
    fun init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = ProcessUtils.getProcessName()
            if (!processName.isNullOrEmpty() && processName != AppEnv.APPLICATION_ID) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}

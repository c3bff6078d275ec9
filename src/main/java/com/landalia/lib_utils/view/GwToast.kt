/*
 * Shows toasts through T, always passing the application context from AppEnv.APP and the
 * layout_toast layout, and logs each request under TAG before handing it on. Text and
 * string-resource overloads mirror each other, and the explicit-duration variants pass the
 * duration through unchanged.
 */
package com.landalia.lib_utils.view

import androidx.annotation.StringRes

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.toast_utils.T
import com.landalia.lib_utils.R

/**
 * Toast封装类
 *
 */
object GwToast {
    private const val TAG = "GwToast"

    @JvmStatic
    fun show(message: CharSequence, duration: Int) {
        RaltaraLogUtils.i(TAG, "show: message = $message, duration = $duration")
        T.show(AppEnv.APP, R.layout.layout_toast, message, duration)
    }

    @JvmStatic
    fun showLong(message: CharSequence) {
        RaltaraLogUtils.i(TAG, "showShort: message = $message")
        T.showLong(AppEnv.APP, R.layout.layout_toast, message)
    }

    @JvmStatic
    fun showShort(message: CharSequence) {
        RaltaraLogUtils.i(TAG, "showShort: message = $message")
        T.showShort(AppEnv.APP, R.layout.layout_toast, message)
    }

    @JvmStatic
    fun show(@StringRes res: Int, duration: Int) {
        // The resource is resolved here only to make the log readable, while T still gets the raw
        // id, so an unknown id fails in getString before any toast is tried.
        RaltaraLogUtils.i(TAG, "show: res = ${AppEnv.APP.getString(res)}, duration = $duration")
        T.show(AppEnv.APP, R.layout.layout_toast, res, duration)
    }

    @JvmStatic
    fun showLong(@StringRes res: Int) {
        RaltaraLogUtils.i(TAG, "showShort: message = ${AppEnv.APP.getString(res)}")
        T.showLong(AppEnv.APP, R.layout.layout_toast, res)
    }

    @JvmStatic
    fun showShort(@StringRes res: Int) {
        RaltaraLogUtils.i(TAG, "showShort: message = ${AppEnv.APP.getString(res)}")
        T.showShort(AppEnv.APP, R.layout.layout_toast, res)
    }

}

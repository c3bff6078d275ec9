/*
 * Shows toasts with a custom layout, always building them on the main thread: calls from other
 * threads are posted to a Handler on the main looper. buildToast starts from a standard makeText
 * toast, then swaps in the inflated layout placed at the bottom; if inflating or finding the text
 * view throws, the trace is printed and the plain makeText toast is shown instead. As a Hilt
 * singleton holding the application context, one instance serves callers across the app.
 */
package com.peldania.lib_utils.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes

import com.peldania.lib_utils.R
import com.peldania.lib_utils.ktx.dp

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ToastImpl @Inject constructor(@ApplicationContext private val context: Context) : IToast {

    /**
     * Bound to the main looper, so posted work builds and shows the toast on the UI thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())


    private fun buildToast(text: String, duration: Int): Toast {
        val toast: Toast = @Suppress("DEPRECATION") Toast.makeText(context, text, duration)
        try {
            val toastView = LayoutInflater.from(context)
                .inflate(R.layout.peldania_lib_utils_layout_toast, null)
            val tv = toastView.findViewById<TextView>(R.id.toast_tv)
            tv.text = text
            toast.setGravity(Gravity.BOTTOM, 0, 98.dp)
            toast.view = toastView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return toast
    }


    override fun show(@StringRes strId: Int, duration: Int) {
        // The resource is resolved on the caller's thread, before any posting.
        val text = context.getString(strId)
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { buildToast(text, duration).show() }
            return
        }
        buildToast(text, duration).show()
    }

    override fun show(text: String, duration: Int) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post {
                buildToast(text, duration).show()
            }
            return
        }
        buildToast(text, duration).show()
    }

}

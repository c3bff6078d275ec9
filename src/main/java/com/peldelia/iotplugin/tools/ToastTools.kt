/*
 * Shows custom-layout toasts using one shared inflated view and at most one current Toast.
 * initToast stores the context that every show path needs. Each show call inflates the layout
 * once, cancels any previous toast, builds a new Toast around the same view, sets its text, then
 * positions and shows it. show places the toast near the bottom of the usable window, showOffset
 * uses offsets from the caller, and the resource-id and String overloads funnel into show or
 * showOffset.
 */
package com.peldelia.iotplugin.tools

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
object ToastTools {

    const val TAG = "ToastTools"
    /**
     * The most recently created toast. Each show replaces it, so a new message cancels the one
     * still on screen; cancel and ToastRunnable also cancel it.
     */
    private var mToast: Toast? = null

    /**
     * Inflated once from the stored context and reused by every later toast, so a width change
     * made on first creation stays for all later messages.
     */
    private var mContentView: View? = null
    /**
     * Set only through initToast; while it is null, every show method logs and returns without
     * showing anything.
     */
    private var context: Context? = null

    fun cancel() {
        // Cancel errors are swallowed, so this can be called at any time, including before any
        // toast exists.
        try {
            mToast?.cancel()
        } catch (e: Exception) {
        }
    }

    fun initToast(context: Context?) {
        ToastTools.context = context
    }

    fun show(message: CharSequence?, duration: Int) {
        if (context == null) {
            RaltaraLogUtils.i(TAG, "context is null")
            return
        }

        try {
            // Lazy inflation: only the first show pays for it, and later calls reuse the same view
            // even if initToast has since stored another context.
            if (mContentView == null) {
                mContentView = LayoutInflater.from(context).inflate(
                    ResourceIds.layout.xt_plugin_view_custom_toast, null
                )
                RaltaraLogUtils.i(TAG, "set toast content view")
            }

            if (mContentView == null) {
                RaltaraLogUtils.e(TAG, "content view is null")
                return
            }
            // First toast only: this branch also applies the width adjustment, which later toasts
            // skip because the reused view already carries it.
            if (null == mToast) {
                RaltaraLogUtils.i(TAG, "null == toast,message:" + message)
                mToast = Toast(context).apply {
                    this.duration = duration
                }
                val tvToastContent =
                    mContentView!!.findViewById<TextView>(ResourceIds.id.tv_toast_content)
                if (BasicCls.isZd()) {
                    //来个 12dp间距
                    val gapSize12 = DimensTools.dip2px(12)
                    // Splits the screen into eight columns with nine gaps. With a 1920 px screen
                    // and an 18 px gap, (1920 - 162) / 8 = 219 by integer division, so the text
                    // spans 219 * 2 + 18 = 456 px: two columns plus the gap between them.
                    val columnWidth = (BasicCls.getScreenWidth() - gapSize12 * 9) / 8
                    tvToastContent.layoutParams =
                        tvToastContent.layoutParams.apply { width = columnWidth * 2 + gapSize12 }
                }
                // If the text view is missing, this throws; the exception is caught below and
                // nothing is shown.
                tvToastContent!!.text = message
                mToast?.setView(mContentView)

            } else {
                RaltaraLogUtils.i(TAG, "null != toast,message:$message")
                // The old toast is cancelled and discarded rather than reused, so the new duration
                // applies and the previous message leaves the screen at once.
                mToast?.cancel()
                mToast = Toast(context).apply { this.duration = duration }
                val tvToastContent: TextView? =
                    mContentView?.findViewById<TextView>(ResourceIds.id.tv_toast_content)
                tvToastContent!!.text = message
                mToast?.setView(mContentView)
            }

            // Falls back to 0 when the context or its resources are null.
            val toastOffsetHeight =
                context?.resources?.getDimensionPixelOffset(ResourceIds.dimen.dp_64) ?: 0
            val windowHei = DimensTools.getWindowSize(context).y
            // Gives the usable height. With a 2000 px window, 100 px navigation and 60 px status
            // bars this is 1840; if dp_64 resolves to 128 px, the top-gravity y offset is 1712,
            // which puts the toast near the bottom edge.
            val realHei = windowHei - BasicCls.getNavigationHeight() - BasicCls.getStatusHeight()
            mToast?.setGravity(Gravity.TOP, 0, realHei - toastOffsetHeight)
            mToast?.show()
        } catch (e: Exception) {
            // Any failure is only logged, so callers never see an exception.
            RaltaraLogUtils.i(TAG, "exception,message:${e.message}")
        }
    }

    /**
     * Same flow as show, but the caller supplies the y position and dp_64 is subtracted from it,
     * so yOffset acts as a lower reference point rather than the toast's top edge.
     */
    fun showOffset(message: CharSequence?, duration: Int, yOffset: Int, xOffset: Int = 0) {
        if (context == null) {
            RaltaraLogUtils.i(TAG, "context is null")
            return
        }

        try {
            if (mContentView == null) {
                mContentView = LayoutInflater.from(context).inflate(
                    ResourceIds.layout.xt_plugin_view_custom_toast, null
                )
                RaltaraLogUtils.i(TAG, "set toast content view")
            }

            if (mContentView == null) {
                RaltaraLogUtils.e(TAG, "content view is null")
                return
            }
            if (null == mToast) {
                RaltaraLogUtils.i(TAG, "null == toast,message:" + message)
                mToast = Toast(context).apply {
                    this.duration = duration
                }
                val tvToastContent =
                    mContentView!!.findViewById<TextView>(ResourceIds.id.tv_toast_content)
                if (BasicCls.isZd()) {
                    //来个 12dp间距
                    val gapSize12 = DimensTools.dip2px(12)
                    val columnWidth = (BasicCls.getScreenWidth() - gapSize12 * 9) / 8
                    tvToastContent.layoutParams =
                        tvToastContent.layoutParams.apply { width = columnWidth * 2 + gapSize12 }
                }
                tvToastContent!!.text = message
                mToast?.setView(mContentView)

            } else {
                RaltaraLogUtils.i(TAG, "null != toast,message:$message")
                mToast?.cancel()
                mToast = Toast(context).apply { this.duration = duration }
                val tvToastContent: TextView? =
                    mContentView?.findViewById<TextView>(ResourceIds.id.tv_toast_content)
                tvToastContent!!.text = message
                mToast?.setView(mContentView)
            }

            val toastOffsetHeight =
                context?.resources?.getDimensionPixelOffset(ResourceIds.dimen.dp_64) ?: 0
            // With yOffset 800 and dp_64 as 128 px, the toast's top sits 672 px below the top of
            // the window.
            mToast?.setGravity(Gravity.TOP, xOffset, yOffset - toastOffsetHeight)
            mToast?.show()
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "exception,message:${e.message}")
        }
    }

    /**
     * Cancels whatever toast is current when it runs, for example when posted with a delay to cut
     * a toast short; it is open so subclasses can add behaviour.
     */
    open class ToastRunnable : Runnable {
        override fun run() {
            mToast?.cancel()
        }
    }

    @SuppressLint("ShowToast")
    fun showToast(message: String?, duration: Int) {
        show(message, duration)
    }

    /**
     * A value of -1 selects default_toast; any other value must be a valid string resource, or
     * getString throws here, outside the try blocks of the show methods.
     */
    fun showToastLong(@StringRes res: Int) {
        showToastLong(
            BasicCls.getApplication()
                .getString(
                    if (res == -1) ResourceIds.string.default_toast else res
                )
        )
    }

    fun showToastShort(@StringRes res: Int) {
        showToastShort(
            BasicCls.getApplication()
                .getString(
                    if (res == -1) ResourceIds.string.default_toast else res
                )
        )
    }

    fun showToast(@StringRes res: Int, duration: Int) {
        showToast(
            BasicCls.getApplication()
                .getString(
                    if (res == -1) ResourceIds.string.default_toast else res
                ), duration
        )
    }

    fun showToastLong(message: String?) {
        showToast(
            message, Toast.LENGTH_LONG
        )
    }

    fun showToastShort(message: String?) {
        showToast(
            message, Toast.LENGTH_SHORT
        )
    }

    /**
     * Resolves the resource the same way as the other overloads, then passes the caller's offsets
     * through unchanged.
     */
    fun showOffset(@StringRes res: Int, duration: Int, yOffset: Int, xOffset: Int = 0) {
        showOffset(
            BasicCls.getApplication()
                .getString(
                    if (res == -1) ResourceIds.string.default_toast else res
                ), duration, yOffset, xOffset
        )
    }

    /**
     * Always uses a long duration. Unlike show and showOffset, it hands gravity and both offsets
     * to setGravity exactly as given, with no dp_64 adjustment and no width change on first
     * creation.
     */
    fun showToastLong(message: CharSequence?, gravity: Int, xOffset: Int, yOffset: Int) {
        if (context == null) {
            RaltaraLogUtils.i(TAG, "context is null")
            return
        }

        try {
            if (mContentView == null) {
                mContentView = LayoutInflater.from(context).inflate(
                    ResourceIds.layout.xt_plugin_view_custom_toast, null
                )
                RaltaraLogUtils.i(TAG, "set toast content view")
            }

            if (mContentView == null) {
                RaltaraLogUtils.e(TAG, "content view is null")
                return
            }
            if (null == mToast) {
                RaltaraLogUtils.i(TAG, "null == toast,message:" + message)
                mToast = Toast(context).apply {
                    this.duration = Toast.LENGTH_LONG
                }
                val tvToastContent =
                    mContentView!!.findViewById<TextView>(ResourceIds.id.tv_toast_content)
                tvToastContent!!.text = message
                mToast?.setView(mContentView)

            } else {
                RaltaraLogUtils.i(TAG, "null != toast,message:$message")
                mToast?.cancel()
                mToast = Toast(context).apply { this.duration = Toast.LENGTH_LONG }
                val tvToastContent: TextView? =
                    mContentView?.findViewById<TextView>(ResourceIds.id.tv_toast_content)
                tvToastContent!!.text = message
                mToast?.setView(mContentView)
            }

            val toastOffsetHeight =
                context?.resources?.getDimensionPixelOffset(ResourceIds.dimen.dp_64) ?: 0
            val windowHei = DimensTools.getWindowSize(context).y
            val realHei = windowHei - BasicCls.getNavigationHeight() - BasicCls.getStatusHeight()
            mToast?.setGravity(gravity, xOffset, yOffset)
            mToast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            RaltaraLogUtils.i(TAG, "exception,message:${e.message}")
        }
    }
}

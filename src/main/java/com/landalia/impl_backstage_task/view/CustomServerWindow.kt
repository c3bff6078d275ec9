/*
 * Manages one float window through GmFloat, keyed by TAG_CUSTOM_WINDOW. It shows a message-count
 * badge, and a tap on the window opens the help URL in a web activity. The activity-bound show
 * reuses the window only when it was built for the same activity, refreshing the badge. Otherwise
 * it dismisses the old window and builds a new one. lastActivity and msgCount are shared by the
 * show, destroy and updateCount paths.
 */
package com.landalia.impl_backstage_task.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv.APP
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_backstage_task.R
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.float_window.GmFloat
import java.lang.ref.WeakReference

/**
 * 客服悬浮窗
 */
object CustomServerWindow {
    private const val TAG = "CustomServerWindow"
    private const val TAG_CUSTOM_WINDOW = "CustomServerWindow"

    /**
     * Held weakly so the window's record doesn't keep a finished activity in memory; a collected
     * activity reads as null and forces a rebuild.
     */
    private var lastActivity: WeakReference<Activity>? = null
    /**
     * Last count passed in; updateCount reads it both for a reused window and inside the layout
     * callback of a new one.
     */
    private var msgCount = 0

    fun customWindowShowing(): Boolean {
        return GmFloat.isShow(TAG_CUSTOM_WINDOW)
    }

    fun showCustomServerWindow(activity: FragmentActivity, msgCount: Int, isAnimator: Boolean) {
        RaltaraLogUtils.i(TAG, "showCustomServerWindow msgCount:$msgCount, isAnimator:$isAnimator")
        this.msgCount = msgCount
        // If the earlier activity was collected, get() returns null, the comparison fails and a
        // fresh window is built.
        if (GmFloat.getFloatView(TAG_CUSTOM_WINDOW) != null && lastActivity?.get() == activity) {
            updateCount(GmFloat.getFloatView(TAG_CUSTOM_WINDOW))
            GmFloat.show(TAG_CUSTOM_WINDOW)
            return
        }
        // Dismissing first removes any window tied to another activity and clears lastActivity
        // before it is set again.
        destroyCustomServerWindow()
        lastActivity = WeakReference(activity)
        GmFloat.with(activity)
            .setDragEnable(false)
            .setAnimator(null)
            .setLayout(R.layout.layout_custom_server) { view ->
                val clCustom = view.findViewById<ConstraintLayout>(R.id.cl_custom)
                val ivCustom = view.findViewById<ImageView>(R.id.iv_custom)
                val tvCustomMsg = view.findViewById<AppCompatTextView>(R.id.tv_custom_msg)
                ivCustom.setImageResource(com.landalia.res_shared.R.drawable.icon_common_window_custom_server)
                tvCustomMsg.visibility = View.GONE
                updateCount(view)
                clCustom.setOnClickListener {
                    // Nothing opens when either component API or the help URL is null.
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.helpUrl?.let {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(APP, url = it)
                    }
                }
            }
            .setLocation(
                DensityUtil.getScreenWidth2(APP),
                DensityUtil.getScreenHeight2(APP) - DensityUtil.dip2px(APP, 245)
            )
            .setTag(TAG_CUSTOM_WINDOW)
            .show()
    }

    /**
     * Only shows a window already created under the tag; without one there is nothing to show.
     */
    fun showCustomServerWindow(fromWeb: Boolean) {
        RaltaraLogUtils.i(TAG, "showCustomServerWindow fromWeb:$fromWeb")
        GmFloat.show(TAG_CUSTOM_WINDOW)
    }

    fun hideCustomServerWindow() {
        GmFloat.hide(TAG_CUSTOM_WINDOW)
    }

    fun destroyCustomServerWindow() {
        // Clearing lastActivity makes the next activity-bound show build a new window even for the
        // same activity.
        GmFloat.dismiss(TAG_CUSTOM_WINDOW, true)
        lastActivity = null
    }

    private fun updateCount(view: View?) {
        val tvServerCount = view?.findViewById<AppCompatTextView>(R.id.tv_server_count) ?: return
        tvServerCount.visibility = if (msgCount > 0) View.VISIBLE else View.GONE
        // For example, 5 shows "5" and 150 shows "99+"; a count of 0 or less hides the badge.
        tvServerCount.text = if (msgCount > 99) "99+" else msgCount.toString()
    }
}

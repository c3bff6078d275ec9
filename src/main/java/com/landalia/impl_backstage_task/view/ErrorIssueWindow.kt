/*
 * Shows a fixed, non-draggable floating badge offering help for an issue type and device, then
 * collapses it after five seconds by sliding its message out of view. The object holds shared
 * state: the tag of the current float, the measured message width, the pending collapse job and
 * one registered configuration callback. The full showErrorWindow builds the float through
 * GmFloat, schedules the collapse, wires the click to an issue page or helper page, and registers
 * a callback that repositions the float when orientation changes. The other public methods act on
 * whichever float realTag last named, so they depend on a prior showErrorWindow or getRealTag
 * call.
 */
package com.landalia.impl_backstage_task.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentCallbacks
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv.APP
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_backstage_task.R
import com.landalia.impl_backstage_task.sa_track.CustomSAUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.float_window.GmFloat
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ErrorIssueWindow {
    private const val TAG = "ErrorIssueWindow"
    private const val TAG_ERROR_WINDOW = "ErrorWindow"
    /**
     * Starts as 119 dp in pixels and is replaced by the measured message width when that is
     * positive. It serves as both the slide distance and the amount cut from the 185 dp float
     * width after collapse.
     */
    private var customMsgWidth = DensityUtil.dip2px(APP,119)
    /**
     * Overwritten by getRealTag, updateWindowParamsByOrientation and showErrorWindow, so when
     * several activities show badges only the latest one is addressed.
     */
    private var realTag:String? = null
    private var collapseJob: Job? = null
    /**
     * At most one callback stays registered; each full show replaces the previous one.
     */
    private var configCallbacks: ComponentCallbacks? = null
    /**
     * Reads the activity's requested orientation, not the current configuration. Example: height
     * 2000 px at density 3 gives y = 2000 - 735 = 1265 in portrait and 2000 - 90 = 1910 in
     * landscape.
     */
    private fun getWindowY(activity: Activity) = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        DensityUtil.getScreenHeight2(APP) - DensityUtil.dip2px(APP, 30)
    } else {
        DensityUtil.getScreenHeight2(APP) - DensityUtil.dip2px(APP, 245)
    }

    /**
     * Moves marginEnd from 0 to -customMsgWidth over 500 ms. At the end it shrinks the float to
     * 185 dp minus that width, e.g. at density 2: 370 - 238 = 132 px.
     */
    private fun startAnim(clCustom:View) {
        val animator = ValueAnimator.ofInt(0, customMsgWidth).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Int
                val params = clCustom.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = -value
                clCustom.layoutParams = params
            }
        }
        animator.doOnEnd {
            RaltaraLogUtils.i(TAG, "animator end")
            realTag?.let {
                GmFloat.updateFloat(
                    it,
                    width = DensityUtil.dip2px(APP,185) - customMsgWidth
                )
            }
        }
        animator.start()
    }

    /**
     * realTag is still null if no badge has been shown.
     */
    fun dismissOrHideErrorWindow() {
        GmFloat.dismiss(realTag, true)
    }

    /**
     * Uses the same format as the tag built in showErrorWindow, so calling it retargets every
     * other method. A null deviceId appears as "null" in the tag.
     */
    fun getRealTag(activity: Activity, issueType: HelpIssueType, deviceId:String?): String? {
        realTag = "${TAG_ERROR_WINDOW}_${activity::class.java.name}_${issueType.value}_${deviceId}"
        return realTag
    }

    fun showErrorWindow(activity: Activity, issueType: HelpIssueType, deviceId:String?, clickListener:(()->Unit)? = null) {
        val iApModeApi =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        // Returning here leaves realTag and any registered callback unchanged.
        if (iApModeApi?.isApMode() == true) {
            RaltaraLogUtils.i(TAG, "isApMode not need show")
            return
        }
        CustomServerWindow.destroyCustomServerWindow()

        val activityTag = "${TAG_ERROR_WINDOW}_${activity::class.java.name}_${issueType.value}_${deviceId}"
        realTag = activityTag
        GmFloat.with(activity)
            .setDragEnable(false)
            .setAnimator(null) // 去掉动画
            .setLayout(R.layout.layout_custom_server) { view ->
                val clCustom = view.findViewById<ConstraintLayout>(R.id.cl_custom)
                val ivCustom = view.findViewById<ImageView>(R.id.iv_custom)
                val tvCustomMsg = view.findViewById<AppCompatTextView>(R.id.tv_custom_msg)
                val tvServerCount = view.findViewById<AppCompatTextView>(R.id.tv_server_count)
                // The shared layout's server count view is hidden because this badge has no count.
                tvServerCount?.visibility = View.GONE
                ivCustom.setImageResource(com.landalia.res_shared.R.drawable.icon_common_window_error)
                // Message size is 11 sp for Chinese and 10 sp for other languages.
                val textSize = if (LanguageUtils.isZh(activity)) {
                    11f
                } else {
                    10f
                }
                tvCustomMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                tvCustomMsg.text = activity.getString(com.landalia.res_shared.R.string.having_difficulty_using)
                CustomSAUtils.saShowCustomSys(issueType)
                // The width can be 0 if the text has not been measured yet; the 119 dp fallback
                // then applies.
                customMsgWidth = tvCustomMsg.width
                if (customMsgWidth <= 0) {
                    customMsgWidth = DensityUtil.dip2px(APP,119)
                }
                // Cancelling any earlier job stops a stale collapse from firing after a repeated
                // show.
                collapseJob?.cancel()
                // Waits five seconds, then switches to the main thread. The attach check skips the
                // animation if the float was removed in the meantime.
                collapseJob = MainScope().launch(Dispatchers.IO) {
                    delay(5000)
                    launch(Dispatchers.Main) {
                        if (clCustom.isAttachedToWindow) {
                            startAnim(clCustom)
                        }
                    }
                }
                clCustom.setOnClickListener {
                    val iPlugin =
                        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    // Inside the Prinodex app, the issue URL is built from issue type, device id
                    // and the current time in seconds, then opened in a web activity. Otherwise
                    // the helper page opens.
                    if (iPlugin.inPrinodexApp()) {
                        val iDebug =
                            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                        iDebug?.webServerUrl?.getIssueUrl(
                            issueType.value,
                            deviceId,
                            System.currentTimeMillis() / 1000
                        )?.let {
                            val iWeb =
                                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            iWeb?.startWebActivity(
                                APP,
                                url = it,
                                deviceId = deviceId,
                                errorIssue = true
                            )
                        }
                    } else {
                        iPlugin?.openHelperPage()
                    }
                    CustomSAUtils.saClickCustomSys(issueType)
                    // Hiding keeps the float under its tag, which lets the no-argument
                    // showErrorWindow bring it back.
                    GmFloat.hide(realTag)
                    clickListener?.invoke()
                }
            }
            .setLocation(
                DensityUtil.getScreenWidth2(APP),
                getWindowY(activity)
            )
            .setTag(activityTag)
            .show()


        // Once the activity is destroyed, the callback unregisters itself. It clears the field
        // only if it is still the current callback, so it never drops a newer one.
        val registerToPhone = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (activity.isDestroyed) {
                    activity.application.unregisterComponentCallbacks(this)
                    if (configCallbacks === this) configCallbacks = null
                    return
                }
                when (newConfig.orientation) {
                    ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT -> {
                        updateWindowParamsByOrientation(activity, issueType, deviceId)
                    }
                }
            }

            override fun onLowMemory() {
            }

        }
        configCallbacks?.let { activity.application.unregisterComponentCallbacks(it) }
        configCallbacks = registerToPhone
        activity.application.registerComponentCallbacks(registerToPhone)
    }

    /**
     * Rebuilds and stores the tag, does nothing if GmFloat has no window params for it, and
     * otherwise moves the float back to screen width and the orientation-based y.
     */
    fun updateWindowParamsByOrientation(activity: Activity, issueType: HelpIssueType, deviceId:String?) {
        val winParams = GmFloat.getWinParams(getRealTag(activity, issueType, deviceId))
        if (winParams == null) {
            return
        }
        GmFloat.updateFloat(
            realTag,
            DensityUtil.getScreenWidth2(APP),
            getWindowY(activity)
        )
    }

    fun isErrorWindowShow(): Boolean {
        return GmFloat.isShow(realTag)
    }

    /**
     * Always applies the collapsed width, whether or not the collapse animation has run, because
     * it does not schedule a new collapse.
     */
    fun showErrorWindow() {
        GmFloat.show(realTag)
        realTag?.let {
            GmFloat.updateFloat(
                it,
                width = DensityUtil.dip2px(APP,185) - customMsgWidth
            )
        }
    }
}

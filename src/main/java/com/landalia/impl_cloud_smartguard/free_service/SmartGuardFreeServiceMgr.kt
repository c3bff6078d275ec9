/*
 * Keeps a pending free-service grant in process-wide state and shows a chain of full-screen
 * overlays announcing it. setFreeServiceInfo stores the service info and raises the show flag; a
 * later screen reads shouldShowFreeServiceInfo and getFreeServiceInfo to decide whether to display
 * it, and clearFreeServiceInfo resets both. showFreeServiceIntroduceUI adds the success view to a
 * caller-supplied ViewGroup; Next swaps it for introduce view 1, then 2, then 3, each removed
 * before the next is added, while Skip removes the current overlay and ends the chain. The same
 * context, root view, device name and service info are passed down every step.
 */
package com.landalia.impl_cloud_smartguard.free_service

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.impl_cloud_smartguard.free_service.ui.FreeServiceSuccessIntroduce1View
import com.landalia.impl_cloud_smartguard.free_service.ui.FreeServiceSuccessIntroduce2View
import com.landalia.impl_cloud_smartguard.free_service.ui.FreeServiceSuccessIntroduce3View
import com.landalia.impl_cloud_smartguard.free_service.ui.GetFreeServiceSuccessView
import com.landalia.res_shared.R
import com.cydara.entity.FirstBindFreeServiceResponse

/**
 * As a Kotlin object its two fields live for the whole process and are shared by every caller;
 * they are plain vars with no synchronization.
 */
object SmartGuardFreeServiceMgr {
    private const val TAG = "SmartGuardFreeServiceUtils"

    // 是否需要在 SmartGuard 页面弹出展示免费服务成功信息的对话框
    private var mJumpingToSmartGuardToShowFreeServiceInfo: Boolean = false

    /**
     * Set together with the flag in setFreeServiceInfo and nulled together with it in
     * clearFreeServiceInfo, so while the flag is true this holds the info passed most recently.
     */
    private var mServiceInfo: FirstBindFreeServiceResponse.ServiceInfo? = null

    /**
     * Each factory builds a fresh view with MATCH_PARENT in both directions, so the overlay fills
     * the root; when the root is a FrameLayout the added view stacks above its existing children
     * and covers them.
     */
    private fun createFreeServiceSuccessIntroduce1View(context: Context): FreeServiceSuccessIntroduce1View {
        val freeServiceSuccessIntroduce1View = FreeServiceSuccessIntroduce1View(context)
        freeServiceSuccessIntroduce1View.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        return freeServiceSuccessIntroduce1View
    }

    private fun createFreeServiceSuccessIntroduce2View(context: Context): FreeServiceSuccessIntroduce2View {
        val freeServiceSuccessIntroduce2View = FreeServiceSuccessIntroduce2View(context)
        freeServiceSuccessIntroduce2View.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        return freeServiceSuccessIntroduce2View
    }

    private fun createFreeServiceSuccessIntroduce3View(context: Context): FreeServiceSuccessIntroduce3View {
        val freeServiceSuccessIntroduce3View = FreeServiceSuccessIntroduce3View(context)
        freeServiceSuccessIntroduce3View.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        return freeServiceSuccessIntroduce3View
    }

    private fun createGetFreeServiceSuccessView(context: Context): GetFreeServiceSuccessView {
        val freeServiceSuccessView = GetFreeServiceSuccessView(context)
        freeServiceSuccessView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        return freeServiceSuccessView
    }

    /**
     * Second step of the chain, reached from the success view's Next button; it sets a
     * service-dependent introduction text before attaching the view.
     */
    internal fun showFreeServiceSuccessIntroduce1View(
        context: Context,
        rootView: ViewGroup,
        deviceName: String,
        serviceInfo: FirstBindFreeServiceResponse.ServiceInfo
    ) {
        RaltaraLogUtils.i(
            TAG,
            "showFreeServiceSuccessIntroduce1View(..), "
                    + "context = " + context + ", rootView = " + rootView
                    + ", deviceName = " + deviceName + ", serviceInfo = " + serviceInfo
        )

        val freeServiceSuccessIntroduce1View = createFreeServiceSuccessIntroduce1View(context)

        // A serviceType of exactly "VSS" selects AA2559; every other value, including any unknown
        // type, falls through to AA2562.
        val serviceIntroduce = if (serviceInfo.serviceType == "VSS") {
            GwContextUtils.getString(R.string.AA2559)
        } else {
            GwContextUtils.getString(R.string.AA2562)
        }
        freeServiceSuccessIntroduce1View.setServiceIntroduce(serviceIntroduce)

        freeServiceSuccessIntroduce1View.setEventListener(object :
            FreeServiceSuccessIntroduce1View.EventListener {

            override fun onNextBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "FreeServiceSuccessIntroduce1View.EventListener.onNextBtClicked()"
                )

                // The view is detached before the next one is attached, so only one overlay of the
                // chain sits in rootView at a time.
                rootView.removeView(freeServiceSuccessIntroduce1View)

                showFreeServiceSuccessIntroduce2View(context, rootView, deviceName, serviceInfo)
            }

            override fun onSkipBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "FreeServiceSuccessIntroduce1View.EventListener.onSkipBtClicked()"
                )

                // Skip ends the chain here: no later step is shown, and the stored flag and info
                // in this object are left as they are.
                rootView.removeView(freeServiceSuccessIntroduce1View)
            }

        })

        // Added after the listener is set, as the last child of rootView, so it is drawn above the
        // screen's other children.
        rootView.addView(freeServiceSuccessIntroduce1View)
    }

    /**
     * Third step; unlike the second, it sets no service-specific text and only wires Next to step
     * four and Skip to removal.
     */
    internal fun showFreeServiceSuccessIntroduce2View(
        context: Context,
        rootView: ViewGroup,
        deviceName: String,
        serviceInfo: FirstBindFreeServiceResponse.ServiceInfo
    ) {
        RaltaraLogUtils.i(
            TAG,
            "showFreeServiceSuccessIntroduce2View(..), "
                    + "context = " + context + ", rootView = " + rootView
                    + ", deviceName = " + deviceName + ", serviceInfo = " + serviceInfo
        )

        val freeServiceSuccessIntroduce2View = createFreeServiceSuccessIntroduce2View(context)

        freeServiceSuccessIntroduce2View.setEventListener(object :
            FreeServiceSuccessIntroduce2View.EventListener {

            override fun onNextBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "FreeServiceSuccessIntroduce2View.EventListener.onNextBtClicked()"
                )

                rootView.removeView(freeServiceSuccessIntroduce2View)

                showFreeServiceSuccessIntroduce3View(context, rootView, deviceName, serviceInfo)
            }

            override fun onSkipBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "FreeServiceSuccessIntroduce2View.EventListener.onSkipBtClicked()"
                )

                rootView.removeView(freeServiceSuccessIntroduce2View)
            }

        })

        rootView.addView(freeServiceSuccessIntroduce2View)
    }

    /**
     * Final step: Next and Skip both just remove the view, so the chain always ends here when Next
     * is pressed throughout.
     */
    internal fun showFreeServiceSuccessIntroduce3View(
        context: Context,
        rootView: ViewGroup,
        deviceName: String,
        serviceInfo: FirstBindFreeServiceResponse.ServiceInfo
    ) {
        RaltaraLogUtils.i(
            TAG,
            "showFreeServiceSuccessIntroduce3View(..), "
                    + "context = " + context + ", rootView = " + rootView
                    + ", deviceName = " + deviceName + ", serviceInfo = " + serviceInfo
        )

        val freeServiceSuccessIntroduce3View = createFreeServiceSuccessIntroduce3View(context)

        freeServiceSuccessIntroduce3View.setEventListener(object :
            FreeServiceSuccessIntroduce3View.EventListener {

            override fun onNextBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "freeServiceSuccessIntroduce3View.EventListener.onNextBtClicked()"
                )

                rootView.removeView(freeServiceSuccessIntroduce3View)
            }

            override fun onSkipBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "freeServiceSuccessIntroduce3View.EventListener.onSkipBtClicked()"
                )

                rootView.removeView(freeServiceSuccessIntroduce3View)
            }
        })

        rootView.addView(freeServiceSuccessIntroduce3View)
    }

    /**
     * After this call shouldShowFreeServiceInfo returns false and getFreeServiceInfo returns null
     * until the next setFreeServiceInfo.
     */
    fun clearFreeServiceInfo() {
        RaltaraLogUtils.i(
            TAG,
            "clearFreeServiceInfo()"
        )
        mJumpingToSmartGuardToShowFreeServiceInfo = false
        mServiceInfo = null
    }

    fun getFreeServiceInfo(): FirstBindFreeServiceResponse.ServiceInfo? {
        return mServiceInfo
    }

    /**
     * A later call overwrites info that has not yet been shown; only the most recent service info
     * is kept.
     */
    fun setFreeServiceInfo(
        serviceInfo: FirstBindFreeServiceResponse.ServiceInfo
    ) {
        RaltaraLogUtils.i(
            TAG,
            "setFreeServiceInfo(firstBindFreeServiceResponse)," +
                    " serviceInfo = " + serviceInfo
        )
        mJumpingToSmartGuardToShowFreeServiceInfo = true
        mServiceInfo = serviceInfo
    }

    /**
     * Reads only the flag, so a caller should still null-check getFreeServiceInfo rather than
     * assume it is set.
     */
    fun shouldShowFreeServiceInfo(): Boolean {
        return mJumpingToSmartGuardToShowFreeServiceInfo
    }

    /**
     * Entry point of the overlay chain; it uses the serviceInfo argument and neither reads nor
     * clears the stored fields, so a caller that took the info from getFreeServiceInfo must call
     * clearFreeServiceInfo itself to keep it from being shown again.
     */
    fun showFreeServiceIntroduceUI(
        context: Context,
        rootView: ViewGroup,
        deviceName: String,
        serviceInfo: FirstBindFreeServiceResponse.ServiceInfo
    ) {
        RaltaraLogUtils.i(
            TAG,
            "showFreeServiceIntroduceUI(..), " +
                    "context = $context" +
                    ", rootView = $rootView" +
                    ", deviceName = $deviceName" +
                    ", serviceInfo = $serviceInfo"
        )

        val freeServiceSuccessView = createGetFreeServiceSuccessView(context)

        // TextUtils.equals gives false for a null serviceType, so null takes the else branch; for
        // example, serviceType "VSS" with packageDays 30 formats AA2558 with 30, while any other
        // type formats AA2579 with 30.
        val serviceName = if (TextUtils.equals(serviceInfo.serviceType, "VSS")) {
            GwStringUtils.formatStr(
                GwContextUtils.getString(R.string.AA2558),
                serviceInfo.packageDays
            )
        } else {
            GwStringUtils.formatStr(
                GwContextUtils.getString(R.string.AA2579),
                serviceInfo.packageDays
            )
        }

        freeServiceSuccessView.setDeviceNameAndServiceName(deviceName, serviceName)

        freeServiceSuccessView.setEventListener(object : GetFreeServiceSuccessView.EventListener {

            override fun onNextBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "GetFreeServiceSuccessView.EventListener.onNextBtClicked()"
                )
                rootView.removeView(freeServiceSuccessView)
                // The same four arguments are handed on unchanged, so every later step works on
                // the same root view and service info.
                showFreeServiceSuccessIntroduce1View(context, rootView, deviceName, serviceInfo)
            }

            override fun onSkipBtClicked() {
                RaltaraLogUtils.i(
                    TAG,
                    "GetFreeServiceSuccessView.EventListener.onSkipBtClicked()"
                )
                rootView.removeView(freeServiceSuccessView)
            }

        })

        // The view is attached only after its text and listener are set, so it is complete when
        // first drawn.
        rootView.addView(freeServiceSuccessView)
    }
}

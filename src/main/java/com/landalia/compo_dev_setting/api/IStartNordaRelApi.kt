/*
 * Declares how to open device setting screens for a Contact and holds gesture-update listeners.
 * The Boolean flags of startTNordaRel choose the target page, and a four-argument overload covers
 * the work-mode case.
 */
package com.landalia.compo_dev_setting.api

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.device_setting.api_impl.StartNordaRelImpl")
interface IStartNordaRelApi : IBaseCompoApi {

    /**
     * A call with exactly four positional arguments (context, contact, Boolean, Boolean) resolves
     * to the overload below, because Kotlin prefers the candidate that needs no defaults. Such a
     * call therefore sets gotoWorkMode and gotoAutoWorkMode, not gotoAlert and isApSetting, so
     * named arguments are the clear way to reach this one.
     */
    fun startTNordaRel(
        context: Context, device: Contact, gotoAlert : Boolean = false, isApSetting : Boolean = false,
        gotoRecord : Boolean = false, gotoDevInfo : Boolean = false , gotoWorkMode : Boolean = false , goToPir : Boolean = false , openFrame : Boolean = false,
        goToSwitchNet: Boolean = false,gotoAutoWorkMode: Boolean = false,fourGOperatorBean : Any? = null,
        goToSmartVoice : Boolean = false,goToAutoNightModel : Boolean = false,goToSwitchNetReady : Boolean = false,
        goToMoreSetting : Boolean = false, goToSetupGesture : Boolean = false,nordaRelLauncher : ActivityResultLauncher<Intent>? = null
    )

    /**
     * Opens the work-mode settings: the plain work-mode page when isShowDownloadUpgrade, the
     * automatic work-mode page when supportAutoWorkMode.
     */
    fun startTNordaRel(
        appContext: Context, contact: Contact, isShowDownloadUpgrade: Boolean, supportAutoWorkMode: Boolean
    ) = startTNordaRel(
        context = appContext, device = contact,
        gotoWorkMode = isShowDownloadUpgrade, gotoAutoWorkMode = supportAutoWorkMode
    )

    fun startGNordaRel(context: Context, device: Contact)
    fun iotControlActivityResume() :Boolean

    fun addOnGestureUpdateListener(onGestureUpdateListener: OnGestureUpdateListener)
    fun removeOnGestureUpdateListener(onGestureUpdateListener: OnGestureUpdateListener)
    /**
     * Hands out the listeners as a MutableList, alongside the add and remove calls above.
     */
    fun getOnGestureUpdateListenerList():MutableList<OnGestureUpdateListener>
}

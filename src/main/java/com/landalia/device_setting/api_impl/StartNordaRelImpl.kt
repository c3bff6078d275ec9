/*
 * Opens one of two device control screens for a Contact and keeps a per-instance list of gesture
 * update listeners. The G variant builds its own Intent to MainControlActivity, while the T
 * variant passes every flag and the optional result launcher unchanged to
 * IotVideoControlActivity.startActivity. The listener list is changed only by the add and remove
 * methods here, but the getter exposes it to callers, and iotControlActivityResume checks which
 * activity is resumed.
 */
package com.landalia.device_setting.api_impl

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.compo_dev_setting.api.OnGestureUpdateListener
import com.landalia.contact.Contact
import com.landalia.device_setting.MainControlActivity
import com.landalia.device_setting.tdevice.IotVideoControlActivity

class StartNordaRelImpl : IStartNordaRelApi {

    /**
     * The getter returns this same mutable list, not a copy, so callers that change it change the
     * registered set.
     */
    private val gestureUpdateListenerList: MutableList<OnGestureUpdateListener> =
        mutableListOf<OnGestureUpdateListener>()

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun startGNordaRel(context: Context, device: Contact) {
        val intent = Intent(context, MainControlActivity::class.java)
        intent.putExtra("contact", device)
        // 如果上下文不是Activity，添加Intent.FLAG_ACTIVITY_NEW_TASK标志
        if (context !is Activity) {
            // Android rejects starting an activity from an application or service context without
            // this flag by throwing an exception.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun startTNordaRel(
        context: Context,
        device: Contact,
        gotoAlert: Boolean,
        isApSetting: Boolean,
        gotoRecord: Boolean,
        gotoDevInfo: Boolean,
        gotoWorkMode: Boolean,
        goToPir: Boolean,
        openFrame: Boolean,
        goToSwitchNet: Boolean,
        gotoAutoWorkMode: Boolean,
        fourGOperatorBean: Any?,
        goToSmartVoice: Boolean,
        goToAutoNightModel: Boolean,
        goToSwitchNetReady: Boolean,
        goToMoreSetting: Boolean,
        goToSetupGesture: Boolean,
        nordaRelLauncher: ActivityResultLauncher<Intent>?
    ) {
        // All eighteen arguments are positional and passed in declared order, so a new parameter
        // needs the same position in both signatures and here.
        IotVideoControlActivity.startActivity(
            context,
            device,
            gotoAlert,
            isApSetting,
            gotoRecord,
            gotoDevInfo,
            gotoWorkMode,
            goToPir,
            openFrame,
            goToSwitchNet,
            gotoAutoWorkMode,
            fourGOperatorBean,
            goToSmartVoice,
            goToAutoNightModel,
            goToSwitchNetReady,
            goToMoreSetting,
            goToSetupGesture,
            nordaRelLauncher
        )
    }


    override fun addOnGestureUpdateListener(listener: OnGestureUpdateListener) {
        // The equals check ignores repeat registration, so a listener added twice is stored once
        // and one remove call drops it.
        if (gestureUpdateListenerList.contains(listener)) return

        gestureUpdateListenerList.add(listener)
    }

    override fun removeOnGestureUpdateListener(listener: OnGestureUpdateListener) {
        gestureUpdateListenerList.remove(listener)
    }

    override fun getOnGestureUpdateListenerList(): MutableList<OnGestureUpdateListener> {
        return gestureUpdateListenerList
    }

    override fun iotControlActivityResume(): Boolean {
        // A null resumed activity fails the type check, so this returns false when nothing is
        // recorded as resumed.
        return ActivityLifecycleManager.getResumeActivity() is IotVideoControlActivity
    }
}

package com.jalvovel.component_iotapi_plugin_opt.impl

import android.content.Intent

import androidx.lifecycle.Observer

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.PushNotification
import com.raltara.loglibs.RaltaraLogUtils

/**
 * Passes the push intent to the SDK once its initialisation has finished, then stops observing.
 */
class GWIotOptImplOfflineObserver(val intent: Intent) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        RaltaraLogUtils.i("GWIotOptImpl", "parseOfflineMsg.onChanged=$value")
        // Null or false keeps observing until initialisation reports true.
        if (value == true) {
            GWIoT.clickPushNotification(PushNotification(intent))
            // Detaching here means the intent is delivered only once.
            GWIoT.sdkInitFinish.removeObserver(this)
        }
    }
}

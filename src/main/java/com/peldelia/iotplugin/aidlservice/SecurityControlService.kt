/*
 * Bound service that exposes the plugin media interface: each onBind returns a new
 * SecurityControlBinder, with the service as its context.
 */
package com.peldelia.iotplugin.aidlservice

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.raltara.loglibs.RaltaraLogUtils

class SecurityControlService : Service() {
    companion object {
        private const val TAG = "SecurityControlService"
    }

    /**
     * onBind方法中返回IPluginMediaInterface对象
     */
    override fun onBind(intent: Intent?): IBinder? {
        RaltaraLogUtils.i(TAG, "SecurityControlService onBind")
        // The service itself is passed as the context the binder uses to start activities.
        return SecurityControlBinder(this)
    }


    override fun onUnbind(intent: Intent?): Boolean {
        RaltaraLogUtils.i(TAG, "SecurityControlService onUnbind")
        return super.onUnbind(intent)
    }

}

/*
 * Bound service whose only job is to give clients a PluginServiceBinder that holds this service;
 * creation and unbinding are just logged.
 */
package com.peldelia.iotplugin.aidlservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.raltara.loglibs.RaltaraLogUtils

class RemoteControlService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return PluginServiceBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        RaltaraLogUtils.i(TAG, "RemoteControlService onCreate()...")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        RaltaraLogUtils.i(TAG, "RemoteControlService onUnbind()...")
        // Returns the superclass result, so this service does not request onRebind.
        return super.onUnbind(intent)
    }

    companion object {
        const val TAG = "RemoteControlService"
    }
}

/*
 * Connects the listener slots on IoTVideoMgr to the callbacks of IDevModeApi. AI box download
 * status is passed on to every callback in a list. Power-on and online status each fill a single
 * slot on IoTVideoMgr, so each set call replaces the previous listener and only the last one is
 * called.
 */
package com.landalia.impl_backstage_task.impl

import com.landalia.api_backstage_task.api.IDevModeApi
import com.landalia.impl_backstage_task.listener.AIBoxDownloadStatusListener
import com.landalia.impl_backstage_task.listener.DevicePowerOnStatusListener
import com.landalia.impl_backstage_task.t_message.IoTVideoMgr

class DevModeApiImpl :IDevModeApi{

    private val aiBoxDownloadStatusListeners =
       mutableListOf<(String, Int) -> Unit>()

    init {
        // Set once per instance; creating another instance sends these events to that instance's
        // list instead.
        IoTVideoMgr.aiBoxDownloadStatusListener = object :AIBoxDownloadStatusListener{
            override fun onAiBoxDownloadStatusChanged(
                deviceId: String,
                downloadStatus: Int) {
                aiBoxDownloadStatusListeners.forEach {
                    it.invoke(deviceId, downloadStatus)
                }
            }
        }
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }


    override fun setOnPowerOnStatusListener(listener: (deviceId: String, poserOn: Boolean) -> Unit) {
        IoTVideoMgr.devicePowerOnStatusListener = object : DevicePowerOnStatusListener {
            override fun onStatusChange(devId: String, status: Boolean) {
                listener.invoke(
                    devId,
                    status
                )
            }
        }
    }

    override fun setOnDevOnlineStatusListener(listener: (deviceId: String, onlineStatus: Int) -> Unit) {
        IoTVideoMgr.deviceOnlineStatusListener = { deviceId, onlineStatus ->
            listener.invoke(
                deviceId!!,
                onlineStatus
            )
        }
    }

    override fun addAiBoxDownloadCallback(callback: (String, Int) -> Unit) {
        // Duplicates are found with equals, which is identity for lambdas, so removal needs the
        // same lambda instance that was added.
        if (aiBoxDownloadStatusListeners.contains(callback)) {
            return
        }
        aiBoxDownloadStatusListeners.add(callback)
    }

    override fun removeAiBoxDownloadCallback(callback: (String, Int) -> Unit) {
        aiBoxDownloadStatusListeners.remove(callback)
    }

}

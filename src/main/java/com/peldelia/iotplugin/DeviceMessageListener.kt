/*
 * Relays callbacks from the messaging library's listener: events go to EventManager, and property
 * updates go to DeviceManager.onNotify with the arguments reordered to deviceId, path, json.
 * Online and passthrough messages are ignored.
 */
package com.peldelia.iotplugin

import com.landalia.iotvideo.message.IMessageMgr
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.global.EventManager

object DeviceMessageListener : IMessageMgr.Listener {
    override fun onReceiveEvent(event: String, topic: String) {
        EventManager.onReceiveEvent(event, topic)
    }

    override fun onReceiveOnlineMsg(msg: String, topic: String) {
    }

    override fun onReceivePassthroughMsg(msg: ByteArray, deviceId: String) {
    }

    override fun onUpdateProperty(json: String, path: String, deviceId: String) {
        DeviceManager.onNotify(deviceId, path, json)
    }
}

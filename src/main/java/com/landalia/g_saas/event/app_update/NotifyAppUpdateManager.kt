/*
 * Turns app-update events into callbacks for a device. The object adds itself to
 * GSpecialEventManager on first access and takes payloads tagged EVENT_ACTION_NOTIFY_APP_UPDATE.
 * It parses each one as AppUpdateInfo and hands devId and updateBytesInfo to every added
 * AppUpdateListener.
 */
package com.landalia.g_saas.event.app_update

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.g_saas.event.ISpecifyEventListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.message.GwEventAction
import java.util.LinkedList

object NotifyAppUpdateManager : ISpecifyEventListener {
    private val TAG = NotifyAppUpdateManager::class.java.simpleName

    /**
     * Registration happens in the object initializer, so events sent before the object is first
     * referenced are not delivered here.
     */
    init {
        GSpecialEventManager.addAppUpdateListener(this)
    }

    override fun onReceiveSpecifyEvent(specifyEvent: String) {
        val jsonEntity = GsonKit.jsonToEntity(specifyEvent, AppUpdateInfo::class.java)
        // A null entity or missing eventData skips every listener and logs the raw JSON instead.
        if (jsonEntity?.eventData != null) {
            appUpdateListenerList.forEach {
                // Each listener gets the same array instance, so a change one listener makes is
                // seen by those called after it.
                it.onReceiveAppUpdateEvent(jsonEntity.eventData.devId, jsonEntity.eventData.updateBytesInfo)
            }
        } else {
            RaltaraLogUtils.e(TAG, "NotifyAppUpdateManager 解析有误: $specifyEvent")
        }
    }

    override fun filterAction() = GwEventAction.EVENT_ACTION_NOTIFY_APP_UPDATE

    interface AppUpdateListener {
        fun onReceiveAppUpdateEvent(deviceId: Int, updateBytesInfo : ByteArray)
    }

    /**
     * This list is separate from GSpecialEventManager's list even though both use
     * addAppUpdateListener; it holds app-level listeners, called in insertion order.
     */
    private val appUpdateListenerList = LinkedList<AppUpdateListener>()
    fun addAppUpdateListener(appUpdateListener: AppUpdateListener) {
        appUpdateListenerList.add(appUpdateListener)
    }

    fun removeAppUpdateListener(appUpdateListener: AppUpdateListener) =
        appUpdateListenerList.remove(appUpdateListener)
}

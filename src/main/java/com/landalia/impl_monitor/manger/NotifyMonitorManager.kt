/*
 * Keeps process-wide listener registries: data-change and status listeners are grouped per device
 * id in two maps, and preset listeners sit in one shared list. Callers add a listener for a
 * device, later fetch that device's list to call each entry, and remove the listener when done.
 * Removal for a device expects an earlier add for the same id.
 */
package com.landalia.impl_monitor.manger

import com.raltara.loglibs.RaltaraLogUtils

object NotifyMonitorManager {
    private const val TAG = "NotifyMonitorManager"
    /**
     * Device id to listeners; a list is created on first add and kept even after it is emptied.
     */
    private val notifyMonitorDataChangeListenerMap =
        HashMap<String, ArrayList<OnNotifyMonitorDataChangedListener>>()
    private val monitorStatusListenerMap =
        HashMap<String, ArrayList<OnMonitorStatusListener>>()
    var onPresetListener: MutableList<OnDevPresetListener> = mutableListOf()
        private set

    /**
     * A null listener is ignored, and one already present by equals is not added twice.
     */
    fun addOnPresetListener(listener: OnDevPresetListener?) {
        listener?.let {
            if (!onPresetListener.contains(it)) onPresetListener.add(it)
        }
    }

    fun removeOnPresetListener(listener: OnDevPresetListener?) {
        listener?.let {
            onPresetListener.remove(it)
        }
    }

    /**
     * The first add for an id creates and stores a one-element list, and later adds append to that
     * list.
     */
    fun addOnNotifyMonitorDataChangedListener(deviceId: String, listener: OnNotifyMonitorDataChangedListener) {
        RaltaraLogUtils.i(TAG, "addOnNotifyMonitorDataChangedListener:$deviceId")
        val watchList = notifyMonitorDataChangeListenerMap[deviceId]
            ?: arrayListOf()
        if (!watchList.contains(listener)) {
            watchList.add(listener)
        }
        notifyMonitorDataChangeListenerMap[deviceId] = watchList
    }


    /**
     * Requires a prior add for deviceId, because the lookup is asserted non-null and an unknown id
     * throws NullPointerException.
     */
    fun removeOnNotifyMonitorDataChangedListener(deviceId: String, listener: OnNotifyMonitorDataChangedListener) {
        RaltaraLogUtils.i(TAG, "removeOnNotifyMonitorDataChangedListener:$deviceId")
        val watchList = notifyMonitorDataChangeListenerMap[deviceId]!!
        if (watchList.contains(listener)) {
            watchList.remove(listener)
        }
        notifyMonitorDataChangeListenerMap[deviceId] = watchList
    }

    /**
     * Returns the stored list itself, so later adds and removes show through it; an unknown id
     * gets a fresh empty list that is never stored.
     */
    fun getNotifyMonitorDataChangedListenerList(deviceId: String): ArrayList<OnNotifyMonitorDataChangedListener> {
        return notifyMonitorDataChangeListenerMap[deviceId] ?: arrayListOf()
    }

    fun addOnMonitorStatusListener(deviceId: String, listener: OnMonitorStatusListener) {
        RaltaraLogUtils.i(TAG, "addOnMonitorStatusListener:$deviceId")
        val watchList = monitorStatusListenerMap[deviceId]
            ?: arrayListOf()
        if (!watchList.contains(listener)) {
            watchList.add(listener)
        }
        monitorStatusListenerMap[deviceId] = watchList
    }

    fun removeOnMonitorStatusListener(deviceId: String, listener: OnMonitorStatusListener) {
        RaltaraLogUtils.i(TAG, "removeOnMonitorStatusListener:$deviceId")
        val watchList = monitorStatusListenerMap[deviceId]!!
        if (watchList.contains(listener)) {
            watchList.remove(listener)
        }
        monitorStatusListenerMap[deviceId] = watchList
    }

    fun getMonitorStatusListenerList(deviceId: String): ArrayList<OnMonitorStatusListener> {
        return monitorStatusListenerMap[deviceId] ?: arrayListOf()
    }

}

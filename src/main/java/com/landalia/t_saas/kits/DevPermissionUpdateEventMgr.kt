/*
 * Keeps one process-wide listener list and passes each DevPermissionUpdateEvent given to
 * processDevPermissionUpdateEvent to every registered listener, in the order they were added.
 * Register with add and unregister with remove. Duplicates are refused, so each listener gets each
 * event once.
 */
package com.landalia.t_saas.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import java.util.LinkedList

/**
 * 描述： 一个简单的 manger 类， 用于监听 DevPermissionUpdateEvent 事件的回调，
 * 使用方只需要注册监听，在监听方法中的回调方法里面操作即可
 */
object DevPermissionUpdateEventMgr {

    private const val TAG = "DevPermissionUpdateEven"

    interface DevPermissionUpdateEventListener {
        fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent)
    }

    private val mListenerList = LinkedList<DevPermissionUpdateEventListener>()

    fun addDevPermissionUpdateEventListener(listener: DevPermissionUpdateEventListener) {
        // contains compares with equals, so a listener equal to one already present is only logged
        // and not added again.
        if (mListenerList.contains(listener)) {
            RaltaraLogUtils.i(TAG, "listener already in list now")
            return
        }
        mListenerList.add(listener)
    }

    fun processDevPermissionUpdateEvent(devPermissionUpdate: DevPermissionUpdateEvent) {
        mListenerList.forEach {
            it.onPermissionUpdated(devPermissionUpdate)
        }
    }

    fun removeDevPermissionUpdateEventListener(listener: DevPermissionUpdateEventListener): Boolean {
        // Returns false when the listener was not in the list.
        return mListenerList.remove(listener)
    }

}

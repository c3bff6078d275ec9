/*
 * Keeps one process-wide list of IDevVssFcsUpdateListener instances. notifyUpdate calls
 * onVasUpdate and then onFcsUpdate on each listener in turn. Passing a LifecycleOwner ties the
 * listener's removal to that owner's destruction.
 */
package com.landalia.impl_backstage_task.t_message

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.landalia.api_backstage_task.listener.IDevVssFcsUpdateListener
import java.util.concurrent.CopyOnWriteArrayList

object UpdateCurDevInfoMgr {

    private val listeners = CopyOnWriteArrayList<IDevVssFcsUpdateListener>()

    fun addVasOrFcsUpdateListener(listener: IDevVssFcsUpdateListener, owner: LifecycleOwner?) {
        // addIfAbsent keeps each listener once, so adding it again doesn't double its
        // notifications.
        listeners.addIfAbsent(listener)
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeVasOrFcsUpdateListener(listener)
            }
        })
    }

    fun removeVasOrFcsUpdateListener(listener: IDevVssFcsUpdateListener): Boolean {
        return listeners.remove(listener)
    }

    fun notifyUpdate() {
        // CopyOnWriteArrayList iterates a snapshot, so a listener may remove itself during this
        // loop without error.
        for (listener in listeners) {
            listener.onVasUpdate()
            listener.onFcsUpdate()
        }
    }
}

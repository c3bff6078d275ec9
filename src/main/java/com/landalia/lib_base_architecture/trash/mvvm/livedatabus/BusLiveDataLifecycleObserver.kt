/*
 * Lifecycle listener tied to one bus observer. When its owner is destroyed, it unregisters the
 * observer, lowers the live data's registration count and asks the bus to clear that tag with the
 * same sticky flag.
 */
package com.landalia.lib_base_architecture.trash.mvvm.livedatabus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 生命周期销毁时移除观察者并清理对应的 LiveData
 */
internal class BusLiveDataLifecycleObserver<T>(
    private val observer: Observer<T>,
    private val liveData: BusLiveData<T>,
    private val sticky: Boolean
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            LiveDataBus.get().remove(observer)
            liveData.registerCount--
            LiveDataBus.get().clearLiveDataByTag(liveData.tag, sticky)
        }
    }
}

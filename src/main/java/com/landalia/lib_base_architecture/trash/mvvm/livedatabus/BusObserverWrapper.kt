/*
 * Wraps a real observer for the bus, registers the pair with LiveDataBus on construction, and
 * sends each change through the bus executor with the given uiThread flag.
 */
package com.landalia.lib_base_architecture.trash.mvvm.livedatabus

import androidx.lifecycle.Observer

class BusObserverWrapper<T>(
    private var liveData: BusLiveData<T>,
    private var realObserver: Observer<in T>,
    private var version: Int,
    private var sticky: Boolean,
    private var uiThread: Boolean = true
) : Observer<T> {

    init {
        LiveDataBus.get().addObserver(realObserver, this)
    }

    private fun changed(value: T) {
        if (sticky) {
            realObserver.onChanged(value)
        } else {
            // 非粘性：只分发注册之后产生的新数据
            if (liveData.version > version) {
                realObserver.onChanged(value)
            }
        }
    }

    override fun onChanged(value: T) {
        LiveDataBus.get().execute({
            changed(value)
        }, uiThread)
    }
}

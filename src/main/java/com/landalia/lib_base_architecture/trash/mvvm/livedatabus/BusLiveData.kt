package com.landalia.lib_base_architecture.trash.mvvm.livedatabus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The LiveData of one bus tag. [version] counts the values set, so a non-sticky observer only
 * gets values set after it registered; [registerCount] counts the observers still registered.
 */
class BusLiveData<T>(val tag: String, private val sticky: Boolean) : MutableLiveData<T>() {
    var version = 0
    var registerCount = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>, uiThread: Boolean) {
        registerCount++
        super.observe(owner, BusObserverWrapper(this, observer, version, sticky, uiThread))
        @Suppress("UNCHECKED_CAST")
        owner.lifecycle.addObserver(BusLiveDataLifecycleObserver(observer as Observer<T>, this, sticky))
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer, true)
    }
}

/*
 * A process-wide bus: get() returns the single shared instance. with(tag, sticky) looks up its
 * LiveData in one of two maps, so the same tag names two separate LiveDatas. Observers registered
 * through BusLiveData are recorded against their wrappers, which lets remove unregister them.
 * execute runs a block on the configured executor's main or background thread.
 */
package com.landalia.lib_base_architecture.trash.mvvm.livedatabus

import androidx.lifecycle.Observer
import com.landalia.lib_base_architecture.trash.mvvm.livedatabus.executor.DefaultTasksExecutor
import com.landalia.lib_base_architecture.trash.mvvm.livedatabus.executor.TasksExecutor
import java.util.concurrent.ConcurrentHashMap

/**
 * Events by tag, kept in one [BusLiveData] per tag and kind (sticky or not). With [autoClear], a
 * tag's LiveData is dropped once its last observer is destroyed.
 */
class LiveDataBus private constructor() {
    private val liveDatas = ConcurrentHashMap<String, BusLiveData<*>>()
    private val stickyLiveDatas = ConcurrentHashMap<String, BusLiveData<*>>()
    /**
     * Maps the caller's observer to the wrapper actually registered on the LiveData; registering
     * the same observer again replaces the entry.
     */
    private val observers = ConcurrentHashMap<Observer<*>, BusObserverWrapper<*>>()
    private var autoClear = false
    private var executor: TasksExecutor = DefaultTasksExecutor()

    companion object {
        private val INSTANCE = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = INSTANCE
    }

    fun autoClear(autoClear: Boolean): LiveDataBus {
        this.autoClear = autoClear
        return this
    }

    fun configExecutor(executor: TasksExecutor): LiveDataBus {
        this.executor = executor
        return this
    }

    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <T> with(tag: String, sticky: Boolean = false): BusLiveData<T> {
        val map = if (sticky) stickyLiveDatas else liveDatas
        // getOrPut on a ConcurrentHashMap keeps one instance per tag even when callers race. The
        // cast is unchecked: asking for an existing tag with another T succeeds here and only
        // fails where a value is used.
        return map.getOrPut(tag) { BusLiveData<T>(tag, sticky) } as BusLiveData<T>
    }

    internal fun addObserver(realObserver: Observer<*>, wrapper: BusObserverWrapper<*>) {
        observers[realObserver] = wrapper
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(observer: Observer<*>) {
        // An observer that was never recorded returns without effect.
        val wrapper = observers.remove(observer) ?: return
        // The wrapper's tag is not tracked here, so it is removed from every LiveData of both
        // kinds.
        for (liveData in liveDatas.values + stickyLiveDatas.values) {
            (liveData as BusLiveData<Any?>).removeObserver(wrapper as Observer<Any?>)
        }
    }

    fun clearLiveDataByTag(tag: String, sticky: Boolean) {
        // Does nothing unless autoClear is on.
        if (!autoClear) return
        val map = if (sticky) stickyLiveDatas else liveDatas
        val liveData = map[tag] ?: return
        // The LiveData is kept while any observer is still registered.
        if (liveData.registerCount <= 0) {
            map.remove(tag)
        }
    }

    fun execute(block: () -> Unit, uiThread: Boolean) {
        if (uiThread) {
            executor.executeOnMainThread(Runnable(block))
        } else {
            executor.executeOnBackground(Runnable(block))
        }
    }
}

/*
 * Keeps process-wide cloud playback state in lazily created hash maps and one shared single-thread
 * executor. cloudClear empties the three cloud data maps but leaves collected events untouched.
 * Work passed to executeSingleThreadPool runs on that one background thread, one task at a time,
 * in submission order.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CloudPlaybackCache {
    val cloudDataMap: HashMap<Long, HashMap<String, String>> by lazy {
        HashMap<Long, HashMap<String, String>>()
    }

    val cloudTimeDataMap : HashMap<String, String> by lazy {
        HashMap()
    }

    val cloudEventTimeMap : HashMap<String, String> by lazy {
        HashMap()
    }

    val collectEventArrayMap : HashMap<String, Int> by lazy {
        HashMap<String, Int>()
    }

    fun addCollectEvent(alarmId : String) {
        // The value is only a marker, so adding the same id twice just overwrites one entry.
        collectEventArrayMap[alarmId] = 1
    }

    fun removeCollectEvent(alarmId: String) {
        collectEventArrayMap.remove(alarmId)
    }

    fun cloudClear() {
        cloudDataMap.clear()
        cloudTimeDataMap.clear()
        cloudEventTimeMap.clear()
    }


    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun executeSingleThreadPool(runnable: Runnable) : ExecutorService{
        // Returns the same shared executor each time rather than a new one.
        return executor.apply {
            submit(runnable)
        }
    }
}

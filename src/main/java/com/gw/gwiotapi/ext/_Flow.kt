/*
 * Bridges Flows to LiveData through postValue, so values may be emitted on any thread.
 */
package com.gw.gwiotapi.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

suspend fun <T : Any?> Flow<T>.toLiveData(): LiveData<T> {
    val liveData = MutableLiveData<T>()
    // collect suspends until the flow completes, so this returns only afterwards.
    collect {
        liveData.postValue(it)
    }
    return liveData
}

fun <T> Flow<T>.toLiveData(scope: CoroutineScope): LiveData<T> {
    val data = MutableLiveData<T>()
    // Returns at once, while collection runs in the given scope and stops when that scope is
    // cancelled.
    scope.launch {
        collect {
            data.postValue(it)
        }
    }
    return data
}

/*
 * Registers LiveData observers forever, moving the registration onto the main scope where needed.
 */
package com.gw.gwiotapi.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.gw.gwiotapi.Platform
import com.gw.gwiotapi.platform
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * MainScope dispatches on the main thread, which observeForever requires on Android.
 */
private val mainScope by lazy {
    MainScope()
}

// Registers the observer from the main scope.
fun <T> LiveData<T>.observeForeverInMain(observer: Observer<in T>) {
    mainScope.launch {
        observeForever(observer)
    }
}

fun <T> LiveData<T>.observeForeverInternal(observer: Observer<in T>) {
    // Android registers asynchronously through the main scope, iOS registers directly, and other
    // platforms register nothing.
    when (platform.type) {
        Platform.Type.Android -> {
            mainScope.launch {
                observeForever(observer)
            }
        }
        Platform.Type.iOS -> {
            observeForever(observer)
        }
        else -> {
        }
    }
}

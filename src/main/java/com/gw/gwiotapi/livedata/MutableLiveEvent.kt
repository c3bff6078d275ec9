package com.gw.gwiotapi.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A LiveData of events: each posted event reaches the observers, in order, on the main thread (a
 * later post does not replace one not yet delivered, as it would for state).
 */
open class MutableLiveEvent<T> : MutableLiveData<T>() {
    private val main = Handler(Looper.getMainLooper())

    override fun postValue(value: T) {
        main.post { setValue(value) }
    }
}

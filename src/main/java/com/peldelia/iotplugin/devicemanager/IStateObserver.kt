/*
 * Turns each ModelRequest delivered by LiveData into one callback chosen by its state. A success
 * with non-null data goes to onDataChange, and a success with null data goes to onDataEmpty. A
 * failure passes its code and message to onError, and a null or other state is ignored.
 */
package com.peldelia.iotplugin.devicemanager

import androidx.lifecycle.Observer

abstract class IStateObserver<T> : Observer<ModelRequest<T>> {
    override fun onChanged(t: ModelRequest<T>) {
        when (t.state) {
            LoadState.STATE_START -> onStart()
            LoadState.STATE_SUCCESS -> {
                val data = t.data
                if (data != null) {
                    onDataChange(data)
                } else {
                    onDataEmpty()
                }
            }
            LoadState.STATE_FAILED -> onError(t.errorCode, t.errorMsg)
            else -> {}
        }
    }

    abstract fun onDataChange(data: T)
    abstract fun onDataEmpty()
    abstract fun onError(errorCode: Int, errorMsg: String?)
    abstract fun onStart()
}

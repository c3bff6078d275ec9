package com.peldelia.iotplugin.devicemanager

import androidx.lifecycle.MutableLiveData

/**
 * LiveData carrying ModelRequest wrappers, whose values IStateObserver subclasses dispatch by
 * state.
 */
class StateLiveData<T> : MutableLiveData<ModelRequest<T>>()

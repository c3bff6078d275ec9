package com.gw.gwiotapi.livedata

import androidx.lifecycle.MutableLiveData

open class MutableLiveEvent<T> : MutableLiveData<T>()

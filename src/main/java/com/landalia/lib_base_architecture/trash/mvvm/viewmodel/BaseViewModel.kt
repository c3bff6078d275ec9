/*
 * Provides an open ViewModel base exposing one shared LiveData, finishEvent.
 */
package com.landalia.lib_base_architecture.trash.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val finishEvent = MutableLiveData<Any>()
}

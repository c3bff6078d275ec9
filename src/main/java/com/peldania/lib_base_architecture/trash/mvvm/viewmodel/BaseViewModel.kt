package com.peldania.lib_base_architecture.trash.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Subclasses post to finishEvent to ask observers to finish; any payload type is accepted.
 */
open class BaseViewModel : ViewModel() {
    // 使用 LiveData 等机制通知 Activity 用途结束，关闭
    val finishEvent = MutableLiveData<Any>()
}

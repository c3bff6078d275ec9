/*
 * Registration helpers for StateLiveDataContainer. A non-null owner ties the observer to that
 * lifecycle, while a null owner registers it with observeForever.
 */
@file:JvmName("StateLiveDataContainerKt")

package com.landalia.widget_common.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * 只在watchProperty取出的字段变化时回调；lifecycleOwner为空时永久监听
 */
internal fun <Data, PropertyType> observe(lifecycleOwner: LifecycleOwner?, liveData: MutableLiveData<Data>, watchProperty: (Data) -> PropertyType, block: (PropertyType) -> Unit) {
    // distinctUntilChanged compares mapped values with equals. For example, with watch = {
    // it.count }, a change from (count=1, name=a) to (count=1, name=b) does not call block.
    val data = liveData.map(watchProperty).distinctUntilChanged()
    if (lifecycleOwner != null) {
        data.observe(lifecycleOwner, block)
        return
    }
    data.observeForever(block)
}

internal fun <Data> observe(lifecycleOwner: LifecycleOwner?, liveData: MutableLiveData<Data>, block: (Data) -> Unit) {
    if (lifecycleOwner != null) {
        liveData.observe(lifecycleOwner, block)
        return
    }
    liveData.observeForever(block)
}

/*
 * Receives the device-info query response and passes its DeviceSync, together with the caller's
 * updateComplete, to DevListCacheManager.updateVasInfo.
 */
package com.landalia.impl_dev_list.repository

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.cydara.entity.DeviceSync
import com.cydara.entity.QueryDeviceInfoResponse

class UpdateCurrentDevInfoCallback(private val updateComplete: () -> Unit) :
    SubscriberCallback<Any?> {

    override fun onStart() {
    }

    override fun onNext(o: Any?) {
        // Casts to the typed overload. A null passes through, and any other type throws
        // ClassCastException.
        onNext(o as QueryDeviceInfoResponse?)
    }

    fun onNext(queryDeviceInfoResponse: QueryDeviceInfoResponse?) {
        RaltaraLogUtils.i("DevListCacheManager", "updateCurrentDevInfo success:$queryDeviceInfoResponse")
        val syncInfo: DeviceSync? = queryDeviceInfoResponse?.data?.deviceInfo
        // This is the only place updateComplete is passed on, because onStart and onError do
        // nothing.
        if (syncInfo != null) {
            DevListCacheManager.updateVasInfo(syncInfo, updateComplete)
        }
    }

    override fun onError(errorCode: String?, throwable: Throwable?) {
    }
}

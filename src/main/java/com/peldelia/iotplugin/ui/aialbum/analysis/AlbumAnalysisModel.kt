/*
 * Starts face recognition over a time range for the cached device and queries how far it has
 * progressed. Each reply reaches the caller's observer through LiveData. Both calls read the
 * access id and device id from DeviceInfoCache and build a fresh HttpVMCallback typed to the
 * expected reply. They bind its LiveData to the given lifecycle owner, then pass the callback to
 * the VasService request.
 */
package com.peldelia.iotplugin.ui.aialbum.analysis

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.AiAnalysisData
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class AlbumAnalysisModel : ViewModel() {
    /**
     * Fetched from P2PProxyService on first use, then reused by both requests.
     */
    private val vasManger: VasService by lazy { P2PProxyService.getVasService() }


    fun faceRecognition(
        owner: LifecycleOwner,
        startTime: Long,
        endTime: Long,
        observer: HttpResultObserver<Any>
    ) {
        val accessStrId = DeviceInfoCache.getAccessStrId()
        val deviceId = DeviceInfoCache.getDeviceId()
        val httpVmCallback = HttpVMCallback<Any>(Any::class.java)
        // Because the LiveData is bound to the owner, updates reach the observer only while the
        // owner is at least started. Observation ends when the owner is destroyed.
        httpVmCallback.mutableLiveData.observe(owner, observer.getObserver())
        vasManger.faceRecognition(accessStrId, deviceId, null, startTime, endTime, httpVmCallback)
    }

    fun recognitionProgress(
        owner: LifecycleOwner,
        observer: HttpResultObserver<AiAnalysisData>,
    ) {
        val accessStrId = DeviceInfoCache.getAccessStrId()
        val deviceId = DeviceInfoCache.getDeviceId()
        val httpVmCallback = HttpVMCallback(AiAnalysisData::class.java)
        httpVmCallback.mutableLiveData.observe(owner, observer.getObserver())
        vasManger.recognitionProgress(accessStrId, deviceId, httpVmCallback)
    }

}

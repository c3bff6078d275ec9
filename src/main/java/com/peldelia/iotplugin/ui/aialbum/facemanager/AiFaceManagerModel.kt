/*
 * Asks the value-added service to remove the mark from one face and hands the outcome to a
 * lifecycle-bound observer. The service is fetched lazily on first use. The device access id is
 * read from the shared device cache at call time.
 */
package com.peldelia.iotplugin.ui.aialbum.facemanager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class AiFaceManagerModel : ViewModel() {

    private val vasManger by lazy { P2PProxyService.getVasService() }

    companion object {
        const val TAG = "AiFaceManagerModel"
    }

    /**
     * 去掉人脸标注
     */
    fun unmarkFaceInfo(
        owner: LifecycleOwner, faceId: Long, observer: HttpResultObserver<Any>
    ) {
        val httpVMCallback = HttpVMCallback(Any::class.java)
        httpVMCallback.mutableLiveData.observe(owner, observer.observer)
        vasManger.unmarkFaceInfo(
            DeviceInfoCache.getAccessStrId(),
            faceId, httpVMCallback
        )
    }


}

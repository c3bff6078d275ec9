/*
 * Starts syncing all devices, either with an ISyncDevListener or through a default overload that
 * adapts an ISyncDelCallBack to that listener.
 */
package com.landalia.api_dev_list.api

import com.cydara.entity.DeviceSync
import com.landalia.api_dev_list.listener.ISyncDevListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.SyncDevListImpl")
interface ISyncDevTaskApi : IBaseCompoApi {
    fun syncAllDevise(listener: ISyncDevListener?)

    /**
     * Ignores the device list passed to onSuccess; onCompleted reports success with null, and
     * onError reports failure, dropping the code and throwable.
     */
    fun syncAllDevise(callBack: ISyncDelCallBack) {
        syncAllDevise(object : ISyncDevListener {
            override fun onSuccess(deviceAll: List<DeviceSync?>?) {
            }

            override fun onCompleted() {
                callBack.onSuccess(null)
            }

            override fun onError(error_code: String?, msg: Throwable?) {
                callBack.onFail()
            }
        })
    }
}

/*
 * Reports the outcome of a gateway device unbind to an HTTP result observer, sending "success" to
 * it in both cases.
 */
package com.peldelia.iotplugin.auth

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class RelieveGwDeviceBindingListener(private val observer: HttpResultObserver<Any?>) : HwDeviceManager.UnbindDeviceCallBack {
    /**
     * Only the log level differs from the success path.
     */
    override fun onUnbindFailure() {
        RaltaraLogUtils.e("AuthManager", "relieveGwDeviceBinding : fail")
        //不管成功不成功都认为解绑成功
        observer.onSuccessEntity("success")
    }

    override fun onUnbindSuccessful() {
        RaltaraLogUtils.i("AuthManager", "relieveGwDeviceBinding : success")
        observer.onSuccessEntity("success")
    }
}

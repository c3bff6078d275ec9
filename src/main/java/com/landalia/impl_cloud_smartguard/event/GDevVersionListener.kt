/*
 * Bridges a callback-based version request to a coroutine. The first result completes the
 * deferred, with the version string on success and null on error. A received version is also
 * stored in the device list.
 */
package com.landalia.impl_cloud_smartguard.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.utils.rxjava.IGwResultListener
import kotlinx.coroutines.CompletableDeferred

class GDevVersionListener(
    private val completableDeferred: CompletableDeferred<String?>,
    private val deviceInfo: Contact
) : IGwResultListener<String> {

    override fun onNext(receiveData: String?): Boolean {
        RaltaraLogUtils.i("GuardEventVM", "getGDevVersion: ${receiveData}")

        receiveData?.let { version ->
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.let {
                it.updateDevVersion(deviceInfo.contactId, version)
            }
        }

        // Completes even when receiveData is null, and complete has no effect once the deferred is
        // already completed.
        completableDeferred.complete(receiveData)
        return true
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e("GuardEventVM", "getGDevVersion: errorCode:$errorCode,errorMsg:$errorMsg")
        completableDeferred.complete(null)
    }
}

/*
 * Forwards device-list UI requests to a view-model-backed delegate that is set at runtime through
 * setApiImplWithVM, logging some of the calls. Until a delegate is set, the requests do nothing
 * and the firmware dialog check answers false.
 */
package com.landalia.impl_dev_list.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListUIApi
import com.landalia.impl_dev_list.protocol.IDevListUIApiImplWithVM
import com.landalia.lib_compo_mediator.IBaseCompoApi

class DevListUIApiImpl : IDevListUIApi, IBaseCompoApi {

    companion object {
        private const val TAG: String = "DevListUIApiImpl"
    }

    /**
     * Null until setApiImplWithVM runs, and it goes back to null if null is passed.
     */
    private var mIDevListUIApiImplWithVM: IDevListUIApiImplWithVM? = null

    override fun canShowDeviceFirmwareUpdateDialog(): Boolean {
        RaltaraLogUtils.i(TAG, "canShowDeviceFirmwareUpdateDialog()")
        // When no delegate is set, the check yields false.
        return mIDevListUIApiImplWithVM?.canShowDeviceFirmwareUpdateDialog() ?: return false
    }

    override fun cancelLoadingDialog() {
        mIDevListUIApiImplWithVM?.cancelLoadingDialog()
    }

    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    fun setApiImplWithVM(iDevListUIApiImplWithVM: IDevListUIApiImplWithVM?) {
        RaltaraLogUtils.i(TAG, "setApiImplWithVM(iDevListUIApiImplWithVM = $iDevListUIApiImplWithVM)")
        mIDevListUIApiImplWithVM = iDevListUIApiImplWithVM
    }
}

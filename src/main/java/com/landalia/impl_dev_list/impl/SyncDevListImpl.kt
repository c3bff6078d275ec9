/*
 * Runs a full device sync through a one-shot sync task bound to the application environment, and
 * passes start, completion and error back to the caller's optional listener. When sync finishes,
 * it looks up the user id from the account component through the mediator, but only to write it to
 * the log. The device list from onSuccess is logged by its count and not passed on. Area
 * confirmation, customer service and AI jump URL callbacks do nothing.
 */
package com.landalia.impl_dev_list.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.ISyncDevTaskApi
import com.landalia.api_dev_list.listener.ISyncDevListener
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_dev_list.listener.IGetDevFromServerListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.cydara.entity.DeviceSync

class SyncDevListImpl : ISyncDevTaskApi, IBaseCompoApi {

    companion object {
        private const val TAG = "SyncDevListImpl"
    }

    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    override fun syncAllDevise(listener: ISyncDevListener?) {
        SyncDeviceTaskImpl.build().with(AppEnv.APP)
            .syncAllDevise(object : IGetDevFromServerListener {
                override fun onCompleted() {
                    // The account component may be missing, so the id falls back to an empty
                    // string; the value is only used in the log line below.
                    val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()?:""
                    RaltaraLogUtils.i(TAG, "getAllDevice onCompleted userId:$userId")
                    listener?.onCompleted()
                }

                override fun onError(errorCode: String, throwable: Throwable?) {
                    RaltaraLogUtils.e(TAG, "getAllDevice onError:$errorCode, ${throwable?.message}")
                    listener?.onError(errorCode, throwable)
                }

                override fun onStart() {
                    listener?.onStart()
                }

                // The caller's listener is never given the devices; it only gets onStart,
                // onCompleted and onError.
                override fun onSuccess(devices: List<DeviceSync>) {
                    RaltaraLogUtils.i(TAG, "onSuccess ${devices.size}")
                }

                override fun onConfirmArea() {
                }

                override fun onCustomerService(msgCount: Int) {

                }

                override fun onReceiveAIJumpUrl(aiJumpUrl: String) {

                }
            })
    }
}

/*
 * Sends device unbind and rename requests through the account manager's HTTP service. Each method
 * wraps the caller's SubscriberCallback in a SubscriberListener that adapts the service's
 * callbacks. Failures become onError with a code from IoTHttpUtils.getErrorCode. A successful
 * JsonObject is turned back into a string, parsed into HttpResult and passed to onNext.
 */
package com.landalia.compo_impl_dev_setting.utils

import app.http2.SubscriberCallback
import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.kits.IoTHttpUtils
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

object DeviceSettingMgr {

    /**
     * 设备解绑
     */
    fun deviceUnbind(devId:String?,subscriberListener:SubscriberCallback<Any?>){
        // The account manager comes from the mediator's AccountMgrApi when one is registered;
        // otherwise AccountMgrInstance.YOSEE.get() is used.
        val accountMgr=
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.deviceUnbind(devId, object : SubscriberListener {
            override fun onStart() {
                subscriberListener.onStart()
            }

            override fun onFail(throwable: Throwable) {
                // The caller receives both the extracted error code and the original throwable.
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
            }

            override fun onSuccess(jsonObject: JsonObject) {
                // The callback is typed Any?, so callers must cast the delivered HttpResult
                // themselves.
                subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), HttpResult::class.java))
            }

        })
    }

    /***
     * 设备重命名
     */
    fun modifyDeviceName(devId:String?,remarkName:String?,subscriberListener:SubscriberCallback<Any?>){
        val accountMgr=
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.modifyDeviceName(
            devId,
            remarkName,
            object : SubscriberListener {
                // Unlike deviceUnbind, this method does not forward onStart, so callers of
                // modifyDeviceName never get a start notification.
                override fun onStart() {

                }

                override fun onFail(throwable: Throwable) {
                    subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), HttpResult::class.java))
                }
            }
        )
    }
}

/*
 * Wraps three account HTTP requests: a device's cloud status, a single device's info, and a device
 * list fetched by region and last device ID. Each request resolves the account manager through the
 * component mediator, falling back to AccountMgrInstance.YOSEE. Each then turns the JSON success
 * body into an entity with GsonKit and passes it to the caller's SubscriberCallback through
 * onNext. Failures reach onError with a code taken from IoTHttpUtils.getErrorCode. Only the list
 * and info requests forward onStart to the caller.
 */
package com.landalia.impl_dev_list.utils

import app.http2.SubscriberCallback

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.DeviceCloudStatus
import com.landalia.t_saas.kits.IoTHttpUtils
import com.cydara.entity.LoadDeviceResult
import com.cydara.entity.QueryDeviceInfoResponse
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

object DevicesQueryMgr {
    private const val TAG = "DevicesQueryMgr"

    /**
     * 设备云存状态检查
     */
    fun getDeviceCloudStatus(deviceId: String?, subscriberListener: SubscriberCallback<Any?>) {
        // The mediator lookup can return null, either for the API or for its accountMgr, and in
        // both cases the YOSEE instance is used.
        val account =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        account.httpService.checkCloudDescribe(deviceId, object : SubscriberListener {
            override fun onFail(throwable: Throwable) {
                RaltaraLogUtils.e(TAG, "getDeviceCloudStatus(deviceId = $deviceId), onFail: $throwable", throwable)
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable)
            }

            // onStart is only logged here, so the caller sees just onNext or onError.
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "getDeviceCloudStatus(deviceId = $deviceId), onStart")
            }

            override fun onSuccess(jsonObject: JsonObject) {
                RaltaraLogUtils.longLog(TAG, "getDeviceCloudStatus(deviceId = $deviceId), onSuccess: $jsonObject")
                // The object is serialized back to a string and then parsed into
                // DeviceCloudStatus. The callback is typed Any?, so callers must cast the result
                // themselves.
                val data = GsonKit.jsonToEntity(jsonObject.toString(), DeviceCloudStatus::class.java)
                subscriberListener.onNext(data)
            }
        })
    }

    /**
     * 查询设备信息
     */
    fun queryDeviceInfo(deviceId: String, subscriberListener: SubscriberCallback<in QueryDeviceInfoResponse>) {
        RaltaraLogUtils.i(TAG, "queryDeviceInfo: deviceId = $deviceId")
        // Converts the string ID with strToLong and hands off to the private Long overload; what
        // an unparsable ID turns into depends on strToLong.
        queryDeviceInfo(deviceId.strToLong(), subscriberListener)
    }

    /**
     * 获取设备列表信息
     */
    fun readDeviceV2(region: String?, lastDeviceId: Long, subscriberListener: SubscriberCallback<in LoadDeviceResult?>) {
        RaltaraLogUtils.i(TAG, "readDeviceV2")
        val account =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        // Region and lastDeviceId are passed through unchecked; a null region goes to listDeviceV2
        // as is.
        account.httpService.listDeviceV2(region, lastDeviceId, object : SubscriberListener {
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "readDeviceV2 onStart")
                subscriberListener.onStart()
            }

            override fun onSuccess(jsonObject: JsonObject) {
                RaltaraLogUtils.longLog(TAG, "readDeviceV2:$jsonObject")
                // The callback accepts LoadDeviceResult?, so it receives whatever GsonKit returns,
                // with no null check.
                val data = GsonKit.jsonToEntity(jsonObject.toString(), LoadDeviceResult::class.java)
                subscriberListener.onNext(data)
            }

            override fun onFail(throwable: Throwable) {
                // Unlike the other two failure paths, this log call is not given the throwable,
                // only its string form.
                RaltaraLogUtils.e(TAG, "readDeviceV2 failed:$throwable")
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable)
            }
        })
    }

    /**
     * Shared body behind the public String overload. It resolves the account the same way as the
     * other requests and forwards onStart, onNext and onError to the caller.
     */
    private fun queryDeviceInfo(deviceId: Long, subscriberListener: SubscriberCallback<in QueryDeviceInfoResponse>) {
        RaltaraLogUtils.i(TAG, "queryDeviceInfo(deviceId = $deviceId)")
        val account =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        account.httpService.queryDeviceInfo(deviceId, object : SubscriberListener {
            override fun onFail(throwable: Throwable) {
                RaltaraLogUtils.e(TAG, "queryDeviceInfo(deviceId = $deviceId), onFail: $throwable", throwable)
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable)
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "queryDeviceInfo(deviceId = $deviceId), onStart")
                subscriberListener.onStart()
            }

            override fun onSuccess(jsonObject: JsonObject) {
                RaltaraLogUtils.longLog(TAG, "queryDeviceInfo(deviceId = $deviceId), onSuccess: $jsonObject")
                // Gson parses the re-serialized body into QueryDeviceInfoResponse, and the result
                // goes straight to onNext.
                val data = GsonKit.jsonToEntity(jsonObject.toString(), QueryDeviceInfoResponse::class.java)
                subscriberListener.onNext(data)
            }
        })
    }
}

/*
 * Wraps the preset position HTTP calls (add, delete, list and modify) and the request for a
 * CosCredential. All of them go through the account manager's httpService. Each method resolves
 * the account manager the same way: from the mediator, falling back to AccountMgrInstance.YOSEE.
 * Each adapts SubscriberListener to the caller's SubscriberCallback, forwarding failures as an
 * error code plus the throwable. Success JSON is reparsed into the entity type for that call. No
 * method forwards onStart.
 */
package com.landalia.compo_impl_dev_setting.utils

import app.http2.SubscriberCallback
import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.entity.PresetListResult
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.AddPreset
import com.landalia.t_saas.bean.http.CosCredential
import com.landalia.t_saas.kits.IoTHttpUtils
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

object PresetBitMgr {

    //region 复位点

    /**
     * 添加预置位
     *
    [positionName]  预置位名称
    [bucketName] 桶名称
    [region] 桶区域
    [imgName] 预置位图片相对路径
    [camId] 设备具有多个摄像机时，区分不同摄像机的id
     */
    fun addPresetBit(devId:String,positionName:String,region:String?,bucketName:String?,imgName:String?,camId:String?=null,subscriberListener: SubscriberCallback<AddPreset>){
        // The signature takes region before bucketName, while the doc comment lists bucketName
        // first. Callers that pass arguments by position must follow the signature. camId defaults
        // to null.
        val accountMgr=
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.prePositionAdd(
            devId,
            positionName,
            region,
            bucketName,
            imgName,camId,
            object : SubscriberListener {
                // Left empty, so callers get no start event for this request.
                override fun onStart() {

                }

                override fun onFail(throwable: Throwable) {
                    // IoTHttpUtils.getErrorCode derives the code from the throwable, and the
                    // throwable itself is also passed to the caller.
                    subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    // Success is parsed into AddPreset rather than HttpResult, matching the
                    // callback's type parameter.
                    subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), AddPreset::class.java))
                }
            }
        )
    }

    /**
     * positionIds is an IntArray, so several presets can be named in one request. It is nullable
     * and passed through unchanged.
     */
    fun delPresetBit(positionIds:IntArray?,devId: String?,camId:String?=null,subscriberListener: SubscriberCallback<HttpResult>){
        val accountMgr=
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.prePositionDelete(
            positionIds,
            devId,
            camId,
            object :SubscriberListener{
                override fun onStart() {
                }

                override fun onFail(throwable: Throwable) {
                    subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    // The response is reparsed into HttpResult; any payload beyond that type's
                    // fields is not delivered.
                    subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), HttpResult::class.java))
                }
            }
        )
    }


    /**
     * usage is passed straight to getCosCredential without being checked.
     */
    fun getResetBitCredential(deviceId:String,usage:Int,subscriberListener: SubscriberCallback<Any?>){
        val accountMgr =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        // The callback is typed Any? although a CosCredential is delivered, so the caller must
        // cast the result.
        accountMgr.httpService.getCosCredential(deviceId, usage, object: SubscriberListener {
            override fun onStart() {
            }

            override fun onFail(throwable: Throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
            }

            override fun onSuccess(jsonObject: JsonObject) {
                subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), CosCredential::class.java))
            }
        })
    }

    /**
     * 获取预置位列表
     */
    fun getResetBitList(deviceId:String,camId:String?=null,subscriberListener: SubscriberCallback<PresetListResult>){
        // deviceId is non-null here, while delete and modify accept a nullable devId.
        val accountMgr=
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()

        accountMgr.httpService.prePositionList(deviceId,camId,object :SubscriberListener{
            override fun onStart() {
            }

            override fun onFail(throwable: Throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
            }

            override fun onSuccess(jsonObject: JsonObject) {
                // The list response is mapped into PresetListResult, which is defined in the
                // compo_dev_setting entity package.
                subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), PresetListResult::class.java))
            }
        })
    }


    /**
     *  变更预置位信息。
    positionIds 预置位ID
    name 预置位名称
    devId 设备ID
    bucketName 桶名称
    region 桶区域
    imgName 预置位图片相对路径
     */
    fun renamePresetBit(positionIds:IntArray?,
                        name:String?,
                        devId: String?,region:String?,bucketName:String?,imgName:String?,camId:String?=null,subscriberListener: SubscriberCallback<HttpResult>){
        // positionIds, name, devId and the bucket fields are all nullable and are forwarded
        // unchanged to prePositionModify. The same region-before-bucketName order as in
        // addPresetBit applies.
        val accountMgr=
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.prePositionModify(
            positionIds,
            name,
            devId,region,bucketName,imgName,camId,
            object :SubscriberListener{
                override fun onStart() {
                }

                override fun onFail(throwable: Throwable) {
                    subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable)
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    // A modification that succeeds is reported only as an HttpResult.
                    subscriberListener.onNext(GsonKit.jsonToEntity(jsonObject.toString(), HttpResult::class.java))
                }
            }
        )
    }

    //endregion
}

/*
 * Sends preset-position requests for the current device and returns their results to callers
 * through listener interfaces or lambdas. Each request method fills a parameter map from
 * DeviceInfoCache and turns it into a request with PtHttpTools.getCommonRequestParam. It then
 * registers an observer on a fresh subscriber's LiveData for the caller's LifecycleOwner and
 * passes the subscriber to GwAccountManager.accountHttpService or P2PProxyService. Loading is
 * two-step: loadPPInfoTopWeb lists the positions, then getResFileDownloadUrl fetches their file
 * URLs and merges each position's id and name back in by resId. When accountHttpService is null,
 * the safe call skips the request and no callback fires.
 */
package com.peldelia.iotplugin.ui.main.operation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.entity.PPListEntity
import com.peldelia.iotplugin.entity.PPListInfoEntity
import com.peldelia.iotplugin.entity.PPResultEntity
import com.peldelia.iotplugin.entity.PPUploadEntity
import com.peldelia.iotplugin.entity.PPWebResEntity
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.entity.SwapPositionData
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import java.lang.reflect.Type

/**
 * The class keeps no fields, so calls do not share state except through DeviceInfoCache. Each call
 * makes its own subscriber, and its observer stays registered until the owner is destroyed.
 */
@Suppress("unused")
class OperationModel : ViewModel() {
    companion object {
        private const val TAG = "OperationModel"
    }

    /**
     * Second step of loading. It collects every resId from the listed positions and asks the proxy
     * service for their download URLs. A null list still sends a request, with an empty id list.
     */
    private fun getResFileDownloadUrl(
        owner: LifecycleOwner,
        list: List<PPWebResEntity>?,
        listener: OnPresetInfoListener
    ) {
        val resIds = arrayListOf<String>()
        list.orEmpty().forEach {
            resIds.add(it.resId)
        }
        // The callback parses the response into PPListEntity, whose urls field drives the merge
        // below.
        val httpVMCallback = HttpVMCallback(PPListEntity::class.java)
        httpVMCallback.mutableLiveData.observe(owner, object : HttpResultObserver<PPListEntity>() {
            override fun onSuccessEntity(data: PPListEntity?) {
                super.onSuccessEntity(data)
                // A success with null data counts as an empty result, so the listener gets an
                // empty list rather than a failure.
                val ppArrays = data?.urls ?: arrayListOf()
                val urlArray = arrayListOf<PPListInfoEntity>()
                // The output follows the order of the response, not the input list. Each entry
                // copies the URL fields and then scans the whole input list for a matching resId.
                // If several entries match, the last one's position wins. If none match,
                // positionId and positionName keep their defaults. For example, input [{resId a,
                // positionId 1}] and response [a, b] give two entities: a with positionId 1, and b
                // unset.
                ppArrays.forEach {
                    val appEntity = PPListInfoEntity()
                    appEntity.resId = it.resId
                    appEntity.desc = it.desc
                    appEntity.expiredTime = it.expiredTime
                    appEntity.resType = it.resType
                    appEntity.url = it.url
                    list.orEmpty().forEach { res ->
                        if (res.resId == it.resId) {
                            appEntity.positionId = res.positionId
                            appEntity.positionName = res.positionName
                        }
                    }
                    urlArray.add(appEntity)
                }
                RaltaraLogUtils.e(TAG, "onWebPPArrays = ${JsonTools.entityToJson(urlArray)}")
                listener.onWebPPArrays(urlArray)
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                // A URL fetch failure reports the same onWebPPFail as a listing failure, so the
                // listener cannot tell which step failed.
                listener.onWebPPFail()
            }

        }.observer)
        P2PProxyService.getViaService().getResFileDownloadUrl(resIds, httpVMCallback)
    }

    /**
     * Asks the proxy service to delete the given resource files on the server. Only success
     * reaches the caller, through the optional lambda; a failure is logged and nothing else
     * happens.
     */
    fun delPPRes(
        owner: LifecycleOwner,
        list: List<String>?,
        onSuccess: (() -> Unit)? = null
    ) {
        val httpVMCallback = HttpVMCallback(String::class.java)
        httpVMCallback.mutableLiveData.observe(owner, object : HttpResultObserver<String>() {
            override fun onSuccessEntity(data: String?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG, "delPPRes success")
                onSuccess?.invoke()
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.i(
                    TAG,
                    "delPPRes onFailed errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                )
            }
        }.observer)
        P2PProxyService.getViaService().deleteResFileAtServer(list, httpVMCallback)
    }

    /**
     * Deletes positions by id. Success and failure map straight to the listener; the response body
     * is ignored.
     */
    fun delPreset(
        owner: LifecycleOwner,
        arrays: IntArray,
        listener: OnDelStatusListener
    ) {
        // The response is typed as Any because only success or failure matters here.
        val viewModelSubscriber = HttpVMSubscriber(Any::class.java)
        val params: HashMap<String, Any?> = hashMapOf()
        params["action"] = "deletePosition"
        params["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
        params["devId"] = DeviceInfoCache.deviceId
        params["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
        params["accessId"] = DeviceInfoCache.accessId

        // 组装删除后下标结合
        params["positionIds"] = arrays
        val result = PtHttpTools.getCommonRequestParam(params)
        viewModelSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                listener.onSuccess()
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                listener.onFail()
            }
        }.observer)
        GwAccountManager.accountHttpService
            ?.deletePosition(result, viewModelSubscriber)
    }

    /**
     * Forwards the status to DeviceActionModel.actionExpel and hands the same status back to
     * whichever lambda matches the outcome.
     */
    fun deviceExpel(status: Int, onSuccess: (status: Int) -> Unit, onFail: (status: Int) -> Unit) {
        RaltaraLogUtils.i(TAG, "deviceExpel status $status")
        DeviceActionModel.INSTANCE.actionExpel(status, object : DeviceActionModel.OnActionResultListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i(TAG, "deviceExpel error status $status")
                // Any error shows the long operation_fail toast before onFail is called.
                ToastTools.showToastLong(ResourceIds.string.operation_fail)
                onFail(status)
            }

            override fun onSuccess() {
                // The in_execution toast appears only for status 1. For example, a successful
                // status 0 shows no toast and calls onSuccess(0).
                if (status == 1) {
                    ToastTools.showToastLong(ResourceIds.string.in_execution)
                }
                onSuccess(status)
            }
        })
    }

    /**
     * First step of loading. The listing comes back as a raw String so it can be parsed into a
     * generic list below.
     */
    fun loadPPInfoTopWeb(
        owner: LifecycleOwner,
        listener: OnPresetInfoListener
    ) {
        val viewModelSubscriber = HttpVMSubscriber(String::class.java)
        val params: HashMap<String, Any?> = hashMapOf()
        params["action"] = "listPosition"
        params["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
        params["devId"] = DeviceInfoCache.deviceId
        params["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
        params["accessId"] = DeviceInfoCache.accessId
        val result = PtHttpTools.getCommonRequestParam(params)
        viewModelSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<String>() {
            // URLs are fetched only after the listing succeeds. The listener therefore gets
            // exactly one of onWebPPArrays or onWebPPFail, from whichever step finishes the chain.
            override fun onSuccessEntity(data: String?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.e(TAG, "onSuccessEntity data $data")

                // A TypeToken keeps the List<PPWebResEntity> element type, which a plain class
                // literal would lose to erasure.
                val type: Type = object : TypeToken<List<PPWebResEntity>>() {}.type
                // json转对象
                val dataObj = JsonTools.jsonToEntityWithType(data, type) as List<PPWebResEntity>?
                // 获取url list
                getResFileDownloadUrl(owner, dataObj, listener)
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    TAG,
                    "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                )
                listener.onWebPPFail()
            }
        }.observer)
        GwAccountManager.accountHttpService
            ?.listPosition(result, viewModelSubscriber)
    }

    /**
     * Renames one position. The entity's id is converted with BasicTools.toNumeric before sending,
     * and the entity's resId is sent along with the new name.
     */
    fun modifyPosition(
        owner: LifecycleOwner,
        name: String,
        entity: PresetPointEntity,
        listener: OnPPRenameListener
    ) {
        val viewModelSubscriber = HttpVMSubscriber(Any::class.java)
        val params: HashMap<String, Any?> = hashMapOf()
        params["action"] = "modifyPosition"
        params["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
        params["devId"] = DeviceInfoCache.deviceId
        params["positionId"] = BasicTools.toNumeric(entity.id)
        params["positionName"] = name
        params["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
        params["accessId"] = DeviceInfoCache.accessId
        params["resId"] = entity.resId
        val result = PtHttpTools.getCommonRequestParam(params)
        viewModelSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                listener.onSuccess()
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                listener.onFail()
            }
        }.observer)
        GwAccountManager.accountHttpService
            ?.modifyPosition(result, viewModelSubscriber)
    }

    /**
     * Registers a new position under waitAddPPEntity's name, linked to the uploaded resource's
     * resId. If either argument is null, its value is put into the map as null.
     */
    fun presetPointToWeb(
        owner: LifecycleOwner,
        data: PPUploadEntity?,
        waitAddPPEntity: PresetPointEntity?,
        listener: OnPPToWebListener
    ) {
        val viewModelSubscriber = HttpVMSubscriber(PPResultEntity::class.java)
        val params: HashMap<String, Any?> = hashMapOf()
        params["action"] = "addPosition"
        params["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
        params["devId"] = DeviceInfoCache.deviceId
        params["positionName"] = waitAddPPEntity?.name
        params["resId"] = data?.resId
        params["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
        params["accessId"] = DeviceInfoCache.accessId
        val result = PtHttpTools.getCommonRequestParam(params)
        viewModelSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<PPResultEntity>() {
            override fun onSuccessEntity(data: PPResultEntity?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG, "presetPointToWeb : success")
                // The parsed PPResultEntity is passed on as it arrived, so it may be null on
                // success.
                listener.onSuccess(data)
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                listener.onFail()
            }
        }.observer)
        GwAccountManager.accountHttpService
            ?.addPosition(result, viewModelSubscriber)
    }

    /**
     * Reorders positions by sending the swap pairs. Apart from the list, the map carries only the
     * action and devId.
     */
    fun swapPosition(
        owner: LifecycleOwner,
        list: List<SwapPositionData>,
        listener: OnPPSwapPositionListener
    ) {
        val viewModelSubscriber = HttpVMSubscriber(Any::class.java)
        val params: HashMap<String, Any?> = hashMapOf()
        params["action"] = "swapPosition"
        params["devId"] = DeviceInfoCache.deviceId
        // 组装交换后下标结合
        params["swapPositionIdList"] = list
        val result = PtHttpTools.getCommonRequestParam(params)
        viewModelSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.e(TAG, "swapPosition onSuccessEntity")
                listener.onSuccess()
            }

            override fun onFailed(
                errorCode: Int,
                errorMsg: String?,
                httpMsg: String?
            ) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    TAG,
                    "swapPosition errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                )
                // errorMsg is turned into a non-null string so the listener's error callback
                // always gets a String, along with the error code.
                listener.onError(errorCode, errorMsg.orEmpty())
            }
        }.observer)
        GwAccountManager.accountHttpService?.swapPosition(result, viewModelSubscriber)
    }

    /**
     * Result callback for delPreset.
     */
    interface OnDelStatusListener {
        fun onSuccess()
        fun onFail()
    }

    /**
     * Result callback for presetPointToWeb. onSuccess receives the server's PPResultEntity.
     */
    interface OnPPToWebListener {
        fun onSuccess(data: PPResultEntity?)
        fun onFail()
    }
}

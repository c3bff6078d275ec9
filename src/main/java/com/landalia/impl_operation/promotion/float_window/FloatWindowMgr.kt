/*
 * Keeps a per-device cache of float-window promotion JSON fetched from the account HTTP service,
 * and turns it into LocalOperationData for display. updateFloatWindow collects the devices that
 * qualify in the device-list component and fetches their float info in one request.
 * getFloatWindInfo's success callback writes each returned entry into floatWinJson, keyed by
 * device id string. queryFloatWindByCache reads only that map and may fall back to the device's
 * corner URL. queryFloatWindById fetches a single device on the IO dispatcher and then reads the
 * same map, so both query paths depend on the cache that the shared instance holds.
 */
package com.landalia.impl_operation.promotion.float_window

import app.http2.SubscriberCallback
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_operation.promotion.float_window.entity.PromotionType
import com.landalia.api_operation.promotion.float_window.listener.IFloatWindResultListener
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.impl_operation.promotion.float_window.entity.FloatWindowEntity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FloatWindowMgr {

    // 设备id对应的浮窗信息json
    private val floatWinJson = hashMapOf<String, JsonObject?>()

    companion object {
        // The instance lives in a nested object, so it is created on first access through JVM
        // class initialization, and every caller shares one cache.
        val instance: FloatWindowMgr
            get() = InstanceHelper.floatWindowMgr

        private const val TAG = "FloatWindowMgr"
    }

    private object InstanceHelper {
        val floatWindowMgr = FloatWindowMgr()
    }

    /**
     * 设备是否支持浮窗运营位
     */
    private fun devSupport(devId: String): Boolean {
        // A known device qualifies if it supports 4G, or if it supports VAS and is either an IoT
        // device or supports SaaS cloud. For example, a non-IoT device without cloud or VAS but
        // with 4G returns true. An unknown device id, or a missing device-list component, returns
        // false.
        val devApi = GwCompoMediator.getInstance().getCompoApi<IDevListApi>(IDevListApi::class.java)
        devApi?.obtainDevInfoWithDevId(devId)?.let {
            return ((IoTDeviceUtils.isIoTDevice(devId) || it.gSupportSaasCloud) && it.isSupportVas) || it.isSupport4g
        }
        return false
    }

    /**
     * 获取浮窗信息
     */
    private fun getFloatWindInfo(
        devIds: List<Long>,
        listener: SubscriberCallback<Any?>? = null,
    ) {
        // An empty list skips the request and reports onNext(null), so callers see a success and
        // the cache stays unchanged.
        if (devIds.isEmpty()) {
            listener?.onNext(null)
            return
        }
        val accountMgrApi =
            GwCompoMediator.getInstance().getCompoApi<AccountMgrApi>(AccountMgrApi::class.java)
        // If the component lookup yields no account manager, the YOSEE account manager instance is
        // used instead.
        val accountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // 浮窗
        accountMgr.httpService.proFloatList(
            devIds,
            object : SubscriberListener {
                override fun onFail(throwable: Throwable) {
                    RaltaraLogUtils.i(
                        TAG,
                        "updateFloatWindow onFail: exception = " + throwable.message
                    )
                    listener?.onError(throwable.message, throwable)
                }

                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "proFloatList onStart")
                    listener?.onStart()
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    RaltaraLogUtils.i(TAG, "proFloatList onSuccess：" + " result = $jsonObject")
                    var entity = GsonKit.jsonToEntity(
                        jsonObject.toString(),
                        FloatWindowEntity::class.java
                    )
                    // Code 0 marks success, and only then is the cache touched.
                    if (entity?.code == 0) {
                        // Each returned entry with a devId overwrites that device's cache slot,
                        // even when floatWindow is null. Entries without a devId are skipped, and
                        // devices missing from the response keep their earlier entries.
                        entity.data?.list?.forEach {
                            it.devId?.let { id->
                                floatWinJson[id] = it.floatWindow
                            }
                        }
                        listener?.onNext(entity)
                    } else {
                        // A parse failure leaves entity null, so the error code becomes the string
                        // "null".
                        listener?.onError(entity?.code.toString(), Throwable(entity?.msg))
                    }
                }
            }
        )
    }

    /**
     * 获取支持浮窗的设备
     */
    private suspend fun getSupportFloatDev(): List<Long> {
        val devIds = mutableListOf<Long>()
        val devApi = GwCompoMediator.getInstance().getCompoApi<IDevListApi>(IDevListApi::class.java)
        // 获取设备列表支持浮层的设备
        val devList = devApi?.obtainDevList()
        // A missing or empty device list yields an empty result, which updateFloatWindow treats as
        // nothing to fetch.
        if (!devList.isNullOrEmpty()) {
            devList.forEach {
                val isSupport = devSupport(it.contactId)
                if (isSupport) {
                    // Contact ids are kept only as converted by strToLong, because the float-list
                    // request takes numeric ids.
                    devIds.add(strToLong(it.contactId))
                }
            }
            RaltaraLogUtils.i(TAG, "getSupportFloatDev: devIds = $devIds")
        }
        return devIds
    }


    /**
     * 清除缓存
     */
    fun cleanFloatWin() {
        // After clearing, queryFloatWindByCache can only return CORNER_URL or NONE until a fetch
        // repopulates the map.
        floatWinJson.clear()
    }

    /**
     * 从缓存查询浮窗信息
     */
    fun queryFloatWindByCache(devId: String, position: String?): LocalOperationData {
        // Each call builds a fresh result, and every branch sets both type and data, with data as
        // "" for NONE.
        val localOperationData = LocalOperationData()
        if (devId.isEmpty()) {
            RaltaraLogUtils.e(TAG, "queryFloatWindByCache: devId is empty")
            localOperationData.type = PromotionType.NONE
            localOperationData.data = ""
            return localOperationData
        }
        val devApi = GwCompoMediator.getInstance().getCompoApi<IDevListApi>(IDevListApi::class.java)
        // This lookup uses obtainDevInfoWithDevId, while queryFloatWindById uses
        // getDevInfoWithDevId.
        val contact = devApi?.obtainDevInfoWithDevId(devId)
        if (contact == null) {
            RaltaraLogUtils.e(TAG, "queryFloatWindByCache: contact is null")
            localOperationData.type = PromotionType.NONE
            localOperationData.data = ""
            return localOperationData
        }
        // The position selects a member object of the device's cached JSON; a missing device or
        // member gives null.
        val floatWin = floatWinJson[devId]?.getAsJsonObject(position)
        if (floatWin != null && !contact.vasCornerUrl.isNullOrEmpty()) {
            // 角标url和浮窗信息都存在优先随机
            val promotionType = listOf(PromotionType.FLOAT_WINDOW, PromotionType.CORNER_URL)
                .shuffled().first() // 随机
            RaltaraLogUtils.i(TAG, "promotionType:$promotionType")
            when (promotionType) {
                PromotionType.FLOAT_WINDOW -> {
                    localOperationData.type = PromotionType.FLOAT_WINDOW
                    localOperationData.data = floatWin.toString()
                    return localOperationData
                }

                else -> {
                    localOperationData.type = PromotionType.CORNER_URL
                    localOperationData.data = contact.vasCornerUrl
                    return localOperationData
                }
            }
        }
        // Only the float window exists, so it is returned as its JSON text.
        if(floatWin != null) {
            localOperationData.type = PromotionType.FLOAT_WINDOW
            localOperationData.data = floatWin.toString()
            return localOperationData
        }
        // Only the corner URL exists, so it is used without any float window.
        if (!contact.vasCornerUrl.isNullOrEmpty()) {
            localOperationData.type = PromotionType.CORNER_URL
            localOperationData.data = contact.vasCornerUrl
            return localOperationData
        }
        localOperationData.type = PromotionType.NONE
        localOperationData.data = ""
        return localOperationData
    }

    /**
     * 根据devId查询浮窗信息
     */
    fun queryFloatWindById(devId: String, position: String?, listener: IFloatWindResultListener?) {
        // Each call launches a new coroutine on the IO dispatcher, so the early-return listener
        // calls below run on an IO thread, not the main thread.
        MainScope().launch(Dispatchers.IO) {
            val localOperationData = LocalOperationData()
            // The position is copied into jsonBeanName so the listener can tell which slot the
            // result belongs to.
            localOperationData.jsonBeanName = position
            if (devId.isEmpty()) {
                RaltaraLogUtils.e(TAG, "queryFloatWindById: devId is empty")
                localOperationData.type = PromotionType.NONE
                localOperationData.data = ""
                listener?.onFloatWind(localOperationData)
                return@launch
            }

            val devApi =
                GwCompoMediator.getInstance().getCompoApi<IDevListApi>(IDevListApi::class.java)
            val contact = devApi?.getDevInfoWithDevId(devId)
            if (contact == null) {
                RaltaraLogUtils.e(TAG, "queryFloatWindById: contact is null")
                localOperationData.type = PromotionType.NONE
                localOperationData.data = ""
                listener?.onFloatWind(localOperationData)
                return@launch
            }
            // Passing the contact check still isn't enough: the device must also meet devSupport's
            // capability rules before any request is made.
            val supportDev = devSupport(devId)
            if (!supportDev) {
                RaltaraLogUtils.e(TAG, "queryFloatWindById: dev not support")
                localOperationData.type = PromotionType.NONE
                localOperationData.data = ""
                listener?.onFloatWind(localOperationData)
                return@launch
            }
            // getFloatWindInfo stores the response in floatWinJson before calling onNext, so the
            // lookup in onNext sees this request's data for the device.
            getFloatWindInfo(listOf(strToLong(devId)), object : SubscriberCallback<Any?> {
                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getFloatWindInfo onError: error_code = $error_code, throwable = ${throwable?.message}"
                    )
                    localOperationData.type = PromotionType.NONE
                    localOperationData.data = ""
                    listener?.onFloatWind(localOperationData)
                }

                override fun onNext(t: Any?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "devFloatData = ${floatWinJson[devId]}, getFloatWindInfo onNext: t = $t"
                    )
                    // Unlike the cache query, there is no corner-URL fallback here, so the result
                    // is only FLOAT_WINDOW or NONE.
                    val floatWin = floatWinJson[devId]?.getAsJsonObject(position)
                    if (floatWin != null) {
                        localOperationData.type = PromotionType.FLOAT_WINDOW
                        localOperationData.data = floatWin.toString()
                        listener?.onFloatWind(localOperationData)
                    } else {
                        localOperationData.type = PromotionType.NONE
                        localOperationData.data = ""
                        listener?.onFloatWind(localOperationData)
                    }
                }

                // onStart is only logged, and the listener gets nothing until onError or onNext.
                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "getFloatWindInfo onStart")
                }
            })
        }
    }

    /**
     * 更新所有支持浮窗设备的浮窗信息
     */
    suspend fun updateFloatWindow() {
        // No listener is passed to getFloatWindInfo, so a successful response only refreshes the
        // cache, and failures are only logged.
        val devIds = getSupportFloatDev()
        if (devIds.isEmpty()) {
            RaltaraLogUtils.e(TAG, "updateFloatWindow: devIds is empty")
            return
        }
        getFloatWindInfo(devIds)
    }

}

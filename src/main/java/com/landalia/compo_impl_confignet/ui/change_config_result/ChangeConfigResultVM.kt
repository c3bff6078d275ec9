/*
 * Runs the result screen of a network-config change as a three-step check: everyEpStatusLD holds
 * one EveryStepStatus whose first, second and third steps are replaced through copy() by the
 * update and timeout methods, and configCbCheckedLD holds the user's confirmation checkbox.
 * initCheckStatus must run first, because every update method returns without effect while
 * everyStepStatusLD is still empty. The three 4G check methods send device messages through
 * IDevIotPenetrateApi and just log the replies. getDevChargeType and querySimInfo read HTTP flows
 * in viewModelScope and hand the result to a callback. startHeartbeat sends a low-power heartbeat
 * every 5 s until the given lifecycle is destroyed.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_confignet.entity.DevConnectInfo
import com.landalia.compo_impl_confignet.entity.FourGCardInfo
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.t_saas.message.OnPenetrateListener
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangeConfigResultVM : ABaseVM() {

    companion object {
        const val TAG = "ChangeConfigResultVM"
        /**
         * Sent as the device-type argument of getDevConnectInfo in getDevChargeType.
         */
        private const val DEV_TYPE_4G = "4G"
    }

    //每一步的状态
    val everyStepStatusLD = MutableLiveData<EveryStepStatus>()

    //是否勾选了配网成功checkbox
    val configCbCheckedLD = MutableLiveData(false)

    //检测4G通道连接情况
    fun checkWifiTo4G(deviceId: String) {
        val iotPenetrateApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        // If the mediator has no IDevIotPenetrateApi, the check is dropped without any log or
        // callback.
        if (iotPenetrateApi == null) return
        // Success and error are only logged; nothing here updates everyStepStatusLD, so callers
        // never learn the outcome from this method.
        iotPenetrateApi.check4GStatus(
            deviceId,
            object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(response: String?) {
                    RaltaraLogUtils.i(TAG, "checkWifiTo4G onPenetrateSuccess response = $response")
                }

                override fun onPenetrateError(errorCode: Int) {
                    RaltaraLogUtils.i(TAG, "checkWifiTo4G onPenetrateError errorCode = $errorCode")
                }

            }
        )
    }

    //检测4G网络状态
    fun checkWifiTo4GNetworkStatus(deviceId: String) {
        val iotPenetrateApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        if (iotPenetrateApi == null) return
        iotPenetrateApi.check4GNetStatus(
            deviceId,
            object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(response: String?) {
                    RaltaraLogUtils.i(TAG, "checkWifiTo4GNetworkStatus onPenetrateSuccess response = $response")
                }

                override fun onPenetrateError(errorCode: Int) {
                    RaltaraLogUtils.i(TAG, "checkWifiTo4GNetworkStatus onPenetrateError errorCode = $errorCode")
                }

            }
        )
    }

    //检测4G SIM卡状态
    fun checkWifiTo4GSimStatus(deviceId: String) {
        val iotPenetrateApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        if (iotPenetrateApi == null) return
        // Same pattern as the two checks above, but errors are logged at error level rather than
        // info.
        iotPenetrateApi.check4GSIMStatus(
            deviceId,
            object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(response: String?) {
                    RaltaraLogUtils.i(TAG, "checkWifiTo4GSimStatus onPenetrateSuccess response = $response")
                }

                override fun onPenetrateError(errorCode: Int) {
                    RaltaraLogUtils.e(TAG, "checkWifiTo4GSimStatus onPenetrateError errorCode = $errorCode")
                }

            }
        )
    }

    //查询设备计费类型
    fun getDevChargeType(deviceId: String, callback: (Int) -> Unit) {
        //获取accountMgr用于请求HTTP
        val accountApi = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
        // Unlike querySimInfo, this falls back to AccountMgrInstance.YOSEE when the account
        // component or its accountMgr is missing, so the request is always sent.
        val accountMgr = accountApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.getDevConnectInfo(
            deviceId,
            DEV_TYPE_4G,
            LocalUtils.getCountry()
        ).onEach { result ->
            when (result) {
                is HttpAction.Loading -> Unit
                is HttpAction.Success -> {
                    val getCardTypeInfo = result.data as? JsonObject
                    // The callback gets 0 when the body is not a JsonObject, lacks a "data" object,
                    // cannot be parsed, or has no devFuncCfg.
                    var chargType = 0
                    // The comparison with true is needed because get("data") may be null, which
                    // makes isJsonObject a nullable Boolean. Example: {"data":{"devFuncCfg":2}}
                    // gives 2, while {"data":null} yields JsonNull, which is not an object, and
                    // gives 0.
                    if (getCardTypeInfo != null && true == getCardTypeInfo.get("data")?.isJsonObject) {
                        val dataJson =
                            getCardTypeInfo["data"].asJsonObject.toString()
                        GsonUtils.jsonToEntity(dataJson, DevConnectInfo::class.java)
                            ?.let { devConnectInfo ->
                                chargType = devConnectInfo.devFuncCfg ?: 0
                            }
                    }
                    callback.invoke(chargType)
                }
                is HttpAction.Fail -> {
                    // A failed request also yields 0, so the caller cannot tell a failure from a
                    // device with no devFuncCfg.
                    callback.invoke(0)
                }
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Resets all three steps: the first becomes CHECKING, the others WAITING, each keeping
     * isConfigNetCheck. It also unchecks the checkbox, so calling it again restarts the whole
     * check.
     */
    fun initCheckStatus(isConfigNetCheck: Boolean = true) {
        val everyStepStatus = EveryStepStatus(
            FirstStep(StepStatus.CHECKING, isConfigNetCheck = isConfigNetCheck),
            SecondStep(StepStatus.WAITING, isConfigNetCheck = isConfigNetCheck),
            ThirdStep(StepStatus.WAITING, isConfigNetCheck = isConfigNetCheck)
        )
        everyStepStatusLD.value = everyStepStatus
        configCbCheckedLD.value = false
    }

    fun markFirstStepTimeout() {
        updateFirstStep(StepStatus.FAILED, true)
    }

    fun markSecondStepTimeout() {
        // Passing null for firstDetection keeps the second step's current isFirstDetect.
        updateSecondStep(StepStatus.FAILED, null, true)
    }

    fun markThirdStepTimeout() {
        // Also sets notGwSimCard and shutdownCard to false, dropping any SIM flags set earlier.
        updateThirdStep(StepStatus.FAILED, true, false, false)
    }

    fun querySimInfo(mSimCardIccid: String, callback: (FourGCardInfo?) -> Unit) {
        // An empty ICCID returns without calling the callback, so a caller waiting on it gets no
        // answer.
        if (mSimCardIccid.isEmpty()) {
            RaltaraLogUtils.i(TAG, "querySimInfo iccid is empty")
            return
        }
        //获取accountMgr用于请求HTTP
        val accountApi = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
        // There is no fallback here: if the account component or its accountMgr is absent,
        // simCardStatus is null, the chain is skipped and the callback is never called.
        val accountMgr = accountApi?.accountMgr
        val simCardStatus = accountMgr?.httpService?.getSimCardStatus(mSimCardIccid)
        simCardStatus?.onEach { result ->
            when (result) {
                is HttpAction.Loading -> Unit
                is HttpAction.Success -> {
                    // When the body is not a JsonObject, null is passed to jsonToEntity in place
                    // of JSON text.
                    val data = result.data as? JsonObject
                    val devLinkInfo =
                        GsonUtils.jsonToEntity(
                            data?.toString(),
                            FourGCardInfo::class.java
                        )
                    RaltaraLogUtils.i(TAG, "querySimInfo onPenetrateSuccess devLinkInfo = $devLinkInfo")
                    callback.invoke(devLinkInfo)
                }
                is HttpAction.Fail -> {
                    // String concatenation turns a null exception message into the text null.
                    RaltaraLogUtils.e(TAG, "querySimInfo onPenetrateError" + result.t.message)
                    callback.invoke(null)
                }
            }
        }?.launchIn(viewModelScope)
    }

    /**
     * Sets the value directly, so it must be called on the main thread, as with every other
     * LiveData write in this class.
     */
    fun setConfigCbChecked(checked: Boolean) {
        configCbCheckedLD.value = checked
    }


    //实现活跃心跳
    fun startHeartbeat(deviceId: String, lifecycle: Lifecycle) {
        val devModelInfoApi =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        // A missing IDevModelInfoApi counts as no power-saving support, so no heartbeat starts.
        val supportSavePower = devModelInfoApi?.supportSavePower(deviceId) ?: false
        if (!supportSavePower) {
            RaltaraLogUtils.i(TAG, "startHeartbeat not supportSavePower")
            return
        }
        // With a total time of Long.MAX_VALUE, the timer never finishes in practice and ticks
        // every 5000 ms until cancelled.
        val timer = object : CountDownTimer(Long.MAX_VALUE, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                // The API is looked up again on each tick; if it is missing, that beat is skipped
                // but the timer keeps running.
                val iotPenetrateApi =
                    GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
                if (iotPenetrateApi == null) return
                iotPenetrateApi.lowPowerHeartbeat(deviceId, object : OnPenetrateListener<String> {
                    override fun onPenetrateSuccess(response: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "startHeartbeat onPenetrateSuccess response = $response"
                        )
                    }

                    override fun onPenetrateError(errorCode: Int) {
                        RaltaraLogUtils.e(
                            TAG,
                            "startHeartbeat onPenetrateError errorCode = $errorCode"
                        )
                    }

                })
            }

            override fun onFinish() {
                RaltaraLogUtils.i(TAG, "startHeartbeat onFinish")
            }
        }
        timer.start()
        // Only onDestroy does work, cancelling the timer; the other overrides just call super.
        // Each call to startHeartbeat starts its own timer and adds its own observer.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                timer.cancel()
            }
        })
    }

    /**
     * Returns without effect before initCheckStatus has run. isTimeout defaults to false, so any
     * normal update clears an earlier timeout flag.
     */
    fun updateFirstStep(status: StepStatus, isTimeout: Boolean = false) {
        val everyStepStatus = everyStepStatusLD.value ?: return
        val newStatus = everyStepStatus.firstStep.copy(
            status = status,
            isTimeout = isTimeout
        )
        everyStepStatusLD.value = everyStepStatus.copy(firstStep = newStatus)
    }

    /**
     * Example: after updateSecondStep(status, true), a later updateSecondStep(status) keeps
     * isFirstDetect true, because a null firstDetection means keep the stored value.
     */
    fun updateSecondStep(status: StepStatus, firstDetection: Boolean? = null, isTimeout: Boolean = false) {
        val everyStepStatus = everyStepStatusLD.value ?: return
        val newStatus = everyStepStatus.secondStep.copy(
            status = status,
            isTimeout = isTimeout,
            isFirstDetect = firstDetection ?: (everyStepStatus.secondStep.isFirstDetect)
        )
        everyStepStatusLD.value = everyStepStatus.copy(secondStep = newStatus)
    }

    /**
     * Every flag defaults to false, so each call resets any flag the caller does not pass again.
     */
    fun updateThirdStep(status: StepStatus, isTimeout: Boolean = false, notGwSimCard: Boolean = false, shutdownCard: Boolean = false) {
        val everyStepStatus = everyStepStatusLD.value ?: return
        val newStatus = everyStepStatus.thirdStep.copy(
            status = status,
            isTimeout = isTimeout,
            notGwSimCard = notGwSimCard,
            shutdownCard = shutdownCard
        )
        everyStepStatusLD.value = everyStepStatus.copy(thirdStep = newStatus)
    }

}

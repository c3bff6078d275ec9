/*
 * Backs a device-ready screen during network setup: it fetches a setup token and agent settings
 * for a device, reports to the server that setup has started, and polls until the device is
 * online. Server calls go through the account component's HTTP service, looked up through
 * GwCompoMediator. If any link in that lookup chain is null, the call does nothing and no listener
 * is ever invoked. Each flow is collected in a new MainScope, so results are handled on the main
 * thread. Polling state is the single countDownTimer field, and cancelTimer stops it.
 */
package com.landalia.compo_impl_confignet.ui.deviceready

import android.os.CountDownTimer
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_confignet.entity.http.AgentConfig
import com.landalia.compo_impl_confignet.entity.http.AgentConfigData
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.gw.player.entity.ErrorInfo
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DeviceReadyVM : ABaseVM() {

    companion object {
        private const val TAG = "DeviceReadyVM"
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Only status 1 reaches the listener. Errors and any other status are ignored, so the next
     * timer tick simply asks again.
     */
    private fun queryOnLine(onLineListener: () -> Unit) {
        DevOnlineStatusMgr.queryDevOnlineStatus(object : IIoTCallback<NetConfigResult> {
            override fun onSuccess(data: NetConfigResult) {
                if (1 == data.status) {
                    onLineListener()
                }
            }

            override fun onError(errorInfo: ErrorInfo?) {
            }

            override fun onStart() {
            }
        })
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }


    /**
     * A non-empty token is stored in DevOnlineStatusMgr before it is handed on. A null or empty
     * token is still passed to the listener, so callers must check it.
     */
    fun getConfigNetToken(deviceId: String, listener: ((token: String?) -> Unit)?) {
        queryConfigNetToken(deviceId) {
            val token = it?.token
            if (token?.isNotEmpty() == true) {
                DevOnlineStatusMgr.updateNetConfigToken(token)
            }
            listener?.invoke(token)
        }
    }

    fun queryAgentConfig(
        deviceId: String,
        listener: ((config: AgentConfigData?) -> Unit)
    ) {
        // On success the payload's string form is parsed as AgentConfig and its configData is
        // passed on; Fail passes null. The listener runs once per Success or Fail the flow emits,
        // and other HttpAction states are skipped.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService
            ?.queryAgentConfig(deviceId)
            ?.let {
                MainScope().launch {
                    it.collect { result ->
                        when (result) {
                            is HttpAction.Success -> {
                                RaltaraLogUtils.i(
                                    TAG,
                                    "queryAgentConfig success: ${result.data?.toString()}"
                                )
                                listener.invoke(
                                    GsonKit.jsonToEntity(
                                        result.data?.toString(),
                                        AgentConfig::class.java
                                    )
                                        ?.configData
                                )
                            }

                            is HttpAction.Fail -> {
                                RaltaraLogUtils.i(TAG, "queryAgentConfig success: ${result.t.message}")
                                listener.invoke(null)
                            }

                            else -> {}
                        }

                    }
                }
            }

    }

    // Polls the online status every second until the device reports online.
    fun timerToQueryDevOnLine(onLineListener: ((onLine: Boolean) -> Unit)) {
        // Int.MAX_VALUE ms is about 24.8 days, so polling normally ends through cancelTimer rather
        // than onFinish. With a 1000 ms interval, each tick starts a new query even if earlier
        // ones have not answered.
        countDownTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer is captured so that a late answer is dropped if this timer was
                // cancelled or replaced by a newer call. Without this, overlapping queries could
                // report online more than once.
                val timer = this
                queryOnLine {
                    if (countDownTimer !== timer) return@queryOnLine
                    onLineListener.invoke(true)
                    // Clearing the field here makes any later answers from this timer fail the
                    // identity check.
                    cancelTimer()
                }
            }

            override fun onFinish() {
                onLineListener.invoke(false)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Tells the server this device reached the setup page. The outcome is only logged, and the
     * caller gets no callback.
     */
    fun uploadDeviceStartConfigNet(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService
            ?.saveDevicePreparePageFlow(deviceId)
            ?.let {
                MainScope().launch {
                    it.collect { result ->
                        when (result) {
                            is HttpAction.Success -> {
                                RaltaraLogUtils.i(
                                    TAG,
                                    "uploadDeviceStartConfigNet success: ${result.data?.toString()}"
                                )
                            }

                            is HttpAction.Fail -> {
                                RaltaraLogUtils.i(
                                    TAG,
                                    "uploadDeviceStartConfigNet success: ${result.t.message}"
                                )
                            }

                            else -> {}
                        }

                    }
                }
            }
    }
}

/*
 * Backs the web-based network setup "ready" page. It converts between the plugin's ConfigNetData
 * and the native ConfigNetEntity. It also fetches the config token and the agent config through
 * the account module's HTTP service, and polls the device's online state once a second until it
 * reports online. Flow results are collected in MainScope coroutines, so their listeners run on
 * the main thread. The polling timer is the shared mutable state here: the first online result
 * stops it, and otherwise cancelTimer must be called to stop it.
 */
package com.landalia.compo_impl_confignet.ui.web_ready

import android.os.CountDownTimer

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.QRcodeScanNetworkMode
import com.landalia.compo_impl_confignet.entity.http.AgentConfig
import com.landalia.compo_impl_confignet.entity.http.AgentConfigData
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.kits.is4GWifiDev
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.bit.BitUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.prinodex.component_modules.api_plugin.IPluginApi

import com.gw.player.entity.ErrorInfo

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WebReadyModel : ABaseVM() {

    /**
     * Holds the running poll timer, or null when none is running.
     */
    private var countDownTimer: CountDownTimer? = null

    private var configNetData: ConfigNetData? = null


    /**
     * 查询设备在线状态
     */
    private fun queryDeviceOnLine(onLineListener: () -> Unit) {
        // Only a result with status 1 calls the listener. Errors and other statuses are dropped
        // silently, so the timer's next tick acts as the retry.
        DevOnlineStatusMgr.queryDevOnlineStatus(object : IIoTCallback<NetConfigResult> {
            override fun onStart() {
                //ignore
            }

            override  fun onError(error: ErrorInfo?) {
                //ignore
            }

            override  fun onSuccess(result: NetConfigResult) {
                if (1 == result.status) {
                    onLineListener()
                }
            }
        })
    }

    /**
     * Stops polling. It does nothing if no timer is set and is safe to call repeatedly; onFinish
     * is not invoked after a cancel.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 获取配网token
     */
    fun getConfigNetToken(deviceId: String, listener: ((String?) -> Unit)?) {

        queryConfigNetToken(deviceId) {
            val netToken = it?.token
            // Only a non-empty token is cached in DevOnlineStatusMgr. The listener still receives
            // a null or empty token, so callers must check it themselves.
            if (!netToken.isNullOrEmpty()) {
                DevOnlineStatusMgr.updateNetConfigToken(netToken)
            }
            listener?.invoke(netToken)
        }
    }

    /**
     * 查询设备代理配置
     */
    fun queryAgentConfig(deviceId: String, listener: (agentConfigData: AgentConfigData?) -> Unit) {
        val accountMgr =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        // If the mediator has no AccountMgrApi, or any link in this chain is null, the flow is
        // null. Collection is then skipped and the listener is never called.
        val queryAgentConfig = accountMgr?.accountMgr?.httpService?.queryAgentConfig(deviceId)
        MainScope().launch {
            queryAgentConfig?.collect { flow ->
                when (flow) {
                    is HttpAction.Success -> {
                        RaltaraLogUtils.i(TAG, "queryAgentConfig success: ${flow.data?.toString() }")
                        val data = flow.data;
                        val agentConfig: AgentConfig? =
                            GsonKit.jsonToEntity(data?.toString(), AgentConfig::class.java)
                        val agentConfigData: AgentConfigData? = agentConfig?.configData
                        listener(agentConfigData)
                    }

                    is HttpAction.Fail -> {
                        RaltaraLogUtils.i(TAG, "queryAgentConfig success: ${flow.t.message}")
                        // A failed request still reports back, with null, so callers are not left
                        // waiting. HttpAction states other than Success and Fail are ignored.
                        listener(null)
                    }

                    else -> {}
                }
            }
        }
    }

    fun saveConfigNetData(configNetData: ConfigNetData) {
        this.configNetData = configNetData;
    }

    /**
     * 定时查询设备在线状态
     */
    fun timerToQueryDevOnLine(onLineListener: (isComplete: Boolean) -> Unit) {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so polling is effectively unbounded.
        // Each 1000 ms tick sends a fresh online query without waiting for earlier ones to answer.
        countDownTimer = object : CountDownTimer(Integer.MAX_VALUE.toLong(), 1000) {
            // Replies to several queued ticks can all arrive once the device is online. This flag
            // makes onLineListener(true) fire at most once per timer.
            private var reported = false

            override fun onTick(millisUntilFinished: Long) {
                queryDeviceOnLine {
                    if (reported) return@queryDeviceOnLine
                    reported = true
                    onLineListener.invoke(true)
                    cancelTimer()
                }
            }

            // Reached only if the timer runs its full length without being cancelled. The listener
            // then receives false.
            override fun onFinish() {
                //计时到Integer.MAX_VALUE毫秒后结束
                onLineListener.invoke(false)
            }
        }.start()
    }

    /**
     * 将配网实体转为插件配网数据
     */
    fun transformToConfigNetData(configNetEntity: ConfigNetEntity): ConfigNetData? {
        RaltaraLogUtils.i(TAG, "transformToConfigNetData: $configNetEntity")
        // Data already attached to the entity is returned as is, and the plugin lookup is skipped.
        val configNetData = configNetEntity.configNetData
        if (configNetData != null) {
            return configNetData
        } else {
            //无配网数据时，根据插件设备信息生成
            try {
                val pluginApi = GwCompoMediator.getInstance()
                    .getCompoApi(IPluginApi::class.java)
                val pluginEntity =
                    pluginApi?.getDevInfoByID(configNetEntity.mDeviceId)

                RaltaraLogUtils.i(TAG, "pluginEntity: $pluginEntity")
                //插件数据，需要做判空处理。
                pluginEntity?.let {
                    // Built from the plugin's device record for mDeviceId. The result is null when
                    // the plugin API or the device record is missing, or when the lookup throws.
                    return ConfigNetData(
                        it.readyUrl, //配网页面
                        it.productModule,
                        it.supportLinkTypes,//可接入的设备连接支持类型
                        it.sn, //设备唯一码
                        configNetEntity.mDeviceId, //did
                        "",
                        "",
                        configNetEntity.addPath //接入方式
                    )
                }
            } catch (e: Exception) {
                //插件Api报错时返回null
                RaltaraLogUtils.e(TAG, "transformToConfigNetData error: ${e.message}")
            }
        }
        return null;
    }

    /**
     * 将插件配网数据转回配网实体
     */
    fun transformToConfigNetEntity(configNetData: ConfigNetData): ConfigNetEntity? {
        RaltaraLogUtils.i(TAG, "pluginConfigNext: $configNetData")
        val qrCodeScanNetworkMode = QRcodeScanNetworkMode();
        val supportLinkTypes = configNetData.supportLinkTypes
        // Derives networkMode, supportNetMode, isFirstConfig4G and the Wi-Fi band checks used
        // below, all from the plugin's supportLinkTypes.
        qrCodeScanNetworkMode.initAllSupportMode(supportLinkTypes)
        val networkMode = qrCodeScanNetworkMode.networkMode
        val configType = getConfigType(networkMode)
        val configNetEntity = ConfigNetEntity()
        configNetEntity.configType = configType
        configNetEntity.allSupportMode = qrCodeScanNetworkMode.supportNetMode
        // Both password arrays start as two empty entries.
        configNetEntity.masterPwd = arrayOf("","")
        configNetEntity.visitorPwd = arrayOf("","")
        configNetEntity.configNetData = configNetData
        configNetEntity.mDeviceId = configNetData.deviceId
        configNetEntity.mDevSN = configNetData.sn
        val addPath = configNetData.addPath
        // A null addPath from the plugin data falls back to 101.
        configNetEntity.addPath = addPath ?: 101
        val support4gWifi = qrCodeScanNetworkMode.supportNetMode.is4GWifiDev()
        val isFirstConfig4GNetwork = qrCodeScanNetworkMode.isFirstConfig4G
        RaltaraLogUtils.i(
            "WebReadyModel",
            "is4GWifiDev:$support4gWifi, isFirst4G:$isFirstConfig4GNetwork"
        )
        configNetEntity.is4GWifiDev = support4gWifi
        // Starts with no bits set, and each supported band sets its own bit. A device that
        // supports both 2.4G and 5G ends with both the CHANNEL_2_4G and CHANNEL_5G bits set, while
        // a device that supports neither keeps 0.
        var supportChannel = 0x00
        if (qrCodeScanNetworkMode.support24Wifi()) {
            supportChannel = BitUtils.changeBitValue(
                supportChannel,
                ConfigNetEntity.WifiChannelBit.CHANNEL_2_4G.value,
                true
            )
        }
        if (qrCodeScanNetworkMode.support5Wifi()) {
            supportChannel =
                BitUtils.changeBitValue(
                    supportChannel,
                    ConfigNetEntity.WifiChannelBit.CHANNEL_5G.value,
                    true
                )
        }
        configNetEntity.devSupportWifiChannel = supportChannel
        RaltaraLogUtils.i("WebReadyModel", "configNetEntity: $configNetEntity")
        return configNetEntity
    }

    /**
     * Tells the server that network setup has started for this device. The outcome is only logged,
     * no caller is notified, and nothing is sent when the HTTP service is unavailable.
     */
    fun uploadDeviceStartConfigNet(deviceId: String) {
        val accountMgr =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val queryAgentConfig =
            accountMgr?.accountMgr?.httpService?.saveDevicePreparePageFlow(deviceId)
        MainScope().launch {
            queryAgentConfig?.collect { flow ->
                when (flow) {
                    is HttpAction.Success -> {
                        RaltaraLogUtils.i(
                            TAG,
                            "uploadDeviceStartConfigNet success: ${flow.data?.toString()}"
                        )
                    }

                    is HttpAction.Fail -> {
                        RaltaraLogUtils.i(
                            TAG,
                            "uploadDeviceStartConfigNet success: ${flow.t.message}"
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 将网络模式映射为配网类型
     */
    private fun getConfigType(networkMode: Int): Int {
        // Uses networkMode as an exact value, not a bitmask. For example, 16 maps to 5 and 64 maps
        // to 3, while any value not listed, such as 3, falls back to 0.
        return when (networkMode) {
            1, 2 -> 0
            4 -> 1
            8 -> 0
            16 -> 5
            32 -> 0
            64 -> 3
            32768 -> 2
            else -> 0
        }
    }

    companion object {
        private val TAG = "WebReadyModel"
    }

}

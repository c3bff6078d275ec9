/*
 * Switches a device's config type and reports the outcome. Each request goes through a
 * PenetrateDualChannelManager built with two timeouts. The manager sends the config data through
 * the penetrate component API and can also receive replies as passthrough strings forwarded by
 * onWifiModuleStatusReceived. On a valid reply, the link type is reported to the account HTTP
 * service and the Wi-Fi credentials from configNetEntity are stored locally. Each path that ends
 * in a toast also posts a Boolean on the "key_change_config_type" event. Only one manager is kept
 * at a time, and it is cancelled by a new request, by exitPage and by onCleared.
 */
package com.landalia.compo_impl_confignet.ui.waitconfigtype

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.base_appenv.AppEnv
import com.landalia.choosewifi_dialog.WifiInfoEntity
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.WiFiFrequency
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.wifi.WiFiEncryptType
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.penetrate.PenetrateConfigType
import com.landalia.t_saas.message.PenetrateDualChannelManager
import com.landalia.t_saas.message.PenetrateErrorException
import com.landalia.t_saas.message.PenetrateTimeoutException
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import toast.ToastUtils

class WaitConfigTypeVM : ABaseVM() {

    companion object {
        private const val TAG = "WaitConfigTypeVM"
        /**
         * Both values are in milliseconds and are passed to the manager in this order: the
         * penetrate timeout first, then the passthrough timeout.
         */
        private const val PENETRATE_TIMEOUT_MS = 10_000L
        private const val PASSTHROUGH_TIMEOUT_MS = 120_000L
    }

    /**
     * Read only by saveConfigWifiInfoSuccess, so it should be set before a request succeeds. If it
     * is null, the saved entry falls back to a null name and password with default frequency and
     * encryption.
     */
    private var configNetEntity: ConfigNetEntity? = null
    /**
     * Kept as a field so forwarded status strings and cancel calls reach the request that is
     * currently running.
     */
    private var wifiModuleStatusManager: PenetrateDualChannelManager<String>? = null

    fun setConfigNetEntity(configNetEntity: ConfigNetEntity?) {
        this.configNetEntity = configNetEntity
    }

    fun change4GConfigType(deviceId: String) {
        // Passes linkType 2 with no Wi-Fi info, and the same linkType is later sent to the server
        // by reportConfigTypeSuccess.
        sendConfigDataAndChangeType(deviceId, 2, null)
    }

    fun changeWifiConfigType(deviceId: String, wifiInfo: String) {
        sendConfigDataAndChangeType(deviceId, 1, wifiInfo)
    }

    fun sendConfigDataAndChangeType(
        deviceId: String,
        linkType: Int,
        wifiInfo: String?
    ) {
        // Cancels any earlier request before a new manager replaces it, so only the newest one is
        // referenced.
        wifiModuleStatusManager?.cancel()

        wifiModuleStatusManager = PenetrateDualChannelManager<String>(
            viewModelScope,
            PENETRATE_TIMEOUT_MS,
            PASSTHROUGH_TIMEOUT_MS
        )

        // The first lambda issues the request and hands over the manager's listener. The second
        // lambda receives a Result<String> with the reply text or an exception.
        wifiModuleStatusManager?.start(
            { listener ->
                GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
                    ?.sendConfigDataAndChangeType(
                        deviceId,
                        linkType,
                        wifiInfo,
                        listener
                    )
                RaltaraLogUtils.i(TAG, "sendConfigDataAndChangeType: start")
            },
            { result ->
                result.onSuccess {
                    RaltaraLogUtils.i(TAG, "sendConfigDataAndChangeType success: $it")
                    // A null or empty reply counts as a failure: it shows a toast, posts false and
                    // returns from the callback only.
                    if (it.isNullOrEmpty()) {
                        ToastUtils.show(AppEnv.APP, AppEnv.APP.getString(R_2.string.prinodex_config_type_fail))
                        LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                        return@start
                    }
                    val penetrateConfigType = GsonUtils.jsonToEntity(it, PenetrateConfigType::class.java)
                    // Success needs the parsed reply to be non-null, to have type 41 and to pass
                    // isConfigTypeSuccess. The local save runs right away and does not wait for
                    // the server report.
                    if (penetrateConfigType != null && penetrateConfigType.type == 41 && penetrateConfigType.isConfigTypeSuccess()) {
                        reportConfigTypeSuccess(deviceId, linkType)
                        saveConfigWifiInfoSuccess()
                    } else {
                        ToastUtils.show(AppEnv.APP, AppEnv.APP.getString(R_2.string.prinodex_config_type_fail))
                        LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                    }
                }
                // Only the two penetrate exception types get a toast and an event. Any other
                // throwable is only logged, so observers of key_change_config_type receive
                // nothing.
                result.onFailure { throwable ->
                    RaltaraLogUtils.e(TAG, "sendConfigDataAndChangeType failed: ${throwable.message}")
                    when (throwable) {
                        is PenetrateTimeoutException -> {
                            ToastUtils.show(AppEnv.APP, AppEnv.APP.getString(R_2.string.prinodex_config_type_fail))
                            LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                        }

                        is PenetrateErrorException -> {
                            RaltaraLogUtils.e(
                                TAG,
                                "sendConfigDataAndChangeType errorCode=${throwable.errorCode}"
                            )
                            ToastUtils.show(AppEnv.APP, AppEnv.APP.getString(R_2.string.prinodex_config_type_fail))
                            LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                        }
                    }
                }
            }
        )
    }

    /**
     * 发送配网类型切换事件
     */
    private fun reportConfigTypeSuccess(cameraId: String, linkType: Int) {
        // If the API or any link in this chain is null, no request is made and no event is ever
        // posted.
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        compoApi?.accountMgr?.httpService?.appLinkType(
            cameraId,
            linkType,
            object : SubscriberListener {
                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "appLinkType: start")
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    RaltaraLogUtils.i(TAG, "appLinkType: success $jsonObject")
                    // The true event is posted after a 500 ms delay on an IO coroutine tied to
                    // viewModelScope, so clearing the ViewModel first drops it. The failure path
                    // posts at once on the callback thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(500.milliseconds)
                        ToastUtils.show(
                            AppEnv.APP,
                            AppEnv.APP.getString(R_2.string.prinodex_config_type_success)
                        )
                        LiveEventBus.get<Boolean>("key_change_config_type").post(true)
                    }
                }

                override fun onFail(throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "appLinkType: failed " + throwable.message)
                    ToastUtils.show(AppEnv.APP, AppEnv.APP.getString(R_2.string.prinodex_config_type_fail))
                    LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                }
            }
        )
    }

    /**
     * 保存本地wifi列表中
     */
    private fun saveConfigWifiInfoSuccess() {
        val configWifiInfoSuccess =
            ConfigNetKVUtils.instance.getConfigWifiInfoSuccess()
        val wifiName = configNetEntity?.wifiName
        val wifiPwd = configNetEntity?.wifiPwd
        // Only non-null empty strings are rejected. With wifiName "" the method returns, but with
        // wifiName null and wifiPwd "x" it goes on and saves a null name.
        if (wifiName?.let {
                java.lang.String.valueOf(it).length <= 0
            } == true || wifiPwd?.let {
                java.lang.String.valueOf(
                    it
                ).length <= 0
            } == true) {
            RaltaraLogUtils.i(
                TAG,
                "saveConfigWifiInfoSuccess wifiName is empty" + wifiName + " or wifiPwd is empty" +
                        (if (wifiPwd.isNullOrEmpty()) wifiPwd else "***")
            )
            return
        }
        // Missing values fall back to the 2.4G frequency type and the WPA encryption type.
        val wifiFrequency: Int = configNetEntity?.wifiFrequency?.type ?: WiFiFrequency.FREQUENCY_2_4G.type
        val wifiType = configNetEntity?.wifiType ?: WiFiEncryptType.WPA.type
        val wifiInfoEntity = WifiInfoEntity(wifiName, wifiPwd, wifiFrequency, wifiType)
        // Duplicate detection relies on WifiInfoEntity equality. The list is written back even
        // when nothing was added.
        if (!configWifiInfoSuccess.contains(wifiInfoEntity)) {
            configWifiInfoSuccess.add(wifiInfoEntity)
        }
        ConfigNetKVUtils.instance.setConfigWifiInfoSuccess(configWifiInfoSuccess)
        // 缓存wifi账号与密码
        if (wifiName != null && wifiPwd != null) {
            ConfigNetKVUtils.instance.setConfigWifiInfo(wifiName, wifiPwd)
        }
    }

    fun exitPage() {
        wifiModuleStatusManager?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        wifiModuleStatusManager?.cancel()
    }

    fun onWifiModuleStatusReceived(result: String) {
        RaltaraLogUtils.i(TAG, "onWifiModuleStatusReceived: $result")
        // With no manager, because no request has been started, the string is only logged and then
        // dropped.
        wifiModuleStatusManager?.onPassthroughDataReceived(result)
    }
}

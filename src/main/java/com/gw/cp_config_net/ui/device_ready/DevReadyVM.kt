/*
 * Picks and opens the network-setup page for a device being added, after fetching a setup token
 * and, for devices that list wired (32768) or 4G (64) setup, checking whether the device is
 * already online. setConfigEntity must run first, because mEntity supplies the token, the device
 * id, the listed types and the payload of every page jump. getConfigNetToken fetches the token,
 * writes it into mEntity and configNetSource, then calls startConfigNet. startConfigNet either
 * runs an online check or calls doConfigWithBest, and both end in goConfigNetPage, which posts the
 * route to pageJumpData. loadDialogState gets 2 while a request is pending and 1 when the token
 * step fails.
 */
package com.gw.cp_config_net.ui.device_ready

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource
import com.gw.cp_config_net.datasource.RemoteConfigDataSource
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.error.ResponseCode
import com.peldania.widget_webview.webview.CommonWebView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.therouter.TheRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class DevReadyVM @Inject constructor(
    private val accountApi: IAccountApi,
    private val dataSource: RemoteConfigDataSource,
    private val configNetSource: ConfigNetOnlineDataSource
) : ABaseVM() {

    /**
     * Shared state for the whole flow: null until setConfigEntity, given its token by
     * getConfigNetToken, and passed as "param_config" on every route.
     */
    private var mEntity: ConfigNetEntity? = null

    /**
     * Chooses a page when no online check led to one. Examples: [32768] gives 32768; [64, 32768]
     * gives 64; [4, 16] with preferred type 4 gives 4; [4, 16] with no preferred type gives 16;
     * [4, 8] with no preferred type gives 4.
     */
    private fun doConfigWithBest(devConfigs: List<Int>) {
        // 如果仅支持有线或4G配网，不需要验证
        if (devConfigs.size == 1 && (devConfigs[0] == 32768 || devConfigs[0] == 64)
            || devConfigs.size == 2 && (devConfigs.contains(32768) && devConfigs.contains(64))
        ) {
            // With both wired and 4G listed, the first list element decides, so [32768, 64] gives
            // 32768.
            val configType =
                if (devConfigs[0] == 32768) 32768 else 64
            goConfigNetPage(configType)
            return
        }
        // The preferred type is skipped when it is 64 or 32768 because the online check already
        // handled those. For [4, 16, 64] with preferred type 64 and the device offline, the result
        // is 16.
        val configType = mEntity?.configType()
        if (configType != null && configType != 32768 && configType != 64 && devConfigs.contains(
                configType
            )
        ) {
            goConfigNetPage(configType)
            return
        }

        if (devConfigs.contains(16)) {
            goConfigNetPage(16)
            return
        }

        // The final fallback is 4 even if devConfigs does not list 4.
        goConfigNetPage(4)
    }

    private fun goApConfigPage() {
        pageJumpData.postValue(
            PageJumpData(
                TheRouter.build("jalvovel://config_net/wifi_config")
                    .withSerializable("param_config", mEntity)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        )
    }

    /**
     * The route is the same as goApConfigPage except for the path.
     */
    private fun goBleConfigPage() {
        pageJumpData.postValue(
            PageJumpData(
                TheRouter.build("jalvovel://config_net/ble_scan")
                    .withSerializable("param_config", mEntity)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        )
    }

    /**
     * Builds the same route and extras as goServiceConfigPage. The two callers differ only in the
     * analytics label that goConfigNetPage sends first.
     */
    private fun goLineConfigPage() {
        pageJumpData.postValue(
            PageJumpData(
                TheRouter.build("jalvovel://config_net/dev_connect")
                    .withSerializable("param_config", mEntity)
                    .withBoolean("param_wait_online", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        )
    }

    private fun goServiceConfigPage() {
        pageJumpData.postValue(
            PageJumpData(
                TheRouter.build("jalvovel://config_net/dev_connect")
                    .withSerializable("param_config", mEntity)
                    .withBoolean("param_wait_online", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        )
    }

    fun setConfigEntity(entity: ConfigNetEntity) {
        this.mEntity = entity
    }

    /**
     * 按配网方式跳转对应的配网页：16 蓝牙，64 4G，32768 有线，其他走AP配网
     */
    internal fun goConfigNetPage(configType: Int) {
        // Any value other than 16, 64 or 32768 opens the same page as 4.
        RaltaraLogUtils.i(TAG, "goConfigNetPage configType=$configType")
        when (configType) {
            4 -> goApConfigPage()
            16 -> goBleConfigPage()
            64 -> {
                // The analytics event is sent before the page jump, so the event is recorded for
                // every 64 selection, including fallbacks from doConfigWithBest.
                SA.track(
                    "AddDev_WiredConfigNextStepClick",
                    mapOf("add_mode" to "4G连接")
                )
                goServiceConfigPage()
            }

            32768 -> {
                SA.track(
                    "AddDev_WiredConfigNextStepClick",
                    mapOf("add_mode" to "有线连接")
                )
                goLineConfigPage()
            }

            else -> goApConfigPage()
        }
    }

    /**
     * 查询设备在线状态，用于4G配网和有线配网
     */
    private suspend fun devConfigOnlineStatus(tokenResult: String): Boolean {
        // The buffer of one lets the first trySend succeed before receive is waiting. The caller
        // only ever reads that first result.
        val channel = Channel<Boolean>(1)
        viewModelScope.launch(Dispatchers.IO) {
            // Waits 3000 ms (ONLINE_TIME_PERIOD) before querying, so every online check takes at
            // least three seconds.
            delay(ONLINE_TIME_PERIOD)
            dataSource.queryDeviceOnlineStatus(tokenResult)
                .collect {
                    when (it) {
                        is HttpAction.Success -> {
                            RaltaraLogUtils.i(TAG, "queryDeviceOnlineStatus success: result ${it.data}")
                            val result = it.data
                            // The device counts as online only when data is present and status
                            // equals 1. Null data or any other status counts as offline.
                            if (result != null && result.status == 1) {
                                channel.trySend(true)
                            } else {
                                channel.trySend(false)
                            }
                        }

                        is HttpAction.Fail -> {
                            RaltaraLogUtils.e(
                                TAG,
                                "queryDeviceOnlineStatus error:${it.t.message}"
                            )
                            channel.trySend(false)
                        }

                        else -> {}
                    }
                }
        }
        // Suspends the calling coroutine in startConfigNet until the first Success or Fail result
        // arrives.
        return channel.receive()
    }

    /**
     * Needs a non-empty token and a non-empty configTypes list on mEntity. If either is missing it
     * only logs and returns, with no dialog or page change.
     */
    internal fun startConfigNet() {
        val token = mEntity?.token
        if (token.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "config token is null")
            return
        }

        val devConfigs = mEntity?.configTypes()
        if (devConfigs.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "configTypes is null")
            return
        }

        RaltaraLogUtils.i(TAG, "startConfigNet devConfigs: $devConfigs")
        // Wired takes priority over 4G: when 32768 is listed, only the wired check runs. Example:
        // [32768, 64, 4] gives 32768 when online; when offline it falls to doConfigWithBest, where
        // the preferred type or 16 or 4 wins. A lone [64] still ends at 64 after a failed check,
        // because doConfigWithBest's first branch accepts it.
        viewModelScope.launch {
            // 不支持有线
            if (!devConfigs.contains(32768)) {
                // 不支持4G
                if (!devConfigs.contains(64)) {
                    doConfigWithBest(devConfigs)
                } else {
                    // 支持4G，且设备在线，直接去接线
                    if (devConfigOnlineStatus(token)) {
                        goConfigNetPage(64)
                    } else {
                        // 4G配置不成功，执行默认配网流程
                        doConfigWithBest(devConfigs)
                    }
                }
            } else {
                // 支持有线，且设备在线，直接去接线
                if (devConfigOnlineStatus(token)) {
                    goConfigNetPage(32768)
                } else {
                    // 有线配置不成功，执行默认配网流程
                    doConfigWithBest(devConfigs)
                }
            }
        }
    }

    /**
     * Passes data as one single-quoted string argument to functionName. The callback only logs the
     * value the script returns.
     */
    fun appCallJs(webview: CommonWebView, functionName: String, data: String) {
        RaltaraLogUtils.longLog(
            TAG,
            "appCallJs(functionName, data), functionName = $functionName, data = $data"
        )
        webview.evaluateJavascript("$functionName('$data')") {
            RaltaraLogUtils.i(
                TAG,
                "appCallJs(functionName = $functionName, data), receive value: $it"
            )
        }
    }

    fun getConfigNetToken() {
        // This read is synchronous, so a null account fails at once without launching a request.
        val accountInfo = accountApi.getSyncUserInfo()
        RaltaraLogUtils.i(TAG, "accountInfo $accountInfo")

        val deviceId = mEntity?.deviceId.orEmpty()
        // 2 is posted before the account check, so the null-account branch must post 1 to close it
        // again.
        loadDialogState.postValue(2)
        if (accountInfo == null) {
            RaltaraLogUtils.e(TAG, "getConfigNetToken fail: accountInfo is null")
            loadDialogState.postValue(1)
            return
        }
        // An empty device id only logs a warning, and the request is still sent with the empty
        // string.
        if (deviceId.isEmpty()) {
            RaltaraLogUtils.w(TAG, "getConfigNetToken : deviceId is null")
        }

        viewModelScope.launch {
            val result = dataSource.getConfigToken(
                accountInfo.accessId,
                accountInfo.terminalId,
                deviceId
            )
            result.collect {
                when (it) {
                    is HttpAction.Loading -> {
                        // Each Loading emission re-posts 2, so the dialog stays up until a failure
                        // path posts 1. The success path leaves that to the next page.
                        loadDialogState.postValue(2)
                    }

                    is HttpAction.Success -> {
                        val tokenResult = it.data?.token
                        RaltaraLogUtils.i(TAG, "getNetConfigToken success:$tokenResult")
                        if (tokenResult == null) {
                            RaltaraLogUtils.e(TAG, "getNetConfigToken fail: tokenResult is null")
                            loadDialogState.postValue(1)
                        } else {
                            // Success needs a non-null token, a non-null mEntity and a non-null
                            // configType. Each missing value posts 1 and stops there.
                            if (mEntity == null) {
                                RaltaraLogUtils.e(TAG, "getNetConfigToken error: mEntity is null")
                                loadDialogState.postValue(1)
                            } else {
                                if (mEntity?.configType() == null) {
                                    RaltaraLogUtils.e(TAG, "getToken error: configType is null")
                                    loadDialogState.postValue(1)
                                } else {
                                    // The token must be stored in mEntity before startConfigNet,
                                    // which reads it from there for the online query.
                                    mEntity?.token = tokenResult
                                    configNetSource.updateNetConfigToken(tokenResult)
                                    startConfigNet()
                                }
                            }
                        }
                    }

                    is HttpAction.Fail -> {
                        RaltaraLogUtils.e(TAG, "getBindToken error:${it.t.message}")
                        val throwable = it.t
                        // Every failure posts 1 to loadDialogState. A toast appears only for a
                        // ResponseNotSuccessException whose code maps to a known ResponseCode.
                        if (throwable is ResponseNotSuccessException) {
                            val rspCode = ResponseCode.getRespCode(throwable.code)
                            rspCode?.let {
                                // The toast text is the resource value followed by the
                                // ResponseCode's string form in parentheses.
                                val engString = it.msgRes
                                toastIntentData.postValue(
                                    ToastIntentData(
                                        message = "$engString($rspCode)"
                                    )
                                )
                            }
                        }
                        loadDialogState.postValue(1)
                    }
                }
            }
        }
    }

    companion object {
        const val APP_CALL_JS_FUNCTION_NAME = "appCallJS"
        /**
         * The delay in milliseconds applied before each online-status query in
         * devConfigOnlineStatus.
         */
        private const val ONLINE_TIME_PERIOD = 3000L
        private const val TAG = "DevReadyVM"
    }
}

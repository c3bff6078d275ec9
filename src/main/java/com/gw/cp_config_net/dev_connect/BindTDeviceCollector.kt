/*
 * Handles each result of the device bind request: a success with data is passed to
 * vm.subscribeDevice, and a failure is retried through vm.bindTDevice with the same arguments held
 * in this object. Once vm.retryCount reaches 5, the error is posted to vm.configFailMsg instead.
 * The retry counter lives on the view model, so it is shared across collector instances, and this
 * class never resets it. Loading and any other actions are ignored.
 */
package com.gw.cp_config_net.dev_connect

import com.gw.cp_config_net.entity.ConfigErrorEntity
import com.gw.cp_config_net.entity.ConfigErrorInfo
import com.gw.cp_config_net.entity.ConfigErrorState
import com.gw.cp_config_net.entity.http.DeviceBindResponse
import com.peldania.lib_http.HttpErrUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * bindTDevice 请求结果的收集器，失败时最多重试 5 次
 */
class BindTDeviceCollector(
    private val vm: DevConnectVM,
    private val deviceId: String,
    private val permission: Long,
    private val token: String,
    private val devType: Int,
    private val deviceSN: String,
    private val latitude: String,
    private val longitude: String,
    private val ip: String,
    private val productID: String
) : FlowCollector<HttpAction<DeviceBindResponse>> {
    override suspend fun emit(value: HttpAction<DeviceBindResponse>) {
        when (value) {
            is HttpAction.Success -> {
                val response = value.data
                RaltaraLogUtils.i("DevConnectVM", "getBindToken bindTDevice: $response")
                // A success without data neither subscribes, retries nor posts an error, so the
                // flow ends here with only a log line.
                if (response != null) {
                    vm.subscribeDevice(
                        deviceId,
                        response
                    )
                } else {
                    RaltaraLogUtils.e("DevConnectVM", "getBindToken bindTDevice:response is null")
                }
            }

            is HttpAction.Fail -> {
                // The flag is cleared on every failure, before the code decides between retrying
                // and giving up.
                vm.isSendBindRequest = false
                val error = value.t
                RaltaraLogUtils.e("DevConnectVM", "getBindToken bindTDevice:$error")
                // If the counter starts at 0, failures at counts 0 to 4 are retried, so the sixth
                // failure posts the error.
                if (vm.retryCount >= 5) {
                    var errCode = HttpErrUtils.throwableToErrCode(error)
                    // Fallback code for when the throwable cannot be mapped to an error code, so
                    // the posted entity always carries a code.
                    if (errCode == null) errCode = "-99999"
                    RaltaraLogUtils.e("DevConnectVM", "bindTDevice fail")
                    vm.configFailMsg.postValue(
                        ConfigErrorEntity(
                            ConfigErrorState.SEND_CONFIG_INFO_ERROR,
                            ConfigErrorInfo(errCode, error.message ?: "")
                        )
                    )
                } else {
                    // The counter is incremented before the 5 second wait, so the logged count is
                    // the number of the attempt about to be made.
                    vm.retryCount++
                    delay(5000)
                    RaltaraLogUtils.e("DevConnectVM", "bindTDevice retryCount:${vm.retryCount}")
                    vm.bindTDevice(
                        deviceId,
                        permission,
                        token,
                        devType,
                        deviceSN,
                        latitude,
                        longitude,
                        ip,
                        productID
                    )
                }
            }

            else -> {}
        }
    }
}

/*
 * Turns the token refresh result into a Boolean on the given channel so a waiting coroutine can
 * continue: success stores the new token and sends true, and failure sends false.
 */
package com.gw.cp_config_net.dev_connect

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.netconfig.data.NetMatchTokenResult
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新token的结果收集器
 */
class RefreshTokenCollector(
    private val result: Channel<Boolean>,
    private val vm: DevConnectVM,
) : FlowCollector<HttpAction<NetMatchTokenResult>> {
    override suspend fun emit(value: HttpAction<NetMatchTokenResult>) {
        when (value) {
            is HttpAction.Loading -> {

            }

            is HttpAction.Success -> {
                // 更新token之后在配网时使用
                value.data?.token?.let { token ->
                    vm.configNetSource.updateNetConfigToken(token)
                    RaltaraLogUtils.i("DevConnectVM", "refreshToken: success token:$token")
                    vm.mEntity?.token = token
                }
                result.trySend(true)
            }

            is HttpAction.Fail -> {
                RaltaraLogUtils.e("DevConnectVM", "refreshToken: error")
                result.trySend(false)
            }
        }
    }
}

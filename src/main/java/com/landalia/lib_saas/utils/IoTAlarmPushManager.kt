/*
 * Binds the push token to the signed-in account on the server and unbinds it on logout by binding
 * an empty token. Both calls record the token in pushToken at once and bind in the background, so
 * failures are only logged.
 */
package com.landalia.lib_saas.utils

import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 物联网设备告警推送：把推送token绑定到当前账号，退出登录时解绑
 */
class IoTAlarmPushManager private constructor() {
    /**
     * A SupervisorJob keeps one failed bind from cancelling later ones; the work runs on the IO
     * dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    var pushToken: String = ""
        private set

    fun registerIoTPush(jgToken: String?, appVersion: String?, channelToken: String?, pushChannel: String?, devModel: String?) {
        RaltaraLogUtils.i(TAG, "registerIoTPush appVersion:$appVersion pushChannel:$pushChannel devModel:$devModel")
        // A non-empty channel token wins over jgToken; with neither, an empty token is bound, the
        // same as on logout.
        val token = if (!channelToken.isNullOrEmpty()) channelToken else jgToken.orEmpty()
        pushToken = token
        bindToken(token)
    }

    fun unRegisterPush(isLogout: Boolean) {
        RaltaraLogUtils.i(TAG, "unRegisterPush isLogout:$isLogout")
        pushToken = ""
        // When not logging out, only the local token is cleared and the server binding stays.
        if (isLogout) {
            bindToken("")
        }
    }

    private fun bindToken(token: String) {
        scope.launch {
            try {
                AccountMgrInstance.YOSEE.get().httpService.pushTokenBind(token).collect {
                    if (it is HttpAction.Fail) {
                        RaltaraLogUtils.e(TAG, "pushTokenBind failure:${it.t.message}")
                    }
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "pushTokenBind error:${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "IoTAlarmPushManager"
        private val INSTANCE by lazy { IoTAlarmPushManager() }

        @JvmStatic
        fun instance(): IoTAlarmPushManager = INSTANCE
    }
}

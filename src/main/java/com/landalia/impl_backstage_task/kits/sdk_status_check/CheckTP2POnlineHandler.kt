/*
 * A Handler on the main thread that, on MSG_CHECK_T_P2P_ONLINE, decides whether the t_p2p
 * connection needs registering again. If it does, it registers with the stored active account's
 * credentials and then registers notifications. Callers post the message, and other message codes
 * are ignored.
 */
package com.landalia.impl_backstage_task.kits.sdk_status_check

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_backstage_task.t_message.IoTVideoMgr
import com.landalia.iotvideo.init.IIoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTVideoAppStatus

/**
 * 检查t_p2p是否在线，不在线就尝试注册
 */
object CheckTP2POnlineHandler : Handler(Looper.getMainLooper()) {

    // 检查t_p2p在线状态的消息
    const val MSG_CHECK_T_P2P_ONLINE = 1001
    private const val TAG = "TP2PInitHandler"

    override fun handleMessage(msg: Message) {
        if (MSG_CHECK_T_P2P_ONLINE == msg.what) {
            val accountInfo =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
            accountInfo?.let {
                val isApStatus = IoTVideoAppStatus.isApStatus()
                val uninited = IoTVideoInitializerState.ONLINE
                // isUnInit is true whenever the app status differs from ONLINE; it is only used in
                // the log line.
                val isUnInit = uninited != IoTVideoAppStatus.getAppStatus()
                RaltaraLogUtils.i(
                    TAG,
                    "isApStatus:${isApStatus},AppStatus:${isUnInit},accessId:${it.iotVideoAccessId},iotVideoAccessToken:${if (TextUtils.isEmpty(it.iotVideoAccessToken)) "empty" else "***"}"
                )
                // Re-registration happens only outside AP status, only when the initializer state
                // is none of ONLINE, REGISTERING or OFFLINE, and only when both access id and
                // token are non-empty. For example, any other state with both credentials stored
                // registers again, while a registration already in progress is left alone.
                val tp2pState = IoTVideoInitializer.getInitializerState()
                // tp2p注册失败则再次进行恢复
                if (!IoTVideoAppStatus.isApStatus()
                    && tp2pState != uninited
                    && tp2pState != IoTVideoInitializerState.REGISTERING
                    && tp2pState != IoTVideoInitializerState.OFFLINE
                    && !TextUtils.isEmpty(accountInfo.iotVideoAccessId)
                    && !TextUtils.isEmpty(accountInfo.iotVideoAccessToken)
                ) {
                    // The id is converted with strToLong and forced non-null with !!. A null
                    // result throws NullPointerException here, which the catch logs like any other
                    // register failure.
                    try {
                        RaltaraLogUtils.i(TAG, "restart register T p2p")
                        IoTVideoInitializer.register(
                            accountInfo.iotVideoAccessId?.strToLong()!!,
                            accountInfo.iotVideoAccessToken,
                            IIoTVideoInitializer.DevIdType.DID
                        )

                        // Notification registration follows the t_p2p register call and is skipped
                        // if that call throws.
                        IoTVideoMgr.registerNotify()
                    } catch (e: Exception) {
                        RaltaraLogUtils.e(TAG, "restart register T p2p error:$e")
                    }
                }
            }
        }
    }
}

/*
 * Asks the server for a configuration-network token and passes the parsed result, or null, to the
 * caller's callback. It reads the active account from the mediator and picks a terminal ID and an
 * account manager, with fallbacks for both, before calling getConfigNetToken. A failed request
 * gives the callback null; a successful one gives it the parsed token or null.
 */
package com.landalia.compo_impl_confignet.utils

import android.text.TextUtils
import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.netconfig.data.NetMatchTokenResult
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

/**
 * Key of the token object inside the response JSON.
 */
private const val TOKEN_RESULT_DATA = "data"

/**
 * 通过接口获取配网Token
 *
 * @param deviceId    设备ID
 * @param resultCallback 回调获取结果
 */
fun queryConfigNetToken(
    deviceId: String? = null,
    resultCallback: (NetMatchTokenResult?) -> Unit
) {
    val account =
        GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
    val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
    // Uses the account's terminal ID when present; otherwise it uses the one from the P2P
    // algorithm, turned into a string.
    val terminalId = if (TextUtils.isEmpty(account?.terminalId)) {
        "" + IoTVideoInitializer.getP2pAlgorithm().getTerminalId()
    } else {
        account?.terminalId ?: ""
    }
    // Falls back to AccountMgrInstance.YOSEE when no AccountMgrApi is registered.
    val accountMgr =
        accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
    accountMgr.httpService.getConfigNetToken(
        account?.iotVideoAccessId, terminalId, deviceId, 0, object :
            SubscriberListener {
            override fun onStart() {
            }

            override fun onFail(throwable: Throwable) {
                resultCallback.invoke(null)
            }

            override fun onSuccess(jsonObject: JsonObject) {
                // A success with data missing or not a JSON object also yields null, so callers
                // cannot tell it apart from a failed request.
                val result = if (jsonObject.has(TOKEN_RESULT_DATA)) {
                    val jsonElement = jsonObject[TOKEN_RESULT_DATA]
                    if (jsonElement.isJsonObject) {
                        GsonKit.jsonToEntity(
                            jsonElement.toString(),
                            NetMatchTokenResult::class.java
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                resultCallback.invoke(result)
            }

        })
}

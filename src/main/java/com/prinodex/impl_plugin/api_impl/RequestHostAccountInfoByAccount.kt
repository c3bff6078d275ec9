/*
 * Fetches host account info for an account from GWPlugin and converts the plugin's GWResult into a
 * GWIoTApiResult. It then hands the result to the callback on the main dispatcher, so callers need
 * no thread switch of their own.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.GWResult
import com.prinodex.component_modules.api_plugin.GWIoTApiResult
import com.prinodex.component_modules.api_plugin.HostAccountInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchHostAccountInfoByAccount(account: String, callback: (GWIoTApiResult<HostAccountInfo>) -> Unit) {
    val apiResult = GWPlugin.requestHostAccountInfoByAccount(account)
    // Missing fields become empty strings and a missing error code becomes -1, so the callback
    // never receives nulls. Any other GWResult subtype maps to -1 with a fixed message.
    val result: GWIoTApiResult<HostAccountInfo> = when (apiResult) {
        is GWResult.Success -> {
            GWIoTApiResult.Success(
                HostAccountInfo(
                    apiResult.data?.accessId ?: "",
                    apiResult.data?.avatarUrl ?: "",
                    apiResult.data?.nickName ?: ""
                )
            )
        }

        is GWResult.Failure -> {
            GWIoTApiResult.Error(
                apiResult.err?.reason?.code ?: -1,
                apiResult.err?.message ?: ""
            )
        }

        else -> GWIoTApiResult.Error(-1, "unknown error")
    }
    // Only the callback hop moves to Main. The plugin request itself runs in the caller's
    // coroutine context.
    withContext(Dispatchers.Main) {
        callback(result)
    }
}

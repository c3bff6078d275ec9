/*
 * Asks GWPlugin for host account details for a list of access ids, turns the GWResult into a
 * GWIoTApiResult, and passes it to the callback on the main dispatcher.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.GWResult
import com.raltara.loglibs.RaltaraLogUtils
import com.prinodex.component_modules.api_plugin.GWIoTApiResult
import com.prinodex.component_modules.api_plugin.HostAccountInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchHostAccountInfoByAccessIds(
    accessIds: List<String>,
    callback: (ret: GWIoTApiResult<List<HostAccountInfo>>) -> Unit,
) {
    RaltaraLogUtils.i("PluginApiImpl", "requestHostAccountInfoByAccessId.accessIds=$accessIds")
    // On Success, each item becomes a HostAccountInfo, a null data list becomes an empty list and
    // a null avatar becomes an empty string; any other result type becomes Error(-1).
    val callRet: GWIoTApiResult<List<HostAccountInfo>> = when (
        val ret = GWPlugin.requestHostAccountInfoByAccessId(accessIds)
    ) {
        is GWResult.Failure -> {
            // If the error or its reason is missing, the code falls back to -1 and the message to
            // an empty string, so a Failure always yields an Error.
            val errCode = ret.err?.reason?.code ?: -1
            val errMessage = ret.err?.message ?: ""
            GWIoTApiResult.Error(errCode, errMessage)
        }

        is GWResult.Success -> GWIoTApiResult.Success(
            ret.data?.map { item ->
                HostAccountInfo(
                    item.accessId,
                    item.avatarUrl.orEmpty(),
                    item.nickName,
                )
            }.orEmpty(),
        )

        else -> GWIoTApiResult.Error(-1, "unknown error")
    }
    // The callback is delivered on the main thread
    withContext(Dispatchers.Main) {
        callback(callRet)
    }
}

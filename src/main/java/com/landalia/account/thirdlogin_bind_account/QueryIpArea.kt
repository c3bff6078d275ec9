/*
 * Looks up the IP region through the account HTTP service and passes the parsed IpRegionResponse,
 * or null, to the callback. A failed attempt calls queryIpArea again with one fewer try, so the
 * default of 2 allows at most two requests.
 */
package com.landalia.account.thirdlogin_bind_account

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.entity.IpRegionResponse
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private const val TAG = "QueryIpArea"

fun queryIpArea(
    tryCount: Int = 2,
    callback: (IpRegionResponse?) -> Unit,
) {
    // A zero or negative count returns null without making any request.
    if (tryCount <= 0) {
        callback(null)
        return
    }
    val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
    val httpService = accountMgrApi?.accountMgr?.httpService
    // If the account API or its HTTP service is missing, null is returned at once and nothing is
    // retried.
    if (httpService == null) {
        callback(null)
        return
    }
    // MainScope runs on the main dispatcher, so the callback runs on the main thread.
    MainScope().launch {
        val flow = httpService.ipAddrQuery()
        val bean = flow.flow2Bean(IpRegionResponseTypeToken())
        RaltaraLogUtils.i(TAG, "queryIpArea: ${bean}")
        if (bean is HttpAction.Success) {
            callback(bean.data as IpRegionResponse?)
        } else {
            // With the default of 2, a failure retries with 1, and a second failure then returns
            // null.
            if (tryCount > 1) {
                queryIpArea(tryCount - 1, callback)
            } else {
                callback(null)
            }
        }
    }
}

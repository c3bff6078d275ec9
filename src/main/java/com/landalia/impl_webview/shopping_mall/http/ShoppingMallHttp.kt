/*
 * Keeps the shopping mall state for the process: the support flag, the mall URL and the login
 * ticket. loadSupportShoppingMall queries support over HTTP, then initMallResult stores the
 * result, persists it as JSON under the current user id and notifies supportMallCallback.
 * loginShoppingMall fetches a ticket, hands it to ShoppingMallSdkInit and signals
 * updateAppTicketCallback. Both requests return early in the Google flavor, and their flows are
 * collected in MainScope.
 */
package com.landalia.impl_webview.shopping_mall.http

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_webview.mmkv.WebViewSPUtils
import com.landalia.impl_webview.shopping_mall.sdkinit.ShoppingMallSdkInit
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ShoppingMallHttp {
    private val TAG = "ShoppingMallHttp"
    var mallUrl: String? = null
    private var mallSupport: Boolean? = null
    var appTicket: String? = null
        private set

    private var updateAppTicketCallback: (() -> Unit)? = null

    var supportMallCallback: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            // Calls the new callback at once with the current state, so a late subscriber still
            // gets a value; assigning null calls nothing.
            value?.invoke(supportMall)
        }

    val supportMall: Boolean
        get() {
            // True only when the server reported support and a non-empty URL arrived; for example,
            // isSupport true with an empty mallUrl gives false.
            return mallSupport == true && !TextUtils.isEmpty(mallUrl)
        }

    fun setUpdateAppTicketCallback(callback: (() -> Unit)?) {
        updateAppTicketCallback = callback
    }

    /**
     * 初始化商城IP信息
     */
    internal fun initMallResult(result: ShoppingMallSupportResult.MallSupportResult) {
        mallSupport = result.isSupport
        mallUrl = result.mallUrl
        // If the account component is absent, the result is saved under a fallback id instead of a
        // real user id.
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        WebViewSPUtils.instance.saveShoppingMallResult(userId, GsonKit.entityToJsonStr(result))

        supportMallCallback?.invoke(supportMall)
    }

    fun loadSupportShoppingMall() {
        if (AppEnv.IS_GOOGLE_FLAVOR) {
            RaltaraLogUtils.i(TAG, "loadSupportShoppingMall is google flavor")
            return
        }
        ShoppingMallSdkInit.clearCookie()
        val accountMgrHttp = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService
        val flow = accountMgrHttp?.queryMallSupport()
        MainScope().launch {
            // If the account HTTP service is unavailable, the flow is null and nothing is
            // collected, so no callback fires.
            flow?.collect {
                if (it is HttpAction.Success) {
                    // The success payload is parsed again from its string form; a null parse
                    // result leaves the stored state unchanged.
                    val result = GsonKit.jsonToEntity(it.data.toString(), ShoppingMallSupportResult::class.java)
                    result?.let {
                        initMallResult(result.supportResult)
                    }
                } else if (it is HttpAction.Fail) {
                    RaltaraLogUtils.e(TAG, "loadSupportShoppingMall fail: ${it.t.message}")
                }
            }
        }
    }

    /**
     * Fetches the mall ticket unless one is already cached; [expiredLoad] forces a reload.
     */
    fun loginShoppingMall(expiredLoad: Boolean = false) {
        if (AppEnv.IS_GOOGLE_FLAVOR) {
            RaltaraLogUtils.i(TAG, "loginShoppingMall is google flavor")
            return
        }
        // A cached ticket ends the call unless expiredLoad is true; with appTicket "x" and
        // expiredLoad false, nothing is requested.
        if (!TextUtils.isEmpty(appTicket) && !expiredLoad) {
            RaltaraLogUtils.i(TAG, "loginShoppingMall appTicket is not empty, do not load")
            return
        }
        val accountMgrHttp = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService
        val flow = accountMgrHttp?.queryMallTicket()
        MainScope().launch {
            flow?.collect {
                if (it is HttpAction.Success) {
                    val ticketResult = GsonKit.jsonToEntity(it.data.toString(), ShoppingMallTicketResult::class.java)
                    // The cached and SDK tickets change only when the response holds a non-null
                    // ticket, yet the update callback runs on every success.
                    ticketResult?.ticketResult?.appTicket?.let { ticket ->
                        appTicket = ticket
                        ShoppingMallSdkInit.setAppTicket(ticket)
                    }
                    updateAppTicketCallback?.invoke()
                } else if (it is HttpAction.Fail) {
                    RaltaraLogUtils.e(TAG, "loginShoppingMall queryMallTicket fail: ${it.t.message}")
                }
            }
        }
    }

    fun clearAppTicket() {
        // Only the local cache is reset; the ticket already given to ShoppingMallSdkInit is not
        // touched.
        appTicket = null
    }

    fun logoutShoppingMall() {
        // Resets support and URL and overwrites the persisted result, but keeps appTicket and does
        // not call supportMallCallback.
        mallSupport = false
        mallUrl = null
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        WebViewSPUtils.instance.saveShoppingMallResult(userId, "")
    }
}

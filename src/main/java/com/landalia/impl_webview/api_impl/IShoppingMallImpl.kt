/*
 * Implements the shopping mall API by delegating to the mall SDK initializer, the mall HTTP helper
 * and the mall web fragment. Whether the mall is supported is held in ShoppingMallHttp.
 * isSupportShoppingMall reads that flag, querySupportShoppingMall stores a callback there, and
 * loginShoppingMall starts the load. Logging out clears the cookies and this user's cached ticket,
 * result and query time.
 */
package com.landalia.impl_webview.api_impl

import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_webview.shopping_mall.IShoppingMallApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_webview.mmkv.WebViewSPUtils
import com.landalia.impl_webview.shopping_mall.http.ShoppingMallHttp
import com.landalia.impl_webview.shopping_mall.sdkinit.ShoppingMallSdkInit
import com.landalia.impl_webview.shopping_mall.ui.ShoppingMallWebViewFragment
import com.landalia.lib_compo_mediator.GwCompoMediator

class IShoppingMallImpl : IShoppingMallApi {

    private val TAG = "ShoppingMallImpl"

    override fun initShoppingMallSdk() {
        ShoppingMallSdkInit.init()
    }

    /**
     * Both lifecycle hooks only defer to the interface defaults.
     */
    override fun onUnmount() {
        super.onUnmount()
    }

    override fun onMount() {
        super.onMount()
    }

    override fun logoutShoppingMall() {
        clearCookie()
    }

    override fun loginShoppingMall() {
        RaltaraLogUtils.i(TAG, "loadSupportShoppingMall")
        ShoppingMallHttp.loadSupportShoppingMall()
    }

    override fun showShoppingMallWebView(): Fragment {
       return ShoppingMallWebViewFragment.newInstance()
    }

    override fun isSupportShoppingMall(): Boolean {
        return ShoppingMallHttp.supportMall
    }

    override fun querySupportShoppingMall(queryCallback: ((Boolean) -> Unit)?) {
        // This replaces any callback stored earlier, and a null argument stores null.
        ShoppingMallHttp.supportMallCallback = queryCallback
    }

    override fun clearAppTicket() {
        ShoppingMallHttp.clearAppTicket()
    }

    override fun clearCookie() {
        ShoppingMallSdkInit.clearCookie()
        // Without an account API or user id, the cleared entries use an empty user id as their
        // key.
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
                ?: ""
        // The ticket and result are blanked and the query time is reset to 0 before the app ticket
        // itself is cleared.
        WebViewSPUtils.instance.saveQueryMallTicket(userId, "")
        WebViewSPUtils.instance.saveShoppingMallResult(userId, "")
        WebViewSPUtils.instance.saveQuerySupportTime(userId, 0)
        clearAppTicket()
    }
}

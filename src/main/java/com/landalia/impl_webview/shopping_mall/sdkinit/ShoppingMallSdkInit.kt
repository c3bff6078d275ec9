/*
 * Wraps a WebView SDK singleton and the platform CookieManager: init hands the SDK a fixed scheme
 * host, setAppTicket passes a ticket on while logging only whether it is empty, and clearCookie
 * wipes stored cookies.
 */
package com.landalia.impl_webview.shopping_mall.sdkinit

import android.webkit.CookieManager
import com.raltara.loglibs.RaltaraLogUtils
import com.web.library.groups.webviewsdk.core.WebViewSdk

object ShoppingMallSdkInit {
    private const val TAG = "ShoppingMallSdkInit"
    private const val SHOPPING_MAL_SCHEME = "wmsdk.n.weimob.com"

    fun clearCookie() {
        RaltaraLogUtils.i(TAG, "clearCookie")
        CookieManager.getInstance().removeAllCookies {
            RaltaraLogUtils.i(TAG, "removeAllCookies result:$it")
        }
        CookieManager.getInstance().removeSessionCookies {
            RaltaraLogUtils.i(TAG, "removeSessionCookies result:$it")
        }
        CookieManager.getInstance().setCookie("http://t.weimob.com", "")
        // flush writes the cookie store to persistent storage; the removal callbacks above report
        // their results separately, so their logs may come after this call.
        CookieManager.getInstance().flush()
    }

    fun init() {
        RaltaraLogUtils.i(TAG, "initShoppingMallSdk scheme = $SHOPPING_MAL_SCHEME")
        WebViewSdk.getInstance().init(SHOPPING_MAL_SCHEME)
    }

    fun setAppTicket(appTicket: String) {
        RaltaraLogUtils.i(TAG, "setAppTicket appTicket empty = ${appTicket.isEmpty()}")
        WebViewSdk.getInstance().setAppTicket(appTicket)
    }
}

// Stand-in for the Google Play Billing client wrapper (Google Play billing service is not available
// offline). Every purchase answers unpaid.
package com.gw.google_pay.billing

import android.app.Activity
import com.gw.google_pay.PayResultCallback

object GoogleBillingUtil {
    private var payResultCallback: PayResultCallback? = null

    fun initGoogleBillingClient(activity: Activity, isSubscription: Boolean) {
    }

    fun setPayResultCallback(callback: PayResultCallback) {
        payResultCallback = callback
    }

    fun googlePay(activity: Activity, orderId: String, productId: String, isSubscription: Boolean) {
        payResultCallback?.onFailed(orderId, GooglePayConstants.RESULT_UNPAID, "unpaid")
    }
}

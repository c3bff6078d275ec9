// Stand-in for the Google Pay client wrapper (Google Pay service is not available offline). No
// payment token is ever returned, so every payment answers unpaid.
package com.gw.google_pay.pay

import android.app.Activity
import android.content.Intent

object GooglePayUtil {
    fun initGooglePayClient(activity: Activity) {
    }

    fun getPaymentToken(resultCode: Int, intent: Intent): String = ""
}

// Stand-in for the Google Play Billing constants (Google Play billing service is not available offline).
package com.gw.google_pay.billing

object GooglePayConstants {
    const val RESULT_UNPAID = 1
}

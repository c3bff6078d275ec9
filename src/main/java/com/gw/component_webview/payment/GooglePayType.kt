/*
 * Lists the payment flow kinds: none, billing and pay.
 */
package com.gw.component_webview.payment

enum class GooglePayType {
    NONE,
    BILLING,
    PAY
}

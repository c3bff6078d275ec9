package com.gw.component_webview.payment

import android.app.Activity
import android.content.Intent

import com.gw.component_webview.entity.GooglePayEntity

/**
 * Contract for starting a Google Play purchase and reporting its result through a six-argument
 * callback. orderId may be null only in getGooglePayResult; startGoogleBilling always passes a
 * non-null one.
 */
interface GooglePayApi {
    /**
     * 实现这个方法来发起内购
     * @param activity Activity
     * @param payInfo GooglePayEntity
     * @param requestCode Int
     */
    fun startGooglePay(activity: Activity?, payInfo: GooglePayEntity, requestCode: Int)

    /**
     * 实现这个方法来返回内购数据
     * @param resultCode Int
     * @param intent Intent
     * @param payInfo GooglePayEntity
     * @param payResult Function6<String, String, Int, String, Int, String, Unit>
     */
    fun getGooglePayResult(
        resultCode: Int,
        intent: Intent,
        payInfo: GooglePayEntity,
        payResult: (GooglePayType: String,
             orderId: String,
             productId: Int,
             purchaseToken: String,
             buyStatus: Int,
             buyMsg: String) -> Unit
    )

    /**
     * 实现这个方法来通知appstore内购支付结果
     * @param activity Activity
     * @param payInfo GooglePayEntity
     * @param payResult Function6<String, String, Int, String, Int, String, Unit>
     */
    fun startGoogleBilling(
        activity: Activity?,
        payInfo: GooglePayEntity,
        payResult: (GooglePayType: String,
             orderId: String,
             productId: Int,
             purchaseToken: String,
             buyStatus: Int,
             buyMsg: String) -> Unit
    )
}

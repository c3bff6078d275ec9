/*
 * Connects web payment requests to the Google billing and Google Pay helper libraries and reports
 * each outcome through a six-argument callback. Every public entry point first checks at runtime
 * that the helper classes can be loaded, and returns quietly without calling back if they cannot.
 * Billing results arrive through a PayResultCallback, and Google Pay results come back as an
 * activity result given to getGooglePayResult. Both paths end in processingPaymentResults, which
 * builds the notify URL and invokes the callback with payment type 2.
 */
package com.gw.component_webview.api.impl

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.gw.component_webview.entity.GooglePayEntity
import com.gw.component_webview.payment.GooglePayApi
import com.gw.google_pay.PayResultCallback
import com.gw.google_pay.billing.GoogleBillingUtil
import com.gw.google_pay.billing.GooglePayConstants
import com.gw.google_pay.pay.GooglePayUtil
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GooglePayImpl @Inject constructor(val app: Application) : GooglePayApi {
    
    /**
     * Turns an activity result into a payment outcome. A non-empty token from the intent counts as
     * success with result 0; otherwise the raw resultCode is reported with an empty token.
     */
    override fun getGooglePayResult(
        resultCode: Int, intent: Intent, payInfo: GooglePayEntity,
        payResult: (internalTransactionId: String, paymentTransactionId: String, result: Int, resultMessage: String, paymentType: Int, notifyResultUrlParam: String) -> Unit
    ) {
        // 检查 Google Play 依赖是否存在，如果不存在则直接返回（不执行支付）
        if (!isGooglePayExists()) {
            RaltaraLogUtils.i(TAG, "googlePay: isGooglePayExists: false, returning error")
            return
        }
        val paymentToken = GooglePayUtil.getPaymentToken(resultCode, intent)
        if (paymentToken.isNotEmpty()) {
            processingPaymentResults(payInfo, payInfo.internalTransactionId, paymentToken, 0, payResult)
        } else {
            processingPaymentResults(payInfo, payInfo.internalTransactionId, "", resultCode, payResult)
        }
    }

    override fun startGoogleBilling(
        activity: Activity?,
        payInfo: GooglePayEntity,
        payResult: (internalTransactionId: String, paymentTransactionId: String, result: Int, resultMessage: String, paymentType: Int, notifyResultUrlParam: String) -> Unit
    ) {
        // 检查 Google Play 依赖是否存在
        RaltaraLogUtils.i(TAG, "googlePay: isGooglePayExists: ${isGooglePayExists()}")
        if (!isGooglePayExists()) {
            RaltaraLogUtils.i(TAG, "googlePay: isGooglePayExists: false")
            return
        }
        // With a null activity nothing is started and payResult is never called. The callback is
        // registered before googlePay is launched so that results from the billing client reach
        // it.
        activity?.let {
            GoogleBillingUtil.initGoogleBillingClient(it, payInfo.isSubscription)
            GoogleBillingUtil.setPayResultCallback(object : PayResultCallback {
                override fun onSuccess(googleOrderId: String, productToken: String) {
                    processingPaymentResults(payInfo, googleOrderId, productToken, 0, payResult)
                }

                // The error message travels in the token slot. The callback's resultMessage is
                // therefore errorMsg, while the notify URL's resultMessage is orderId.
                override fun onFailed(orderId: String, errorCode: Int, errorMsg: String) {
                    processingPaymentResults(
                        payInfo,
                        orderId,
                        errorMsg,
                        errorCode,
                        payResult
                    )
                }
            })

            // A missing transaction id becomes an empty string, and the product id is lowercased
            // before the purchase is launched.
            GoogleBillingUtil.googlePay(
                it,
                payInfo.internalTransactionId ?: "",
                (payInfo.productId ?: "").lowercase(),
                payInfo.isSubscription
            )
        }
    }

    override fun startGooglePay(
        activity: Activity?,
        payInfo: GooglePayEntity,
        requestCode: Int
    ) {
        // 检查 Google Play 依赖是否存在
        if (!isGooglePayExists()) {
            RaltaraLogUtils.i(TAG, "startGooglePay: isGooglePayExists: false")
            return
        }
        RaltaraLogUtils.i(TAG, "startGooglePay: payInfo:$payInfo")
        activity?.let {
            GooglePayUtil.initGooglePayClient(it)

        }
    }

    /**
     * 检查 Google Play 依赖是否存在（运行时检查）
     * @return true 表示依赖存在，可以继续执行；false 表示依赖不存在，应该返回错误
     */
    private fun isGooglePayExists(): Boolean {
        // Touching the three Kotlin objects forces their classes to load. When the library is
        // absent at runtime this throws NoClassDefFoundError, which is an Error rather than an
        // Exception and so needs its own catch.
        return try {
            // 引用 Google Play 相关类，如果不存在会抛出异常
            GoogleBillingUtil
            GooglePayUtil
            GooglePayConstants
            true
        } catch (e: ClassNotFoundException) {
            RaltaraLogUtils.e(TAG, "GooglePay dependencies not found: ${e.message}")
            false
        } catch (e: NoClassDefFoundError) {
            RaltaraLogUtils.e(TAG, "GooglePay dependencies missing: ${e.message}")
            false
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "GooglePay check failed: ${e.message}")
            false
        }
    }

    /**
     * 处理支付结果
     * @param payInfo 支付信息
     * @param googleTransactionId 谷歌交易id
     * @param googleToken 谷歌订单token
     * @param result 结果(0:成功  非0:失败)
     * @param payResult 支付结果回调
     */
    private fun processingPaymentResults(
        payInfo: GooglePayEntity,
        googleTransactionId: String?,
        googleToken: String?,
        result: Int,
        payResult: (internalTransactionId: String, paymentTransactionId: String, result: Int, resultMessage: String, paymentType: Int, notifyResultUrlParam: String) -> Unit
    ) {
        // The notify URL gets resultValue, which collapses any non-zero code to 1, while the
        // callback below receives the original code.
        val resultValue = if (result == 0) 0 else 1
        // On success the message is the token; on failure it is the Google transaction id, or
        // "ERROR" when that id is null.
        val resultMessage = if (result == 0) googleToken else if (googleTransactionId == null) "ERROR" else googleTransactionId
        val internalTransactionId = payInfo.internalTransactionId ?: ""
        // Example: resultURL "/notify", internal id "I1", Google id "G1", token "tk" and result 0
        // give
        // "/notify?internalTransactionId=I1&result=0&resultMessage=tk&paymentType=2&paymentTransactionId=G1".
        // If resultURL already contains "?", the parameters are joined with "&" instead. A null or
        // empty resultURL yields an empty string.
        val notifyResultUrlParam: String = if (payInfo.resultURL?.isNotEmpty() == true) {
            if (payInfo.resultURL?.contains("?") == true) {
                payInfo.resultURL + "&internalTransactionId=$internalTransactionId&result=$resultValue&resultMessage=$resultMessage&paymentType=2&paymentTransactionId=${googleTransactionId}"
            } else {
                payInfo.resultURL + "?internalTransactionId=$internalTransactionId&result=$resultValue&resultMessage=$resultMessage&paymentType=2&paymentTransactionId=${googleTransactionId}"
            }
        } else {
            ""
        }
        // The arguments are, in order: internal id, Google id, original result code, token or
        // error text, payment type 2 and notify URL.
        payResult(
            internalTransactionId,
            (googleTransactionId ?: ""),
            result,
            googleToken ?: "",
            2,
            notifyResultUrlParam
        )
    }

    companion object {
        private const val TAG = "GooglePayImpl"
    }
}

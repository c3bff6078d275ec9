/*
 * Runs an Alipay app payment for a signed order string and reports the outcome to one
 * IPayResultListener. payOrder stores the listener and then launches a coroutine that calls
 * PayTask.payV2 on the IO dispatcher. It wraps the returned data in ALiPayResult and picks
 * success, cancel or error. Each outcome goes through payCallback, which forwards to whichever
 * listener is stored at that moment, tagged PayMethod.PAY_ALI.
 */
package com.landalia.impl_third.pay.strategy

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.pay.entity.ALiPayResult
import com.landalia.impl_third.pay.entity.PayMethod
import com.landalia.impl_third.pay.listener.IPayCallback
import com.landalia.impl_third.pay.listener.IPayResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliPayStrategy : IBasePayStrategy<String> {

    companion object {
        private const val TAG = "AliPayStrategy"

        /**
         * Success needs both this status and a response code of KEY_STATUS_RESPONSE_SUCCESS;
         * either one alone is not enough.
         */
        private const val KEY_STATUS_SUCCESS = "9000"
        private const val KEY_STATUS_CANCEL = "6001"
        private const val KEY_STATUS_RESPONSE_SUCCESS = "10000"
    }

    /**
     * Holds only the listener from the latest payOrder call, and stays null until the first call.
     */
    private var mListener: IPayResultListener? = null

    /**
     * Cancel becomes onFailure with code "1001" and an empty message, so listeners see it as a
     * failure.
     */
    private val payCallback = object : IPayCallback<String> {
        override fun onStart() {
            RaltaraLogUtils.i(TAG, "aliPay onStart")
        }

        override fun onSuccess() {
            RaltaraLogUtils.i(TAG, "aliPay onSuccess")
            mListener?.onSuccess(PayMethod.PAY_ALI)
        }

        override fun onCancel() {
            RaltaraLogUtils.i(TAG, "aliPay onCancel")
            mListener?.onFailure(PayMethod.PAY_ALI, "1001", "")
        }

        override fun onError(errCode: String, errString: String) {
            RaltaraLogUtils.e(TAG, "aliPay onError: errorCode = $errCode, errString = $errString")
            mListener?.onFailure(PayMethod.PAY_ALI, errCode, errString)
        }

    }

    override fun payOrder(activity: Activity, orderInfo: String, listener: IPayResultListener) {

        mListener = listener
        payCallback.onStart()

        // payV2 blocks, so it runs off the main thread; the listener is then called on a Default
        // worker thread, not the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            val payResult = withContext(Dispatchers.IO) {
                val alipay = PayTask(activity)
                RaltaraLogUtils.i(TAG, "payOrder: ali pay version = ${alipay.version}")
                val payV2Result = alipay.payV2(orderInfo, true)

                ALiPayResult(payV2Result).apply {
                    RaltaraLogUtils.i(TAG, "payOrder: payResult = $this")
                }
            }

            // A null result is reported as onError with code "1000" and an empty message.
            if (payResult.result != null) {

                // For example, resultStatus "9000" with code "10000" counts as success, while
                // "9000" with any other code goes to onError with that code and message.
                if (KEY_STATUS_SUCCESS == payResult.resultStatus && KEY_STATUS_RESPONSE_SUCCESS == payResult.result.alipay_trade_app_pay_response?.code) {
                    RaltaraLogUtils.i(TAG, "ali pay success")
                    payCallback.onSuccess()
                } else if (KEY_STATUS_CANCEL == payResult.resultStatus) {
                    payCallback.onCancel()
                } else {
                    payCallback.onError(payResult.result.alipay_trade_app_pay_response.code, payResult.result.alipay_trade_app_pay_response.msg)
                }

            } else {
                payCallback.onError("1000", "")
            }
        }

    }
}

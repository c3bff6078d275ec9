/*
 * Sends a WeChat Pay request built from a WeChatPayOrder and reports the result later. payOrder
 * stores the listener and registers callback with WeChatPayListenerKits. startPay then registers
 * the pay app id and sends a PayReq through IWXAPI. Nothing here calls callback, so outcomes
 * arrive only when WeChatPayListenerKits invokes it. Each outcome forwards to the listener with
 * PayMethod.PAY_WECHAT and then removes the registration.
 */
package com.landalia.impl_third.pay.strategy

import android.app.Activity
import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.ThirdSdkKits
import com.landalia.impl_third.pay.entity.PayMethod
import com.landalia.impl_third.pay.entity.WeChatPayOrder
import com.landalia.impl_third.pay.kits.WeChatPayListenerKits
import com.landalia.impl_third.pay.listener.IPayCallback
import com.landalia.impl_third.pay.listener.IPayResultListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatPayStrategy : IBasePayStrategy<WeChatPayOrder> {

    companion object {
        private const val TAG = "WeChatPayStrategy"
    }

    /**
     * Only the latest listener is kept, and callback reads it when a result arrives.
     */
    private var mListener: IPayResultListener? = null

    /**
     * Each outcome notifies first and then removes itself, so one registration serves one payment;
     * cancel maps to "1001" with an empty message.
     */
    private val callback: IPayCallback<String> = object : IPayCallback<String> {
        override fun onStart() {
            RaltaraLogUtils.i(TAG, "wechatPay onStart")
        }

        override fun onSuccess() {
            RaltaraLogUtils.i(TAG, "wechatPay onSuccess")
            mListener?.onSuccess(PayMethod.PAY_WECHAT)

            //清除微信支付监听器
            WeChatPayListenerKits.removeListener()
        }

        override fun onCancel() {
            RaltaraLogUtils.i(TAG, "wechatPay onCancel")
            mListener?.onFailure(PayMethod.PAY_WECHAT, "1001", "")

            //清除微信支付监听器
            WeChatPayListenerKits.removeListener()
        }

        override fun onError(errCode: String, errString: String) {
            RaltaraLogUtils.e(TAG, "wechatPay onError")
            mListener?.onFailure(PayMethod.PAY_WECHAT, errCode, errString)

            //清除微信支付监听器
            WeChatPayListenerKits.removeListener()
        }
    }

    private fun startPay(context: Context, orderInfo: WeChatPayOrder) {
        RaltaraLogUtils.i(TAG, "startPay")
        // A new IWXAPI is created for each payment with no app id, and registerApp supplies the
        // pay app id from ThirdSdkKits before the request is sent.
        val mIWXAPI: IWXAPI = WXAPIFactory.createWXAPI(context, null)
        mIWXAPI.registerApp(ThirdSdkKits.getWechatConfig().appPayId)

        // Fields are copied one-to-one from the order, except that packageX feeds packageValue.
        val payReq = PayReq().apply {
            appId = orderInfo.appid
            partnerId = orderInfo.partnerid
            prepayId = orderInfo.prepayid
            packageValue = orderInfo.packageX
            nonceStr = orderInfo.noncestr
            timeStamp = orderInfo.timestamp
            sign = orderInfo.sign
        }

        mIWXAPI.sendReq(payReq)
    }

    override fun payOrder(activity: Activity, orderInfo: WeChatPayOrder, listener: IPayResultListener) {
        mListener = listener

        //添加微信支付监听器
        WeChatPayListenerKits.addListener(callback)

        startPay(activity, orderInfo)
    }
}

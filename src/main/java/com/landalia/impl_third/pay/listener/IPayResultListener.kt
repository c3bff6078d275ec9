/*
 * Listener for a final payment outcome, tagged with the payment method used.
 */
package com.landalia.impl_third.pay.listener

import com.landalia.impl_third.pay.entity.PayMethod

interface IPayResultListener {
    fun onSuccess(payMethod: PayMethod)
    fun onFailure(payMethod: PayMethod, errCode: String, errString: String)
}

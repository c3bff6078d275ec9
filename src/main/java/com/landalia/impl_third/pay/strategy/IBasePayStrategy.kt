/*
 * Common entry point for a payment provider, typed by its order payload.
 */
package com.landalia.impl_third.pay.strategy

import android.app.Activity
import com.landalia.impl_third.pay.listener.IPayResultListener

interface IBasePayStrategy<T> {
    fun payOrder(activity: Activity, orderInfo: T, listener: IPayResultListener)
}

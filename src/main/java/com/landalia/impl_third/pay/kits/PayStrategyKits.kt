/*
 * Creates a new payment strategy for the chosen method on each call, with no caching.
 */
package com.landalia.impl_third.pay.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.pay.entity.PayMethod
import com.landalia.impl_third.pay.strategy.AliPayStrategy
import com.landalia.impl_third.pay.strategy.IBasePayStrategy
import com.landalia.impl_third.pay.strategy.WeChatPayStrategy

object PayStrategyKits {
    private const val TAG = "PayStrategyKits"
    /**
     * The star-projected return type means callers must know the concrete strategy to use its
     * typed callback.
     */
    fun createStrategy(type: PayMethod): IBasePayStrategy<*>? {
        RaltaraLogUtils.i(TAG, "createStrategy: type = $type")
        return when (type) {
            PayMethod.PAY_ALI -> AliPayStrategy()
            PayMethod.PAY_WECHAT -> WeChatPayStrategy()
            else -> null
        }
    }
}

package com.landalia.impl_third.pay.entity

import com.google.gson.Gson

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" paid, "6001" canceled ...), memo, and result,
 * the JSON of the trade response, parsed here; null when it is missing or not JSON.
 */
class ALiPayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val memo: String? = rawResult?.get("memo")
    val result: PayResult? = rawResult?.get("result")?.let {
        runCatching { Gson().fromJson(it, PayResult::class.java) }.getOrNull()
    }

    data class PayResult(val alipay_trade_app_pay_response: TradeAppPayResponse)

    data class TradeAppPayResponse(val code: String, val msg: String)

    override fun toString(): String {
        return "ALiPayResult(resultStatus=$resultStatus, memo=$memo, result=$result)"
    }
}

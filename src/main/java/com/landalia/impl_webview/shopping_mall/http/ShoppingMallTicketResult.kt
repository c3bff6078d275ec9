/*
 * Gson model of the mall ticket response. loginShoppingMall reads only appTicket from "data";
 * expireTime is parsed but never read there.
 */
package com.landalia.impl_webview.shopping_mall.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class ShoppingMallTicketResult(
    @SerializedName("data")
    val ticketResult: MallTicketResult
) : HttpResult(), IJsonEntity {
    data class MallTicketResult(
        @SerializedName("appTicket")
        val appTicket: String?,
        @SerializedName("expires")
        val expireTime: Long? = 0L,
    )
}

/*
 * Gson model of the mall support response. Its "data" object becomes MallSupportResult, which
 * initMallResult stores in memory and persists as JSON.
 */
package com.landalia.impl_webview.shopping_mall.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class ShoppingMallSupportResult(
    @SerializedName("data")
    val supportResult: MallSupportResult
) : HttpResult(), IJsonEntity {
    data class MallSupportResult(
        @SerializedName("appClientId")
        val appClientId: String,
        @SerializedName("url")
        val mallUrl: String,
        @SerializedName("isSupport")
        val isSupport: Boolean,
    ) : IJsonEntity
}

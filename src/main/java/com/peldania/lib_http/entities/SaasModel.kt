package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

class SaasModel(
    @b_2(name = "permission")
    val permission: String?,
    @b_2(name = "productId")
    val productId: String?,
    @b_2(name = "sn")
    val sn: String?,
    @b_2(name = "productModule")
    val productModule1: String?,
    @b_2(name = "productModel")
    val productModel2: String?
) {
    /**
     * Non-empty productModule1 wins, then productModel2, else "". E.g. module "" and model "A1"
     * gives "A1".
     */
    val productModel: String
        get() = if (productModule1.isNullOrEmpty()) {
            if (productModel2.isNullOrEmpty()) "" else productModel2
        } else {
            productModule1
        }
}

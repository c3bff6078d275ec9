/*
 * Parses permission, product id, serial and two model fields from JSON, then merges both model
 * fields into one non-null productModel.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class SaasModel(
    @Json(name = "permission")
    val permission: String?,
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "sn")
    val sn: String?,
    @Json(name = "productModule")
    val productModule1: String?,
    @Json(name = "productModel")
    val productModel2: String?
) {
    /**
     * Prefers productModule; e.g. productModule null with productModel "X" gives "X", and both
     * empty gives "".
     */
    val productModel: String
        get() = if (productModule1.isNullOrEmpty()) {
            if (productModel2.isNullOrEmpty()) "" else productModel2
        } else {
            productModule1
        }
}

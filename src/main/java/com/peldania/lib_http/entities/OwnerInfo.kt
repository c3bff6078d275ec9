/*
 * Moshi fills private nullable fields by JSON name, and public getters expose them as non-null
 * values with blank defaults.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class OwnerInfo(
    @Json(name = "nickName")
    private val _nickName: String?,
    @Json(name = "ownerAccount")
    private val _ownerAccount: String?,
    @Json(name = "productId")
    private val _productId: Long?,
    @Json(name = "remarkName")
    private val _remarkName: String?
) {
    val nickName: String
        get() = _nickName ?: ""

    val ownerAccount: String
        get() = _ownerAccount ?: ""

    /**
     * A missing productId reads as 0L, which looks the same as a real zero.
     */
    val productId: Long
        get() = _productId ?: 0L

    val remarkName: String
        get() = _remarkName ?: ""

}

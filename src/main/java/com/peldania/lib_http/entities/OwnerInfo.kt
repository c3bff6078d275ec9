package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * Raw fields stay private and nullable; the public getters below never return null.
 */
data class OwnerInfo(
    @b_2(name = "nickName")
    private val _nickName: String?,
    @b_2(name = "ownerAccount")
    private val _ownerAccount: String?,
    @b_2(name = "productId")
    private val _productId: Long?,
    @b_2(name = "remarkName")
    private val _remarkName: String?
) {
    val nickName: String
        get() = _nickName ?: ""

    val ownerAccount: String
        get() = _ownerAccount ?: ""

    /**
     * A missing productId reads as 0L, so zero and absent cannot be told apart.
     */
    val productId: Long
        get() = _productId ?: 0L

    val remarkName: String
        get() = _remarkName ?: ""

}

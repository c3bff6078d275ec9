package com.cydara.entity

/**
 * Codes skip values, so look up by status, never by ordinal (EFFECTIVE: ordinal 1, status 2).
 */
enum class BISStatus(val status: Int) {

    /**未开通*/
    NOT_OPENED(0),

    /**有效*/
    EFFECTIVE(2),

    /**过期*/
    EXPIRED(5)
}

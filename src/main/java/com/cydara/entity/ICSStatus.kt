package com.cydara.entity

/**
 * Codes skip values, so look up by status, never by ordinal (EXPIRED: ordinal 2, status 5).
 */
enum class ICSStatus(val status: Int) {

    /**未开通*/
    NOT_OPENED(0),

    /**有效*/
    EFFECTIVE(2),

    /**过期*/
    EXPIRED(5)
}

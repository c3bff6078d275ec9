/*
 * Holds a snapshot of AI entitlement: a subscription flag, a free quota and the uses left. It
 * derives from these whether use is allowed, whether to show the free-use popup, and a
 * "remaining/limit" label.
 */
package com.landalia.api_monitor.api

import androidx.annotation.Keep

@Keep
data class AIEntitlementInfo(
    val hasSubscribed: Boolean,
    val freeLimit: Int,
    val remainingCount: Int
){

    /**
     * For example, remainingCount 3 and freeLimit 5 give "3/5".
     */
    fun getFreeTxt() = "$remainingCount/$freeLimit"

    /**
     * 获得使用权益（订阅、免费次数）前置判断
     */
    fun hasEntitlement(): Boolean {
        if (hasSubscribed) {
            return true
        }
        // A free limit of 0 denies an unsubscribed user, even if remainingCount is positive.
        if (freeLimit == 0) {
            return false
        }
        return remainingCount > 0
    }


    /**
     * Subscribers never get the popup. Others get it only when both the quota and the remaining
     * count are positive.
     */
    fun showFreePopup() :Boolean {
        if (hasSubscribed) {
            return false
        }
        return freeLimit > 0 && remainingCount > 0
    }
}

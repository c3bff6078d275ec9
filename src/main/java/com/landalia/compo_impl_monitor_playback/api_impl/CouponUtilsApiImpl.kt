/*
 * Tests a URL for fixed key/value pairs through UrlUtils: type=couponV1Limited marks a coupon
 * link, and receive=true marks a coupon-receiver link.
 */
package com.landalia.compo_impl_monitor_playback.api_impl

import com.landalia.api_monitor_playback.api.ICouponUtilsApi
import com.landalia.base_utils.network_utils.UrlUtils

class CouponUtilsApiImpl : ICouponUtilsApi {


    override fun isCouponFromUrl(url: String): Boolean {
        return UrlUtils.isContainsKeyValue(url, "type", "couponV1Limited")
    }

    override fun isCouponReceiverFromUrl(url: String): Boolean {
        return UrlUtils.isContainsKeyValue(url, "receive", "true")
    }
}

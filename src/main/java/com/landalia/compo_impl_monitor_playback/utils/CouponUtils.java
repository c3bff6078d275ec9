/*
 * Classifies a URL by its query parameters: a limited coupon by its type value, and a received
 * coupon by its receive flag.
 */
package com.landalia.compo_impl_monitor_playback.utils;

import com.landalia.base_utils.network_utils.UrlUtils;

public class CouponUtils {

    public static boolean isCoupon(String url) {
        return UrlUtils.isContainsKeyValue(url, "type", "couponV1Limited");
    }

    public static boolean isCouponReceiver(String url) {
        return UrlUtils.isContainsKeyValue(url, "receive", "true");
    }


}

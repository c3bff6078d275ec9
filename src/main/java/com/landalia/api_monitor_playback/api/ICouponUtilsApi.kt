/*
 * Mediator contract, implemented by the class named in the annotation, that tells whether a URL is
 * a coupon or coupon-receiver link.
 */
package com.landalia.api_monitor_playback.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_monitor_playback.api_impl.CouponUtilsApiImpl")
interface ICouponUtilsApi : IBaseCompoApi {

    /**
     * Both lifecycle overrides only delegate to the IBaseCompoApi defaults.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    fun isCouponFromUrl(url: String): Boolean

    fun isCouponReceiverFromUrl(url: String): Boolean
}

/*
 * Exposes the close-ad API by passing every call straight to the CloseAdManager singleton. As a
 * result, all instances of this class share one listener list, and a close reported through any
 * instance reaches listeners registered through any other.
 */
package com.landalia.impl_operation.ad.close_ad

import com.landalia.api_operation.ad.close_ad.ICloseAdMgrApi
import com.landalia.api_operation.ad.close_ad.OnCloseAdListener

class CloseAdMgrIml : ICloseAdMgrApi {
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun addCloseAdListener(adListener: OnCloseAdListener) {
        CloseAdManager.addCloseAdListener(adListener)
    }

    override fun removeCloseAdListener(adListener: OnCloseAdListener) {
        CloseAdManager.removeCloseAdListener(adListener)
    }

    override fun onCloseAd() {
        CloseAdManager.onCloseAd()
    }
}

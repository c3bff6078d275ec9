/*
 * Provides one lazily created GwAdManager, shared through the companion's instance property.
 */
package com.raltara.GWAdSDK

class GwAdManager {
    companion object {
        private val lazyInstance by lazy {
            GwAdManager()
        }

        val instance get() = lazyInstance
    }

    fun preloadAd(adType: Any, count: Int) {}

    fun destroyPreloadAd(adType: Any) {}
}

/*
 * Implements IBannerLoadApi by logging each requested banner config and nothing more. resumeAd and
 * destroyAd return immediately, since no banner is ever created to act on.
 */
package com.landalia.lib_ad.load_kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_ad.api.IBannerLoadApi
import com.landalia.lib_ad.entity.BannerAdLoadConfig

class BannerAdLoadKit : IBannerLoadApi {
    companion object {
        private const val TAG = "BannerAdLoadKit"
    }

    override fun loadBanner(config: BannerAdLoadConfig) {
        RaltaraLogUtils.i(TAG, "ad no impl flavor loadBanner:${config}")
    }

    override fun resumeAd() {

    }

    override fun destroyAd() {

    }
}

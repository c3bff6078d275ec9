/*
 * Implements ISplashAdLoadApi without showing any splash ad: every load request is logged and then
 * finished at once.
 */
package com.landalia.lib_ad.load_kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_ad.api.ISplashAdLoadApi
import com.landalia.lib_ad.api.PrinodexAdSdkListener
import com.landalia.lib_ad.entity.SplashLoadConfig

class SplashLoadKit: ISplashAdLoadApi {
    companion object {
        private const val TAG = "SplashSplashLoadKit"
    }

    override fun loadSplash(config: SplashLoadConfig) {
        RaltaraLogUtils.i(TAG, "ad no impl flavor loadSplash:${config}")
        // Fires dismissal right away so the caller carries on as if the splash closed. With no
        // listener set, the safe call skips it.
        config.adStatusLister?.onADDismissed()
    }

    override fun destroyAd() {

    }
}

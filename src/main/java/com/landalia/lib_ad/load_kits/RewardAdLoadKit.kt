/*
 * Implements IRewardAdLoadApi by logging each load request only. Nothing in the config is called
 * back, and destroyAd has no loaded ad to release.
 */
package com.landalia.lib_ad.load_kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_ad.api.IRewardAdLoadApi
import com.landalia.lib_ad.entity.RewardLoadConfig

class RewardAdLoadKit : IRewardAdLoadApi {
    companion object {
        private const val TAG = "RewardAdLoadKit"
    }

    override fun loadRewardAd(config: RewardLoadConfig) {
        RaltaraLogUtils.i(TAG, "ad no impl flavor loadRewardAd:${config}")
    }

    override fun destroyAd() {

    }
}

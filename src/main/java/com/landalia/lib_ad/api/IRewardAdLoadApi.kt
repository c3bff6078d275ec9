package com.landalia.lib_ad.api

import com.landalia.lib_ad.entity.RewardLoadConfig

interface IRewardAdLoadApi : IAdLoadApi {

    /**
     * PrinodexAdMgr.loadRewardAd already calls this once before returning the instance.
     */
    fun loadRewardAd(config: RewardLoadConfig)

}

package com.landalia.lib_ad.api

import com.landalia.lib_ad.entity.BannerAdLoadConfig

interface IBannerLoadApi : IAdLoadApi {

    /**
     * PrinodexAdMgr.loadBannerAd already calls this once before returning the instance.
     */
    fun loadBanner(config: BannerAdLoadConfig)

    fun resumeAd()

}

package com.landalia.lib_ad.api

import com.landalia.lib_ad.entity.SplashLoadConfig

interface ISplashAdLoadApi : IAdLoadApi {

    /**
     * PrinodexAdMgr.loadSplashAd already calls this once before returning the instance.
     */
    fun loadSplash(config: SplashLoadConfig)

}

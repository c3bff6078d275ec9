package com.landalia.lib_ad.api

interface IAdLoadApi {

    /**
     * Every kit returned by the PrinodexAdMgr load methods exposes this for releasing its ad.
     */
    fun destroyAd()

}

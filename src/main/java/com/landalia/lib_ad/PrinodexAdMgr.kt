/*
 * Serves as the entry point of the ad library. Each load method logs its config, builds a fresh
 * kit, starts the load on that kit and returns it. The caller keeps the returned kit and releases
 * it with destroyAd. Initialization, config refresh and clearing, reward-timing checks and
 * inspector calls pass straight to GwAdInitKit, and only initAdManager logs first. Splash loading
 * is marked to run on the main thread.
 */
package com.landalia.lib_ad

import android.content.Context
import androidx.annotation.MainThread
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_ad.api.IBannerLoadApi
import com.landalia.lib_ad.api.IRewardAdLoadApi
import com.landalia.lib_ad.api.ISplashAdLoadApi
import com.landalia.lib_ad.entity.BannerAdLoadConfig
import com.landalia.lib_ad.entity.InitAdConfig
import com.landalia.lib_ad.entity.RewardLoadConfig
import com.landalia.lib_ad.entity.SplashLoadConfig
import com.landalia.lib_ad.entity.PrinodexAdType
import com.landalia.lib_ad.initKits.GwAdInitKit
import com.landalia.lib_ad.load_kits.BannerAdLoadKit
import com.landalia.lib_ad.load_kits.RewardAdLoadKit
import com.landalia.lib_ad.load_kits.SplashLoadKit

object PrinodexAdMgr {

    private const val TAG = "PrinodexAdMgr"

    /**
     * 加载开屏广告
     *
     * */
    @MainThread
    fun loadSplashAd(
        config: SplashLoadConfig
    ): ISplashAdLoadApi {
        RaltaraLogUtils.i(TAG, "loadSplashAd:${config}")
        // apply runs loadSplash on the new kit and then returns that same kit, so the load has
        // already started when the caller receives it.
        return SplashLoadKit().apply {
            loadSplash(config)
        }
    }

    /**
     * 加载banner广告
     * */
    fun loadBannerAd(config: BannerAdLoadConfig): IBannerLoadApi {
        RaltaraLogUtils.i(TAG, "loadBannerAd:${config}")
        // Nothing is cached here, so each call makes a new kit and starts a separate load.
        return BannerAdLoadKit().apply {
            loadBanner(config)
        }
    }

    fun loadRewardAd(config: RewardLoadConfig): IRewardAdLoadApi {
        RaltaraLogUtils.i(TAG, "loadRewardAd:${config}")
        // Works like loadSplashAd: the kit comes back with loadRewardAd already called on it.
        return RewardAdLoadKit().apply {
            loadRewardAd(config)
        }
    }

    /**
     * 预加载广告
     * */
    fun preloadAd(adType: PrinodexAdType) {

    }

    /**
     * 销毁预加载广告
     * */
    fun destroyPreloadAd(adType: PrinodexAdType) {

    }

    /**
     * 初始化 AdManager
     * */
    fun initAdManager(initConfig: InitAdConfig) {
        RaltaraLogUtils.i(TAG, "initAdManager")
        GwAdInitKit.initAdManager(initConfig)
    }

    fun refreshAdConfig() {
        GwAdInitKit.refreshAdConfig()
    }

    fun clearAdConfig(clearTime: Long, clear: Boolean) {
        GwAdInitKit.clearAdConfig(clearTime, clear)
    }

    fun canLoadReward(): Boolean = GwAdInitKit.canLoadReward()

    fun getPrivilegeUrl() = GwAdInitKit.getPrivilegeUrl()

    fun openMyAdInspector(context: Context) {
        GwAdInitKit.openMyAdInspector(context)
    }

    fun openGoogleAdInspector(context: Context) {
        GwAdInitKit.openGoogleAdInspector(context)
    }

}

/*
 * Carries banner load settings: the target container, the ad type, and optional click, status and
 * load listeners.
 */
package com.landalia.lib_ad.entity

import android.app.Activity
import android.view.ViewGroup
import com.landalia.lib_ad.api.PrinodexAdSdkListener

/**
 * Activity, size and timeout are passed to the base constructor and overridden here, so both start
 * with the same values.
 */
data class BannerAdLoadConfig(
    override var activity: Activity,
    var adContainer: ViewGroup,
    var adType: PrinodexAdType,
    override var viewWidth: Int,
    override var viewHeight: Int,
    override var loadTimeOut: Long = 5000L,
    var adClickListener: PrinodexAdSdkListener.GwAdClickIntentListener? = null,
    var adStatusLister: PrinodexAdSdkListener.BannerAdStatusLister? = null,
    var adLoadListener: PrinodexAdSdkListener.AdLoadListener? = null,
) : BaseAdLoadConfig(activity, viewWidth, viewHeight, loadTimeOut)

/*
 * Adds an ad type, container view and two optional listeners, null by default, to the base load
 * settings.
 */
package com.landalia.lib_ad.entity

import android.app.Activity
import android.view.ViewGroup
import com.landalia.lib_ad.api.PrinodexAdSdkListener

/**
 * Activity, size and timeout also go to BaseAdLoadConfig's constructor; loadTimeOut defaults to
 * 5000.
 */
data class RewardLoadConfig(
    override var activity: Activity,
    override var viewWidth: Int,
    override var viewHeight: Int,
    override var loadTimeOut: Long = 5000,
    var adType: PrinodexAdType,
    var adContainer: ViewGroup,
    var adLoadListener: PrinodexAdSdkListener.AdLoadListener? = null,
    var reWardAdStatusListener: PrinodexAdSdkListener.GwRewardAdListener? = null,
) : BaseAdLoadConfig(activity, viewWidth, viewHeight, loadTimeOut)

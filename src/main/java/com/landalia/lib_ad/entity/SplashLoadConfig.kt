/*
 * Bundles a splash ad load request: host activity, container, optional skip TextView, size and
 * timeout passed up to BaseAdLoadConfig, plus optional click, status and load listeners.
 */
package com.landalia.lib_ad.entity

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.landalia.lib_ad.api.PrinodexAdSdkListener

/**
 * loadTimeOut defaults to 5*1000L, that is 5000.
 */
data class SplashLoadConfig(
    override var activity: Activity,
    var adContainer: ViewGroup,
    var skipView: TextView?,
    var hotReboot: Boolean = false,
    override var viewWidth: Int,
    override var viewHeight: Int,
    override var loadTimeOut: Long = 5*1000L,
    var adClickListener: PrinodexAdSdkListener.GwAdClickIntentListener? = null,
    var adStatusLister:PrinodexAdSdkListener.SplashAdStatusLister?=null,
    var adLoadListener: PrinodexAdSdkListener.AdLoadListener?=null
): BaseAdLoadConfig(activity, viewWidth, viewHeight, loadTimeOut)

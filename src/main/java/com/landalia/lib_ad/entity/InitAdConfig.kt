/*
 * Bundles the application, identifiers, region, web address, debug flags and an optional init
 * listener (null by default) into one mutable data class.
 */
package com.landalia.lib_ad.entity

import android.app.Application

data class InitAdConfig(
    var application: Application,
    var appId: String,
    var userId: String,
    var appName: String,
    var appVersion: String,
    var openDebugLog: Boolean,
    var region: String,
    var webUrl:String,
    var devAdCycLoad: Boolean,
    var phoneModel: String,
    var initListener: OnAdInitListener? = null
)

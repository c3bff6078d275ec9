/*
 * Shared load settings: host activity, view size and a load timeout defaulting to 5000.
 */
package com.landalia.lib_ad.entity

import android.app.Activity

open class BaseAdLoadConfig(
    open var activity: Activity,
    open var viewWidth: Int,
    open var viewHeight: Int,
    open var loadTimeOut: Long = 5000L
)

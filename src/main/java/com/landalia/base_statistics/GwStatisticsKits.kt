/*
 * Holds process-wide settings for statistics code. init stores the Application and the debug and
 * Google flags and sets isInit. destroy clears them, so isInit reports false and app returns null
 * until init runs again.
 */
package com.landalia.base_statistics

import android.app.Application

import com.raltara.loglibs.RaltaraLogUtils

object GwStatisticsKits {
    private var isInit = false
    private var mApplication: Application? = null
    private var isDebugMode = false
    private var isGoogle = false

    private const val TAG ="GwStatisticsKits"
    @JvmStatic
    fun destroy() {
        RaltaraLogUtils.i(TAG, "GwStatisticsKits destroy")
        // destroy resets isInit, mApplication and isDebugMode only, so isGoogle keeps the value
        // from the last init.
        isInit = false
        mApplication = null
        isDebugMode = false
    }



    @JvmStatic
    val app: Application?
        get() = mApplication

    @JvmStatic
    fun init(app: Application, isDebug: Boolean, isGoogle: Boolean) {
        RaltaraLogUtils.i(TAG, "GwStatisticsKits init")
        isInit = true
        mApplication = app
        isDebugMode = isDebug
        this.isGoogle = isGoogle
    }

    @JvmStatic
    fun isInit(): Boolean {
        return isInit
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return isDebugMode
    }

    fun isGoogle(): Boolean {
        return isGoogle
    }
}

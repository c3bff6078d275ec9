/*
 * Picks, once on first access of this object, which plugin mode implementation backs the plugin,
 * and exposes it along with the remote control manager that mode supplies. The init block sets
 * both fields, so the two getters always return the same fixed pair. Any build type other than
 * RELEASE or BETA, including DEBUG, falls back to the local mode.
 */
package com.peldelia.iotplugin.auth.mode

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager
import com.peldelia.iotplugin.BuildConfig

/**
 * 获取模式
 */
object StrategyContext {

    private const val TAG = "StrategyContext"

    /**
     * debug版本
     */
    const val DEBUG = "DEBUG"

    private const val BETA = "BETA"

    private const val RELEASE = "RELEASE"

    private const val ALPHA = "ALPHA"

    /**
     * 获取模式逻辑
     */
    private var mAbstractPluginMode: AbstractPluginMode

    /**
     * 远程控制管理
     */
    private var hostRemoteControlManager: HostRemoteControlManager

    /**
     * 获取远程控制管理
     */
     fun getHostRemoteControlManager():HostRemoteControlManager {
       return hostRemoteControlManager
    }

    val abstractPluginMode: AbstractPluginMode
        @JvmName("abstractPluginMode") get() = getAbstractPluginMode()
    fun getAbstractPluginMode() :AbstractPluginMode{
        return mAbstractPluginMode
    }


    init {
        RaltaraLogUtils.i(TAG, "StrategyContext init build type ${BuildConfig.BUILD_TYPE}")
        // Upper-casing makes the match case-insensitive, so a build type of "release" or "Beta"
        // still selects PluginModeImpl.
        if (BuildConfig.BUILD_TYPE.uppercase() == RELEASE || BuildConfig.BUILD_TYPE.uppercase() == BETA)  {
            mAbstractPluginMode = PluginModeImpl()
        } else {
            mAbstractPluginMode = LocalModeImpl()
        }
        // Read only after the mode is chosen, so the manager always comes from the selected
        // implementation.
        hostRemoteControlManager = mAbstractPluginMode.getHostRemoteControlManager()
        RaltaraLogUtils.e(TAG, "current mode is ${mAbstractPluginMode.javaClass}")
        RaltaraLogUtils.e(TAG, "current control manager ${hostRemoteControlManager.javaClass}")
    }

}

/*
 * Application class that initialises plugin state at startup, and as an OnAppStatusListener
 * forwards foreground and background changes to MacroPluginCmd.
 */
package com.peldelia.iotplugin

import androidx.multidex.MultiDexApplication

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.PhoneTools

class IoTPluginApp : MultiDexApplication(), ActivityManager.OnAppStatusListener {

    companion object {
        private const val TAG = "IoTPluginApp"
    }

    override fun onCreate() {
        super.onCreate()
        // resetInit runs before init, so startup begins from cleared state, and it passes this
        // application and "smarthome".
        PluginAppObj.apply {
            resetInit()
            init(this@IoTPluginApp, "smarthome")
        }

        RaltaraLogUtils.i(TAG, "phone64Bit:${PhoneTools.isPhone64Bit()}")
    }

    override fun onFront() {
        RaltaraLogUtils.i(TAG, "onFront")
        MacroPluginCmd.onAppFront()
    }

    override fun onBack() {
        RaltaraLogUtils.i(TAG, "onBack")
        MacroPluginCmd.onAppBack()
    }
}

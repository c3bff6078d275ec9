/*
 * Drives the IoTVideo SDK for the plugin. initIot runs once: it initializes IoTVideoInitializer
 * only for the smarthome host, then registers device model abilities and the state and message
 * listeners. registerIot registers on the first call that has a token and afterwards only
 * refreshes the token. stateListener passes every initializer state change to the listeners added
 * through addInitializerStateListener, and then to MacroPluginCmd.
 */
package com.peldelia.iotplugin

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IInitializerStateListener
import com.landalia.iotvideo.init.IIoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.landalia.iotvideo.message.MessageMgr
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.BasicTools

object VPlatformSDK {
    var isInitialize = false

    const val TAG = "VPlatformSDK"

    private var isInitIotSdk = false

    fun initIot() {
        RaltaraLogUtils.i(TAG, "initIot isInitIotSdk:$isInitIotSdk")
        // The flag is set before any work, so even a call that throws part-way is not retried.
        if (isInitIotSdk) return
        isInitIotSdk = true
        if (PluginAppObj.hostSmartHome()) { // 宿主为smarthome时，初始化宿主IotVideo
            RaltaraLogUtils.i(TAG, "init IotVideo")
            // Key/value settings passed to IoTVideoInitializer.initIot, with the host list taken
            // from AccountSysSDK.
            val initViewModel: MutableMap<String, Any> = HashMap()
            initViewModel["IOT_HOST"] = AccountSysSDK.getCurrentProcessP2PListUrl()
            initViewModel["IOT_P2P_PORT_TYPE"] = 1
            IoTVideoInitializer.initIot(BasicCls.application, initViewModel)
        }
        DeviceManager.registerDeviceModelAbility()
        registerListeners()
    }

    fun registerIot(accessId: Long, accessToken: String) {
        RaltaraLogUtils.i(TAG, "registerIot isInitialize:$isInitialize")
        RaltaraLogUtils.i(TAG, "accessId ${BasicTools.getPrivateMsg(accessId.toString())} accessToken \$${BasicTools.getPrivateMsg(accessToken)}")
        // An empty token returns before isInitialize changes, so the next call with a real token
        // still registers.
        if (TextUtils.isEmpty(accessToken)) {
            RaltaraLogUtils.i(TAG, "accessToken is null")
            return
        }
        // After the first registration on smarthome, later calls only refresh the account info and
        // the SDK token. On other hosts every call reaches setAccessInfo below, and register is
        // never called.
        if (isInitialize && PluginAppObj.hostSmartHome()) {
            AccountSysSDK.setAccessInfo(accessId, accessToken)
            IoTVideoInitializer.updateAccessToken(accessToken)
            return
        }
        isInitialize = true
        if (PluginAppObj.hostSmartHome()) {
            IoTVideoInitializer.register(accessId, accessToken, IIoTVideoInitializer.DevIdType.DID)
        }
        AccountSysSDK.setAccessInfo(accessId, accessToken)
    }



    private fun registerListeners() {
        // Removing first ensures a repeated call leaves no more than one registration of each
        // listener.
        IoTVideoInitializer.removeStateListener(stateListener)
        IoTVideoInitializer.addStateListener(stateListener)
        MessageMgr.removeListener(DeviceMessageListener)
        MessageMgr.addListener(DeviceMessageListener)
    }


    /**
     * A plain list that allows duplicates; a listener added twice gets each change twice, and
     * remove drops only one copy.
     */
    private val appLinkListenerList: ArrayList<IInitializerStateListener> = ArrayList()
    fun addInitializerStateListener(listener: IInitializerStateListener) {
        appLinkListenerList.add(listener)
    }

    fun removeInitializerStateListener(listener: IInitializerStateListener) {
        appLinkListenerList.remove(listener)
    }

    fun clearInitializerStateListener() {
        appLinkListenerList.clear()
    }

    private val stateListener: IInitializerStateListener = object : IInitializerStateListener {
        override fun onStatusChange(status: IoTVideoInitializerState) {
            super.onStatusChange(status)
            RaltaraLogUtils.i(TAG, "IInitializerStateListener onStatusChange status:${status.value}")
            for (appLinkListener in appLinkListenerList) {
                appLinkListener.onStatusChange(status)
            }
            // Called after all registered listeners, with the raw status value.
            MacroPluginCmd.onAppLinkStateChanged(status.value)
        }
    }
}

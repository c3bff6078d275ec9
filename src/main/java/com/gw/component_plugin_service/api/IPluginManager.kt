/*
 * Declares what the host can ask of the plugin side: register with the Application or unregister,
 * watch and query device status, change device settings, check and upgrade firmware, and open
 * monitor, playback, album and call screens. Most setting calls return nothing and report through
 * an IResultCallback, while upgrade uses Kotlin lambdas.
 */
package com.gw.component_plugin_service.api

import android.app.Application
import com.gw.lib_plugin_service.IPluginDeviceStatusListener
import com.gw.lib_plugin_service.IResultCallback
import com.therouter.inject.Singleton

@Singleton
interface IPluginManager {

    /**
     * Outcome codes, success 0 and failure -1, the same values as IHostConstant.IHostResult.
     */
    object Result {
        const val ON_SUCCESS = 0
        const val ON_FAILURE = -1
    }

    fun register(application: Application)

    fun unregister()

    fun registerDeviceStatusListener(listener: IPluginDeviceStatusListener)

    fun onAccountExit()

    fun setPluginBaseUrl(baseUrl: String)

    fun setWatermark(path: String)

    fun getDevicePowerStatus(deviceList: List<String>)

    fun getDeviceOnlineStatus(deviceList: List<String>)

    fun deviceEnOn(deviceId: String, status: Int, callback: IResultCallback)

    /**
     * Although it suspends, it returns Unit, so the bits arrive only through callback.
     */
    suspend fun getPermissionBits(deviceId: String, callback: IResultCallback)

    fun setPermissionBits(deviceId: String, value: Int, callback: IResultCallback)

    fun setDeviceTimezone(deviceId: String, callback: IResultCallback)

    fun setDeviceLanguage(deviceId: String, language: Int, callback: IResultCallback)

    /**
     * Each value may be null, so callers must handle a missing version.
     */
    suspend fun queryDevVersion(deviceId: String): Map<Int, String?>

    /**
     * The callback may be null; when given, it receives a success flag, a sequence number and an
     * optional message.
     */
    fun startUpgrade(deviceId: String, callback: ((success: Boolean, seq: Int, resultMsg: String?) -> Unit)?)

    fun devUpgradeCallback(callback: (deviceId: String, newSwVersion: Int) -> Unit)

    fun deviceDelByOwner(deviceId: String)

    fun onDeviceDeleted(deviceId: String)

    fun onDeviceCancelShare(deviceId: String)

    fun closeFloatService()

    fun startMonitorActivity(deviceId: String)

    /**
     * This overload takes the product details directly rather than just the id.
     */
    fun startMonitorActivity(deviceId: String, productId: String, sn: String, deviceName: String, productModule: String?)

    fun startPlaybackActivity(deviceId: String, alarmId: String, messageType: String? = "")

    fun startAlbumActivity(deviceInfoJson: String, deviceId: String? = "")

    fun startCallActivity(deviceId: String, triTime: Long)
}

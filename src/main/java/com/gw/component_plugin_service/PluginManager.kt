/*
 * A singleton facade that sends the app's device requests to a plugin from PluginFactory, or in a
 * few cases straight to PluginServiceMgr. getDevicePluginType maps every device id to PLUGIN_PT,
 * so all calls reach the same plugin. register should run first: it hands hostServiceImpl to
 * PluginServiceMgr, inits the plugin and applies the permission mode. isPluginRegister stops a
 * second register from doing this again, and onAccountExit clears it so the next register runs in
 * full. Most methods forward to the nullable pluginService and do nothing when it is null.
 * queryDevVersion is the only one that turns a callback into a suspending return value, via
 * DeviceVersionCallback and a channel.
 */
package com.gw.component_plugin_service

import android.app.Application

import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_plugin_service.entity.DeviceInfo
import com.gw.component_plugin_service.host.HostServiceImpl
import com.gw.component_plugin_service.plugin.IPlugin
import com.gw.component_plugin_service.plugin.PluginFactory
import com.gw.cp_config.api.IAppConfigApi
import com.gw.lib_plugin_service.IPluginDeviceStatusListener
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.constant.PluginType
import com.raltara.loglibs.RaltaraLogUtils

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.Channel

@Singleton
class PluginManager @Inject constructor(
) : IPluginManager {

    @Inject
    lateinit var pluginFactory: PluginFactory

    @Inject
    lateinit var hostServiceImpl: HostServiceImpl

    @Inject
    lateinit var appConfigApi: IAppConfigApi

    /**
     * Set by devUpgradeCallback and set back to null by unregister.
     */
    private var mProgressCallback: ((String, Int) -> Unit)? = null
    /**
     * True after a full register; reset only by onAccountExit.
     */
    private var isPluginRegister = false

    private fun getDevicePluginType(deviceId: String): PluginType {
        // The when has only an else branch, so any id, including an empty one, resolves to
        // PLUGIN_PT.
        return when (deviceId) {
            else -> PluginType.PLUGIN_PT
        }
    }

    private fun getPlugin(deviceId: String): IPlugin {
        val pluginType = getDevicePluginType(deviceId)
        return pluginFactory.getPlugin(pluginType)
    }


    override fun register(application: Application) {
        RaltaraLogUtils.i(TAG, "register: isPluginRegister $isPluginRegister")
        // Repeat calls return before re-registering the host service or re-running plugin init.
        if (isPluginRegister) {
            return
        }
        // The host service is registered before plugin.init(), so it is already set with
        // PluginServiceMgr while the plugin initializes.
        PluginServiceMgr.registerHostService(hostServiceImpl)
        val plugin = pluginFactory.getPlugin(PluginType.PLUGIN_PT)
        plugin.init()

        // Applied after init, when the plugin's pluginService is most likely to exist; if it is
        // still null the mode is silently skipped.
        setPermissionMode()
        isPluginRegister = true
    }

    /**
     * Reads the mode from app config on each call. Because of this, startMonitorActivity calls it
     * again so a changed mode takes effect before the screen opens.
     */
    private fun setPermissionMode() {
        //PT设备读写模式设置
        val plugin = pluginFactory.getPlugin(PluginType.PLUGIN_PT)
        plugin.pluginService?.setPlatformPermission(appConfigApi.getPermissionMode())
    }

    /**
     * isPluginRegister is left as it is, so a later register still returns early unless
     * onAccountExit has cleared the flag.
     */
    override fun unregister() {
        // 取消引用
        PluginServiceMgr.unregister()
        mProgressCallback = null
    }


    /**
     * Looks up the service through PluginServiceMgr, not through the factory.
     */
    override fun closeFloatService() {
        PluginServiceMgr.getPluginService(PluginType.PLUGIN_PT)?.closeFloatService()
    }

    override fun devUpgradeCallback(callback: (deviceId: String, progress: Int) -> Unit) {
        mProgressCallback = callback
    }

    override fun deviceDelByOwner(deviceId: String) {
        getPlugin(deviceId).pluginService?.deviceDelByOwner(deviceId)
    }

    override fun deviceEnOn(deviceId: String, status: Int, callback: IResultCallback) {
        getPlugin(deviceId).pluginService?.deviceEnOn(deviceId, status, callback)

    }

    override fun getDeviceOnlineStatus(deviceList: List<String>) {
        // Sends one query per id and returns nothing here; an empty list sends none.
        deviceList.forEach {
            getPlugin(it).pluginService?.getDeviceOnlineStatus(it)
        }
    }

    override fun getDevicePowerStatus(deviceList: List<String>) {
        deviceList.forEach {
            getPlugin(it).pluginService?.getDevicePowerStatus(it)
        }
    }

    /**
     * Marked suspend, but it only forwards; the result comes back through callback.
     */
    override suspend fun getPermissionBits(deviceId: String, callback: IResultCallback) {
        getPlugin(deviceId).pluginService?.getNewPermissionBits(deviceId, callback)
    }


    override fun onAccountExit() {
        PluginServiceMgr.getPluginService(PluginType.PLUGIN_PT)?.hostAccountExist()
        // Clearing the flag lets the next register after a new login run in full.
        isPluginRegister = false
    }

    override fun onDeviceCancelShare(deviceId: String) {
        getPlugin(deviceId).pluginService?.deviceCancelShare(deviceId)

    }

    override fun onDeviceDeleted(deviceId: String) {
        getPlugin(deviceId).pluginService?.deleteDevice(deviceId)
    }


    /**
     * 查询设备版本
     */
    override suspend fun queryDevVersion(deviceId: String): Map<Int, String?> {
        RaltaraLogUtils.i(TAG, "queryDevVersion: deviceId $deviceId")
        // Capacity 1 lets the callback's trySend buffer the map even if it fires before receive is
        // reached, including a callback made synchronously inside queryDeviceVersion.
        val result = Channel<Map<Int, String?>>(1)
        // When pluginService is null the query is never sent, and the elvis returns {-1: ""} at
        // once instead of waiting on a channel that nothing would fill.
        getPlugin(deviceId).pluginService?.queryDeviceVersion(
            deviceId,
            DeviceVersionCallback(deviceId, result)
        ) ?: return mapOf(-1 to "")
        // Suspends until DeviceVersionCallback sends its single map.
        return result.receive()
    }


    override fun registerDeviceStatusListener(listener: IPluginDeviceStatusListener) {
        PluginServiceMgr.setDeviceStatusListener(listener)
    }

    override fun setDeviceLanguage(deviceId: String, language: Int, callback: IResultCallback) {
        getPlugin(deviceId).pluginService?.setDeviceLanguage(deviceId, language, callback)

    }

    override fun setDeviceTimezone(deviceId: String, callback: IResultCallback) {
        getPlugin(deviceId).pluginService?.setDeviceTimezone(deviceId, callback)
    }

    override fun setPermissionBits(deviceId: String, value: Int, callback: IResultCallback) {
        getPlugin(deviceId).pluginService?.setNewPermissionBits(deviceId, value, callback)
    }

    override fun setPluginBaseUrl(baseUrl: String) {
        // Always the PT plugin, whatever device is involved.
        pluginFactory.getPlugin(PluginType.PLUGIN_PT).pluginService?.setPluginBaseUrl(baseUrl)
    }

    override fun setWatermark(path: String) {
        RaltaraLogUtils.i(TAG, "setWatermark: $path")
        pluginFactory.getPlugin(PluginType.PLUGIN_PT).pluginService?.setWatermark(path)
    }

    override fun startAlbumActivity(deviceInfoJson: String, deviceId: String?) {
        // Uses the PT plugin directly, since deviceId may be null here and could not be routed.
        pluginFactory.getPlugin(PluginType.PLUGIN_PT).startAlbumActivity(deviceInfoJson, deviceId)
    }

    override fun startCallActivity(deviceId: String, triTime: Long) {
        getPlugin(deviceId).startCallActivity(deviceId, triTime)
    }

    override fun startMonitorActivity(deviceId: String) {
        setPermissionMode()
        getPlugin(deviceId).startMonitorActivity(deviceId)
    }

    override fun startMonitorActivity(
        deviceId: String,
        productId: String,
        sn: String,
        deviceName: String,
        productModule: String?
    ) {
        // A null productModule becomes an empty string, and originJson is left null because no
        // source JSON is passed in.
        val deviceInfo = DeviceInfo(
            deviceId, remarkName = deviceName, productId = productId,
            sn = sn, productModule = productModule ?: "", originJson = null
        )
        setPermissionMode()
        getPlugin(deviceId).startMonitorActivity(deviceInfo)
    }

    override fun startPlaybackActivity(deviceId: String, alarmId: String, messageType: String?) {
        getPlugin(deviceId).startPlaybackActivity(deviceId, alarmId, messageType)
    }

    override fun startUpgrade(deviceId: String, callback: ((Boolean, Int, String?) -> Unit)?) {
        // The nullable lambda is wrapped as is; UpgradeCallback null-checks it before each call.
        getPlugin(deviceId).pluginService?.startDeviceUpgrade(
            deviceId,
            UpgradeCallback(callback)
        )
    }


    companion object {
        private const val TAG = "PluginManager"
    }
}

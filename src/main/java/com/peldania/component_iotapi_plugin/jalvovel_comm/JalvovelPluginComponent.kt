/*
 * Handles the host API's plugin page requests for JALVOVEL devices by opening this app's own
 * pages. The share, home and playback requests each need the application stored on
 * JalvovelIotApiInit first. Each then gets a Hilt entry point to reach either the family-mode
 * device lookup or the plugin manager, and returns any navigation exception as a failure instead
 * of throwing it. Requests for the device info, settings and event pages always get a failure, and
 * no snapshot path is given.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.IPluginComponent
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PlaybackOption
import com.gw.gwiotapi.entities.Solution
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_router.navigation

import dagger.hilt.android.EntryPointAccessors

object JalvovelPluginComponent : IPluginComponent {

    private val TAG = "JalvovelPluginComponent"

    /**
     * Identifies this component as the JALVOVEL solution to the API.
     */
    override val solution: Solution = Solution.JALVOVEL

    /**
     * 打开设备分享页面
     */
    override suspend fun openDevSharePage(opt: DevShareOption): GWResult<Unit> {
        // If this is called before JalvovelIotApiInit has set app, it returns a failure instead of
        // reaching Hilt without a context.
        val app = JalvovelIotApiInit.app
        if (app == null) {
            return GWResult.Failure("app is not inited")
        }
        val deviceId = opt.device.deviceId
        // The entry point is looked up from the application's Hilt component on every call. A null
        // from deviceInfo means the family-mode API has no entity for this id.
        val devItfc = EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        ).familyModeApi().deviceInfo(deviceId)
        if (devItfc == null) {
            return GWResult.Failure("can not find the device entity by deviceId:$deviceId")
        }
        // The device entity goes to the share page under this key, together with a fixed pageFrom
        // value.
        val paramMap = mapOf<String, Any>(
            "pageFrom" to "DeviceListActivity",
            "param_dev_share_entity" to devItfc
        )
        // Navigation errors are caught and returned as a failure, so this suspend call does not
        // throw them.
        return try {
            "jalvovel://dev_share/share_manager_owner".navigation(app, with = paramMap)
            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }

    /**
     * 打开插件设备的信息页面
     */
    override suspend fun openDeviceInfoPage(device: IDevice): GWResult<Unit> {
        // Always declined, without using the app or the device.
        return GWResult.Failure("not support")
    }

    /**
     * 打开插件设备的设置页面
     */
    override suspend fun openDeviceSettingPage(device: IDevice): GWResult<Unit> {
        return GWResult.Failure("not support")
    }

    /**
     *  打开插件设备的事件列表
     */
    override suspend fun openEventsPage(opts: OpenEventOption): GWResult<Unit> {
        return GWResult.Failure("not support yet")
    }

    /**
     * 打开插件主页
     */
    override suspend fun openHome(opts: OpenPluginOption): GWResult<Unit> {
        val app = JalvovelIotApiInit.app
        if (app == null) {
            return GWResult.Failure("app is not inited")
        }
        val pluginManager = EntryPointAccessors.fromApplication(
                app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        ).pluginManager()
        return try {
            pluginManager.startMonitorActivity(opts.device.deviceId)
            GWResult.Success()
        }catch (e: Exception){
            GWResult.Failure(e)
        }
    }

    /**
     * 打开回放列表
     */
    override suspend fun openPlayback(opts: PlaybackOption): GWResult<Unit> {
        val app = JalvovelIotApiInit.app
        if (app == null) {
            return GWResult.Failure("app is not inited")
        }
        val pluginManager = EntryPointAccessors.fromApplication(
                app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        ).pluginManager()
        return try {
            // A missing alarm id is passed as an empty string, so the playback activity always
            // gets a non-null argument.
            pluginManager.startPlaybackActivity(opts.device.deviceId, opts.alarmId ?: "")
            GWResult.Success()
        }catch (e: Exception){
            GWResult.Failure(e)
        }
    }

    /**
     * @param device 快照所属设备
     */
    override fun getLastSnapshotPath(device: IDevice): String? {
        // 无此功能
        return null
    }
}

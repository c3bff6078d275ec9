/*
 * Opens the album screen with the current account's devices. openAlbum resolves the plugin entry
 * point from JalvovelIotApiInit.app and gets the user id, then that user's device list. It maps
 * each device to its id and remark name and passes the list as JSON to the plugin manager.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.google.gson.Gson
import com.gw.gwiotapi.components.sub.IAlbumComponent
import com.gw.gwiotapi.entities.AlbumAsset
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit.PluginProviderEntryPoint
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.EntryPointAccessors

internal object JalvovelAlbumComponent : IAlbumComponent{
    const val TAG = "JalvovelAlbumComponent"
    override suspend fun openAlbum(device: IDevice?, asset: AlbumAsset?): GWResult<Unit> {
        RaltaraLogUtils.i(TAG, "openAlbum")
        return JalvovelIotApiInit.app?.let{ app->
            val point = EntryPointAccessors.fromApplication(
                app,
                PluginProviderEntryPoint::class.java
            )
            val api = point.accountApi()
            // The labeled return exits openAlbum itself, not just the let block, so a null user id
            // ends the call before any device lookup.
            val userId :String = api.getAsyncUserId()?:return@openAlbum GWResult.Failure("getUserId failed")
            val deviceList = point.familyModeApi().getDeviceList(userId)
            // Each device becomes an object with "deviceId" and "deviceName" (taken from
            // remarkName); an empty device list serializes to [] and still opens the activity.
            val body = deviceList.map { mapOf(
                "deviceId" to it.deviceId,
                "deviceName" to it.remarkName)
            }
            val manager = point.pluginManager()
            try {
                val bodyJson = Gson().toJson(body)
                manager.startAlbumActivity(bodyJson)
                GWResult.Success()
            } catch (e: Throwable){
                GWResult.Failure(e)
            }
        }?:GWResult.Failure("JalvovelIotApiInit has not init")
    }

    /**
     * Always reports Success(false); the assets are not read.
     */
    override suspend fun saveAsset(assets: List<AlbumAsset>): GWResult<Boolean> {
        return GWResult.Success(false)
    }
}

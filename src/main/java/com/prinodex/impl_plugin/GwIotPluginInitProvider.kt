/*
 * Runs at process start as a ContentProvider so that it can set up the Prinodex plugin before the
 * app's own startup. onCreate stores the Application, starts the modules, and registers five
 * components with GWPlugin. It then subscribes to device online and power status callbacks from
 * the dev-mode API. Each callback records the status in a shared map, then reloads the device's
 * props in a main-thread coroutine and posts update events to GWPlugin.propsChanged. The data
 * methods serve nothing.
 */
package com.prinodex.impl_plugin

import android.app.Application
import app.nordarel.AppInitializer
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.entities.Solution
import com.landalia.api_backstage_task.api.IDevModeApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.impl_plugin.component.PrinodexInitComponent
import com.prinodex.impl_plugin.component.PrinodexMultiLiveComponent
import com.prinodex.impl_plugin.component.PrinodexPluginComponent
import com.prinodex.impl_plugin.component.PrinodexPropComponent
import com.prinodex.impl_plugin.component.PrinodexUIConfigurationComponent
import com.prinodex.impl_plugin.handler.PluginContextHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GwIotPluginInitProvider : ContentProvider() {

    /**
     * Created on first use, which is the first status callback, and shared by both listeners, so
     * the reloads run on the main dispatcher.
     */
    private val scope by lazy { MainScope() }
    companion object {
        private const val TAG = "GwIotPluginInitProvider"
        /**
         * Holds the last online flag per device ID; each report overwrites the previous one for
         * that ID, and the flag is set before the reload below.
         */
        val DEVICE_ONLINE_STATUS = mutableMapOf<String, Boolean>()
        /**
         * Holds the last reported power flag per device ID, overwritten on each report.
         */
        val DEVICE_POWER_ON_STATUS = mutableMapOf<String, Boolean>()
    }

    override fun onCreate(): Boolean {
        Log.i(TAG, "onCreate()")
        (context as? Application)?.let {
            PluginContextHandler.app = it
            // The Prinodex modules' start (AppEnv, HTTP SDK, the mediator's components) runs before
            // App.onCreate initializes GWIoT, whose Prinodex components read them.
            AppInitializer.initApplication(it)
        }
        Log.i(TAG, "${context}")
        // Registration happens before the listeners are attached, so the components exist when the
        // first status event arrives.
        val pluginEntry = GWPlugin
        pluginEntry.register(PrinodexInitComponent)
        pluginEntry.register(PrinodexPluginComponent)
        pluginEntry.register(PrinodexPropComponent)
        pluginEntry.register(PrinodexUIConfigurationComponent)
        pluginEntry.register(PrinodexMultiLiveComponent)

        // On each status change, reload the device props and post the update events.
        val devModeApi = GwCompoMediator.getInstance().getCompoApi(IDevModeApi::class.java)
        Log.i(TAG, "api = $devModeApi")
        // With no IDevModeApi, no listeners are attached and both status maps stay empty.
        devModeApi?.setOnDevOnlineStatusListener { devId, onlineStatus ->
            Log.i(TAG, "setDeviceOnlineStatusListener devId = $devId,onlineStatus=$onlineStatus")
            // Any nonzero status counts as online; for example, 0 gives false and 1 or 2 gives
            // true.
            DEVICE_ONLINE_STATUS[devId] = onlineStatus != 0
            scope.launch {
                // Only the solution and ID are filled in, which is what getIoTProps receives to
                // find the device.
                val device = object : IDevice {
                    override var solution: Solution = Solution.PRINODEX
                    override var deviceId: String = devId
                }
                val ioTPropsResult = PrinodexPropComponent.getIoTProps(device)
                // On a failure or null data, no event is posted, but the map entry above is
                // already updated.
                if (ioTPropsResult is GWResult.Success) {
                    ioTPropsResult.data?.let {
                        pluginEntry.propsChanged.postValue(
                            IoTPropsEvent.PropsUpdated(devId, it))
                        // The online event takes isOnline from the reloaded props, not the
                        // listener's onlineStatus.
                        pluginEntry.propsChanged.postValue(
                            IoTPropsEvent.OnlineStatusChanged(devId, it.isOnline))
                    }
                }
            }
        }
        devModeApi?.setOnPowerOnStatusListener { devId, powerOn ->
            Log.i(TAG, "setOnPowerOnStatusListener devId = $devId,powerOn=$powerOn")
            // The flag is stored as reported, with no conversion.
            DEVICE_POWER_ON_STATUS[devId] = powerOn
            scope.launch {
                val device = object : IDevice {
                    override var solution: Solution = Solution.PRINODEX
                    override var deviceId: String = devId
                }
                val ioTPropsResult = PrinodexPropComponent.getIoTProps(device)
                if (ioTPropsResult is GWResult.Success) {
                    ioTPropsResult.data?.let {
                        pluginEntry.propsChanged.postValue(IoTPropsEvent.PropsUpdated(devId, it))
                        // The power event takes isPowerOn from the reloaded props, not the
                        // listener's powerOn.
                        pluginEntry.propsChanged.postValue(IoTPropsEvent.PowerStatusChanged(devId, it.isPowerOn))
                    }
                }
            }
        }
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // No rows are served; every query yields null.
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Nothing is stored, so the count of deleted rows is always 0.
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Likewise, no rows are updated.
        return 0
    }
}

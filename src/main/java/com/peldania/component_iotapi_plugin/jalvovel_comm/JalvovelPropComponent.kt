/*
 * Implements the property component for the JALVOVEL solution. On every call it resolves the
 * plugin manager and the other APIs it needs from the application's Hilt entry point. Each method
 * needs JalvovelIotApiInit.app to be set first; without it the method returns Failure("has not
 * init"). The two callback-driven operations hand a Channel to a callback object and suspend on
 * receive() until onSuccess or onFailed sends the outcome. getIoTProps instead reads device info
 * and the version directly.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.gw.gwiotapi.components.sub.IPropComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.entities.Solution
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.channels.Channel

object JalvovelPropComponent : IPropComponent {
  private const val TAG = "JalvovelPropComponent"

  override val solution: Solution
    get() = Solution.JALVOVEL

  override suspend fun getCloudPlaybackPermission(device: IDevice): GWResult<Boolean> {
    val app = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
    val entryPoint = EntryPointAccessors.fromApplication(
      app,
      JalvovelIotApiInit.PluginProviderEntryPoint::class.java
    )
    val pluginManager = entryPoint.pluginManager()

    // Capacity 1 lets the callback's trySendBlocking store the result and return even if receive()
    // has not started yet.
    return Channel<GWResult<Boolean>>(capacity = 1).run {
      pluginManager.getPermissionBits(device.deviceId, CloudPlaybackPermissionCallback(this))
      receive()
    }
  }

  override suspend fun getIoTProps(device: IDevice): GWResult<IoTProps> {
    val app = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
    val entryPoint = EntryPointAccessors.fromApplication(
      app,
      JalvovelIotApiInit.PluginProviderEntryPoint::class.java
    )
    val pluginManager = entryPoint.pluginManager()
    val upgradeMgrApi: IUpgradeMgrApi = entryPoint.upgradeMgrApi()
    val familyModeApi: FamilyModeApi = entryPoint.familyModeApi()
    val prop = IoTProps(setOf(IoTProps.Capability.POWER_ON_OFF))
    // With no device info both flags stay false; powerOn must be exactly true and online exactly
    // 1.
    val deviceInfo = familyModeApi.deviceInfo(device.deviceId)
    prop.isPowerOn = deviceInfo?.powerOn == true
    prop.isOnline = deviceInfo?.online == 1
    prop.camCount = 1
    val queryDevVersion = pluginManager.queryDevVersion(device.deviceId)
    // the version is taken unless the first key is -1
    if (queryDevVersion.keys.firstOrNull() != -1) {
      prop.firmwareVer = queryDevVersion.values.firstOrNull().orEmpty()
    }
    return GWResult.Success(prop)
  }

  override suspend fun setPowerStatus(status: Boolean, device: IDevice): GWResult<Boolean> {
    val app = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
    val entryPoint = EntryPointAccessors.fromApplication(
      app,
      JalvovelIotApiInit.PluginProviderEntryPoint::class.java
    )
    val pluginManager = entryPoint.pluginManager()
    // the camera's cameraOnEn: 1 on, 0 off (as the plugin reads it back)
    val newStatus = if (status) 1 else 0
    RaltaraLogUtils.i(TAG, "turnOnOrOffDevice(${device.deviceId},${newStatus})")
    // This channel has no buffer, so the callback's trySendBlocking blocks its thread until
    // receive() takes the value.
    return Channel<GWResult<Boolean>>().run {
      pluginManager.deviceEnOn(device.deviceId, newStatus, SetPowerStatusCallback(device,newStatus,this))
      receive()
    }
  }
}

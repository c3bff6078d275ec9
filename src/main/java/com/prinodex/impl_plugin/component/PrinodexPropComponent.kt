/*
 * Answers property queries for PRINODEX devices using component APIs looked up through the
 * mediator on each call, plus the shared status maps in GwIotPluginInitProvider. A missing API or
 * device record becomes a GWResult Failure, except in getIoTProps, which always returns Success
 * with whatever fields it could fill. Power and online flags are read from those maps at call
 * time.
 */
package com.prinodex.impl_plugin.component

import com.gw.gwiotapi.components.sub.IPropComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.entities.PowerSupplyInfo
import com.gw.gwiotapi.entities.SDCardInfo
import com.gw.gwiotapi.entities.Solution
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.action.CameraOnStatus
import com.prinodex.impl_plugin.GwIotPluginInitProvider
import com.prinodex.impl_plugin.handler.PluginContextHandler

object PrinodexPropComponent : IPropComponent {
    private const val TAG = "PrinodexPropComponent"
    override val solution: Solution = Solution.PRINODEX

    /**
     * Needs the app context, the device list API and a device record; each missing piece gives its
     * own Failure message. Otherwise DevPermissionUtils decides the result.
     */
    override suspend fun getCloudPlaybackPermission(device: IDevice): GWResult<Boolean> {
        PluginContextHandler.app?.run {
            val api = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?: return GWResult.Failure("CompoApi devListApi is null")
            val devInfo = api.getDevInfoWithDevId(device.deviceId)
                ?: return GWResult.Failure("contact is null")
            return GWResult.Success(DevPermissionUtils.hasPlaybackPermission(devInfo))
        }
        return GWResult.Failure("context is null")
    }

    override suspend fun getIoTProps(device: IDevice): GWResult<IoTProps> {

        // Starts from an empty prop set. If IDevModelInfoApi is missing, the firmware, camera,
        // power and SD fields keep their defaults and only the power-on and online flags get
        // filled.
        val iotProps = IoTProps(setOf())
        val api = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )
        api?.run {
            iotProps.firmwareVer = api.getDevVersion(device.deviceId)
            iotProps.camCount = api.getDeviceCamCount(device.deviceId)
            //电源供电
            val supportBattery = api.isSupportBattery(device.deviceId)
            val devBatteryLevel = api.getDevBatteryLevel(device.deviceId)
            val deviceChargeMode = api.getDeviceChargeMode(device.deviceId)
            // On a battery device, charge mode 1 gives BATTERY_EXTERNAL with isCharging true; any
            // other mode gives BATTERY, not charging. Without battery support the result is
            // EXTERNAL and not charging, whatever the mode.
            iotProps.powerSupplyInfo = PowerSupplyInfo(
                mode = if (supportBattery) {
                    if (deviceChargeMode == 1) {
                        PowerSupplyInfo.Mode.BATTERY_EXTERNAL
                    } else {
                        PowerSupplyInfo.Mode.BATTERY
                    }
                } else {
                    PowerSupplyInfo.Mode.EXTERNAL

                },
                isCharging = if (supportBattery) {
                    deviceChargeMode == 1
                } else {
                    false
                },
                batteryLevel = devBatteryLevel.toDouble()
            )
            val sdInfo = api.getSDInfo(device.deviceId)

            // sdCardInfo is set only when the API returns a record; the status code maps through
            // transform.
            sdInfo?.let {
                RaltaraLogUtils.i(
                    TAG,
                    "tf info:${GsonKit.entityToJsonStr(it)}"
                )
                iotProps.sdCardInfo = SDCardInfo(
                    totalSpace = it.totalSpace,
                    freeSpace = it.remainSpace,
                    status = SDCardInfo.Status.NO_CARD.transform(it.tfCardStatus)
                )
            }

        }

        // A key in DEVICE_POWER_ON_STATUS takes precedence, and a null value there counts as off.
        // Without a key, the result is true only when cameraOn reports OPEN, so a missing API or
        // model gives false.
        iotProps.isPowerOn =
            if (GwIotPluginInitProvider.DEVICE_POWER_ON_STATUS.containsKey(device.deviceId)) {
                (GwIotPluginInitProvider.DEVICE_POWER_ON_STATUS[device.deviceId] ?: false)
            } else {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevModelInfo(device.deviceId)?.action?.cameraOn?.hasOpenCamera() ==
                        CameraOnStatus.OPEN
            }
        RaltaraLogUtils.i(TAG, "isPowerOn ${iotProps.isPowerOn}")

        // A device with no entry in the online map is reported offline.
        iotProps.isOnline =
            (GwIotPluginInitProvider.DEVICE_ONLINE_STATUS[device.deviceId] ?: false)

        return GWResult.Success(iotProps)
    }

    override suspend fun setPowerStatus(status: Boolean, device: IDevice): GWResult<Boolean> {
        val api = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?: return GWResult.Failure("CompoApi devListApi is null")

        // Fails before any power change when the device list has no record for this device.
        val contact = api.getDevInfoWithDevId(device.deviceId) ?: return GWResult.Failure(
            "contact is null"
        )


        // A true result becomes Success(true) and a false result becomes Failure.
        val result = api.setDevicePowerOn(device.deviceId, status)
        return if (result) {
            GWResult.Success(result)
        } else {
            GWResult.Failure("change power status failed")
        }
    }

}

// Maps a raw TF card status code to the matching Status, NO_CARD if none matches.
fun SDCardInfo.Status.transform(statusInt: Int): SDCardInfo.Status {
    // Returns the first entry, in declaration order, whose rawValue equals the code; the receiver
    // plays no part in the result.
    SDCardInfo.Status.entries.forEach {
        if (statusInt == it.rawValue) return it
    }
    return SDCardInfo.Status.NO_CARD
}

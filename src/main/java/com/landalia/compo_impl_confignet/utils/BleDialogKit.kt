/*
 * Helpers for the device-adding flow: fetching a device's connection info from the server,
 * choosing a label for how a device is being added, and building the ConfigNetEntity that carries
 * its network-setup parameters. getBestAddType queries only ids that IoTDeviceUtils recognises and
 * reports through a callback, giving null on any failure. The DevConnectInfo it returns can be
 * passed to initConfigNetEntity, which reads devFuncCfg from it to pick the charge type. A
 * QRcodeScanNetworkMode supplies the supported network modes and WiFi bands.
 */
package com.landalia.compo_impl_confignet.utils

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevConnectInfo
import com.landalia.compo_impl_confignet.entity.QRcodeScanNetworkMode
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

object BleDialogKit {
    private const val TAG = "BleDialogKit"

    /**
     * Reports the server's DevConnectInfo for the device through resultCallback. The HTTP service
     * comes from the AccountMgrApi component when the mediator provides one, and otherwise from
     * AccountMgrInstance.YOSEE.
     */
    fun getBestAddType(
        deviceId: String,
        deviceType: String,
        region: String,
        resultCallback: (DevConnectInfo?) -> Unit
    ) {
        // Non-IoT ids get null at once, with no network call. This is the same value the callback
        // receives on failure.
        if (!IoTDeviceUtils.isIoTDevice(deviceId)) {
            resultCallback(null)
            return
        }
        (GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )?.accountMgr ?: AccountMgrInstance.YOSEE.get()).httpService.getDevConnectInfo(
            deviceId,
            deviceType,
            region,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(json: JsonObject) {
                    RaltaraLogUtils.i(TAG, "getBestAddType onSuccess:$json")
                    // Only a JSON object under "data" is parsed. A missing field or any other JSON
                    // type yields null rather than an error.
                    val devConnectInfo = if (json.has("data") && json["data"].isJsonObject) {
                        GsonUtils.jsonToEntity(
                            json["data"].asJsonObject.toString(),
                            DevConnectInfo::class.java
                        )
                    } else {
                        null
                    }
                    resultCallback(devConnectInfo)
                }

                // The Throwable is dropped, so callers only see null.
                override fun onFail(error: Throwable) {
                    resultCallback(null)
                }
            })
    }


    /**
     * Picks one of four fixed labels in priority order. addType 6 wins over deviceType, then
     * deviceType 1, then deviceType 0; anything else, including both nulls, gets the last label.
     * For example, getSaAddMode(1, 6) returns the first label and getSaAddMode(1) the second.
     */
    fun getSaAddMode(deviceType: Int? = null, addType: Int? = null): String {
        return if (addType != null && 6 == addType) {
            "蓝牙弹窗"
        } else if (deviceType != null && 1 == deviceType) {//4g
            "4G添加"
        } else if (deviceType != null && 0 == deviceType) {//wifi
            "WiFi添加"
        } else {
            "扫一扫"
        }
    }

    /**
     * Builds and logs a ConfigNetEntity from the given values. It never returns null, although the
     * return type allows it.
     */
    fun initConfigNetEntity(
        deviceId: String?,
        addType: Int?,
        fromPath: Int,
        deviceType: Int? = null,
        isNeedRecharge: Boolean = false,
        isSimRemind: Boolean = false,
        devVersion: String? = "",
        serverAddWay: Int = 0,
        isBind: Boolean = false,
        qrCodeScanNetworkMode: QRcodeScanNetworkMode? = null,
        devConnectInfo: DevConnectInfo? = null,
    ): ConfigNetEntity? {
        // Both password pairs always start as two empty entries, whatever the inputs.
        val masterPwd = arrayOf("", "")
        val visitorPwd = arrayOf("", "")
        // A null addType uses the no-argument constructor, leaving the add type to
        // ConfigNetEntity's own default.
        val configNetEntity = if (addType != null) {
            ConfigNetEntity(addType)
        } else {
            ConfigNetEntity()
        }
        // A null deviceType is stored as -1.
        configNetEntity.deviceType = deviceType ?: -1
        configNetEntity.mDeviceId = deviceId
        configNetEntity.masterPwd = masterPwd
        configNetEntity.visitorPwd = visitorPwd
        configNetEntity.addPath = fromPath
        configNetEntity.serverBestConfig = serverAddWay
        configNetEntity.deviceHasBind = isBind
        // Without a scan mode or its supportNetMode list, allSupportMode is left as constructed
        // and both 4G flags keep their defaults.
        if (qrCodeScanNetworkMode != null) {
            val list = qrCodeScanNetworkMode.supportNetMode
            if (list != null) {
                configNetEntity.allSupportMode.addAll(list)
                configNetEntity.is4GWifiDev = isWifi4GDev(list)
                // A device that passes isWifi4GDev is never also marked is4GDevice, even when the
                // scan mode reports 4G.
                configNetEntity.is4GDevice =
                    qrCodeScanNetworkMode.is4GDevice() && !isWifi4GDev(list)
            }
        }

        // Builds a bit mask of supported WiFi bands, where each band the scan mode supports sets
        // its own WifiChannelBit bit. A device with both bands gets both bits, and with no scan
        // mode the mask stays 0.
        var wifiChannel = 0
        if (qrCodeScanNetworkMode != null) {
            wifiChannel = if (qrCodeScanNetworkMode.support24Wifi()) {
                BitUtils.changeBitValue(
                    wifiChannel,
                    ConfigNetEntity.WifiChannelBit.CHANNEL_2_4G.value,
                    true
                )
            } else {
                wifiChannel
            }
        }

        if (qrCodeScanNetworkMode != null) {
            wifiChannel = if (qrCodeScanNetworkMode.support5Wifi()) {
                BitUtils.changeBitValue(
                    wifiChannel,
                    ConfigNetEntity.WifiChannelBit.CHANNEL_5G.value,
                    true
                )
            } else {
                wifiChannel
            }
        }
        configNetEntity.devSupportWifiChannel = wifiChannel

        if (deviceId == null) {
            configNetEntity.deviceChargeType = ConfigNetEntity.DeviceChargeType.UNKNOWN
        } else {
            // IoT devices are BATTERY only when bit 2 of devFuncCfg is 1. If devConnectInfo or
            // devFuncCfg is null, the comparison is null against 1 and the device falls to
            // PLUGGED, as do all non-IoT ids.
            if (IoTDeviceUtils.isIoTDevice(deviceId)) {
                configNetEntity.deviceChargeType =
                    if (devConnectInfo?.devFuncCfg?.let { BitUtils.getBitValue(it, 2) } == 1) {
                        ConfigNetEntity.DeviceChargeType.BATTERY
                    } else {
                        ConfigNetEntity.DeviceChargeType.PLUGGED
                    }
            } else {
                configNetEntity.deviceChargeType = ConfigNetEntity.DeviceChargeType.PLUGGED
            }
        }

        configNetEntity.isNeedRecharge = isNeedRecharge
        configNetEntity.isSimRemind = isSimRemind
        configNetEntity.devVersion = devVersion
        RaltaraLogUtils.i(
            TAG,
            "initConfigNetEntity configNetEntity:$configNetEntity"
        )
        return configNetEntity
    }


    /**
     * Returns true only when the list holds both "4" and "64" and lacks "2048". For example,
     * ["4","64"] gives true, ["4","64","2048"] false and ["4"] false.
     */
    fun isWifi4GDev(allSupportMode: List<String>): Boolean {
        return allSupportMode.containsAll(
            mutableListOf(
                "4",
                "64"
            )
        ) && !allSupportMode.contains("2048")
    }
}

/*
 * Works out how a device's status is shown in the centre of the device list. It combines fields on
 * Contact with per-device queries to IDevModelInfoApi and IBackstageTaskApi, both looked up
 * through GwCompoMediator. devListCenterShowType checks the cases in a fixed order and the first
 * match wins: offline (or upgrading), battery drain, power off, top-up, and otherwise online. Each
 * helper fetches its component API again on every call. When a component is not available, the
 * helper answers false.
 */
package com.landalia.impl_dev_list.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.entity.UpdateDev
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.action.CameraOnStatus

private const val TAG = "_Contact"

val Contact.hasCameraOn: Boolean
    get() {
        // The result is true only when the API returns CameraOnStatus.OPEN; a missing API gives
        // null, which is not OPEN, so the result is false.
        val hasCameraOn =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.hasOpenCamera(contactId) == CameraOnStatus.OPEN
        RaltaraLogUtils.i(TAG, "devId:${contactId} -> hasCameraOn=${hasCameraOn}")
        return hasCameraOn
    }

private val Contact.needTopUp: Boolean
    get() {
        val support4G =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupport4G(
                contactId
            ) ?: false
        // Top-up is possible only when both the model API and the contact's own isSupport4g flag
        // report 4G.
        val canCharge = support4G && isSupport4g
        // 设备连接类型为 3
        val is4GConnect = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevConnectType(contactId) == 3
        // fourGExpireTime is multiplied by 1000 to compare with milliseconds, so it is treated as
        // seconds; for example 1,700,000,000 becomes 1,700,000,000,000 ms. A value of 0 always
        // counts as expired.
        val isExpired =
            fourGExpireTime * 1000 < System.currentTimeMillis()
        return canCharge && is4GConnect && isExpired
    }

/**
 * 功能描述: 设备是否省电模式
 * @return [Boolean]
 */
fun Contact.isBatteryDrain(): Boolean {

    return GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        ?.isBatteryDrainMode(contactId) ?: false
}

/**
 * 功能描述: 设备是否开启自动下班
 * @return [Boolean]
 */
val Contact.supportAutoOffline: Boolean
    get() {
        val supportAutoOffline =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportAutoOffline(contactId) == true
        RaltaraLogUtils.i(TAG, "devId:${contactId} -> supportAutoOffline=${supportAutoOffline}")
        return supportAutoOffline
    }

/**
 * 功能描述: 设备关机状态
 * @return [Boolean]
 */
private fun Contact.isPowerOff(): Boolean {
    // A device counts as powered off only when it supports turning on and off, has no camera open,
    // and supports auto offline. Each of the three getters writes a log line when it is read.
    return supportTurnOnOff && !hasCameraOn && supportAutoOffline
}

/**
 * 功能描述: 设备是否正在升级
 * @return [Boolean]
 */
private fun Contact.isUpgrading(): Boolean {
    GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.let {
        val updateDevJson = it.getUpdateDevInfo(contactId)
        // A null parse result, or a start time 20 minutes or more in the past, is reported as not
        // upgrading.
        val updateDev = GsonKit.jsonToEntity(updateDevJson, UpdateDev::class.java)
        // 设备上次升级事件距离当前的时间间隔不超过 20 分钟(20 * 60 * 1000 = 1200000)，则认为设备正在升级中
        return updateDev != null && System.currentTimeMillis() - updateDev.startUpdateTime < 1200000
    }
    return false
}

val Contact.supportTurnOnOff: Boolean
    get() {
        val supportTurnOnOff =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportTurnOnOff(contactId) == true
        RaltaraLogUtils.i(TAG, "devId:${contactId} -> supportTurnOnOff=${supportTurnOnOff}")

        return supportTurnOnOff
    }

/**
 * 计算当前设备的展示类型
 */
val Contact.devListCenterShowType: DevListCenterShowType
    get() {

        // onLineState 0 is handled first, so the checks below run only for devices that are not in
        // state 0. Upgrading is reported only when DevPermissionUtils.isMaster(this) returns true;
        // in every other case the device shows as offline.
        if (onLineState == 0) {
            if (DevPermissionUtils.isMaster(this) && isUpgrading()) { // 设备正在升级
                return DevListCenterShowType.UPGRADING
            }
            // 离线
            return DevListCenterShowType.OFFLINE
        }
        // 省电模式
        if (isBatteryDrain()) {
            return DevListCenterShowType.BATTERY_DRAIN
        }
        // 关机状态
        if (isPowerOff()) {
            return DevListCenterShowType.POWER_OFF
        }
        // 欠费停机, fourGExpireTime(4G 到期时间戳) < currentTime(当前时间戳)
        if (needTopUp) {
            // 充值
            return DevListCenterShowType.TOP_UP
        }

        return DevListCenterShowType.ONLINE
    }

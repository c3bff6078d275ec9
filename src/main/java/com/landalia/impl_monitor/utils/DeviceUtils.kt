/*
 * DeviceUtils answers device lookups and capability checks for the monitor code. Most answers come
 * from component APIs fetched through GwCompoMediator, and a missing API falls back to false, null
 * or a default. Device records come from the monitor diff-function object, which is obtained with
 * a null argument. The main path is getDeviceEventLoadType. T devices go through getRealType,
 * sometimes after a suspending device-info read, and other devices go through getGDeviceLoadType.
 * Both usually end in isCanLoadDate, and the result is a DeviceVasLoadType that tells the caller
 * what event data to load or what to prompt.
 */
package com.landalia.impl_monitor.utils

import command.DeviceCommandApi
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.entity.DeviceVasLoadType
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.GDeviceUtils
import com.landalia.impl_monitor.player.diff_function.MonitorDiffFunctionFactory
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object DeviceUtils {
    private const val TAG = "DeviceUtils"

    /**
     * Value of supportVas and of cloudEventStatus that marks event support in getGDeviceLoadType.
     */
    private const val TYPE_G_SUPPORT_EVENT = 2

    /**
     * The list, refresh and lookup helpers all delegate to the same diff-function object.
     */
    fun getDevList(): List<Contact>? {
        return MonitorDiffFunctionFactory.getMonitorDiffFunction(null).getDevList()
    }

    fun refreshContact(contact: Contact) {
        return MonitorDiffFunctionFactory.getMonitorDiffFunction(null).refreshContact(contact)
    }

    /**
     * Suspends until IDevIotReadApi reports on the contact's device info, then resumes with true
     * on success and false on failure.
     */
    suspend fun getDeviceMsg(contact: Contact) = suspendCancellableCoroutine<Boolean> {
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
            ?.readDeviceInfo(contact.contactId, object : OnReadDeviceListener {
                override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.i(TAG, "getDeviceMsg failed")
                    it.resume(false)
                }

                override fun getMessageSuccess() {
                    RaltaraLogUtils.i(TAG, "getDeviceMsg success")
                    it.resume(true)
                }
            })
    }

    /**
     * Gives false for a null contact or when IDevPayServerApi is unavailable; otherwise gives what
     * devSupportTraffic reports for the contact ID.
     */
    fun is4GDevice(contact: Contact?): Boolean {
        return contact?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportTraffic(contact.contactId)
        } ?: false
    }

    // 获取设备type - 1为T设备，2为其他设备, 3为全景设备, 4为HXST设备
    fun getDeviceType(deviceId: String): Int {
        // The order of checks matters: a device that is both T and panorama gives 1, and a
        // panorama device with the HXST bit set gives 3.
        return when {
            isTDevice(deviceId) -> 1
            isPanoramaDevice(deviceId) -> 3
            isHXSTDevice(deviceId) -> 4
            else -> 2
        }
    }

    /**
     * A null ID returns null without a lookup.
     */
    fun getDeviceById(deviceId: String?): Contact? {
        return deviceId?.let {
            MonitorDiffFunctionFactory.getMonitorDiffFunction(null).getDeviceById(it)
        }
    }

    fun is4GDevice(deviceId: String): Boolean {
        return GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
            ?.devSupportTraffic(deviceId) ?: false
    }

    /**
     * Decision tree for non-T devices. The capability flags come from the device-list record,
     * while isSupport4G, isCloudExpire and the retention check use the passed contact.
     */
    private fun getGDeviceLoadType(contact: Contact, startTime: Long): DeviceVasLoadType {
        val devListContact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(contact.contactId)
        val cloudEventStatus = devListContact?.cloudEventStatus
        val uploadImageCloud = devListContact?.contactConfig?.uploadImageCloud

        RaltaraLogUtils.i(TAG, "devListContact?.contactConfig is null:${devListContact?.contactConfig == null}")
        RaltaraLogUtils.i(
            TAG,
            "contactId:${devListContact?.contactId}," +
                "contactVas:${devListContact?.supportVas}," +
                "contactVasLocation:${devListContact?.isSupportVas}," +
                "cloudEventStatus:$cloudEventStatus," +
                "uploadImageCloud:$uploadImageCloud"
        )

        // Cloud branches run only when the record exists and either supportVas equals 2 or
        // gSupportSaasCloud is set. Otherwise addType 0 gives UN_SUPPORT_ALL, and anything else,
        // including a missing record, gives LOAD_LOCAL_DATA.
        return if (devListContact != null && (devListContact.supportVas == TYPE_G_SUPPORT_EVENT || devListContact.gSupportSaasCloud)) {
            RaltaraLogUtils.i(TAG, "device support vas")
            if (devListContact.isSupportVas || devListContact.isSupport4G) {
                RaltaraLogUtils.i(TAG, "location support vas")
                //是否支持SaaS云服务
                if (devListContact.gSupportSaasCloud) {
                    // An uploadCLoudStatus of 0 goes on to the data checks; any other value gives
                    // OPEN_ALERT.
                    if (devListContact.uploadCLoudStatus == 0) {
                        // Fallback chain: inside the retention window gives LOAD_CLOUD_DATA;
                        // otherwise a 4G contact gives NO_MESSAGE; otherwise an unexpired cloud
                        // gives UPDATE_CLOUD; otherwise OPEN_CLOUD.
                        if (isCanLoadDate(
                                contact,
                                startTime
                            )
                        ) DeviceVasLoadType.LOAD_CLOUD_DATA else if (contact.isSupport4G) DeviceVasLoadType.NO_MESSAGE else if (!contact.isCloudExpire) DeviceVasLoadType.UPDATE_CLOUD else DeviceVasLoadType.OPEN_CLOUD
                    } else {
                        DeviceVasLoadType.OPEN_ALERT
                    }
                } else {
                    // Without SaaS cloud, a cloudEventStatus other than 2, including null, gives
                    // LOAD_LOCAL_DATA.
                    if (cloudEventStatus == TYPE_G_SUPPORT_EVENT) {
                        RaltaraLogUtils.i(TAG, "supportEventAlarm")
                        // An uploadImageCloud of 0 gives OPEN_ALERT. Null, -1 or any other value
                        // falls through to the same fallback chain as the SaaS branch.
                        if (uploadImageCloud == 0) {
                            DeviceVasLoadType.OPEN_ALERT
                        } else {
                            // The command is sent without waiting for a reply, so this call still
                            // picks its type from the current data.
                            if (uploadImageCloud == -1) {
                                // 如果uploadImageCloud是-1，发送信令获取状态
                                DeviceCommandApi.getInstance().sendCommand(
                                    contact.realContactID,
                                    contact.contactPassword,
                                    contact.deviceIp
                                )
                            }
                            if (isCanLoadDate(
                                    contact,
                                    startTime
                                )
                            ) DeviceVasLoadType.LOAD_CLOUD_DATA else if (contact.isSupport4G) DeviceVasLoadType.NO_MESSAGE else if (!contact.isCloudExpire) DeviceVasLoadType.UPDATE_CLOUD else DeviceVasLoadType.OPEN_CLOUD
                        }

                    } else {
                        DeviceVasLoadType.LOAD_LOCAL_DATA
                    }
                }
            } else {
                RaltaraLogUtils.i(TAG, "type_device_not_support_cloud")
                // A device without location support: addType 0 gives UN_SUPPORT_ALL, and other add
                // types give UN_SUPPORT_CLOUD.
                if (devListContact.addType == 0) DeviceVasLoadType.UN_SUPPORT_ALL else DeviceVasLoadType.UN_SUPPORT_CLOUD
            }
        } else if (devListContact?.addType == 0) {
            DeviceVasLoadType.UN_SUPPORT_ALL
        } else {
            DeviceVasLoadType.LOAD_LOCAL_DATA
        }
    }

    /**
     * Non-T devices are resolved at once by getGDeviceLoadType. For T devices, a non-null
     * proWritable leads straight to getRealType. When it is null, including when IDevModelInfoApi
     * is unavailable, the device info is read first.
     */
    suspend fun getDeviceEventLoadType(contact: Contact, startTime: Long): DeviceVasLoadType =
        suspendCancellableCoroutine { loadType ->
            if (isTDevice(contact.contactId)) {
                val proWritable =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getProWritable(contact.contactId)
                if (proWritable == null) {
                    //没有拿到proWritable，请求设备信息
                    MainScope().launch {
                        RaltaraLogUtils.i(TAG, "device proWritable is null, load device msg")
                        if (DeviceUtils.getDeviceMsg(contact)) {
                            loadType.resume(getRealType(contact, startTime))
                        } else {
                            loadType.resume(DeviceVasLoadType.LOAD_CLOUD_DATA)
                        }
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "device proWritable is not null")
                    loadType.resume(getRealType(contact, startTime))
                }
            } else {
                loadType.resume(getGDeviceLoadType(contact, startTime))
            }
        }

    /**
     * VAS contacts need an open alert and then go through the retention chain. Non-VAS contacts
     * are judged by 4G support, and anything else gives UN_SUPPORT_CLOUD.
     */
    fun getRealType(contact: Contact, startTime: Long): DeviceVasLoadType {
        RaltaraLogUtils.i(
            TAG, "contact.storageDuration:${contact.storageDuration}"
        )
        return if (contact.isSupportVas) {
            // isAlertOpen must be exactly true; false or a missing API gives OPEN_ALERT.
            return if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isAlertOpen(contact.contactId) == true
            ) {
                if (isCanLoadDate(contact, startTime)) {
                    DeviceVasLoadType.LOAD_CLOUD_DATA
                } else if (!contact.isCloudExpire) DeviceVasLoadType.UPDATE_CLOUD
                else DeviceVasLoadType.OPEN_CLOUD
            } else {
                DeviceVasLoadType.OPEN_ALERT
            }
        } else {
            if (is4GDevice(contact)) {
                //判断是否开启防区报警功能
                return if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.isAlertOpen(contact.contactId) == false
                ) {
                    DeviceVasLoadType.OPEN_ALERT
                } else if (isCanLoadDate(
                        contact,
                        startTime
                    )
                ) {
                    DeviceVasLoadType.LOAD_CLOUD_DATA
                } else DeviceVasLoadType.NO_MESSAGE
            } else DeviceVasLoadType.UN_SUPPORT_CLOUD
        }
    }

    /**
     * 是否可以在某个时间获取云端天数内的消息
     */
    private fun isCanLoadDate(contact: Contact, startTime: Long): Boolean {
        // startTime is in seconds and is scaled to milliseconds, and picDays is scaled by 86400000
        // ms per day. Example: with picDays 7, the result is true when startTime is less than 7
        // days before getTodayStart_1's value. A later startTime makes the difference negative,
        // which also gives true. With picDays 0, only later start times qualify.
        return GwTimeUtils.getTodayStart_1(System.currentTimeMillis()) - startTime * 1000 < contact.picDays * 86400000L
    }

    /**
     * True only when the ID is non-null and the pay server reports ACTIVATED. A missing API leaves
     * the status null, which gives false.
     */
    fun isDeviceOpenCloud(deviceId: String?): Boolean {
        val serverStatus = deviceId?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devVasServerStatus(it)
        }
        return deviceId != null && IDevPayServerApi.ServerType.ACTIVATED == serverStatus
    }

    /**
     * 是否支持PTZ
     */
    fun isSupportPTZ(deviceId: String?): Boolean {
        // Requires isSupportFunction(8) to be false, excludes contactType 2, contactType 5 and
        // panoramas, and then needs shake-head support. An unknown device gives false.
        return getDeviceById(deviceId)?.let { contact ->
            val isSupportFunction = contact.isSupportFunction(8)
            !isSupportFunction && !(contact.contactType == 2 || contact.contactType == 5 || contact.isPanorama) && contact.isSupportShakeHead
        } ?: false
    }

    /**
     * 获取设备列表里的G设备
     */
    fun getGDevList(): MutableList<Contact> {
        // A null device list gives an empty list. The result is a new list that the caller may
        // change.
        return getDevList()?.filter { GDeviceUtils.isGDevice(it.contactId) }?.toMutableList() ?: mutableListOf()
    }

    /**
     * 是否是HXST设备
     */
    fun isHXSTDevice(deviceId: String?): Boolean {
        getDeviceById(deviceId)?.let {
            val configFunction: Int = it.configFunction
            // A negative configFunction counts as not HXST; otherwise bit 9 decides. For example,
            // 512 gives true and 511 gives false.
            return if (configFunction < 0) {
                false
            } else {
                (configFunction shr 9 and 1) == 1
            }
        }
        return false
    }

    /**
     * 是否显示低电量对话框
     */
    fun isShowLowPowerDialog(deviceId: String): Boolean {
        // Needs power-saving support and a battery level of 20 or less. A missing API gives false.
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        return (compoApi?.supportSavePower(deviceId) ?: false) &&
            (compoApi?.getDevBatteryLevel(deviceId) ?: 0.0f) <= 20
    }

    /**
     * 是否设备拥有多个摄像头
     */
    fun deviceMoreThanOneCam(deviceId: String, needOpenScreen: Boolean): Boolean {
        var slaver4KCamera = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isGunBallDevice(deviceId) ?: false
        var isDigitalGunBall = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isDigitalGunBallDevice(deviceId) ?: false
        val screenClose = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isOpenCloseUpScreen(deviceId) ?: false
        // With needOpenScreen, a digital gun-ball device counts only when isOpenCloseUpScreen is
        // also true.
        if (needOpenScreen) {
            isDigitalGunBall = isDigitalGunBall && screenClose
        }
        val isBallBallDev = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.ballBallDev(deviceId) ?: false
        val devVideoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        // Any one flag is enough. The video count must exceed 2, and it defaults to 1 when the API
        // is missing.
        return slaver4KCamera || isDigitalGunBall || isBallBallDev || devVideoCount > 2
    }

    /**
     * 是否支持对讲
     */
    fun isSupportTalk(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.let {
            // Any add type other than 2 may talk. Add type 2, which isVisitor treats as a visitor,
            // needs permission 4.
            it.addType != 2 || it.hasPermission(4)
        } ?: false
    }

    /**
     * 是否是游客
     */
    fun isVisitor(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.addType == 2
    }

    /**
     * 是否拥有PTZ权限
     */
    fun hasPTZPermission(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.let {
            val supportPT = it.isSupportFunction(8)
            // Same device checks as isSupportPTZ, and visitors (addType 2) also need permission 3.
            if (!supportPT && !(it.contactType == 2 || it.contactType == 5 || it.isPanorama)) {
                it.isSupportShakeHead && !(it.addType == 2 && !it.hasPermission(3))
            } else {
                RaltaraLogUtils.i(TAG, "hasPTZPermission: device is not support PTZ contactType: ${it.contactType} , isPanorama: ${it.isPanorama}, isSupportFunction: $supportPT")
                false
            }
        } ?: false
    }

    /**
     * 是否是支持全景功能的设备
     */
    fun isPanoramaDevice(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.isPanorama ?: false
    }

    /**
     * 是否是T设备
     */
    fun isTDevice(deviceId: String?): Boolean {
        // Delegates to IoTDeviceUtils, so no device-list lookup happens here.
        return IoTDeviceUtils.isIoTDevice(deviceId)
    }

    fun is360PanoramaDevice(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.is360Panorama ?: false
    }

    fun is180PanoramaDevice(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.is180Panorama ?: false
    }

    /**
     * 检查设备是否可以监视
     */
    fun isCanMonitor(deviceId: String): Boolean {
        // Unknown device IDs cannot be monitored.
        return getDeviceById(deviceId)?.isCanMonitor ?: false
    }
}

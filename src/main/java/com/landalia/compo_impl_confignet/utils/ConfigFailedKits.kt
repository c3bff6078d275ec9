/*
 * Collects diagnostics when network configuration fails and builds the hint text shown to the
 * user. autoUploadLogAndReportSA always reports the failure through configFailedSA, which gathers
 * permission and Bluetooth state via initConfigSAEntity. It uploads a log only if configUploadLog
 * has turned uploads on with a positive daily limit and the stored count is still below that
 * limit. The flag and the limit live in this singleton and start out off and zero, so
 * configUploadLog must run before a failure for any upload to happen. appendConfigFailedContent
 * picks the hint text on its own, based on the kind of device.
 */
package com.landalia.compo_impl_confignet.utils

import android.Manifest
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_impl_confignet.entity.ConfigFailedStep
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.GwConfigSAEntity
import com.landalia.compo_impl_confignet.entity.PermissionStatus
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.blePermission
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrano.bleconfig.BleConfigManager

object ConfigFailedKits {
    private const val TAG = "ConfigFailedUploadKits"
    /**
     * Written only by configUploadLog; while false, autoUploadLogAndReportSA reports statistics
     * but never uploads.
     */
    private var isUploadLog = false

    // 最大上传次数
    private var maxUploadTimes: Int = 0

    /**
     * Builds the text attached to an uploaded log: the failed step name, device and add method, 5G
     * support and Wi-Fi settings with the password masked, then APN settings only when an APN name
     * is present.
     */
    private fun appendUploadMsg(configNetEntity: ConfigNetEntity, failedStep: String): String {
        val builder = StringBuilder()
        // If no ConfigFailedStep has a matching step, the safe call yields null and the text reads
        // "null".
        builder.append(
            "失败步骤:" + ConfigFailedStep.entries.firstOrNull { it.step == failedStep }?.failName
        )
        builder.append("\n")

        // The device line, the add method and the 5G flag are appended without separators, so they
        // run together on one line.
        builder.append("设备Id:${configNetEntity.mDeviceId},设备版本:${configNetEntity.devVersion}")
        builder.append("添加方式:${getConfigTypeName(configNetEntity.configType)}")
        // 5G support is read from bit 1 of devSupportWifiChannel, using whatever bit numbering
        // BitUtils.getBitValue applies.
        builder.append(
            "是否支持5G:" + (BitUtils.getBitValue(
                configNetEntity.devSupportWifiChannel,
                1
            ) == 1)
        )

        builder.append("\n")

        val wifiName = configNetEntity.wifiName
        // 密码不写入上传的日志
        val wifiPassword = if (configNetEntity.wifiPwd.isNullOrEmpty()) "" else "******"
        val wifiEncrypt = configNetEntity.wifiType
        val wifiFrequency = configNetEntity.wifiFrequency
        val token = configNetEntity.token
        builder.append("WiFi名称:${wifiName},WiFi密码:${wifiPassword},WiFi加密类型:${wifiEncrypt},WiFi频段:${wifiFrequency},配网Token:${token}")

        val apnName = configNetEntity.apnName
        if (!apnName.isNullOrEmpty()) {
            builder.append("\n")

            // The APN password is masked the same way as the Wi-Fi one: null or empty gives an
            // empty string, anything else gives asterisks.
            val apnPassword = if (configNetEntity.apnPassword.isNullOrEmpty()) "" else "******"
            builder.append("APNName:${configNetEntity.apnName},APNUserName:${configNetEntity.apnUserName},APNPassword:${apnPassword},APNType:${configNetEntity.apnType}")
        }

        return builder.toString()
    }

    /**
     * Maps configType to a label for the upload text; 4 and every other unlisted value fall
     * through to the generic label.
     */
    private fun getConfigTypeName(configType: Int): String {
        return when (configType) {
            0 -> "二维码添加"
            1 -> "Ap热点添加"
            2 -> "有线添加"
            3 -> "4G添加"
            5 -> "蓝牙添加"
            6 -> "蓝牙弹窗"
            else -> "其他"
        }
    }

    /**
     * Picks hint text by priority: a 4G device wins even when isLineConnect is true, then wired,
     * and otherwise a numbered six-item Wi-Fi checklist.
     */
    fun appendConfigFailedContent(
        fourGDev: Boolean,
        isLineConnect: Boolean,
        supportApn: Boolean = false
    ): CharSequence {
        if (fourGDev) {
            return if (!supportApn) {
                AppEnv.APP.getString(R_2.string.AA2112)
            } else {
                // With APN support, the base 4G text gets an item 6 and a closing try-APN line,
                // and that closing line is then made bold.
                val failReasonText =
                    "${AppEnv.APP.getString(R_2.string.AA2112)}\n6.${AppEnv.APP.getString(R_2.string.prinodex_apn_config_not_gw_simcard)}\n" +
                            AppEnv.APP.getString(R_2.string.prinodex_apn_config_try_apn)
                val clickStr = AppEnv.APP.getString(R_2.string.prinodex_apn_config_try_apn)
                // clickStr was appended to failReasonText, so indexOf never returns -1 here, but
                // it returns the first occurrence if the same text appears earlier.
                val indexStart = failReasonText.indexOf(clickStr)
                val spannableString = SpannableStringBuilder(failReasonText)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexStart,
                    indexStart + AppEnv.APP.getString(R_2.string.prinodex_apn_config_try_apn).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString
            }
        }
        if (isLineConnect){
            return AppEnv.APP.getString(R_2.string.AA2113)
        }
        return "1." + AppEnv.APP.getString(R_2.string.AA3083) + "\n2." + AppEnv.APP.getString(R_2.string.AA3078) +
                "\n3." + AppEnv.APP.getString(R_2.string.AA3079) + "\n4." + AppEnv.APP.getString(R_2.string.AA3084) +
                "\n5." + AppEnv.APP.getString(R_2.string.AA3085) + "\n6." + AppEnv.APP.getString(R_2.string.AA3086)
    }

    /**
     * Reports statistics first, then checks the daily budget. For example, with a limit of 3, a
     * stored count of 3 returns without uploading, while a stored count of 2 writes 3 and uploads.
     */
    fun autoUploadLogAndReportSA(
        activity: AppCompatActivity,
        configNetEntity: ConfigNetEntity,
        failedStep: String,
        errorCode: String?,
        failReason: String?
    ) {
        configFailedSA(activity, configNetEntity, failedStep, errorCode, failReason)
        val saveUploadTimes: Int = ConfigNetKVUtils.instance.getUploadTimes()
        RaltaraLogUtils.i(
            TAG,
            "autoUploadLog saveUploadTimes = $saveUploadTimes, isUploadLog:$isUploadLog, maxUploadTime:$maxUploadTimes"
        )
        if (isUploadLog && maxUploadTimes > 0) {
            if (saveUploadTimes >= maxUploadTimes) {
                RaltaraLogUtils.i(TAG, "today upload log more than max times")
                return
            }
            // A device ID that does not parse as a Long is sent as 0 instead of aborting the
            // upload.
            val deviceId = try {
                configNetEntity.mDeviceId.toLong()
            } catch (e: Exception) {
                0L
            }

            // The count is stored before the log API is looked up, so a slot is used even when
            // that API is not available and the safe call skips the upload.
            ConfigNetKVUtils.instance.setDayUploadTimes(saveUploadTimes + 1)
            // The second argument is 30 days in milliseconds; the 1000L keeps the product
            // (2,592,000,000) from overflowing Int.
            GwCompoMediator.getInstance().getCompoApi(ILogSystemApi::class.java)
                ?.autoUploadLog(30, 30 * 24 * 3600 * 1000L, appendUploadMsg(configNetEntity, failedStep), deviceId)
        } else {
            RaltaraLogUtils.i(TAG, "server notify app do not upload log")
        }
    }

    /**
     * Logs the error and entity, then sends an AddDev_ConfigReturnResult event. It uses device
     * class T for IoT device IDs and G otherwise, and includes the permission snapshot from
     * initConfigSAEntity.
     */
    fun configFailedSA(
        activity: AppCompatActivity,
        configNetEntity: ConfigNetEntity,
        failedStep: String,
        errorCode: String?,
        failReason: String?
    ) {
        RaltaraLogUtils.e(
            TAG,
            "configNet failed sa to sensor, errorCode:$errorCode, failedReason:$failReason, configNetEntity:${configNetEntity}"
        )
        val configSAEntity = initConfigSAEntity(activity, configNetEntity, failedStep)
        RaltaraLogUtils.i(TAG, "gwConfigSAEntity:${configSAEntity}")
        val devClass: String = if (IoTDeviceUtils.isIoTDevice(configNetEntity.mDeviceId)) {
            "T"
        } else {
            "G"
        }
        ConfigNetSaMgr.addDevReturnResult(
            "AddDev_ConfigReturnResult",
            configNetEntity.mDeviceId,
            devClass,
            ConfigNetSaMgr.getStatisticsConfigType(configNetEntity.configType),
            configNetEntity.addPath,
            "0",
            errorCode,
            failReason,
            null,
            configNetEntity.devBleMac,
            configSAEntity
        )
    }

    /**
     * 配网上传日志标识
     * @param upload  true:配网失败上传配网日志
     * @param maxUploadTimes  每天最大上传次数
     */
    fun configUploadLog(upload: Boolean, maxUploadTimes: Int) {
        RaltaraLogUtils.i(TAG, "configUploadLog upload = $upload, maxUploadTimes = $maxUploadTimes")
        // Both values stay in this object until the next call and are read on every
        // autoUploadLogAndReportSA.
        isUploadLog = upload
        this.maxUploadTimes = maxUploadTimes
    }

    /**
     * Snapshots location, Bluetooth and camera permission state plus Wi-Fi and firmware details
     * into the statistics entity. failedStep defaults to empty for callers that are not reporting
     * a failure.
     */
    fun initConfigSAEntity(
        activity: AppCompatActivity,
        configNetEntity: ConfigNetEntity,
        failedStep: String = ""
    ): GwConfigSAEntity{
        val hasLocationPermission =
            PermissionUtils.hasPermissions(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        val bluetoothPermission =
            PermissionUtils.hasPermissions(
                activity,
                *blePermission()
            )
        val cameraPermission =
            PermissionUtils.hasPermissions(activity, Manifest.permission.CAMERA)

        val hasLocationPermissionStatus = if (hasLocationPermission) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
        val bluetoothPermissionStatus = if (bluetoothPermission) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
        val cameraPermissionStatus = if (cameraPermission) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
        // Adapter state is checked only when Bluetooth permission is granted: "0" when enabled,
        // "1" when disabled, and an empty string when the permission is missing.
        val bluetoothEnable: String = if (bluetoothPermission) {
            if (BleConfigManager.bleEnable()) "0" else "1"
        } else {
            ""
        }
        // A null devVersion is sent as an empty string.
        return GwConfigSAEntity(
            hasLocationPermissionStatus.status,
            bluetoothPermissionStatus.status,
            cameraPermissionStatus.status,
            configNetEntity.wifiFrequency.type.toString(),
            configNetEntity.wifiType.toString(),
            failedStep,
            bluetoothEnable,
            configNetEntity.devVersion ?: ""
        )
    }
}

/*
 * Holds device-level helpers. These check model-list membership, choose layout and resolution
 * labels from the host app and product, convert a device ID to decimal form, check online status,
 * and route a clicked alarm message. onAlarmNextOpt uses getDecimalDeviceId to compare the alarm's
 * device with the cached current device. It reports the outcome through the SUCCESS,
 * NO_CURRENT_DEVICE and VISITOR_OPEN codes. Online status comes from two separate sources: the
 * device model's read-only data and IoTVideoInitializer's state.
 */
package com.peldelia.iotplugin.tools

import android.content.Context
import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.landalia.iotvideo.kits.IoTNativeKits
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLNotifyAlarmMsg
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager

import com.landalia.iotvideo.init.IoTVideoInitializer

class DeviceTools {


    companion object {

        /**
         * TAG
         */
        private const val TAG = "DeviceTools"

        /**
         * 成功
         */
        const val SUCCESS = 2

        /**
         * 访客打开了，该操作不能执行
         */
        const val VISITOR_OPEN = -1

        /**
         * 无当前设备
         */
        const val NO_CURRENT_DEVICE = 1

        /**
         * g设备的型号
         */
        private val G_DEVICE_LIST = mutableListOf("131F","201T")

        /**
         * qj设备的型号
         */
        val QJ_DEVICE_LIST = mutableListOf("22Q4","2B46","2AM1","2120")

        /**
         * 判断是否g设备
         */
        fun isGDevice(prodIdType:String):Boolean{
            // Matches by exact, case-sensitive string equality against the list.
            return G_DEVICE_LIST.contains(prodIdType)
        }

        /**
         * 判断是否在QJ设备
         */
        fun isQJDevice(prodIdType: String):Boolean{
            return QJ_DEVICE_LIST.contains(prodIdType)
        }

        /**
         * 是否显示双连布局
         * @return 双连布局
         */
        fun isShowDualLayout(): Boolean {
            // && binds tighter than ||, so this reads as dual device, or a JalvoVel host with a 4G
            // device.
            return BasicCls.isDualDevice() || PluginAppObj.hostJalvoVel() && BasicCls.is4GDevice()
        }

        /**
         * 将32进制转成10进制
         *
         * @return 10进制 字符串
         */
        fun getDecimalDeviceId(device32Id: String?): String? {
            return if (TextUtils.isEmpty(device32Id)) {
                RaltaraLogUtils.e(TAG, "raltara device id is null")
                // This return leaves the function directly, so a null or empty ID yields an empty
                // string.
                return ""
            } else {
                device32Id?.let {
                    try {
                        // Any Throwable from the native conversion, errors included, is logged and
                        // turned into an empty string rather than passed on to the caller.
                        IoTNativeKits.transformDevIdToDecimal(it).toString()
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        RaltaraLogUtils.e(TAG, "raltara device id 32 to 10 failure")
                        ""
                    }
                }
            }
        }

        /**
         * 获取设备分辨率
         * @param context 上下文
         * @return 分辨率
         */
        fun getDeviceHighestResolution(context: Context): String{
            // A JalvoVel host is matched by product model. Any other host is matched by product ID.
            if(PluginAppObj.hostJalvoVel()){
                return when (BasicCls.getProductModel()) {
                    "XT-X10B" -> {
                        context.getString(R.string.string_AA0228)
                    }
                    "XT-X31B", "XT-X11B", "XT-X10E", "C400G","C400GS" -> {
                        context.getString(R.string.very_high_quality_2_5_K)
                    }
                    "XT-X51", "C500G", "C500GS", "C500OD" -> {
                        context.getString(R.string.very_high_quality_3_K)
                    }
                    else -> {
                        // Models that are not listed fall back to the generic very-high-quality
                        // label, and the product ID branch below does the same.
                        context.getString(R.string.very_high_quality)
                    }
                }
            }else{
                return when (BasicCls.getCurrentProductID()) {
                    "2OWH" -> {
                        context.getString(R.string.string_AA0263)
                    }
                    "2O91", "2LIK" -> {
                        context.getString(R.string.very_high_quality_3_K)
                    }
                    "2LC9", "2KFV" -> {
                        context.getString(R.string.very_high_quality_2_5_K)
                    }
                    else -> {
                        context.getString(R.string.very_high_quality)
                    }
                }
            }
        }

        /**
         * 判断设备是否在线
         * @return 是否在线
         */
        val deviceIsOnline: Boolean
            /**
             * The explicit JVM name keeps this getter from clashing with getDeviceIsOnline, which
             * has the same JVM signature as the default getter name would.
             */
            @JvmName("deviceIsOnline") get() = getDeviceIsOnline()
        fun getDeviceIsOnline(): Boolean {
            var isOnline = false
            DeviceManager.getModelInfo()?.readOnly?.let {
                // The device counts as online only when the model info, its readOnly block and the
                // online field all exist and the value is exactly 1. Anything else reads as
                // offline.
                if (it.online != null && it.online.value == 1) {
                    isOnline = true
                }
            }
            return isOnline
        }

        /**
         * 通过SDK初始化状态判断是否在线
         * @return 是否在线
         */
        val sdkIsOnline: Boolean
            @JvmName("sdkIsOnline") get() = getSdkIsOnline()
        fun getSdkIsOnline(): Boolean {
            val state = IoTVideoInitializer.getInitializerState()
            // KICK_OFF counts as online alongside ONLINE, and every other initializer state reads
            // as offline.
            val isOnline = state == IoTVideoInitializerState.ONLINE || state == IoTVideoInitializerState.KICK_OFF
            RaltaraLogUtils.i(TAG, "getDeviceIsOnline state:$state isOnline : $isOnline")
            return isOnline
        }

        /**
         * 处理报警消息点击后的下一步操作
         *
         * @param msg 点击报警item
         * @return 当前设备返回SUCCESS，非当前设备返回NO_CURRENT_DEVICE，family角色返回VISITOR_OPEN
         */
        fun onAlarmNextOpt(msg: AIDLClientBaseMsg): Int {
            // Callers must pass an AIDLNotifyAlarmMsg, since any other AIDLClientBaseMsg subtype
            // makes this cast throw ClassCastException.
            val notifyAlarmMsg = msg as AIDLNotifyAlarmMsg
            val mDeviceID = notifyAlarmMsg.uuid?.let { getDecimalDeviceId(it) }
            val deviceInfoCache = DeviceInfoCache
            // The alarm belongs to the current device if the decimal form of its uuid matches the
            // cached device ID, or if its serial number matches the cached one.
            if (deviceInfoCache.getDeviceId() == mDeviceID ||
                deviceInfoCache.deviceInfoEntity.sn == notifyAlarmMsg.sn
            ) {
                if ("family" == notifyAlarmMsg.role) {
                    // 访客打开了，该操作不能执行
                    RaltaraLogUtils.i(TAG, "alarm msg click,Permission denied:family role")
                    return VISITOR_OPEN
                }
            } else {
                // 不是当前设备
                return NO_CURRENT_DEVICE
            }
            // Reached only for a matching device whose role is not "family".
            return SUCCESS
        }

    }
}

/*
 * Builds small byte-array commands for a device, sends each through
 * GwVideoSdk.gwMessageApi().sendGwP2PMsg with a timeout and device IP, and turns the string reply
 * into a call on the caller's listener. Every sending method follows one path: it fills a
 * fixed-size params array, wraps it in GwMsgSendExtendedCmd (setDevTime uses GwMsgSetDevTime), and
 * passes an anonymous IGwResultListener<String>. That listener forwards onStart and onError, and
 * in onNext parses the JSON reply with GsonKit, reading bytes from the first msgData entry's
 * bytesValue. Several handlers report an unusable reply as error 1003, but queryNvRDevInfo and
 * getDefenceState substitute a value instead.
 */
package com.landalia.g_saas.kits

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.entity.DeleteDeviceAlarmIdResult
import com.landalia.g_saas.entity.GExtendMsgData
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.entity.ZoomFocusStatus
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.g_saas.p2p_entity.DefenceStateEntity
import com.landalia.impl_dev_list.kits.NVRDevKits
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.entity.GwMsgSetDevTime
import com.landalia.p2p.message.cmd.GwPAGE2SubCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * A stateless singleton: apart from the constant TAG, no fields are kept, so its methods can be
 * called in any order and from separate callers without affecting each other.
 */
object GExtendCmdParamsKits {

    /**
     * The log tag for every message written by this object.
     */
    private const val TAG = "GExtendCmdParamsKits"

    /**
     * 设置设备时间
     * @param devTime 时间 格式 为 yyyy-MM-dd hh:mm
     */
    @SuppressLint("SimpleDateFormat")
    fun setDevTime(
        devId: String,
        devPwd: String,
        devTime: String,
        devIp: Int,
        timeOut: Int,
        listener: IGwResultListener<String>
    ) {
        // Stays nullable only because it is declared before the try block; SimpleDateFormat.parse
        // either returns a Date or throws ParseException, so past the catch it is set.
        var date: Date? = null
        // 注意format的格式要与日期String的格式相匹配
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm")
        // A parse failure ends the call through the return below, so the device receives no time
        // command for malformed input.
        try {
            date = sdf.parse(devTime)
            // 必须捕获异常
        } catch (e: ParseException) {
            RaltaraLogUtils.e(TAG, "setDevTime parse exception:${e.message}")
            // The caller sees code 1003 here, the same code the reply handlers below use for
            // unreadable replies.
            listener.onError(1003, "解析异常")
            return
        }
        val calendar = Calendar.getInstance()
        // The Calendar is loaded with the parsed date so its fields can be packed below; it uses
        // the default time zone, the same one the parser used.
        date?.let { calendar.time = it }
        // If devTime fails to parse, the listener receives an error and nothing is sent.
        var result = 0
        // Packs the time into one Int: year minus 2000 from bit 24 up, month 1 to 12 in bits 18 to
        // 23, day in bits 12 to 17, hour in bits 6 to 11 and minute in bits 0 to 5. Kotlin's infix
        // shl and or bind equally and run left to right, and + binds tighter, so the parentheses
        // give the intended grouping. For 09:30, the low 12 bits are (9 shl 6) or 30 = 576 + 30 =
        // 606.
        date?.let {
            // Characters 11 and 12 are the hour digits of "yyyy-MM-dd hh:mm", so devTime must be
            // at least 13 characters long in that layout, or substring throws. The hh pattern with
            // no AM/PM marker reads "12" as hour 0 in the morning, so HOUR_OF_DAY would give 0;
            // the branch below writes 12 directly for that case.
            val amPm = devTime.substring(11, 13)
            result = if (amPm == "12") {
                //0b00000000_000000_00_000000_001100_000000
                (calendar[Calendar.YEAR] - 2000) shl 24 or (calendar[Calendar.MONTH] + 1 shl 18) or (calendar[Calendar.DAY_OF_MONTH] shl 12) or (12 shl 6) or calendar[Calendar.MINUTE]
            } else {
                (calendar[Calendar.YEAR] - 2000) shl 24 or (calendar[Calendar.MONTH] + 1 shl 18) or (calendar[Calendar.DAY_OF_MONTH] shl 12) or (calendar[Calendar.HOUR_OF_DAY] shl 6) or calendar[Calendar.MINUTE]
            }
        }
        // The caller's listener is passed straight to the SDK, so it receives the raw String
        // result with no parsing here.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            GwMsgSetDevTime(
                devId = devId,
                devPwd = devPwd,
                settingTime = result
            ), timeOut, devIp, listener
        )
    }

    /**
     *格式化SD卡
     */
    fun sdFormat(
        devId: String,
        devPwd: String,
        devIp: Int,
        timeOut: Int,
        listener: IGwResultListener<Int>
    ) {
        // A 16-byte buffer with byte 0 set to the command value and byte 4 set to the type; every
        // other byte stays zero.
        val paramsByte = ByteArray(16)
        paramsByte[0] = (0x51).toByte()
        paramsByte[1] = 0x00
        paramsByte[2] = 0x00
        paramsByte[3] = 0
        paramsByte[4] = 0x10//type 0x10表示格式化sd卡
        val sendMsgCmd = GwMsgSendExtendedCmd(devId, devPwd, paramsByte)
        // The caller's Int listener is wrapped in a String listener, because the reply is only
        // logged and never converted to an Int.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMsgCmd,
            timeOut,
            devIp,
            object : IGwResultListener<String> {
                override fun onStart() {
                    listener.onStart()
                    RaltaraLogUtils.d(TAG, "sdFormat onStart")
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.onError(errorCode, errorMsg)
                    RaltaraLogUtils.d(TAG, "sdFormat onError:$errorCode, errorMsg:$errorMsg")
                }

                // The reply is logged and the caller's listener is told that the command completed.
                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.d(TAG, "sdFormat receiveData:$receiveData")
                    // A reply is reported through onComplete rather than onNext, so the caller
                    // gets no value, only the signal that a reply came back.
                    listener.onComplete()
                    return true
                }
            }
        )
    }


    /**
     * NVR设备信息查询
     */
    fun queryNvRDevInfo(
        devId: String,
        devPwd: String,
        devIp: Int,
        timeOut: Int,
        listener: IGwResultListener<Any?>
    ) {
        // A 94-byte buffer where only byte 0 is set and the rest stay zero.
        val paramsByte = ByteArray(94)
        paramsByte[0] = (0x83).toByte()
        // showMsg is false for this query only; every other command here uses the
        // GwMsgSendExtendedCmd default.
        val sendMsgCmd = GwMsgSendExtendedCmd(devId, devPwd, paramsByte, showMsg = false)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMsgCmd,
            timeOut,
            devIp,
            object : IGwResultListener<String> {
                // The reply bytes carry the NVR's channel, id, user and password; the listener gets
                // them as a JAContact, or null when the reply has none.
                override fun onNext(receiveData: String?): Boolean {
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData?>?>() {}.type
                    )
                    // firstOrNull gives null for a missing reply, a missing or empty msgData list,
                    // or a null bytesValue, and each of these ends in listener.onNext(null).
                    val msgDataInfo = message?.msgData?.firstOrNull()?.bytesValue
                    // devId must hold a decimal integer, because toInt throws
                    // NumberFormatException otherwise.
                    listener.onNext(msgDataInfo?.let { NVRDevKits.parserNVRInfoData(it, devId.toInt()) })
                    return true
                }

                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    super.onError(errorCode, errorMsg)
                    listener.onError(errorCode, errorMsg)
                }

                // This is the only handler in this object that forwards onComplete to the caller;
                // it also calls the interface defaults through super before forwarding.
                override fun onComplete() {
                    super.onComplete()
                    listener.onComplete()
                }
            }
        )
    }


    fun getSDStatus() {

    }

    /**
     * 修改布防计划
     *
     */
    fun setGuardPlan(
        devId: String, pwd: String, sceneMode: Int, isGuest: Boolean, timeout: Int = 8, ip: Int, listener: IGwRespMsgDataListener<Boolean>
    ) {
        // isGuest is not logged, so the ip printed here can differ from the one actually sent.
        RaltaraLogUtils.i(TAG, "setGuardPlan(..): devId = $devId, sceneMode = $sceneMode, timeout = $timeout, devLocalNetIp = $ip")
        // build params
        val paramsByte = ByteArray(12)
        // *****报文定义*****
        // 0xfa index:1 字节序类型 index:2 Bit1:bit0 0：主码流 1：子码流 X,index:3 1：单独启动布防, 0:单独关闭布防, X,index:4 info
        // *****报文定义*****
        paramsByte[0] = 0xfa.toByte()
        // Byte 1 carries the sub-command and byte 2 stays zero; bytes 4 to 11 stay zero too.
        paramsByte[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_SET_PROTECT_PLAN.toByte()
        // toByte keeps only the low 8 bits, so sceneMode 256 is sent as 0 and 255 as -1.
        paramsByte[3] = sceneMode.toByte()

        val sendMsgCmd = GwMsgSendExtendedCmd(devId, pwd, paramsByte)
        // Guests send 0 in place of the device's local-network IP; other users send ip unchanged.
        val tmpDevLocalNetIp = if (isGuest) {
            0
        } else {
            ip
        }
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMsgCmd,
            timeout,
            tmpDevLocalNetIp,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(TAG, "setGuardPlan(..): onError(): errorCode = $errorCode, errorMsg = $errorMsg")
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.i(TAG, "setGuardPlan(..): onNext(): receiveData = $receiveData")
                    // jsonToEntity
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData?>?>() {}.type
                    )
                    // A reply that does not parse, or that parses without msgData, is reported as
                    // error 1003 instead of success.
                    if (message?.msgData == null) {
                        listener.onError(1003, "解析异常")
                    } else {
                        val cmdInfo = message.msgData[0]
                        val msgDataInfo = cmdInfo.bytesValue
                        // The size check guards the read of index 2 below; a reply of 2 bytes or
                        // fewer is treated as a parse error.
                        if (msgDataInfo == null || msgDataInfo.size < 3) {
                            listener.onError(1003, "解析异常")
                        } else {
                            // Success carries true only when reply byte 2 is zero; any other value
                            // there gives false.
                            val isStarted = msgDataInfo[2] == 0.toByte()
                            listener.onSuccess(isStarted)
                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 获取设备当前的布防状态
     *
     */
    fun getDefenceState(devId: String, devPwd: String, timeOut: Int, devIp: Int, listener: IGwResultListener<Int>) {
        RaltaraLogUtils.i(TAG, "getDefenceState devId:$devId, devIp:$devIp")
        // A 12-byte buffer with bytes 0 and 2 set; byte 1 and bytes 3 to 11 stay zero.
        val params = ByteArray(12)
        params[0] = 0x52.toByte()
        params[1] = 0.toByte()
        params[2] = 0x8.toByte()
        val sendCmd = GwMsgSendExtendedCmd(devId = devId, devPwd = devPwd, extendedData = params)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(sendCmd, timeOut, devIp, object : IGwResultListener<String> {
            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.d(TAG, "getDefenceState: onError(): errorCode:$errorCode, errorMsg:$errorMsg")
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                listener.onStart()
                RaltaraLogUtils.d(TAG, "getDefenceState onStart")
            }

            override fun onNext(receiveData: String?): Boolean {
                RaltaraLogUtils.d(TAG, "getDefenceState: onNext(..): receiveData:$receiveData")
                val entity = GsonKit.jsonToEntity(
                    receiveData,
                    DefenceStateEntity::class.java
                )
                // Reads only the first msgData entry; a null entity, msgData or first entry leaves
                // byteInfo null.
                val byteInfo = entity?.msgData?.let {
                    it[0]?.bytesValue
                }
                // Element 1 of the reply bytes is passed on as the state. When no bytes could be
                // read, 41 is passed instead, so the caller always gets onNext and never onError
                // from a bad reply.
                byteInfo?.let {
                    listener.onNext(it[1])
                } ?: listener.onNext(41)
                return true
            }
        })
    }

    /**
     * 设置变焦变倍状态
     * @param progress 0~10
     *
     */
    fun setZoomFocusState(
        devId: String,
        pwd: String,
        progress: Int,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Int>
    ) {
        // build params
        val paramsByte = ByteArray(4)
        // Byte 1 set to 0x01 is what separates this request from the one in getZoomFocusState,
        // which leaves it zero.
        paramsByte[0] = 0xe0.toByte()
        paramsByte[1] = 0x01
        // progress 0~10
        val clampedProgress = if (progress > 10) {
            10
        } else if (progress < 0) {
            0
        } else {
            progress
        }
        // Byte 2 stays zero; the clamped level goes into byte 3, the same index the reply is read
        // from.
        paramsByte[3] = clampedProgress.toByte()
        val sendMsgCmd = GwMsgSendExtendedCmd(devId, pwd, paramsByte)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMsgCmd,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.d(TAG, "getZoomFocusState: onError(): errorCode:$errorCode, errorMsg:$errorMsg")
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.d(TAG, "getZoomFocusState: onNext(..): receiveData:$receiveData")
                    // jsonToEntity
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData?>?>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003, "解析异常")
                    } else {
                        val cmdInfo = message.msgData[0]
                        val msgDataInfo = cmdInfo.bytesValue
                        // Four reply bytes are required because index 3 is read below.
                        if (msgDataInfo == null || msgDataInfo.size < 4) {
                            listener.onError(1003, "解析异常")
                        } else {
                            // Success carries reply byte 3 converted with toInt, which keeps the
                            // sign, so a byte of 0x80 or above arrives as a negative number.
                            listener.onSuccess(msgDataInfo[3].toInt())
                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 获取变焦变倍状态
     * @param timeout 超时时长
     *
     */
    fun getZoomFocusState(
        devId: String, pwd: String, timeout: Int = 8, ip: Int, listener: IGwRespMsgDataListener<ZoomFocusStatus>
    ) {
        // build params
        val paramsByte = ByteArray(4)
        // Only byte 0 is set, so bytes 1 to 3 are zero, unlike the set request, which puts 0x01 in
        // byte 1.
        paramsByte[0] = 0xe0.toByte()
        val sendMsgCmd = GwMsgSendExtendedCmd(devId, pwd, paramsByte)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMsgCmd,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.d(TAG, "getZoomFocusState: onError(): errorCode:$errorCode, errorMsg:$errorMsg")
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.d(TAG, "getZoomFocusState: onNext(..): receiveData:$receiveData")
                    // jsonToEntity
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData?>?>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003, "解析异常")
                    } else {
                        val cmdInfo = message.msgData[0]
                        val msgDataInfo = cmdInfo.bytesValue
                        if (msgDataInfo == null || msgDataInfo.size < 4) {
                            listener.onError(1003, "解析异常")
                        } else {
                            // The level in byte 3 is reported only when bytes 1 and 2 are both
                            // zero. Any other value in those bytes yields ZoomFocusStatus(false,
                            // 0), so callers cannot tell that case from a failure by its level
                            // alone.
                            if (msgDataInfo[1] == 0.toByte() && msgDataInfo[2] == 0.toByte()) {
                                listener.onSuccess(ZoomFocusStatus(true, msgDataInfo[3].toInt()))
                            } else {
                                listener.onSuccess(ZoomFocusStatus(false, 0))
                            }
                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 删除设备警报Id
     * @param timeout 超时时长
     *
     */
    fun deleteDeviceAlarmId(
        devId: String, pwd: String, timeout: Int = 8, ip: Int, listener: IGwRespMsgDataListener<DeleteDeviceAlarmIdResult>
    ) {
        // build params
        val paramsByte = ByteArray(16)
        // Bytes 0, 3 and 8 of the 16-byte buffer are set; the other bytes stay zero.
        paramsByte[0] = 0x7f.toByte()
        paramsByte[3] = 0x10.toByte()
        paramsByte[8] = 0x1.toByte()
        val sendMsgCmd = GwMsgSendExtendedCmd(devId, pwd, paramsByte)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMsgCmd,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.d(TAG, "deleteDeviceAlarmId: onError(): errorCode:$errorCode, errorMsg:$errorMsg")
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String?): Boolean {
                    RaltaraLogUtils.d(TAG, "deleteDeviceAlarmId: onNext(..): receiveData:$receiveData")
                    // jsonToEntity
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData?>?>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003, "解析异常")
                    } else {
                        val cmdInfo = message.msgData[0]
                        val msgDataInfo = cmdInfo.bytesValue
                        // Nine reply bytes are required because index 8 is read below.
                        if (msgDataInfo == null || msgDataInfo.size < 9) {
                            listener.onError(1003, "解析异常")
                        } else {
                            // Both fields come from signed bytes through toInt, so reply bytes of
                            // 0x80 or above become negative values.
                            val deleteDeviceAlarmIdResult = DeleteDeviceAlarmIdResult(msgDataInfo[1].toInt(), msgDataInfo[8].toInt())
                            listener.onSuccess(deleteDeviceAlarmIdResult)
                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 获取设定值
     */
    fun getProfileModeParams(): ByteArray {
        // Only returns the 4-byte array with bytes 0 and 1 set; nothing is sent, so the caller
        // must pass it to the SDK itself.
        val params = ByteArray(4)
        params[0] = 0x95.toByte()
        params[1] = 0x09
        return params
    }
}

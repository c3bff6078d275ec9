/*
 * Sends single extended P2P commands to a device identified by id and password and hands each
 * parsed reply to the caller's IGwRespMsgDataListener. Every method follows the same path: it
 * builds a byte payload, wraps it with devId and pwd in a GwMsgSendExtendedCmd, and sends it
 * through sendGwP2PMsg with the given timeout (default 8) and ip. An anonymous IGwResultListener
 * passes onStart and onError straight through, and in onNext it parses the JSON reply into
 * GwMessage<GExtendMsgData> and checks the first entry's bytesValue. Parse failures and replies
 * that are too short go to listener.onError with code 1003. The methods share no state, so each
 * call stands alone and calls can be made in any order.
 */
package com.landalia.g_saas.kits

import com.google.gson.reflect.TypeToken
import com.landalia.g_saas.entity.GExtendMsgData
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener

object GProfileInfoGetSetKits {

    /**
     * 获取指示灯状态
     */
    fun getLampStatus(
        devId: String,
        pwd: String,
        sensorInfo: ByteArray,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // The payload is a fixed 67 bytes; byte 2 and every byte not written below stay zero.
        val msgDataArray = ByteArray(67)
        msgDataArray[0] = 0x95.toByte()
        msgDataArray[1] = 0x32
        // Byte 3 is the only header byte that differs between this method (0x01) and setLampStatus
        // (0x02 or 0x03); bytes 0 and 1 are the same in both.
        msgDataArray[3] = 0x01
        // sensorInfo is copied in from index 4, so it may be at most 63 bytes (67 − 4); a longer
        // array makes System.arraycopy throw IndexOutOfBoundsException before anything is sent.
        System.arraycopy(sensorInfo, 0, msgDataArray, 4, sensorInfo.size)
        val sendMessage = GwMsgSendExtendedCmd(
            devId = devId,
            devPwd = pwd,
            extendedData = msgDataArray
        )
        // Results come back only through the callbacks below; this call itself returns nothing to
        // the caller.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMessage,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    // GsonKit.jsonToEntity is typed as nullable, and the TypeToken keeps the
                    // generic GExtendMsgData type so that msgData is parsed into entries that
                    // carry bytesValue.
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                    )
                    // A null message and a message without msgData both end here as error 1003, so
                    // msgData[0] below is never read on null.
                    if (message?.msgData == null) {
                        listener.onError(1003,"解析异常")
                        return true
                    }
                    // Only the first msgData entry is used; any further entries are ignored.
                    val bytesValue = message.msgData[0].bytesValue
                    // A reply of at least 4 bytes is passed whole to onSuccess, and its content is
                    // not checked here.
                    if (bytesValue.isEmpty() || bytesValue.size < 4) {
                        listener.onError(1003,"解析异常")
                    } else {
                        listener.onSuccess(bytesValue)
                    }
                    // onNext returns true on every path, both after onSuccess and after onError.
                    return true
                }
            }
        )
    }

    /**
     * 设置指示灯状态
     */
    fun setLampStatus(
        devId: String,
        pwd: String,
        sensorInfo :ByteArray,
        open :Boolean,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {

        val msgDataArray = ByteArray(67)
        msgDataArray[0] = 0x95.toByte()
        msgDataArray[1] = 0x32
        // open = true writes 0x02 and open = false writes 0x03; the rest of the payload is built
        // the same way as in getLampStatus.
        msgDataArray[3] = if(open) 0x02.toByte() else 0x03.toByte()
        // The same limit applies: sensorInfo longer than 63 bytes makes arraycopy throw.
        System.arraycopy(sensorInfo,0,msgDataArray,4,sensorInfo.size)
        val sendMessage = GwMsgSendExtendedCmd(
            devId = devId,
            devPwd = pwd,
            extendedData = msgDataArray
        )
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMessage,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003,"解析异常")
                        return true
                    }
                    val bytesValue = message.msgData[0].bytesValue
                    // The same 4-byte minimum is the only check; unlike setWorkMode, no status
                    // byte is compared.
                    if (bytesValue.isEmpty() || bytesValue.size < 4) {
                        listener.onError(1003,"解析异常")
                    } else {
                        listener.onSuccess(bytesValue)
                    }
                    return true
                }
            }
        )
    }

    /**
     * 获取传感器开关状态
     */
    fun getSensorMode(
        devId: String,
        pwd: String,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // This request carries no sensor bytes: only bytes 0 and 1 are set, and bytes 2 onward
        // stay zero.
        val msgDataArray = ByteArray(67)
        msgDataArray[0] = 0x95.toByte()
        msgDataArray[1] = 0x0b
        val sendMessage = GwMsgSendExtendedCmd(
            devId = devId,
            devPwd = pwd,
            extendedData = msgDataArray
        )
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMessage,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003,"解析异常")
                        return true
                    }
                    val bytesValue = message.msgData[0].bytesValue
                    // This reply must have at least 14 bytes, so for example a 13-byte reply is
                    // reported as error 1003.
                    if (bytesValue.isEmpty() || bytesValue.size < 14) {
                        listener.onError(1003,"解析异常")
                    } else {
                        listener.onSuccess(bytesValue)
                    }
                    return true
                }
            }
        )
    }

    /**
     * 设备静音命令
     */
    fun setDeviceMute(
        devId: String,
        pwd: String,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Unit>
    ){
        // Unlike the other commands, this payload is only 4 bytes long.
        val msgDataArray = ByteArray(4)
        msgDataArray[0] = 0x95.toByte()
        msgDataArray[1] = 0x34.toByte()
        msgDataArray[3] = 0x01
        val sendCmd = GwMsgSendExtendedCmd(devId = devId, devPwd = pwd, extendedData = msgDataArray)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendCmd,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003,"解析异常")
                        return true
                    }
                    val bytesValue = message.msgData[0].bytesValue
                    // At least 3 bytes are needed because bytesValue[2] is read next.
                    if (bytesValue.isEmpty() || bytesValue.size < 3) {
                        listener.onError(1003,"解析异常")
                    } else {
                        // Success depends only on byte 2 being zero; the listener receives Unit,
                        // not the reply bytes.
                        if (bytesValue[2]==0x00.toByte()) {
                            listener.onSuccess(Unit)
                        } else {
                            // Any non-zero byte 2 is reported as error 1003, and the message text
                            // includes bytesValue[1].
                            listener.onError(1003, "message.msgData[0].bytesValue[1] 值 为 ${bytesValue[1]}, 不为 2")
                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 设置工作模式
     */
    fun setWorkMode(
        devId: String,
        pwd: String,
        workMode: Int,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        val msgDataArray = ByteArray(67)
        msgDataArray[0] = 0x95.toByte()
        msgDataArray[1] = 0x01
        // toByte keeps only the low 8 bits of workMode, so for example 258 (0x102) is sent as
        // 0x02.
        msgDataArray[3] = workMode.toByte()
        val sendMessage = GwMsgSendExtendedCmd(
            devId = devId,
            devPwd = pwd,
            extendedData = msgDataArray
        )
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            sendMessage,
            timeout,
            ip,
            object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    listener.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    val message: GwMessage<GExtendMsgData>? = GsonKit.jsonToEntity(
                        receiveData,
                        object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                    )
                    if (message?.msgData == null) {
                        listener.onError(1003,"解析异常")
                        return true
                    }
                    val bytesValue = message.msgData[0].bytesValue
                    if (bytesValue.isEmpty() || bytesValue.size < 4) {
                        listener.onError(1003,"解析异常")
                    } else {
                        // The reply counts as success only when byte 1 is 0x02; for example a
                        // reply of [0x95, 0x05, 0, 0] goes to onError with the value 5 in the
                        // text.
                        if (bytesValue[1]==0x02.toByte()) {
                            listener.onSuccess(bytesValue)
                        } else {
                            listener.onError(1003, "message.msgData[0].bytesValue[1] 值 为 ${bytesValue[1]}, 不为 2")
                        }
                    }
                    return true
                }
            }
        )
    }

}

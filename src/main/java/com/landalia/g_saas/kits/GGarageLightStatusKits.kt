/*
 * Sends garage-light commands to a device through the GwVideoSdk P2P message API and passes the
 * reply to an IGwRespMsgDataListener<ByteArray>. Each method fills a 12-byte command: byte 0 is -6
 * and byte 1 is a GwPAGE2SubCmd value. The set methods also write 1 at byte 3, a type code at byte
 * 4 and the value from byte 8 onward. The array is wrapped with devId and pwd in a
 * GwMsgSendExtendedCmd and sent with the caller's timeout and ip. Every reply is parsed from JSON
 * the same way, and only the first GExtendMsgData element's bytes are passed on.
 */
package com.landalia.g_saas.kits

import com.google.gson.reflect.TypeToken
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.g_saas.entity.GExtendMsgData
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.message.cmd.GwPAGE2SubCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener

/**
 * Holds no state, so calls are independent; each call builds its own array and its own anonymous
 * result listener.
 */
object GGarageLightStatusKits {

    /**
     * 获取车库灯状态
     *
     * @param devId 设备ID
     * @param pwd 密码
     * @param timeout 超时时间
     * @param ip 设备局域网IP
     * @param listener 结果回调
     */
    fun getGarageLightStatus(
        devId: String,
        pwd: String,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // 字节列表
        val cmdByteArray = ByteArray(12)
        // 页头
        cmdByteArray[0] = (-6).toByte()
        // 子命令
        cmdByteArray[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_GET_GARAGE_LIGHTS_STATUS.toByte()

        // Only bytes 0 and 1 are set for the query; bytes 2 to 11 stay 0 because a new ByteArray
        // is zero-filled.
        val cmd = GwMsgSendExtendedCmd(
            devId, pwd, cmdByteArray
        )
        // The SDK reports through this anonymous IGwResultListener<String>, and the caller's
        // listener is driven only from its onNext, onError and onStart.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(cmd, timeout, ip, object : IGwResultListener<String>{
            override fun onNext(receiveData: String): Boolean {
                // The TypeToken keeps the generic argument GExtendMsgData, which erasure would
                // otherwise drop, so msgData elements are parsed as GExtendMsgData.
                val gwMessage = GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                    receiveData, object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                )
                // A reply that fails to parse, so gwMessage is null, and a reply without msgData
                // both end in the same error branch below.
                val msgData = gwMessage?.msgData
                if (msgData == null) {
                    listener.onError(1003, "解析异常")
                } else {
                    // forEach is inline, so each return true inside it leaves onNext itself. Only
                    // the first element is examined and any later ones are ignored. An empty
                    // msgData skips the loop and reaches the final return with neither onSuccess
                    // nor onError called.
                    msgData.forEach { gExtendMsgData ->
                        val bytes = gExtendMsgData.bytesValue
                        // A payload of 0 to 3 bytes gets the same 1003 parse error as a missing
                        // message; for example, 3 bytes fails while 4 or more succeed.
                        if (bytes == null || bytes.size < 4) {
                            listener.onError(1003, "解析异常")
                            return true
                        }
                        // The bytes are handed over as received, and reading the light status out
                        // of them is left to the caller.
                        listener.onSuccess(bytes)
                        return true
                    }
                }
                // onNext returns true on every path, including after an error has been reported.
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // super runs first, then the SDK's code and message go to the caller unchanged, so
                // the caller can see SDK codes as well as the local 1003.
                super.onError(errorCode, errorMsg)
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                // Forwarded so the caller learns that the request has started before any result
                // arrives.
                listener.onStart()
            }

            override fun onComplete() {
                // Completion is not forwarded, so the caller learns the outcome only through
                // onSuccess or onError.
                super.onComplete()
            }
        })
    }

    /**
     * 设置灯光状态
     *
     * @param devId 设备ID
     * @param pwd 密码
     * @param state 灯光状态
     * @param timeout 超时时间
     * @param ip 设备局域网IP
     * @param listener 结果回调
     */
    fun setLightState(
        devId: String, pwd: String, state: Int,
        timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // 字节列表
        val cmdByteArray = ByteArray(12)
        // 页头
        cmdByteArray[0] = (-6).toByte()
        // 子命令
        cmdByteArray[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_SET_GARAGE_LIGHTS_STATUS.toByte()
        // 长度
        cmdByteArray[3] = 1
        // 类型
        cmdByteArray[4] = 0
        // 状态
        cmdByteArray[8] = state.toByte()

        // Type code 0 at byte 4 goes with the value at byte 8. state.toByte() keeps only the low 8
        // bits, so 256 is sent as 0 and 300 as 44.
        val cmd = GwMsgSendExtendedCmd(
            devId, pwd, cmdByteArray
        )
        // Reply handling is the same as in getGarageLightStatus: only the first msgData element
        // counts, and it needs at least 4 bytes or error 1003 is raised.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(cmd, timeout, ip, object : IGwResultListener<String>{
            override fun onNext(receiveData: String): Boolean {
                val gwMessage = GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                    receiveData, object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                )
                val msgData = gwMessage?.msgData
                if (msgData == null) {
                    listener.onError(1003, "解析异常")
                } else {
                    msgData.forEach { gExtendMsgData ->
                        val bytes = gExtendMsgData.bytesValue
                        if (bytes == null || bytes.size < 4) {
                            listener.onError(1003, "解析异常")
                            return true
                        }
                        listener.onSuccess(bytes)
                        // Success only means that 4 or more bytes came back; nothing here compares
                        // them with the state that was requested.
                        return true
                    }
                }
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                listener.onStart()
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * 设置灯光使用模式
     *
     * @param devId 设备ID
     * @param pwd 密码
     * @param mode 灯光模式
     * @param timeout 超时时间
     * @param ip 设备局域网IP
     * @param listener 结果回调
     */
    fun setLightMode(
        devId: String, pwd: String, mode: Int,
        timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // 字节列表
        val cmdByteArray = ByteArray(12)
        // 页头
        cmdByteArray[0] = (-6).toByte()
        // 子命令
        cmdByteArray[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_SET_GARAGE_LIGHTS_STATUS.toByte()
        // 长度
        cmdByteArray[3] = 1
        // 类型
        cmdByteArray[4] = 1
        // 状态
        cmdByteArray[8] = mode.toByte()

        // Uses the same SET subcommand as setLightState, and the two commands differ only in the
        // type code at byte 4 (1 here, 0 there). mode is also cut to its low byte.
        val cmd = GwMsgSendExtendedCmd(
            devId, pwd, cmdByteArray
        )
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(cmd, timeout, ip, object : IGwResultListener<String>{
            override fun onNext(receiveData: String): Boolean {
                val gwMessage = GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                    receiveData, object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                )
                val msgData = gwMessage?.msgData
                if (msgData == null) {
                    listener.onError(1003, "解析异常")
                } else {
                    msgData.forEach { gExtendMsgData ->
                        val bytes = gExtendMsgData.bytesValue
                        if (bytes == null || bytes.size < 4) {
                            listener.onError(1003, "解析异常")
                            return true
                        }
                        // An empty byte payload is not a success here either; it fails the size
                        // check above with 1003.
                        listener.onSuccess(bytes)
                        return true
                    }
                }
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                listener.onStart()
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * 设置灯光感应时间
     *
     * @param devId 设备ID
     * @param pwd 密码
     * @param time 灯光感应时间
     * @param timeout 超时时间
     * @param ip 设备局域网IP
     * @param listener 结果回调
     */
    fun setInductionTime(
        devId: String, pwd: String, time: Int,
        timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // 字节列表
        val cmdByteArray = ByteArray(12)
        // 页头
        cmdByteArray[0] = (-6).toByte()
        // 子命令
        cmdByteArray[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_SET_GARAGE_LIGHTS_STATUS.toByte()
        // 长度
        cmdByteArray[3] = 1
        // 类型
        cmdByteArray[4] = 3
        // 感应时间
        val timeBytes = ByteUtils.intToBytes5(time)
        // The first four bytes produced by ByteUtils.intToBytes5 fill positions 8 to 11, the last
        // four of the array. Their order is whatever intToBytes5 produces. copyInto throws
        // IndexOutOfBoundsException if timeBytes holds fewer than 4 bytes.
        timeBytes.copyInto(cmdByteArray, 8, 0, 4)

        // Unlike the other set methods, this one sends four bytes of the Int rather than only its
        // low byte, while byte 3 still holds 1.
        val cmd = GwMsgSendExtendedCmd(
            devId, pwd, cmdByteArray
        )
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(cmd, timeout, ip, object : IGwResultListener<String>{
            override fun onNext(receiveData: String): Boolean {
                val gwMessage = GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                    receiveData, object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                )
                val msgData = gwMessage?.msgData
                if (msgData == null) {
                    listener.onError(1003, "解析异常")
                } else {
                    msgData.forEach { gExtendMsgData ->
                        val bytes = gExtendMsgData.bytesValue
                        if (bytes == null || bytes.size < 4) {
                            listener.onError(1003, "解析异常")
                            return true
                        }
                        listener.onSuccess(bytes)
                        // As in the other methods, only the first reply element reaches the
                        // caller.
                        return true
                    }
                }
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                listener.onStart()
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * 设置对人状态
     *
     * @param devId 设备ID
     * @param pwd 密码
     * @param state 对人状态
     * @param timeout 超时时间
     * @param ip 设备局域网IP
     * @param listener 结果回调
     */
    fun setExpulsionState(
        devId: String, pwd: String, state: Int,
        timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<ByteArray>
    ) {
        // 字节列表
        val cmdByteArray = ByteArray(12)
        // 页头
        cmdByteArray[0] = (-6).toByte()
        // 子命令
        cmdByteArray[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_SET_GARAGE_LIGHTS_STATUS.toByte()
        // 长度
        cmdByteArray[3] = 1
        // 类型
        cmdByteArray[4] = 2
        // 状态
        cmdByteArray[8] = state.toByte()

        // Type code 2 at byte 4. Across this object the codes are 0 for setLightState, 1 for
        // setLightMode, 2 here and 3 for setInductionTime. state is cut to its low byte before
        // sending.
        val cmd = GwMsgSendExtendedCmd(
            devId, pwd, cmdByteArray
        )
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(cmd, timeout, ip, object : IGwResultListener<String>{
            override fun onNext(receiveData: String): Boolean {
                val gwMessage = GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                    receiveData, object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                )
                val msgData = gwMessage?.msgData
                if (msgData == null) {
                    listener.onError(1003, "解析异常")
                } else {
                    msgData.forEach { gExtendMsgData ->
                        val bytes = gExtendMsgData.bytesValue
                        if (bytes == null || bytes.size < 4) {
                            listener.onError(1003, "解析异常")
                            return true
                        }
                        listener.onSuccess(bytes)
                        return true
                    }
                }
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                // Errors from the SDK, including any timeout it reports, reach the caller only
                // through this forwarding.
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                listener.onStart()
            }

            override fun onComplete() {
                // As elsewhere, completion stops at super and is not passed to the caller's
                // listener.
                super.onComplete()
            }
        })
    }
}

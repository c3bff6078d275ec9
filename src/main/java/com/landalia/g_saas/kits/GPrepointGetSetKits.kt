/*
 * Sends prepoint commands (query, save, move, remove, position check) to a device over
 * GwVideoSdk's P2P message API and validates each reply before passing it to the caller's
 * listener. Every request is a four-byte frame [uid, 0, cmd, index]. The uid and cmd values depend
 * on isHxstDevice, except that isAtPrepoint always uses cmd 4. Each JSON reply is parsed by
 * GsonKit into a GwMessage of GExtendMsgData, and only the bytesValue of the first msgData entry
 * is examined; its byte 2 must echo the sent cmd. Parse and validation failures reach the listener
 * as code 1003, while transport errors and the start notice are forwarded unchanged.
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

/**
 * Holds no state, so calls are independent and may be issued in any order.
 */
object GPrepointGetSetKits {

    /**
     * Reads back a prepoint value with an index-free request (byte 3 is 0) and reports reply byte
     * 3 as a raw signed Byte, so values above 127 arrive negative.
     */
    fun getPrepoint(
        devId: String, pwd: String, isHxstDevice: Boolean = false, timeout: Int = 8,
        ip: Int, listener: IGwRespMsgDataListener<Byte>
    ) {
        // The five operations use distinct cmd values within each device type (non-isHxstDevice:
        // get 2, set 1, move 0, remove 3, check 4; isHxstDevice: 3, 0, 2, 1, 4). Because of this,
        // the byte-2 echo check rejects a reply that belongs to a different operation.
        val cmd = if (isHxstDevice) 3 else 2
        // 0xFB is outside Byte range, so toByte() stores it as -5; 0x57 stays 87.
        val uid = if (isHxstDevice) 0xFB else 0x57
        val extendedData = byteArrayOf(uid.toByte(), 0, cmd.toByte(), 0)
        // Only this request passes successWhenAck = true; the other four methods do not pass it.
        val cmdData = GwMsgSendExtendedCmd(
            devId, pwd, extendedData, customizeSubCmd = cmd,
            successWhenAck = true
        )
        // Results come only through the callbacks below; the method itself returns nothing.
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(cmdData, timeout, ip, object : IGwResultListener<String> {
                // The checks run in order: parseable message, at least four bytes, echoed cmd,
                // expected byte 1. The first failure reports 1003 and stops, and every branch
                // returns true.
                override fun onNext(t: String): Boolean {
                    val gwMessage =
                        GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                            t,
                            object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    // A null message, null msgData or empty list all count as a parse failure,
                    // which guarantees msgData[0] below exists.
                    if (gwMessage == null || gwMessage.msgData == null || gwMessage.msgData.isEmpty()
                    ) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    val gExtendMsgData = gwMessage.msgData[0]
                    // Four bytes are required because byte 3 is read on success; any extra bytes
                    // are ignored.
                    if (gExtendMsgData.bytesValue == null || gExtendMsgData.bytesValue.size < 4) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    // For example, a non-isHxstDevice query sends cmd 2, so a reply whose byte 2
                    // is 3 is rejected. The error message embeds both the actual and the expected
                    // value.
                    if (gExtendMsgData.bytesValue[2].toInt() != cmd) {
                        listener.onError(
                            1003,
                            "bytesValue[2] 为 ${gExtendMsgData.bytesValue[2].toInt()}, 不为 $cmd"
                        )
                        return true
                    }
                    // The expected byte 1 depends on device type (0 for isHxstDevice, 1
                    // otherwise), even though the request always sent 0 in that position.
                    val arg = if (isHxstDevice) 0 else 1
                    if (gExtendMsgData.bytesValue[1].toInt() != arg) {
                        listener.onError(
                            1003,
                            "bytesValue[1] 为 ${gExtendMsgData.bytesValue[1].toInt()}, 不为 $arg"
                        )
                        return true
                    }
                    // Byte 3 is passed through without widening or masking.
                    listener.onSuccess(gExtendMsgData.bytesValue[3])
                    return true
                }

                // Transport-level errors keep their own code and message; the parent handler runs
                // first, then the caller is notified.
                override fun onError(errCode: Int, msg: String) {
                    super.onError(errCode, msg)
                    listener.onError(errCode, msg)
                }

                // The start notice goes through the parent handler and is then forwarded to the
                // caller.
                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }
            })
    }


    /**
     * Saves under prepointIndex and reports reply byte 3 as an Int. toByte() keeps only the low 8
     * bits of the index, so 300 is sent as 44 and 200 as -56.
     */
    fun setPrepoint(
        devId: String, pwd: String, isHxstDevice: Boolean = false, prepointIndex: Int,
        timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<Int>
    ) {
        // Save sub-command: 0 when isHxstDevice, otherwise 1.
        val cmd = if (isHxstDevice) 0 else 1
        val uid = if (isHxstDevice) 0xFB else 0x57
        val extendedData = byteArrayOf(uid.toByte(), 0, cmd.toByte(), prepointIndex.toByte())
        val cmdData = GwMsgSendExtendedCmd(
            devId, pwd,
            extendedData, customizeSubCmd = cmd
        )
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(cmdData, timeout, ip, object : IGwResultListener<String> {
                override fun onNext(rst: String): Boolean {
                    val gwMessage =
                        GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                            rst,
                            object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    // Same parse guard as in getPrepoint; it makes msgData[0] below reachable.
                    if (gwMessage == null || gwMessage.msgData == null || gwMessage.msgData.isEmpty()) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    val bytesValue = gwMessage.msgData[0].bytesValue
                    // Four bytes are needed because byte 3 is read on success.
                    if (bytesValue == null || bytesValue.size < 4) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    // The reply must echo the save cmd in byte 2.
                    if (bytesValue[2].toInt() != cmd) {
                        listener.onError(
                            1003,
                            "bytesValue[2] 为 ${bytesValue[2].toInt()}, 不为 $cmd"
                        )
                        return true
                    }
                    // Unlike getPrepoint, byte 1 must be 0 for both device types.
                    if (bytesValue[1].toInt() != 0) {
                        listener.onError(
                            1003,
                            "bytesValue[1] 为 ${bytesValue[1].toInt()}, 不为 0"
                        )
                        return true
                    }
                    // toInt() keeps the sign, so a reply byte of 0xC8 reaches the caller as -56,
                    // not 200.
                    listener.onSuccess(bytesValue[3].toInt())
                    return true
                }

                override fun onError(errCode: Int, msg: String) {
                    super.onError(errCode, msg)
                    listener.onError(errCode, msg)
                }

                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }
            })
    }


    /**
     * Moves the device to prepointIndex and reports Unit once the reply echoes the command; no
     * payload byte is read and byte 1 is not checked.
     */
    fun moveToPrepoint(
        devId: String, pwd: String, isHxstDevice: Boolean = false, prepointIndex: Int,
        timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<Unit>
    ) {
        // Move sub-command: 2 when isHxstDevice, otherwise 0.
        val cmd = if (isHxstDevice) 2 else 0
        val uid = if (isHxstDevice) 0xFB else 0x57
        val extendedData = byteArrayOf(uid.toByte(), 0, cmd.toByte(), prepointIndex.toByte())
        val cmdData = GwMsgSendExtendedCmd(
            devId, pwd, extendedData,
            customizeSubCmd = cmd
        )
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(cmdData, timeout, ip, object : IGwResultListener<String> {
                override fun onNext(rst: String): Boolean {
                    val gwMessage =
                        GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                            rst,
                            object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    // Same parse guard as in the other methods.
                    if (gwMessage == null || gwMessage.msgData == null || gwMessage.msgData.isEmpty()) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    val bytesValue = gwMessage.msgData[0].bytesValue
                    // Only three bytes are required here because byte 3 is never read.
                    if (bytesValue == null || bytesValue.size < 3) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    // The echoed cmd in byte 2 alone decides whether the move is reported as
                    // successful.
                    if (bytesValue[2].toInt() != cmd) {
                        listener.onError(
                            1003,
                            "bytesValue[2] 为 ${bytesValue[2].toInt()}, 不为 $cmd"
                        )
                        return true
                    }
                    listener.onSuccess(Unit)
                    return true
                }

                override fun onError(errCode: Int, msg: String) {
                    super.onError(errCode, msg)
                    listener.onError(errCode, msg)
                }

                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }
            })
    }

    /**
     * Deletes prepointIndex and reports reply byte 3 as a raw Byte. Unlike setPrepoint, it does
     * not check byte 1.
     */
    fun removePrepoint(
        devId: String, pwd: String, isHxstDevice: Boolean = false, prepointIndex: Int,
        timeout: Int = 8, ip: Int, listener: IGwRespMsgDataListener<Byte>
    ) {
        // Remove sub-command: 1 when isHxstDevice, otherwise 3.
        val cmd = if (isHxstDevice) 1 else 3
        val uid = if (isHxstDevice) 0xFB else 0x57
        val extendedData = byteArrayOf(uid.toByte(), 0, cmd.toByte(), prepointIndex.toByte())
        val cmdData = GwMsgSendExtendedCmd(
            devId, pwd, extendedData,
            customizeSubCmd = cmd
        )
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(cmdData, timeout, ip, object : IGwResultListener<String> {
                override fun onNext(rst: String): Boolean {
                    val gwMessage =
                        GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                            rst,
                            object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    if (gwMessage == null || gwMessage.msgData == null || gwMessage.msgData.isEmpty()) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    val bytesValue = gwMessage.msgData[0].bytesValue
                    // Four bytes are needed because byte 3 is passed to onSuccess.
                    if (bytesValue == null || bytesValue.size < 4) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    // A reply carrying another operation's cmd fails here with code 1003.
                    if (bytesValue[2].toInt() != cmd) {
                        listener.onError(
                            1003,
                            "bytesValue[2] 为 ${bytesValue[2].toInt()}, 不为 $cmd"
                        )
                        return true
                    }
                    // Byte 3 goes to the caller unconverted, so values above 127 appear negative.
                    listener.onSuccess(bytesValue[3])
                    return true
                }

                override fun onError(errCode: Int, msg: String) {
                    super.onError(errCode, msg)
                    listener.onError(errCode, msg)
                }

                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }
            })
    }

    /**
     * Checks the device against prepointIndex and reports reply byte 3 as a signed Int. Byte 1 is
     * not checked.
     */
    fun isAtPrepoint(
        devId: String, pwd: String, isHxstDevice: Boolean = false,
        prepointIndex: Int, timeout: Int = 8,
        ip: Int, listener: IGwRespMsgDataListener<Int>
    ) {
        // The sub-command is 4 for both device types; only uid in byte 0 varies with isHxstDevice.
        val cmd = 4
        val uid = if (isHxstDevice) 0xFB else 0x57
        val extendedData = byteArrayOf(uid.toByte(), 0, cmd.toByte(), prepointIndex.toByte())
        val cmdData = GwMsgSendExtendedCmd(
            devId, pwd, extendedData,
            customizeSubCmd = cmd
        )
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(cmdData, timeout, ip, object : IGwResultListener<String> {
                override fun onNext(rst: String): Boolean {
                    val gwMessage =
                        GsonKit.jsonToEntity<GwMessage<GExtendMsgData>>(
                            rst,
                            object : TypeToken<GwMessage<GExtendMsgData>>() {}.type
                        )
                    if (gwMessage == null || gwMessage.msgData == null || gwMessage.msgData.isEmpty()) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    val bytesValue = gwMessage.msgData[0].bytesValue
                    // Four bytes are needed because byte 3 is read on success.
                    if (bytesValue == null || bytesValue.size < 4) {
                        listener.onError(1003, "解析异常")
                        return true
                    }
                    // The reply must echo 4 in byte 2, or the check fails with code 1003.
                    if (bytesValue[2].toInt() != cmd) {
                        listener.onError(
                            1003,
                            "bytesValue[2] 为 ${bytesValue[2].toInt()}, 不为 $cmd"
                        )
                        return true
                    }
                    // As in setPrepoint, toInt() keeps the sign, so a reply byte of 0xFF arrives
                    // as -1.
                    listener.onSuccess(bytesValue[3].toInt())
                    return true
                }

                // Transport errors are forwarded with their original code after the parent handler
                // runs.
                override fun onError(errCode: Int, msg: String) {
                    super.onError(errCode, msg)
                    listener.onError(errCode, msg)
                }

                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }
            })
    }
}

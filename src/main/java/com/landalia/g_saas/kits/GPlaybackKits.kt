/*
 * Sends playback queries to a device through the GwVideoSdk P2P message API and returns each JSON
 * reply to the caller as a typed GwMessage. The recorded-days query packs its fields into a
 * 12-byte extended command, and the file-list query packs its start and end dates into two
 * integers. Each method wraps the caller's listener in an IGwResultListener<String> that logs the
 * reply, parses it with a Gson TypeToken and forwards the result. getHaveRecordDays forwards only
 * errors and parsed replies, while getPlaybackFileList also forwards start and completion.
 */
package com.landalia.g_saas.kits

import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.entity.GPlaybackFileData
import com.landalia.g_saas.entity.GPlaybackRecordDateData
import com.landalia.g_saas.entity.GwMessage
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetSDAvList
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.message.cmd.GwPAGE2SubCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener
import java.util.Date

object GPlaybackKits {
    private const val TAG = "GPlaybackKits"

    /**
     * 获取设备可回放日期
     *
     * @param devIp 设备ip
     */
    fun getHaveRecordDays(
        deviceId: String,
        password: String,
        searchDays: Int,
        year: Int,
        month: Int,
        day: Int,
        devIp: Int,
        allowRepeatSendCmd: Boolean,
        listener: IGwResultListener<GwMessage<GPlaybackRecordDateData>>
    ) {
        RaltaraLogUtils.i(
            TAG,
            "getHaveRecordDays searchDays:$searchDays year:$year month:$month day:$day"
        )
        // Bytes 2 and 8 to 11 are never set, so they stay zero. toByte keeps only the low 8 bits,
        // so searchDays, month or day above 255 are truncated. The year is stored low byte first:
        // 2024 (0x07E8) puts 0xE8 in byte 4 and 0x07 in byte 5.
        val extendedCmdData = ByteArray(12)
        extendedCmdData[0] = 0xFA.toByte()
        extendedCmdData[1] = GwPAGE2SubCmd.MSG_TYPE_PAGE2_GET_REC_DAYS.toByte()
        extendedCmdData[3] = searchDays.toByte()
        extendedCmdData[4] = year.toByte()
        extendedCmdData[5] = (year shr 8 and 0xFF).toByte()
        extendedCmdData[6] = month.toByte()
        extendedCmdData[7] = day.toByte()
        val sendMsg = GwMsgSendExtendedCmd(
            deviceId, password,
            extendedCmdData,
            allowRepeat = allowRepeatSendCmd
        )
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(sendMsg,
                8,
                devIp,
                object : IGwResultListener<String> {
                    // onStart and onComplete are not passed on here, so the caller hears only
                    // onError and onNext from this query.
                    override fun onStart() {}
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        super.onError(errorCode, errorMsg)
                        RaltaraLogUtils.e(
                            TAG,
                            "getHaveRecordDays onError errorCode:$errorCode errorMsg:$errorMsg"
                        )
                        listener.onError(errorCode, errorMsg)
                    }

                    override fun onNext(receiveData: String): Boolean {
                        RaltaraLogUtils.i(TAG, "getHaveRecordDays receiveData:$receiveData")
                        // The result is declared nullable and is forwarded unchanged, so the
                        // listener may receive null when parsing yields nothing.
                        val msg: GwMessage<GPlaybackRecordDateData>? =
                            GsonKit.jsonToEntity<GwMessage<GPlaybackRecordDateData>>(
                                receiveData,
                                object : TypeToken<GwMessage<GPlaybackRecordDateData>>() {
                                }.type
                            )
                        listener.onNext(msg)
                        return true
                    }
                })
    }

    fun getPlaybackFileList(
        deviceId: String,
        password: String,
        startDate: Date,
        endDate: Date,
        devIp: Int,
        listener: IGwResultListener<GwMessage<GPlaybackFileData>>
    ) {
        // Packed time: (year - 1970) << 24 | month << 18 | day << 12 | hour << 6 | minute
        var startTime = 0
        // The deprecated Date getters read local time, with year counted from 1900 and month from
        // 0. That is why 70 is subtracted and 1 is added. For example, 2024-03-15 10:30 gives
        // 54<<24 | 3<<18 | 15<<12 | 10<<6 | 30 = 906818206. Month, day, hour and minute each fit
        // in 6 bits, so the fields do not overlap.
        startTime = startTime or (startDate.year - 70 shl 24)
        startTime = startTime or (startDate.month + 1 shl 18)
        startTime = startTime or (startDate.date shl 12)
        startTime = startTime or (startDate.hours shl 6)
        startTime = startTime or startDate.minutes

        // The end time is packed the same way. Nothing checks that it comes after startTime.
        var endTime = 0
        endTime = endTime or (endDate.year - 70 shl 24)
        endTime = endTime or (endDate.month + 1 shl 18)
        endTime = endTime or (endDate.date shl 12)
        endTime = endTime or (endDate.hours shl 6)
        endTime = endTime or endDate.minutes
        val sendMsg = GwMsgGetSDAvList(
            deviceId, password, startTime, endTime
        )
        RaltaraLogUtils.i(
            TAG,
            "getPlaybackFileList start,startTime:$startTime,endTime:$endTime"
        )
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(
                sendMsg,
                8,
                devIp,
                object : IGwResultListener<String> {
                    // Unlike getHaveRecordDays, this wrapper forwards all four callbacks, so the
                    // caller sees onStart and onComplete as well.
                    override fun onComplete() {
                        super.onComplete()
                        listener.onComplete()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(
                            TAG, "getPlaybackFileList failed errorCode:$errorCode errorMsg:$errorMsg"
                        )
                        listener.onError(errorCode, errorMsg)
                    }

                    override fun onStart() {
                        super.onStart()
                        listener.onStart()
                    }

                    // The reply is parsed as in getHaveRecordDays, but into GPlaybackFileData, and
                    // the possibly null result goes straight to the caller.
                    override fun onNext(receiveData: String): Boolean {
                        RaltaraLogUtils.i(TAG, "getPlaybackFileList result:$receiveData")
                        val msg: GwMessage<GPlaybackFileData>? = GsonKit.jsonToEntity<GwMessage<GPlaybackFileData>>(
                            receiveData,
                            object : TypeToken<GwMessage<GPlaybackFileData>>() {
                            }.type
                        )
                        listener.onNext(msg)
                        return true
                    }
                })
    }
}

/*
 * Sends device setting commands over the P2P message channel and reports the device's reply
 * through a Boolean listener. Most public setters turn a flag into an integer value and pass it,
 * with a fixed sub-command number, to setDeviceSettingStatus. That helper builds a
 * GwMsgSetDevSettings, sends it through GwVideoSdk, and parses the JSON reply before calling the
 * listener. setDevApMode is the exception: it sends its message directly and does not parse the
 * reply. The object keeps no shared state apart from the log tag, so calls do not need to follow
 * any order.
 */
package com.landalia.g_saas.kits

import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgSetDevSettings
import com.landalia.p2p.utils.rxjava.IGwResultListener

object GSetSettingInfoKits {
    private val TAG = GSetSettingInfoKits::class.java.simpleName

    /**
     * Shared path for every setter except setDevApMode. Start and error events go straight to the
     * caller's listener. A reply only counts as success when one of its entries has the same
     * sub-command as the request.
     */
    private fun setDeviceSettingStatus(
        subSettingCmd: Int,
        devId: String,
        pwd: String,
        settingValue: Int,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        val setDevSettings = GwMsgSetDevSettings(devId, pwd, subSettingCmd, settingValue, false)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            setDevSettings,
            timeout,
            ip,
            object : IGwResultListener<String> {
                // The SDK's own handling runs before the caller is told, both here and in onError.
                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(
                        TAG,
                        "setDeviceSettingStatus, onError: errorCode = $errorCode, errorMsg = $errorMsg"
                    )
                    super.onError(errorCode, errorMsg)
                    listener.onError(errorCode, errorMsg)
                }

                // Returns true on every path. If the reply parses but no entry has a matching
                // subCmd, the listener gets neither onSuccess nor onError.
                override fun onNext(receiveData: String): Boolean {
                    RaltaraLogUtils.i(TAG, "setDeviceSettingStatus, onNext: receiveData = $receiveData")
                    val reply = GsonKit.jsonToEntity<GwMessage<GDeviceSettingInfo>>(
                            receiveData,
                            object : TypeToken<GwMessage<GDeviceSettingInfo>>() {}.type
                        )
                    if (null != reply && null != reply.msgData) {
                        // The first matching entry decides the result, and any entries after it
                        // are ignored.
                        for (settingInfo in reply.msgData!!) {
                            // The device's option is inverted into a Boolean: option 0 becomes
                            // true and any other value becomes false. For example, an entry with
                            // subCmd 34 and option 0 gives onSuccess(true) for a setLampStatus
                            // call.
                            val option: Boolean = settingInfo.option == 0
                            if (subSettingCmd == settingInfo.subCmd) {
                                listener.onSuccess(option)
                                return true
                            }
                        }
                    } else {
                        // Both an unparseable reply and a reply with null msgData are reported as
                        // error code 1003.
                        listener.onError(1003, "解析异常")
                    }
                    return true
                }
            })
    }

    /**
     * 设置设备本地AP网络
     */
    fun setDevApMode(
        devId: String, pwd: String, timeOut: Int, ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        // Uses the four-argument constructor with sub-command 0x32 and value 1, instead of the
        // helper.
        val setDevSettings = GwMsgSetDevSettings(devId, pwd, 0x32, 1)
        GwVideoSdk.gwMessageApi()
            .sendGwP2PMsg(setDevSettings, timeOut, ip, object : IGwResultListener<String> {
                // The reply is accepted without being read or parsed.
                override fun onNext(receiveData: String): Boolean {
                    return true
                }
            }
            )
    }

    /**
     * 设置灯开关命令
     */
    fun setLampStatus(
        devId: String,
        pwd: String,
        open: Boolean,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        setDeviceSettingStatus(
            34,
            devId,
            pwd,
            if (open) 1 else 0,
            timeout,
            ip,
            listener
        )
    }

    /**
     * 设置双摄变焦状态，longZoom 为 true 时发送 1，否则发送 2
     */
    fun setDoubleCameraZoomStatus(
        devId: String,
        pwd: String,
        longZoom: Boolean,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        setDeviceSettingStatus(
            85,
            devId,
            pwd,
            if (longZoom) 1 else 2,
            timeout,
            ip,
            listener
        )
    }

    /**
     * 设置红光灯开关命令
     */
    fun setRedLightStatus(
        devId: String,
        pwd: String,
        open: Boolean,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        setDeviceSettingStatus(
            86,
            devId,
            pwd,
            if (open) 1 else 0,
            timeout,
            ip,
            listener
        )
    }

    /**
     * 设置远程布防开关命令
     */
    fun setRemoteDefence(
        devId: String,
        pwd: String,
        open: Boolean,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        // Remote defence uses sub-command 0 and the same 1/0 mapping.
        setDeviceSettingStatus(
            0,
            devId,
            pwd,
            if (open) 1 else 0,
            timeout,
            ip,
            listener
        )
    }

    /**
     * Same pattern as the other switches, using sub-command 91 with 1 for on and 0 for off.
     */
    fun setUploadImageCloud(
        devId: String,
        pwd: String,
        open: Boolean,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        setDeviceSettingStatus(
            91,
            devId,
            pwd,
            if (open) 1 else 0,
            timeout,
            ip,
            listener
        )
    }


    /**
     * 设置白光灯开关命令
     *
     * @param listener true 设置成功
     */
    fun setWhitLightStatus(
        devId: String, pwd: String, open: Boolean, timeout: Int = 8,
        ip: Int, listener: IGwRespMsgDataListener<Boolean>
    ) {
        // The first three arguments line up with the helper's parameter order, so the named devId
        // and pwd are still passed by position. White light uses sub-command 57.
        setDeviceSettingStatus(
            57, devId = devId, pwd = pwd,
            if (open) {
                1
            } else {
                0
            },
            timeout, ip, listener
        )
    }


    /**
     * 设置rtsp开关命令
     *
     * @param listener true 设置成功
     */
    @JvmOverloads
    fun setRTSPStatus(
        devId: String, pwd: String, status: Int, timeout: Int = 8, ip: Int,
        listener: IGwRespMsgDataListener<Boolean>
    ) {
        // status is sent unchanged, so the caller supplies the device's raw value for sub-command
        // 54. Because of @JvmOverloads, Java callers also get an overload without timeout, which
        // uses the default of 8.
        setDeviceSettingStatus(
            54,
            devId, pwd, status,
            timeout,
            ip,
            listener
        )
    }
}

/*
 * Sends peer-to-peer requests that read a device's settings and its version list, and turns the
 * JSON reply strings into typed results for callers. getDeviceSetting sends the settings request
 * and parses the reply. getDoubleCameraZoomSetting and the settingCmdId overload both reuse it and
 * pick one entry out of the returned list by its subCmd. getDeviceVersion follows the same
 * send-and-parse path for versions. Replies that fail to parse are reported through onError with
 * code 1003 instead of being thrown, and the object keeps no state beyond its log tag.
 */
package com.landalia.g_saas.kits

import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.entity.GVersionEntity
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevSettings
import com.landalia.p2p.entity.GwMsgGetDevVersion
import com.landalia.p2p.utils.JSONUtils
import com.landalia.p2p.utils.rxjava.IGwResultListener

/**
 * @description 设备相关设置
 */
object GGetSettingInfoKits {

    private val TAG = "GGetSettingInfoKits"

    /**
     * 获取设备所有设置内容，结果通过 getSettingInfoListener 回调 List<GDeviceSettingInfo>
     */
    fun getDeviceSetting(
        devId: String,
        pwd: String,
        timeout: Int = 8,
        ip: Int,
        getSettingInfoListener: IGwRespMsgDataListener<List<GDeviceSettingInfo>>
    ) {
        // The message carries the device id and password, while timeout and ip are handed
        // unchanged to sendGwP2PMsg.
        val getSettingInfo = GwMsgGetDevSettings(devId, pwd)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            getSettingInfo, timeout, ip,
            object : IGwResultListener<String> {

                // Completion is not relayed, so callers learn the outcome only from onSuccess or
                // onError.
                override fun onComplete() {
                    super.onComplete()
                }

                // Transport errors are logged and passed to the caller with their original code
                // and text.
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(TAG, "getDeviceSetting(..), IGwResultListener.onError: $errorCode, $errorMsg")
                    super.onError(errorCode, errorMsg)
                    getSettingInfoListener.onError(errorCode, errorMsg)
                }

                override fun onStart() {
                    super.onStart()
                    getSettingInfoListener.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    RaltaraLogUtils.i(TAG, "getDeviceSetting(..), IGwResultListener.onNext")
                    // The anonymous TypeToken keeps the generic argument, so Gson can build
                    // GwMessage<GDeviceSettingInfo> with typed entries. A null result from
                    // jsonToEntity becomes error 1003, and the callback ends there without calling
                    // onSuccess.
                    val nordaRelInfoList =
                        GsonKit.jsonToEntity<GwMessage<GDeviceSettingInfo>>(receiveData,
                            object : TypeToken<GwMessage<GDeviceSettingInfo>>() {}.type
                        )
                            ?: kotlin.run {
                                getSettingInfoListener.onError(1003, "解析异常")
                                return true
                            }
                    // msgData is handed over as it is, so the nested listeners below still guard
                    // against a null list.
                    getSettingInfoListener.onSuccess(nordaRelInfoList.msgData)
                    return true
                }
            })
    }

    /**
     * 获取设备版本相关数据
     */
    fun getDeviceVersion(
        devId: String,
        devicePwd: String,
        timeout: Int = 8,
        localIp: Int,
        getSettingInfoListener: IGwRespMsgDataListener<List<GVersionEntity.VersionInfo>>
    ) {
        val getVersionInfo = GwMsgGetDevVersion(devId, devicePwd)
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(
            getVersionInfo, timeout, localIp,
            object : IGwResultListener<String> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(TAG, "loadGDeviceVersion error:$errorCode,errorMsg:$errorMsg")
                    getSettingInfoListener.onError(errorCode, errorMsg)
                }

                // onStart is not forwarded to the caller on this path, unlike in getDeviceSetting.
                override fun onStart() {
                    super.onStart()
                }

                override fun onNext(receiveData: String): Boolean {
                    RaltaraLogUtils.i(TAG, "contactId:$devId,receiveData:$receiveData")
                    // A reply that fails to parse or holds no version is reported as error 1003,
                    // because callers read the first version on success.
                    val versionList = JSONUtils.JsonToEntity(receiveData, GVersionEntity::class.java)?.msgData
                    if (versionList.isNullOrEmpty()) {
                        getSettingInfoListener.onError(1003, "解析异常")
                    } else {
                        getSettingInfoListener.onSuccess(versionList)
                    }
                    return true
                }
            })
    }

    /**
     * Reads the full settings list and reduces it to the double-camera zoom state from
     * parseDoubleCameraZoomSettingValue. The first entry with subCmd 85 wins, a list without such
     * an entry gives 0, and a null list gives error 1003.
     */
    fun getDoubleCameraZoomSetting(
        devId: String,
        pwd: String,
        timeout: Int = 8,
        ip: Int,
        listener: IGwRespMsgDataListener<Int>
    ) {
        getDeviceSetting(devId, pwd, timeout, ip, object : IGwRespMsgDataListener<List<GDeviceSettingInfo>> {
            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "getDoubleCameraZoomSetting: onError: errorCode=$errorCode, errorMsg=$errorMsg")
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(msgData: List<GDeviceSettingInfo>?) {
                msgData?.let {
                    for (m in it) {
                        // 85: 双摄变焦设置项
                        if (m.subCmd == 85) {
                            val status = parseDoubleCameraZoomSettingValue(m.value)
                            RaltaraLogUtils.i(TAG, "getDoubleCameraZoomSetting: onSuccess: SETTING_ID_DOUBLE_CAMERA_ZOOM: status = $status")
                            listener.onSuccess(status)
                            // Returning here ends onSuccess, so the not-found default below is
                            // never sent after a match.
                            return
                        }
                    }
                    RaltaraLogUtils.i(TAG, "getDoubleCameraZoomSetting: onSuccess: not found SETTING_ID_DOUBLE_CAMERA_ZOOM")
                    //默认为已关闭
                    listener.onSuccess(0)

                } ?: listener.onError(1003, "解析异常")
            }
        })
    }

    /**
     * 解析双摄变焦开关设置值
     *
     * @return 0 value 为 -1 时返回
     *         2 双摄变焦强制开启（第 3 字节为 2）
     *         1 其他情况
     */
    fun parseDoubleCameraZoomSettingValue(value: Long): Int {
        // The -1 check runs on the Long before narrowing, so -1 always maps to 0. Any other value
        // is cut to its low 32 bits by toInt, then tested on the element at index 3 of the
        // intToBytes3 result: 2 there gives 2, anything else gives 1.
        if (value == -1L) {
            return 0
        }
        if (ByteUtils.intToBytes3(value.toInt())[3].toInt() == 2) {
            return 2
        }
        return 1
    }

    /**
     * This overload finds the first entry whose subCmd equals settingCmdId and passes its raw
     * value to listener.onNext. If no entry matches, the error 1003 names the id, and a null list
     * also gives 1003. The listener only ever receives onNext or onError, never onStart or
     * onComplete.
     */
    fun getDeviceSetting(
        devId: String,
        pwd: String,
        settingCmdId: Int,
        timeout: Int = 8,
        ip: Int,
        listener: IGwResultListener<Long>
    ) {
        getDeviceSetting(devId, pwd, timeout, ip, object : IGwRespMsgDataListener<List<GDeviceSettingInfo>> {
            override fun onError(errorCode: Int, errorMsg: String) {
                listener.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(msgData: List<GDeviceSettingInfo>?) {
                msgData?.let {
                    for(m in it) {
                        if (settingCmdId == m.subCmd) {
                            listener.onNext(m.value)
                            return
                        }
                    }
                    listener.onError(1003, "settingCmdId(value=$settingCmdId) is invalid")
                } ?: listener.onError(1003, "解析异常")
            }
        })
    }

}

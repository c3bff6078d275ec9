/*
 * Sends JSON commands to a device through MessageMgr and turns the device's byte replies into
 * typed results for OnPenetrateListener callbacks. Most public methods serialize a bean built from
 * a numeric type code. Some pass caller-built JSON through unchanged. Either way they hand the
 * request to sendPenetrateImpl with a transform lambda that maps reply bytes to the listener's
 * type. sendPenetrateImpl refuses devices in battery drain mode, encodes the JSON as UTF-8, and
 * routes ack, data and error callbacks to the listener. The expectResp flag and the transform's
 * result decide when success is reported and what it carries.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.api_impl

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.entity.PenetrateRecDataEntity
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.iotvideo.message.IMessageListener
import com.landalia.iotvideo.message.MessageMgr
import com.landalia.iotvideo.message.MessageResult
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.t_saas.bean.http.DeviceWifiList
import com.landalia.t_saas.bean.http.DeviceWifiListWithBand
import com.landalia.t_saas.bean.penetrate.Device
import com.landalia.t_saas.bean.penetrate.LockStatus
import com.landalia.t_saas.bean.penetrate.Penetrate4GOperator
import com.landalia.t_saas.bean.penetrate.PenetrateBase
import com.landalia.t_saas.bean.penetrate.PenetrateConfigData
import com.landalia.t_saas.bean.penetrate.PenetrateLock
import com.landalia.t_saas.bean.penetrate.PenetrateNetMode
import com.landalia.t_saas.bean.penetrate.PenetrateNewWhiteLight
import com.landalia.t_saas.bean.penetrate.PenetratePreset
import com.landalia.t_saas.bean.penetrate.PenetrateRTSPInfo
import com.landalia.t_saas.bean.penetrate.PenetrateRTSPInfoResult
import com.landalia.t_saas.bean.penetrate.PenetrateRTSPPwd
import com.landalia.t_saas.bean.penetrate.PenetrateSyncTime
import com.landalia.t_saas.bean.penetrate.PenetrateWhiteLight
import com.landalia.t_saas.bean.penetrate.PenetrateWifiList
import com.landalia.t_saas.message.OnMultiResultPenetrateListener
import com.landalia.t_saas.message.OnPenetrateListener
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

/**
 * Keeps no per-request fields: each request's state lives in the callback object created inside
 * sendPenetrateImpl, so concurrent calls on the shared instance do not share data.
 */
class DevIotPenetrateApiImpl : IDevIotPenetrateApi {

    companion object {
        private const val TAG = "DeviceIotPenetrateApiImpl"

        /**
         * Built on first access; the SYNCHRONIZED lazy mode gives every concurrent first caller
         * the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DevIotPenetrateApiImpl()
        }
    }

    /**
     * Encodes the request as UTF-8. A null input, or a failed encoding, leaves the default
     * one-element array, so MessageMgr then receives a single zero byte instead of JSON.
     */
    private fun json2Bytes(json: String?): ByteArray {
        var data = ByteArray(1)
        if (json != null) {
            val initData = try {
                json.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
            if (initData != null) {
                data = initData
            }
        }
        return data
    }

    /**
     * Decodes a reply as UTF-8 and logs it. It is the transform for most commands, so those
     * listeners get the device's raw reply text, and its result is never null, so onRecvData
     * always passes it to onPenetrateSuccess.
     */
    private fun bytesToStrImpl(inputData: ByteArray): String {
        var result = ""
        try {
            result = String(inputData, StandardCharsets.UTF_8)
            RaltaraLogUtils.i(TAG, "bytesToStrImpl success:$result")
        } catch (e: UnsupportedEncodingException) {
            RaltaraLogUtils.e(TAG, "bytesToStrImpl exception:" + e.message)
        }
        return result
    }

    /**
     * The one send path for every command here. wakeDevice goes straight to MessageMgr and no
     * caller overrides its true default. With expectResp false the ack alone ends the exchange
     * with a null success, and with it true success waits for a data reply.
     */
    private fun <T> sendPenetrateImpl(
        deviceId: String, json: String,
        listener: OnPenetrateListener<T>?,
        resultTransform: (inputData: ByteArray) -> T?,
        wakeDevice: Boolean = true,
        expectResp: Boolean = true
    ) {
        // Battery drain mode stops the request before anything is encoded or sent: the listener,
        // if any, receives error 20161 and MessageMgr is never called.
        if (DeviceInfoUtils.getInstance().isBatteryDrainMode(deviceId)) {
            RaltaraLogUtils.i(TAG, "sendPenetrateImpl deviceId:$deviceId is battery drain mode, not support penetrate")
            listener?.onPenetrateError(20161)
            return
        }
        val data = json2Bytes(json)
        // A reply is requested only when someone listens. With a null listener needResp is false,
        // and every listener call below becomes a no-op through the safe call.
        val needResp = listener != null
        RaltaraLogUtils.i(TAG, "sendPenetrateImpl json:$json, needResp:$needResp")
        MessageMgr.sendMsgToDevice(
            deviceId,
            data,
            0,
            wakeDevice,
            needResp,
            object : IMessageListener<ByteArray> {
                // The returned MessageResult is how each callback tells MessageMgr whether this
                // exchange should continue or is finished.
                override fun onAck(ack: ByteArray): MessageResult {
                    RaltaraLogUtils.i(TAG, "sendPenetrateImpl json:$json onAck:${ack.contentToString()}")
                    // Fire-and-forget commands count the ack itself as success, so their listeners
                    // always get onPenetrateSuccess(null) and never the transformed reply.
                    if (!expectResp) {
                        // 带有透传结果，但是无需返回的
                        listener?.onPenetrateSuccess(null)
                        return MessageResult.FINISHED
                    }
                    // When a reply is expected the ack is only logged; success can then come only
                    // from onRecvData.
                    return MessageResult.CONTINUE
                }

                override fun onRecvData(data: ByteArray): MessageResult {
                    RaltaraLogUtils.i(TAG, "sendPenetrateImpl json:$json onRecvData:${data.contentToString()}")
                    // A null transform result suppresses the success callback. Some transforms
                    // report an error themselves before returning null, and others leave the
                    // listener with no callback at all.
                    val value = resultTransform(data)
                    if (value != null) {
                        listener?.onPenetrateSuccess(value)
                    }
                    // Only a multi-result listener can keep the exchange open. It receives the
                    // transformed value, which may be null, and true from hasMoreData returns
                    // CONTINUE. Any other listener, or none, finishes after the first data reply.
                    if (listener is OnMultiResultPenetrateListener<*>) {
                        // The star-projected is-check loses T, so the cast restores it and
                        // hasMoreData receives the same type the transform produced.
                        val multiListener = listener as OnMultiResultPenetrateListener<T>
                        return if (multiListener.hasMoreData(value)) {
                            MessageResult.CONTINUE
                        } else {
                            MessageResult.FINISHED
                        }
                    }
                    return MessageResult.FINISHED
                }

                override fun onError(error: ErrorInfo?): MessageResult {
                    // A missing ErrorInfo is reported as -1. The listener is notified before the
                    // error is logged.
                    listener?.onPenetrateError(error?.errorCode ?: -1)
                    RaltaraLogUtils.e(TAG, "sendPenetrateImpl json:$json error:${GsonUtils.entity2Json(error)}")
                    return MessageResult.FINISHED
                }
            })
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun getWifiList(deviceId: String, listener: OnPenetrateListener<DeviceWifiList>?) {
        // Requests the list with type 0 and an empty second field, then hands the parsed
        // DeviceWifiList, exactly as GsonKit returns it, to the listener.
        val device = PenetrateWifiList(0, "")
        val json = GsonUtils.entity2Json(device)
        sendPenetrateImpl(deviceId, json, listener, { inputData ->
            var wifiListJson = ""
            try {
                wifiListJson = String(inputData, StandardCharsets.UTF_8)
                RaltaraLogUtils.i(TAG, "getWifiList success:$wifiListJson")
            } catch (e: UnsupportedEncodingException) {
                RaltaraLogUtils.e(TAG, "getWifiList exception:" + e.message)
            }
            val deviceWifiList = GsonKit.jsonToEntity(wifiListJson, DeviceWifiList::class.java)
            deviceWifiList
        })
    }

    /**
     * The caller's JSON goes out unchanged and the reply text is delivered once data arrives.
     * shakeHead, setWallpaper and deleteBirdSong follow the same pattern.
     */
    override fun changeWifi(deviceId: String, json: String, listener: OnPenetrateListener<String>?) {
        sendPenetrateImpl(deviceId, json, listener, this::bytesToStrImpl)
    }

    override fun shakeHead(deviceId: String, json: String, listener: OnPenetrateListener<String>?) {
        sendPenetrateImpl(deviceId, json, listener, this::bytesToStrImpl)
    }

    override fun syncTime(deviceId: String, timestamp: Long, listener: OnPenetrateListener<String>?) {
        // The timestamp is written into data.time as its decimal string. The transform ignores the
        // reply body and always yields "0", so any data reply counts as success.
        val base = PenetrateSyncTime(9)
        base.data.time = timestamp.toString()
        val json = GsonUtils.entity2Json(base)
        sendPenetrateImpl(deviceId, json, listener, { "0" })
    }

    override fun getDeviceInfo(deviceId: String, listener: OnPenetrateListener<Device>?) {
        val penetrateBase = PenetrateBase(5)
        val json = GsonUtils.entity2Json(penetrateBase)
        sendPenetrateImpl(deviceId, json, listener, { inputData ->
            val deviceInfoStr = try {
                String(inputData, StandardCharsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                RaltaraLogUtils.e(TAG, "getDeviceInfo exception:" + e.message)
                ""
            }
            val result = GsonKit.jsonToEntity(deviceInfoStr, Device::class.java)
            // The parsed Device is handed to refreshDevice for this deviceId before the listener
            // sees it, so DeviceInfoUtils is updated whenever a reply is parsed.
            DeviceInfoUtils.getInstance().refreshDevice(deviceId, result)
            RaltaraLogUtils.i(TAG, "get device info success:$result")
            result
        })
    }

    override fun closeVoice(deviceId: String, listener: OnPenetrateListener<String>?) {
        val base = PenetrateBase(4)
        val json = GsonUtils.entity2Json(base)
        // Reported as done on ack; the reply text is not delivered.
        sendPenetrateImpl(deviceId, json, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun changeWiFiPwd(deviceId: String?, pwd: String?, listener: OnPenetrateListener<String>?) {
        // Uses the same PenetrateRTSPPwd bean as setRTSPpwd but with type 8 instead of 3. A null
        // deviceId becomes an empty string, and any data reply maps to "0".
        val penetrateRTSPPwd = PenetrateRTSPPwd(8)
        penetrateRTSPPwd.setPwd(pwd)
        val json = GsonUtils.entity2Json(penetrateRTSPPwd)
        sendPenetrateImpl(deviceId ?: "", json, listener, { "0" })
    }

    override fun preset(
        deviceId: String?,
        type: Int,
        deviceCamId: Int,
        positions: IntArray?,
        listener: OnPenetrateListener<String>?
    ) {
        val presetBase = PenetratePreset(6)
        presetBase.setData(type, positions, deviceCamId)
        val json = GsonUtils.entity2Json(presetBase)
        // contentToString prints "null" for a null positions array, so this log line is safe to
        // reach with any input.
        RaltaraLogUtils.i(TAG, "preset:$deviceId, type:$type, camId:$deviceCamId, positions:${positions.contentToString()}")
        sendPenetrateImpl(deviceId ?: "", json, listener, { inputData ->
            val resultJson = try {
                String(inputData, StandardCharsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                RaltaraLogUtils.e(TAG, "preset exception:" + e.message)
                ""
            }
            val result = GsonKit.jsonToEntity(resultJson, PenetratePreset::class.java)
            RaltaraLogUtils.i(TAG, "penetrate preset success:$result")
            // Only type 1 can produce a result. Any other type, an unparsed reply or an empty data
            // list returns null, and the listener then gets no callback. For example, type 1 with
            // data[0].ret 0 yields "0", while ret 3 yields null.
            if (result == null || result.data.isNullOrEmpty() || type != 1) {
                return@sendPenetrateImpl null
            }
            // Only the first entry's ret is checked; any further entries in data are ignored.
            if (result.data[0].ret == 0) {
                "0"
            } else {
                null
            }
        })
    }

    override fun setRTSPpwd(deviceId: String, pwd: String, listener: OnPenetrateListener<String>?) {
        val penetrateRTSPPwd = PenetrateRTSPPwd(3)
        penetrateRTSPPwd.setPwd(pwd)
        val json = GsonUtils.entity2Json(penetrateRTSPPwd)
        sendPenetrateImpl(deviceId, json, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun switLockStatus(deviceId: String, status: LockStatus, listener: OnPenetrateListener<String>) {
        // The enum's status value is copied into LockData under type 24. The listener is non-null
        // here, and success is reported on ack.
        val penetrateLock = PenetrateLock(24, PenetrateLock.LockData(status.status))
        val data = GsonUtils.entity2Json(penetrateLock)
        RaltaraLogUtils.i(TAG, "switLockStatus data:$data")
        sendPenetrateImpl(deviceId, data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun resetDevice(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val penetrateBase = PenetrateBase(13)
        val data = GsonUtils.entity2Json(penetrateBase)
        // Waits for a data reply and delivers its raw text.
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl)
    }

    override fun sendConfigDataAndChangeType(
        deviceId: String?,
        linkType: Int,
        data: String?,
        listener: OnPenetrateListener<String>?
    ) {
        val configData =
            PenetrateConfigData(41, PenetrateConfigData.ConfigNetInfo(linkType, data))
        val base = GsonUtils.entity2Json(configData)
        RaltaraLogUtils.i(TAG, "sendConfigDataAndChangeType data:${base}")
        sendPenetrateImpl(deviceId ?: "", base, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun rejectDevCall(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val penetrateBase = PenetrateBase(25)
        val data = GsonUtils.entity2Json(penetrateBase)
        RaltaraLogUtils.i(TAG, "rejectDevCall data:${data}")
        // Reported as done on ack.
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun setWallpaper(deviceId: String?, data: String, listener: OnPenetrateListener<String>?) {
        RaltaraLogUtils.i(TAG, "setWallpaper data:$data")
        // The caller's JSON goes out unchanged, and success waits for the device's reply text.
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl)
    }

    override fun queryWallpaper(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val base = PenetrateBase(28)
        val data = GsonUtils.entity2Json(base)
        RaltaraLogUtils.i(TAG, "queryWallpaper data:${data}")
        // Sends the bare type 28 and delivers the raw reply text for the caller to parse.
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl)
    }

    override fun downloadBirdSong(deviceId: String?, data: String, listener: OnPenetrateListener<String>?) {
        RaltaraLogUtils.i(TAG, "downloadBirdSong data:$data")
        // Caller JSON is sent unchanged. This command and playBirdSong finish on ack, while
        // deleteBirdSong waits for data.
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun playBirdSong(deviceId: String?, data: String, listener: OnPenetrateListener<String>?) {
        RaltaraLogUtils.i(TAG, "playBirdSong data:$data")
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun deleteBirdSong(deviceId: String?, data: String, listener: OnPenetrateListener<String>?) {
        RaltaraLogUtils.i(TAG, "deleteBirdSong data:$data")
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl)
    }

    override fun queryDownloadSongs(deviceId: String?, listener: OnPenetrateListener<String>?) {
        // The bare type 34 request returns the raw reply text.
        val data = GsonUtils.entity2Json(PenetrateBase(34))
        RaltaraLogUtils.i(TAG, "queryDownloadSongs data:$data")
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl)
    }

    override fun unBindDev(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val data = GsonUtils.entity2Json(PenetrateBase(31))
        RaltaraLogUtils.i(TAG, "unBindDev data:$data")
        // Finishes on ack, so the listener learns only that the device acknowledged the request.
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun setModelMccMnc(deviceId: String?, mccmnc: String, listener: OnPenetrateListener<String>?) {
        // The mccmnc string is passed into the bean as given, with no format check.
        val MccAndMnc = Penetrate4GOperator(19, mccmnc)
        val data = GsonUtils.entity2Json(MccAndMnc)
        sendPenetrateImpl(deviceId ?: "", data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun lowPowerHeartbeat(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val json = GsonUtils.entity2Json(PenetrateBase(18))
        // Sends the bare type 18 and reports success on ack.
        sendPenetrateImpl(deviceId ?: "", json, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun switchNetMode(deviceId: String?, mode: Int, listener: OnPenetrateListener<String>?) {
        // The mode value is written into the bean's data before serialization, so it must be set
        // before entity2Json runs.
        val netModeData = PenetrateNetMode(10)
        netModeData.data.mode = mode
        val data = GsonUtils.entity2Json(netModeData)
        sendPenetrateImpl(deviceId ?: "", data, listener, { inputData ->
            val reData = String(inputData, charset("UTF-8"))
            val result = GsonKit.jsonToEntity(reData, PenetrateRecDataEntity::class.java)
            // A reply must parse as PenetrateRecDataEntity with errCode 0 to yield "0". Otherwise
            // the transform itself reports "-2020" converted by strToInt and returns null, so no
            // success follows.
            if (result?.errCode == 0) {
                return@sendPenetrateImpl "0"
            } else {
                listener?.onPenetrateError("-2020".strToInt())
                return@sendPenetrateImpl null
            }
        })
    }

    override fun changeWhiteLightMode(deviceId: String?, isOpen: Boolean, listener: OnPenetrateListener<String>?) {
        // isOpen is passed into the bean under type 11, and the reply is judged by errCode exactly
        // as in switchNetMode.
        val changeStatusData = PenetrateWhiteLight(11, isOpen)
        val data = GsonUtils.entity2Json(changeStatusData)
        sendPenetrateImpl(deviceId ?: "", data, listener, { inputData ->
            val reData = String(inputData, charset("UTF-8"))
            val result = GsonKit.jsonToEntity(reData, PenetrateRecDataEntity::class.java)
            if (result?.errCode == 0) {
                return@sendPenetrateImpl "0"
            } else {
                listener?.onPenetrateError("-2020".strToInt())
                return@sendPenetrateImpl null
            }
        })
    }

    override fun getWhiteLightStatus(deviceId: String?, listener: OnPenetrateListener<Boolean>?) {
        val data = GsonUtils.entity2Json(PenetrateBase(12))
        sendPenetrateImpl(deviceId ?: "", data, listener, { inputData ->
            var reData = ""
            try {
                reData = String(inputData, StandardCharsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                RaltaraLogUtils.e(TAG, "getWhiteLightStatus transform exception:" + e.message)
            }
            RaltaraLogUtils.i(TAG, "getWhiteLightStatus success:$reData")
            val resultEntity = GsonKit.jsonToEntity(reData, PenetrateWhiteLight::class.java)
            // An unparsed reply returns null with no callback at all. A parsed reply with a
            // missing status, or a status above 1, reports the error code instead.
            if (resultEntity != null) {
                val status = resultEntity.data?.status
                // Status 1 maps to true and any other value up to 1 maps to false. For example, 0
                // gives false and 2 gives an error.
                if (status != null && status <= 1) {
                    // 成功
                    return@sendPenetrateImpl status == 1
                }
                listener?.onPenetrateError("-2020".strToInt())
            }
            null
        })
    }

    override fun setRTSPInfo(
        deviceId: String,
        accountPwd: String,
        listener: OnPenetrateListener<String>?
    ) {
        val penetrateRTSPAccountPwd = PenetrateRTSPInfo(43)
        // The account and password arrive as a single string and go to setInfo as is; completion
        // is reported on ack.
        penetrateRTSPAccountPwd.setInfo(accountPwd)
        val data = GsonUtils.entity2Json(penetrateRTSPAccountPwd)
        sendPenetrateImpl(deviceId, data, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun getRTSPInfo(
        deviceId: String,
        listener: OnPenetrateListener<PenetrateRTSPInfoResult>?
    ) {
        val data = GsonUtils.entity2Json(PenetrateBase(42))
        sendPenetrateImpl(deviceId, data, listener, { inputData ->
            val resultStr = try {
                String(inputData, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "getDeviceInfo exception:" + e.message)
                ""
            }
            // The parsed PenetrateRTSPInfoResult is delivered as returned by GsonKit, including
            // the case where parsing yields null, which then suppresses the success callback.
            val deviceInfo = GsonKit.jsonToEntity(resultStr, PenetrateRTSPInfoResult::class.java)
            RaltaraLogUtils.i(TAG, "getRTSPInfo success:$deviceInfo")
            deviceInfo
        })
    }

    override fun setNewWhiteLightBrightness(
        deviceId: String?,
        brightness: Int,
        listener: OnPenetrateListener<String>?
    ) {
        // The brightness value goes into the bean unchecked under type 20, and success is reported
        // on ack.
        val data = PenetrateNewWhiteLight(20, brightness)
        val json = GsonUtils.entity2Json(data)
        sendPenetrateImpl(deviceId ?: "", json, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun getNewWhiteLightBrightness(
        deviceId: String?, listener: OnPenetrateListener<String>?
    ) {
        val penetrateBase = PenetrateBase(21)
        val json = GsonUtils.entity2Json(penetrateBase)
        // Delivers the raw status reply text; the brightness is not extracted here.
        sendPenetrateImpl(deviceId ?: "", json, listener, this::bytesToStrImpl)
    }

    /**
     * The switch state comes in the same status reply (type 21) as the brightness.
     */
    override fun getNewWhiteLightSwitchState(
        deviceId: String?, listener: OnPenetrateListener<String>?
    ) {
        // The request and the transform are identical to getNewWhiteLightBrightness, so both
        // listeners receive the same raw text and must pick out their own field.
        val penetrateBase = PenetrateBase(21)
        val json = GsonUtils.entity2Json(penetrateBase)
        sendPenetrateImpl(deviceId ?: "", json, listener, this::bytesToStrImpl)
    }

    override fun getDevWifiList(deviceId: String?, listener: OnPenetrateListener<DeviceWifiListWithBand>?) {
        // The request uses type 40 instead of the type 0 used by getWifiList and parses the reply
        // as DeviceWifiListWithBand. With expectResp false the ack already reports success with a
        // null value.
        val device = PenetrateWifiList(40, "")
        val json = GsonUtils.entity2Json(device)
        sendPenetrateImpl(deviceId ?: "", json, listener, { inputData ->
            var wifiListJson = ""
            try {
                wifiListJson = String(inputData, StandardCharsets.UTF_8)
                RaltaraLogUtils.i(TAG, "getDevWifiList success:$wifiListJson")
            } catch (e: UnsupportedEncodingException) {
                RaltaraLogUtils.e(TAG, "getDevWifiList exception:" + e.message)
            }
            val deviceWifiList = GsonKit.jsonToEntity(wifiListJson, DeviceWifiListWithBand::class.java)
            deviceWifiList
        }, expectResp = false)
    }

    override fun checkWifiModuleStatus(deviceId: String?, listener: OnPenetrateListener<String>?) {
        // Sends the bare type 39, logs it, and reports completion on ack.
        val penetrateBase = PenetrateBase(39)
        val json = GsonUtils.entity2Json(penetrateBase)
        RaltaraLogUtils.i(TAG, "checkWifiModuleStatus data:$json")
        sendPenetrateImpl(deviceId ?: "", json, listener, this::bytesToStrImpl, expectResp = false)
    }

    override fun check4GSIMStatus(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val penetrateBase = PenetrateBase(32)
        val json = GsonUtils.entity2Json(penetrateBase)
        RaltaraLogUtils.i(TAG, "check4GSIMStatus data:$json")
        sendPenetrateImpl(deviceId ?: "", json, null, this::bytesToStrImpl, expectResp = false)
    }

    override fun check4GNetStatus(deviceId: String?, listener: OnPenetrateListener<String>?) {
        val penetrateBase = PenetrateBase(33)
        val json = GsonUtils.entity2Json(penetrateBase)
        RaltaraLogUtils.i(TAG, "check4GNetStatus data:$json")
        sendPenetrateImpl(deviceId ?: "", json, null, this::bytesToStrImpl, expectResp = false)
    }

    override fun check4GStatus(deviceId: String?, listener: OnPenetrateListener<String>?) {
        // Built like the two checks above with its own type code, and logged before it is sent.
        val penetrateBase = PenetrateBase(30)
        val json = GsonUtils.entity2Json(penetrateBase)
        RaltaraLogUtils.i(TAG, "check4GStatus data:$json")
        sendPenetrateImpl(deviceId ?: "", json, null, this::bytesToStrImpl, expectResp = false)
    }
}

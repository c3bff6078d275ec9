/*
 * Turns reads from the device read service into loading states that screens can observe. Most
 * methods take the current device id from DeviceInfoCache and pass DeviceManager.readService a
 * listener made by createListener for the expected bean class, then return at once. That listener
 * later posts a start state into the caller's StateLiveData, then either success with the parsed
 * bean or failure with a code and message. If readService is null, the call is skipped and the
 * live data gets nothing, not even the start state. A few overloads take a raw
 * OnReadDeviceListener instead and leave the callbacks to the caller.
 */
package com.peldelia.iotplugin.devicemanager

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProReadOnly
import com.iot.saaslibs.message.bean.ProWritable
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.tools.JsonTools

/**
 *
 * 获取设备信息
 */
class DeviceReadModel private constructor() {
    /**
     * Holds the one instance made by the private constructor; the companion INSTANCE returns this
     * same object, so both paths give the same singleton.
     */
    object Holder {
        val INSTANCE = DeviceReadModel()
    }

    /**
     * Builds a new listener bound to one liveData for each request. The class c is used twice: to
     * parse the JSON reply, and to decide whether the reply also refreshes DeviceManager's stored
     * model.
     */
    private fun <T : Any> createListener(
        liveData: StateLiveData<T>,
        c: Class<T>
    ): OnReadDeviceListener {
        return object : OnReadDeviceListener {


            /**
             * The service's error code and message pass through unchanged, and data stays unset,
             * so observers must check state before reading data.
             */
            override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "errorCode : $errorCode errorMsg : $errorMsg")

                // A new ModelRequest is built for every callback, so a later post never changes an
                // object that was posted earlier.
                val modelRequest = ModelRequest<T>().apply {
                    this.state = LoadState.STATE_FAILED
                    this.errorCode = errorCode
                    this.errorMsg = errorMsg
                }
                liveData.postValue(modelRequest)
            }

            /**
             * Has three outcomes. Null data gives FAILED with ERROR_NULL (-1). Data that
             * jsonToEntity cannot turn into c gives FAILED with ERROR_DESERIALIZATION (-2).
             * Otherwise the state is SUCCESS and the parsed bean is attached. For example, a
             * non-null reply that parses to null ends as state FAILED, errorCode -2, errorMsg
             * "deserialization error".
             */
            override fun getMessageSuccess(deviceId: String?, path: String?, data: String?) {
                RaltaraLogUtils.i(TAG, "getMessageSuccess deviceId:$deviceId path:$path data :$data")
                // Created before branching so each branch fills the same object, and the single
                // post at the end sends whichever outcome was chosen.
                val modelRequest = ModelRequest<T>()
                data?.let {

                    // A null result is the only sign of a parse failure that this code checks.
                    val parseData = JsonTools.jsonToEntity(data, c)

                    parseData?.let {

                        modelRequest.state = LoadState.STATE_SUCCESS
                        modelRequest.data = parseData
                        // Only a request typed as ModelInfo, as made by loadAllModelData, does
                        // this. It passes the raw JSON string, not the parsed bean, to
                        // DeviceManager.updateAllDeviceModel together with deviceId and path,
                        // either of which may be null here.
                        if (c == ModelInfo::class.java) {
                            DeviceManager.updateAllDeviceModel(deviceId, path, data)
                        }

                    } ?: let {
                        RaltaraLogUtils.e(TAG, "deserialization error")
                        modelRequest.state = LoadState.STATE_FAILED
                        modelRequest.errorCode = ERROR_DESERIALIZATION
                        modelRequest.errorMsg = "deserialization error"
                    }
                } ?: let {
                    RaltaraLogUtils.e(TAG, "data is null")
                    modelRequest.state = LoadState.STATE_FAILED

                    modelRequest.errorCode = ERROR_NULL
                    modelRequest.errorMsg = "data is null"
                }
                // Runs on every branch, so each success callback posts exactly one ModelRequest,
                // whether it succeeded or failed.
                liveData.postValue(modelRequest)
            }

            /**
             * Posts STATE_START with no data or error fields, so observers can show progress
             * before the success or failure post arrives.
             */
            override fun onStart() {
                val modelRequest = ModelRequest<T>()
                modelRequest.state = LoadState.STATE_START
                liveData.postValue(modelRequest)
            }

        }
    }


    companion object {

        /**
         * Set only by this class when the success callback carries null data; failure callbacks
         * keep the service's own codes.
         */
        const val ERROR_NULL = -1

        /**
         * Set only when a non-null reply fails to parse into the requested class.
         */
        const val ERROR_DESERIALIZATION = -2
        private const val TAG = "DeviceReadModel"

        /**
         * Resolves to Holder.INSTANCE on first access; the object already exists, so lazy only
         * postpones the lookup.
         */
        val INSTANCE: DeviceReadModel by lazy {
            Holder.INSTANCE
        }
    }


    /**
     * 加载所有model
     * @param liveData StateLiveData<ModelInfo>
     */
    fun loadAllModelData(liveData: StateLiveData<ModelInfo>) {
        RaltaraLogUtils.i(TAG, "loadAllModelData")
        // Besides filling liveData, a parsed reply here also updates DeviceManager's model,
        // because the class passed is ModelInfo.
        DeviceManager.readService?.readAllDeviceInfo(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ModelInfo::class.java)
        )
    }


    /**
     * 加载相机
     * @param liveData StateLiveData<WriteIntValue>
     */
    fun loadCameraOnEn(
        liveData: StateLiveData<ProWritable.WriteIntValue>,
        deviceId: String = DeviceInfoCache.getDeviceId(),
    ) {
        // The default deviceId is read from DeviceInfoCache on each call, so callers can target
        // another device by passing an id explicitly.
        RaltaraLogUtils.i(TAG, "loadCameraOnEn deviceId $deviceId")
        DeviceManager.readService?.readDeviceCameraOnEn(
            deviceId, createListener(liveData, ProWritable.WriteIntValue::class.java)
        )
    }

    /**
     * 获取设备报警灯信息
     */
    fun loadDeviceAlarmLEDInfo(liveData: StateLiveData<ProWritable.AlarmLed>) {
        RaltaraLogUtils.i(TAG, "loadDeviceAlarmLEDInfo")
        DeviceManager.readService?.readDeviceAlarmLEDInfo(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.AlarmLed::class.java)
        )
    }


    /**
     * 获取设备音频配置
     */
    fun loadDeviceAudioInfo(liveData: StateLiveData<ProWritable.AudioParam>) {
        RaltaraLogUtils.i(TAG, "loadDeviceAudioInfo")
        DeviceManager.readService?.readDeviceAudioInfo(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.AudioParam::class.java)
        )

    }

    /**
     * 获取设备自动重启功能
     * @param liveData StateLiveData<WriteIntValue>
     */
    fun loadDeviceAutoReboot(liveData: StateLiveData<ProWritable.WriteIntValue>) {
        RaltaraLogUtils.i(TAG, "loadDeviceAutoReboot")
        DeviceManager.readService?.readAutoRebootEn(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.WriteIntValue::class.java)
        )
    }

    /**
     * 获取设备信息
     */
    fun loadDeviceInfo(liveData: StateLiveData<ProReadOnly.DevInfo>) {
        RaltaraLogUtils.i(TAG, "loadDeviceInfo")
        DeviceManager.readService?.readDeviceInfo(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProReadOnly.DevInfo::class.java)
        )
    }

    /**
     *
     * 获取设备本地录像设置
     */
    fun loadDeviceLocalRecordStatus(liveData: StateLiveData<ProWritable.RecordParam>) {
        RaltaraLogUtils.i(TAG, "loadDeviceLocalRecordStatus")
        // Makes the same readRecordParam request with the same bean class as
        // loadDeviceSdRecordInfo, so both methods deliver the same result.
        DeviceManager.readService?.readRecordParam(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.RecordParam::class.java)
        )
    }

    /**
     * 获取设备权限
     * @param liveData StateLiveData<WriteIntValue>
     */
    fun loadDevicePermissions(liveData: StateLiveData<ProWritable.WriteIntValue>) {
        RaltaraLogUtils.i(TAG, "loadDevicePermissions")
        DeviceManager.readService?.readDevicePermissions(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.WriteIntValue::class.java)
        )
    }


    /**
     * 获取设备SD录像信息
     */
    fun loadDeviceSdRecordInfo(liveData: StateLiveData<ProWritable.RecordParam>) {
        RaltaraLogUtils.i(TAG, "loadDeviceSdRecordInfo")
        // Identical to the local record request above; observers receive a ProWritable.RecordParam
        // either way.
        DeviceManager.readService?.readRecordParam(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.RecordParam::class.java)
        )
    }


    /**
     * 获取移动侦测、人体检测、人形追踪开关、车辆检测开关状态
     */
    fun loadDvkitEnable(liveData: StateLiveData<ProWritable.WriteIntValue>) {
        RaltaraLogUtils.i(TAG, "loadDvkitEnable")
        // A single WriteIntValue comes back for this request, whichever detection switches it
        // covers.
        DeviceManager.readService?.readDvkitEnable(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.WriteIntValue::class.java)
        )
    }


    /**
     * 获取设备守护
     *
     */
    fun loadHouseKeepingParam(liveData: StateLiveData<ProWritable.GuardParam>) {
        RaltaraLogUtils.i(TAG, "loadHouseKeepingParam")
        DeviceManager.readService?.readDeviceGuardParam(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.GuardParam::class.java)
        )
    }


    /**
     * 获取网络类型等相关信息
     */
    fun loadNetworkInformationInfo(liveData: StateLiveData<ProReadOnly.ConnectInfo>) {
        RaltaraLogUtils.i(TAG, "loadNetworkInformationInfo")
        DeviceManager.readService?.readDeviceConnectInfo(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProReadOnly.ConnectInfo::class.java)
        )
    }


    /**
     *
     * 获取预置位
     */
    fun loadPreset(liveData: StateLiveData<ProWritable.PresetSetValuePos>) {
        RaltaraLogUtils.i(TAG, "loadPreset")
        DeviceManager.readService?.readDevicePresetInfo(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.PresetSetValuePos::class.java)
        )
    }


    /**
     * 获取Tf卡信息
     */
    fun loadTFCardInfo(liveData: StateLiveData<ProReadOnly.TFCardInfo>) {
        RaltaraLogUtils.i(TAG, "loadTFCardInfo")
        DeviceManager.readService?.readDeviceTFCardInfo(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProReadOnly.TFCardInfo::class.java)
        )
    }


    /**
     * 获取定时关机
     * @param liveData StateLiveData<TimerShutdown>
     */
    fun loadTimerShutdownInfo(liveData: StateLiveData<ProWritable.TimerShutdown>) {
        RaltaraLogUtils.i(TAG, "loadTimerShutdownInfo")
        DeviceManager.readService?.readTimerShutdown(
            DeviceInfoCache.getDeviceId(), createListener(liveData, ProWritable.TimerShutdown::class.java)
        )
    }

    /**
     * 获取上传图片的方式
     * @param liveData StateLiveData<Int>
     */
    fun loadUploadImage(liveData: StateLiveData<Int>) {
        RaltaraLogUtils.i(TAG, "loadVideoParam")
        // The reply is parsed straight into an Int rather than a bean, so a reply that is not a
        // bare number goes through the deserialization-error branch.
        DeviceManager.readService?.readUploadImage(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, Int::class.java)
        )
    }


    /**
     * 获取上传视频的方式
     * @param liveData StateLiveData<Int>
     */
    fun loadUploadVideo(liveData: StateLiveData<Int>) {
        RaltaraLogUtils.i(TAG, "loadVideoParam")
        // Same shape as loadUploadImage, with the reply parsed directly into an Int.
        DeviceManager.readService?.readUploadVideo(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, Int::class.java)
        )
    }

    /**
     * 获取设备的视频配置信息
     * @param liveData StateLiveData<VideoParam>
     */
    fun loadVideoParam(liveData: StateLiveData<ProWritable.VideoParam>) {
        RaltaraLogUtils.i(TAG, "loadVideoParam")
        DeviceManager.readService?.readDeviceVideoParam(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.VideoParam::class.java)
        )
    }


    /**
     * 设备与Wi-Fi对墙信息
     */
    fun loadWifiToWallInfo(liveData: StateLiveData<Int>) {
        RaltaraLogUtils.i(TAG, "loadWifiToWallInfo")
        // Also parsed into an Int; a null parse result ends as ERROR_DESERIALIZATION, as in every
        // createListener path.
        DeviceManager.readService?.readWifiToWall(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, Int::class.java)
        )
    }

    /**
     *读取AI模式状态
     */
    fun readAiModel(liveData: StateLiveData<ProWritable.AiMode>) {
        // No log entry is written before this request, unlike most load methods; the states still
        // flow through createListener.
        DeviceManager.readService?.readAiModelId(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.AiMode::class.java)
        )
    }

    /**
     *读取自动巡航
     */
    fun readAutoCruise(liveData: StateLiveData<ProWritable.AutoCruise>) {
        DeviceManager.readService?.readAutoCruise(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.AutoCruise::class.java)
        )
    }

    /**
     *读取自动白光灯
     */
    fun readAutoWhiteLight(liveData: StateLiveData<ProWritable.AutoWhiteLight>) {
        DeviceManager.readService?.readAutoWhiteLight(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.AutoWhiteLight::class.java)
        )
    }


    /**
     *获取设备云存储信息
     */
    fun readDeviceCloud(liveData: StateLiveData<ProWritable.CloudStoageBean>) {
        // The reply must parse into ProWritable.CloudStoageBean, or observers get a
        // deserialization failure.
        DeviceManager.readService?.readDeviceCloud(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.CloudStoageBean::class.java)
        )
    }


    /**
     * 获取设备推送状态
     */
    fun readDevicePushStatus(liveData: StateLiveData<Int>) {
        RaltaraLogUtils.i(TAG, "readDevicePushStatus")
        DeviceManager.readService?.readDevicePushStatus(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, Int::class.java)
        )
    }

    /**
     * 获取手势
     */
    fun readGestureInfo(liveData: StateLiveData<ProWritable.Gesture>) {
        DeviceManager.readService?.readGestureInfo(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.Gesture::class.java)
        )
    }


    /**
     * 获取云台联动
     */
    fun readLinkageTrace(liveData: StateLiveData<ProWritable.LinkageTrace>) {
        DeviceManager.readService?.readLinkageTrace(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.LinkageTrace::class.java)
        )
    }


    /**
     * 读取在线状态
     */
    fun readOnLineStatus(
        listener: OnReadDeviceListener,
        deviceId: String = DeviceInfoCache.getDeviceId()
    ) {
        RaltaraLogUtils.i(TAG, "readOnLineStatus deviceId $deviceId")
        // The caller's listener receives the raw callbacks and JSON string directly. No
        // ModelRequest is posted, nothing is parsed, and the stored model is not updated.
        DeviceManager.readService?.readOnLineStatus(
            deviceId, listener
        )

    }


    /**
     * 获取消息推送时间
     * @param liveData StateLiveData<MsgPushTime>
     */
    fun readPushMsgTime(liveData: StateLiveData<ProWritable.MsgPushTime>) {
        DeviceManager.readService?.readPushMsg(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.MsgPushTime::class.java)
        )
    }

    /**
     * 读取RTSP
     */
    fun readRtspInfo(liveData: StateLiveData<ProWritable.Onvif>) {
        // The reply is parsed into ProWritable.Onvif; no separate RTSP bean is requested.
        DeviceManager.readService?.readOnvif(
            DeviceInfoCache.getDeviceId(),
            createListener(liveData, ProWritable.Onvif::class.java)
        )
    }

    /**
     * 获取视频通道个数
     */
    fun readVideoChn(
        deviceId: String, listener: OnReadDeviceListener
    ) {
        // Unlike most methods here, the deviceId must be given explicitly, and the reply goes to
        // the caller's listener unparsed.
        DeviceManager.readService?.readVideoChn(
            deviceId,
            listener
        )
    }


    /**
     * 读取在线状态
     */
    fun readOnLineStatus(
        liveData: StateLiveData<ProReadOnly.ReadValue>,
        deviceId: String = DeviceInfoCache.getDeviceId()
    ) {
        RaltaraLogUtils.i(TAG, "readOnLineStatus deviceId $deviceId")
        // Kotlin picks this overload over the listener one by the first argument's type. It makes
        // the same service call, but the reply is wrapped as a ProReadOnly.ReadValue state.
        DeviceManager.readService?.readOnLineStatus(
            deviceId,
            createListener(liveData, ProReadOnly.ReadValue::class.java)
        )

    }


    /**
     * 加载相机
     */
    fun loadCameraOnEn(
        listener: OnReadDeviceListener,
        deviceId: String = DeviceInfoCache.getDeviceId(),
    ) {
        RaltaraLogUtils.i(TAG, "loadCameraOnEn deviceId $deviceId")
        // Same request as the live-data loadCameraOnEn, but the caller handles the start, success
        // and failure callbacks itself, with no parsing.
        DeviceManager.readService?.readDeviceCameraOnEn(deviceId, listener)
    }
}

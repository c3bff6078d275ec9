/*
 * Turns setting changes for the current device into calls on DeviceManager.writeService, with one
 * method per setting. Most methods take the device id from DeviceInfoCache and turn their argument
 * into a string, either decimal text or JSON from JsonTools. They pass that string to the service
 * call and, as data, to createCommonListener, which wraps the caller's OnDeviceWriteResultListener
 * in a CommonWriteListener. A few methods instead call DeviceManager.writePropertyOfDevice with an
 * explicit device id and a dotted property path, and two only start an online-status read through
 * DeviceReadModel. The class is a lazily built singleton, reached through INSTANCE.
 */
package com.peldelia.iotplugin.devicemanager

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.AutoTrackEntity
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.JsonTools

/*
* 设备属性写入管理，封装 DeviceManager 的写入服务
* 主要功能：管理设备操作
* */
class DeviceWriteModel private constructor() {

    /**
     * Holds the log tag used by every method and by the nested default listener, together with the
     * singleton accessor.
     */
    companion object {
        private const val TAG = "DeviceWriteModel"
        private const val SET_VALUE = ".setVal"

        /**
         * Reading INSTANCE the first time reads Holder.INSTANCE. By lazy runs its initializer
         * under synchronization by default, so concurrent first reads still get one object, and
         * the private constructor leaves Holder as the only place one is made.
         */
        val INSTANCE: DeviceWriteModel by lazy { Holder.INSTANCE }
    }

    /**
     * Holder is public, so DeviceWriteModel.Holder.INSTANCE reaches the same object as INSTANCE.
     * Its property is created once, when the Holder object is first initialized.
     */
    object Holder {
        val INSTANCE = DeviceWriteModel()
    }

    /**
     * Write listener for callers that observe a write as a state: success brings true to
     * onDataChange, failure goes to onDataChangeFailed.
     */
    class StateObserverWriteResultListener(private val observer: StateObserver<Boolean>) : OnDeviceWriteResultListener {
        /**
         * Passes the start signal straight on to observer.onStart, adding nothing.
         */
        override fun onStart() {
            observer.onStart()
        }

        /**
         * The write result carries no value, so the observer always receives the constant true,
         * never the value that was written.
         */
        override fun onSuccess() {
            observer.onDataChange(true)
        }

        /**
         * The error code and message reach onDataChangeFailed unchanged, with no mapping or retry.
         */
        override fun onError(errorCode: Int, errorMsg: String) {
            observer.onDataChangeFailed(errorCode, errorMsg)
        }
    }

    /**
     * Default listener for every method that takes an OnDeviceWriteResultListener. It only writes
     * log lines, so a caller that omits the listener never learns the outcome.
     */
    class SimpleDeviceWriteResultListenerImpl : OnDeviceWriteResultListener {
        /**
         * The start of a write produces no log line and no other effect here.
         */
        override fun onStart() {
        }

        override fun onSuccess() {
            // Success is logged with a fixed text that does not name the setting that was written.
            RaltaraLogUtils.i(TAG, "device write success")
        }

        /**
         * Failure is logged at info level, the same level as success, with the code and message in
         * the text.
         */
        override fun onError(errorCode: Int, errorMsg: String) {
            RaltaraLogUtils.i(TAG, "device write error errorCode:$errorCode errorMsg:$errorMsg")
        }
    }

    /**
     * The argument order differs between this helper and the constructor. This helper takes
     * isSendNotify before data, while CommonWriteListener gets listener, data, isSendNotify,
     * isChangeData. A change to either signature must keep this mapping by position. No call in
     * this class passes isChangeData, so every wrapper built here gets true.
     */
    internal fun createCommonListener(isSendNotify: Boolean, data: String?, listener: OnDeviceWriteResultListener, isChangeData: Boolean = true) =
        CommonWriteListener(listener, data, isSendNotify, isChangeData)

    /**
     * 写入设备录制模式
     *
     * @param mode 录制模式
     * @param listener 写入回调
     */
    fun writeDeviceRecordMode(
        mode: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The mode goes out as decimal text, for example 2 becomes "2". That same string is the
        // wrapper data, with isSendNotify true. If writeService is null, the safe call evaluates
        // none of its arguments, so no wrapper is built and the listener hears nothing.
        DeviceManager.writeService?.writeRecordMode(
            DeviceInfoCache.getDeviceId(),
            mode.toString(),
            createCommonListener(true, mode.toString(), listener)
        )
    }

    /**
     * 写入设备录制清晰度模式
     *
     * @param mode 清晰度模式
     * @param listener 写入回调
     */
    fun writeDeviceRecordDefinitionMode(
        mode: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Same shape as the record mode write: the decimal text of mode is both the payload and
        // the wrapper data, with isSendNotify true.
        DeviceManager.writeService?.writeRecordDefinition(
            DeviceInfoCache.getDeviceId(),
            mode.toString(),
            createCommonListener(true, mode.toString(), listener)
        )
    }


    /**
     * 写入本地自动抓拍图片媒体设置
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun writeUploadImage(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Nothing here limits enable to 0 or 1; any Int, such as 5, is sent as "5".
        DeviceManager.writeService?.writeUploadImage(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入本地自动抓拍视频媒体设置
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun writeUploadVideo(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The log line runs even when writeService is null and nothing is sent.
        RaltaraLogUtils.i(TAG, "writeUploadVideo enable:$enable")
        DeviceManager.writeService?.writeUploadVideo(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 自动巡航移动使能
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun writeAutoCruiseEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The cruise switch uses the same Int-to-text form, with isSendNotify true.
        DeviceManager.writeService?.writeAutoCruiseEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 自动巡航巡航类型
     *
     * @param cruiseType 巡航类型
     * @param listener 写入回调
     */
    fun writeAutoCruiseCruiseType(
        cruiseType: Int,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The cruise type is sent as plain number text, and no range is checked here.
        DeviceManager.writeService?.writeAutoCruiseCruiseType(
            DeviceInfoCache.getDeviceId(),
            cruiseType.toString(),
            createCommonListener(true, cruiseType.toString(), listener)
        )
    }

    /**
     * 写入白光灯开关
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun writeAutoWhiteLightEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        DeviceManager.writeService?.writeAutoWhiteLightEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入白光灯亮度
     *
     * @param brightness 亮度
     * @param listener 写入回调
     */
    fun writeAutoWhiteLightBrightness(
        brightness: Int,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Brightness is not clamped here; for example, 150 is sent as "150" and is also the
        // wrapper data.
        DeviceManager.writeService?.writeAutoWhiteLightBrightness(
            DeviceInfoCache.getDeviceId(),
            brightness.toString(),
            createCommonListener(true, brightness.toString(), listener)
        )
    }

    /**
     * 写入白光灯开关时间段
     *
     * @param param 时间段
     * @param listener 写入回调
     */
    fun writeAutoWhiteLightTime(
        param: ProWritable.AutoWhiteLight.Param.AutoWhiteLightTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The time-range object is serialized once with entityToJson, and that one JSON string is
        // both the payload and the wrapper data.
        val value = JsonTools.entityToJson(param)
        DeviceManager.writeService?.writeAutoWhiteLightTime(
            DeviceInfoCache.getDeviceId(),
            value,
            createCommonListener(true, value, listener)
        )
    }

    /**
     * 写入视频水印显示使能
     *
     * @param showWatermark 是否显示水印
     * @param listener 写入回调
     */
    fun setShowWatermark(
        showWatermark: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setWatermark showWatermark : $showWatermark")

        // The watermark switch goes through the video-param OSD write. Unlike the record and
        // upload writes above, it passes isSendNotify false.
        DeviceManager.writeService?.writeVideoParamShowOSD(
            DeviceInfoCache.getDeviceId(),
            showWatermark.toString(),
            createCommonListener(false, showWatermark.toString(), listener)
        )
    }

    /**
     * 设置设备权限 :ProWritable.permission.setVal
     *
     * @param enable      需要写入的权限值
     * @param listener    监听回调
     */
    fun setDevicePermissions(
        deviceId: String, enable: Int, listener: OnDeviceModelListener
    ) {
        // Bypasses writeService and writes the dotted path ProWritable.permission.setVal on the
        // deviceId the caller gives. The result goes to an OnDeviceModelListener, so no
        // CommonWriteListener is involved and the cached device id is not used.
        DeviceManager.writePropertyOfDevice(
            deviceId = deviceId,
            path = "ProWritable.permission.setVal",
            data = enable.toString(),
            listener = listener
        )
    }

    /**
     * 写入设备权限
     *
     * @param enable 权限值
     * @param listener 写入回调
     */
    fun writeDevicePermissions(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // WriteIntValue carries the value in setVal and a time field t, which the next lines fill
        // in.
        val writeIntValue = ProWritable.WriteIntValue()
        writeIntValue.setVal = enable
        // t is in whole seconds: Long division drops the milliseconds before toInt. For example,
        // 1_700_000_000_123 ms becomes 1_700_000_000.
        writeIntValue.t = (System.currentTimeMillis() / 1000).toInt()
        // This uses entityToJsonDisableEscaping rather than entityToJson. The resulting string is
        // both the payload and the wrapper data.
        val jsonStr = JsonTools.entityToJsonDisableEscaping(writeIntValue)
        DeviceManager.writeService?.writeDevicePermission(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(true, jsonStr, listener)
        )
    }

    /**
     * 请求写入抗闪烁设置
     *
     * @param antiFlash 抗闪烁值
     * @param listener 写入回调
     */
    fun writeAntiFlashEnable(
        antiFlash: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setAntiFlash antiFlash : $antiFlash")
        // The anti-flash value goes through the video-param write, with isSendNotify false.
        DeviceManager.writeService?.writeVideoParamAntiFlash(
            DeviceInfoCache.getDeviceId(),
            antiFlash.toString(),
            createCommonListener(false, antiFlash.toString(), listener)
        )
    }

    /**
     * 请求设置家居守护开启
     *
     * @param enable 是否开启
     * @param listener 写入回调
     */
    fun setHousekeepingEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setHousekeepingEnable enable : $enable")

        // The guard switch passes isSendNotify true, while the guard time-range write below passes
        // false.
        DeviceManager.writeService?.writeGuardEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入家居守护时间段
     *
     * @param param 时间段
     * @param listener 写入回调
     */
    fun setHousekeepingTime(
        param: ProWritable.GuardParam.Param.WatchHomeTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The log text is the param's toString, so what the log shows depends on how that class
        // renders itself.
        RaltaraLogUtils.i(TAG, "setHousekeepingTime param : $param")

        // The time range is serialized once with entityToJson, and the same JSON feeds both the
        // payload and the wrapper data.
        val jsonStr: String = JsonTools.entityToJson(param)

        DeviceManager.writeService?.writeGuardTimeParam(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)
        )
    }

    /**
     * 设置数据加密
     *
     * @param enable 是否开启
     * @param listener 写入回调
     */
    fun setDataEncryptEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The encryption switch is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeDataEncryptEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 设置 WiFi 穿墙增强
     *
     * @param enable 写入 wifiEnhancedCtl 第1位的值
     * @param listener 写入回调
     */
    fun writeWifiToWall(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeWifiToWall enable $enable")
        // The new value is built from the current wifiEnhancedCtl.setVal in the cached model, so
        // the model must be loaded before this method can write.
        val deviceModel = DeviceManager.modelInfo?.writable?.wifiEnhancedCtl
        // If the model or its wifiEnhancedCtl is missing, nothing is written and the listener is
        // never called, not even onStart or onError; only the error log records it.
        if (deviceModel == null) {
            RaltaraLogUtils.e(TAG, "device model is null")
            return
        }
        // The parser is built from the current setVal and 2, placeChar(1, enable) is applied to
        // it, and transformInt then yields the number that is written.
        val bitUtils = BitValueParser(deviceModel.setVal, 2)
        bitUtils.placeChar(1, enable)
        // transformInt is called once for the payload and once for the wrapper data, and both
        // calls come after placeChar.
        DeviceManager.writeService?.writeWifiToWallVal(
            DeviceInfoCache.getDeviceId(),
            bitUtils.transformInt().toString(),
            createCommonListener(true, bitUtils.transformInt().toString(), listener)
        )
    }

    /**
     * 设置设备主动推流
     *
     * @param status 是否打开
     * @param listener 写入回调
     */
    fun writeDevicePushStatus(
        status: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The push status is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeDevicePushStatus(
            DeviceInfoCache.getDeviceId(),
            status.toString(),
            createCommonListener(true, status.toString(), listener)
        )
    }

    /**
     * 写入预置点设置
     *
     * @param entity 预置点设置
     * @param listener 写入回调
     */
    fun setDevicePreset(
        entity: ProWritable.PresetSetValuePos,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The preset position object is serialized with entityToJson and written with isSendNotify
        // false.
        val jsonStr: String = JsonTools.entityToJson(entity)
        DeviceManager.writeService?.writeDevicePreset(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)
        )
    }

    /**
     * 写入时间段提醒的参数
     *
     * @param param 时间段提醒
     * @param listener 写入回调
     */
    fun setAudioSoundParamTime(
        param: ProWritable.AudioParam.Param.SoundTipTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setHousekeepingTime param : $param")

        // The sound-tip time range is serialized once, and the same JSON goes to the sound-remind
        // time write and to the wrapper.
        val jsonStr: String = JsonTools.entityToJson(param)

        DeviceManager.writeService?.writeSoundRemindTimeParam(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)
        )
    }

    /**
     * 写入自动追踪参数
     *
     * @param params 追踪参数
     * @param listener 写入回调
     */
    fun setAutoTrackingValue(
        params: AutoTrackEntity,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setHousekeepingParam params : $params")
        // The service takes two separate fields, mtEn and humanTrackEn, rather than one string.
        // The wrapper gets null as its data.
        DeviceManager.writeService?.writeGuardParamAutoTrace(
            DeviceInfoCache.getDeviceId(),
            params.mtEn,
            params.humanTrackEn,
            createCommonListener(false, null, listener)
        )
    }

    /**
     * 设置声音方向使能
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun setDeviceDirectionSound(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The directional-sound switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeDeviceDirectionalSoundEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 设置语音提示开关
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun setDeviceVoiceTip(enable: Int, observer: StateObserver<Boolean>) {
        // Overload for state-based callers. It wraps the observer so that success arrives as
        // onDataChange(true) and failure as onDataChangeFailed, then uses the listener overload
        // below.
        setDeviceVoiceTip(enable, StateObserverWriteResultListener(observer))
    }

    /**
     * A call with only enable resolves to this overload and uses the default listener, which only
     * logs.
     */
    fun setDeviceVoiceTip(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The voice-tip switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeDeviceVoiceTipEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 推送消息时间间隔
     *
     * @param time 推送等待时间
     * @param listener 写入回调
     */
    fun writePushMsgTimeInterval(
        time: Long, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The Long interval goes out as decimal text, for example 300L becomes "300". It uses
        // writeMsgPushTime, while the time-range method writePushMsgTime further down uses
        // writeMsgPushTimeInterval.
        DeviceManager.writeService?.writeMsgPushTime(
            DeviceInfoCache.getDeviceId(),
            time.toString(),
            createCommonListener(true, time.toString(), listener)
        )
    }

    /**
     * 推送消息细分
     *
     * @param value  细分类型
     * @param listener 写入回调
     */
    fun setMessagePushParam(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setMessagePushParam value : $value")
        // The subdivision value is sent unchecked as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeMessagePushControlInfo(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(false, value.toString(), listener)
        )
    }

    /**
     * 设置移动侦测灵敏度
     *
     * @param value 灵敏度
     * @param listener 写入回调
     */
    fun setObjectMoveValue(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setObjectMoveValue value : $value")
        // Sensitivity goes to writeMDSensitity as plain number text, and its range is not checked
        // here.
        DeviceManager.writeService?.writeMDSensitity(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(false, value.toString(), listener)
        )
    }

    /**
     * 请求写入状态灯开关
     *
     * @param enable 是否开启
     * @param listener 写入回调
     */
    fun setLEDEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setLEDEnable enable : $enable")
        // Unlike writeDevicePermissions, this WriteIntValue gets no t field here, and it is
        // serialized with entityToJson rather than the escaping-disabled variant.
        val writeIntValue = ProWritable.WriteIntValue()
        writeIntValue.setVal = enable
        val value = JsonTools.entityToJson(writeIntValue)
        // The same JSON string is both the payload and the wrapper data, with isSendNotify false.
        DeviceManager.writeService?.writeLEDEnable(
            DeviceInfoCache.getDeviceId(),
            value,
            createCommonListener(false, value, listener)
        )
    }

    /**
     * 请求设置人形侦测
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun setPeopleMoveEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setPeopleMoveEnable enable : $enable")
        // The human-detection switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writePeopleMoveEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 请求设置推送时间段
     *
     * @param time 时间段
     * @param listener 写入回调
     */
    fun writePushMsgTime(
        time: ProWritable.MsgPushTime.Param.MsgPushTimeTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // This is the same JsonTools as the import, referenced by its full name. It produces the
        // push time-range JSON used as both the payload and the data.
        val json = com.peldelia.iotplugin.tools.JsonTools.entityToJson(time)
        // The time-range JSON goes to writeMsgPushTimeInterval, with isSendNotify true.
        DeviceManager.writeService?.writeMsgPushTimeInterval(
            DeviceInfoCache.getDeviceId(),
            json,
            createCommonListener(true, json, listener)
        )
    }

    /**
     * 写入告警灯使能
     *
     * @param enable 是否打开
     * @param listener 写入回调
     */
    fun setWarningLEDEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setWarningLEDEnable enable : $enable")
        // The warning-light switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeWarningLEDEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 写入告警灯类型
     *
     * @param type 告警灯类型
     * @param listener 写入回调
     */
    fun setAlarmLedType(
        type: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setAlarmLedType enable : $type")
        // The light type is sent as unchecked number text through the warning-LED event-type
        // write.
        DeviceManager.writeService?.writeWarningLEDEventType(
            DeviceInfoCache.getDeviceId(),
            type.toString(),
            createCommonListener(false, type.toString(), listener)
        )
    }

    /**
     * 写入告警灯闪烁时间段
     *
     * @param param 闪烁时间段结构体
     * @param listener 写入回调
     */
    fun setAlarmLedParamTime(
        param: ProWritable.AlarmLed.Param.AlarmLedTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setAlarmLedParamTime param : $param")

        // The flashing time range is serialized once with entityToJson for both the payload and
        // the data.
        val jsonStr: String = JsonTools.entityToJson(param)

        DeviceManager.writeService?.writeWarningLEDTime(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)

        )
    }

    /**
     * 写入智能物体识别画框使能
     *
     * @param drawBoxCtl 画框使能
     * @param listener 写入回调
     */
    fun writeDrawBoxCtl(
        drawBoxCtl: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.d(TAG, "writeDrawBoxCtl: drawBoxCtl:$drawBoxCtl ")
        // The draw-box flag is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeDrawBoxCtl(
            DeviceInfoCache.getDeviceId(),
            drawBoxCtl.toString(),
            createCommonListener(false, drawBoxCtl.toString(), listener)
        )
    }

    /**
     * 写入事件上报使能
     *
     * @param value 使能值
     * @param listener 成功回调
     */
    fun writeEvtEnable(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeEventReportMode")
        // Writes value exactly as given. writeEventReportEnable further down uses the same service
        // call but builds the value from the cached almEvtSetting.
        DeviceManager.writeService?.writeEvtEnable(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(true, value.toString(), listener)
        )
    }

    /**
     * 写入哭声侦测使能
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun writeBabyCryEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeBabyCryEnable enable : $enable")
        // Cry detection goes through writeCryDetEn with isSendNotify true. writeBabyCryDet further
        // down instead writes the path ProWritable.guardParm.setVal.cryDetEn.setVal through
        // writePropertyOfDevice.
        DeviceManager.writeService?.writeCryDetEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入行车移动侦测
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun writeCarMoveEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeCarMoveEnable enable : $enable")
        // The car-move switch is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeCarMoveEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入火焰检测使能
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun writeFireCheckEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeCarMoveEnable enable : $enable")
        // Fire detection uses writeFireCheckEnable, with isSendNotify true.
        DeviceManager.writeService?.writeFireCheckEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入宠物侦测使能
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun writePetDetEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writePetDetEn enable : $enable")
        // Pet detection goes through writePetDetEn with isSendNotify true. writePetDet further
        // down writes a guard property path instead.
        DeviceManager.writeService?.writePetDetEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入设备语音播报信息
     *
     * @param resId 资源id
     * @param resName 资源名称
     * @param listener 成功回调
     */
    fun setDeviceVoiceResFile(resId: String?, resName: String?, observer: StateObserver<Boolean>) {
        // Observer overload: it wraps the observer the same way as setDeviceVoiceTip and passes
        // resId and resName through unchanged.
        setDeviceVoiceResFile(resId, resName, StateObserverWriteResultListener(observer))
    }

    /**
     * A call with only resId and resName resolves to this overload and uses the default listener,
     * which only logs.
     */
    fun setDeviceVoiceResFile(
        resId: String?, resName: String?,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // resId and resName may be null and are set exactly as given. How a null appears in the
        // JSON is up to JsonTools.
        val deviceRes = ProWritable.AudioParam.Param.DevResFile()
        deviceRes.resId = resId
        deviceRes.resName = resName
        // Uses the escaping-disabled serializer, like the permission, Dvkit and auto-reboot
        // writes, and passes isSendNotify false.
        val jsonStr: String = JsonTools.entityToJsonDisableEscaping(deviceRes)
        DeviceManager.writeService?.writeDeviceVoiceRes(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)
        )
    }

    /**
     * 写入设备音量
     *
     * @param volume 音量
     * @param listener 成功回调
     */
    fun setDeviceVolume(
        volume: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Volume is not clamped here, and it is sent as decimal text with isSendNotify false.
        DeviceManager.writeService?.writeDeviceVolume(
            DeviceInfoCache.getDeviceId(),
            volume.toString(),
            createCommonListener(false, volume.toString(), listener)
        )
    }

    /**
     * 写入设备录制音频
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun setDeviceSoundRecordEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The sound-record switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeDeviceSoundRecordEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 写入设备定时关机设置的时间
     *
     * @param param 时间配置
     * @param listener 成功回调
     */
    fun setTimerShutdownTime(
        param: ProWritable.TimerShutdown.Param.TimerShutdownTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setTimerShutdownTime param : $param")
        // The shutdown time range is serialized once with entityToJson, for both the payload and
        // the wrapper data.
        val jsonStr: String = JsonTools.entityToJson(param)
        DeviceManager.writeService?.writeTimerShutdownTime(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)
        )
    }

    /**
     * 写入SD卡录制时间段
     *
     * @param param 时间配置
     * @param listener 成功回调
     */
    fun setSdRecordParamTime(
        param: ProWritable.RecordParam.Param.SdcardRecordTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setSdRecordParamTime param : $param")
        val jsonStr: String = JsonTools.entityToJson(param)
        // The SD-card time range goes through writeRecordTime with isSendNotify false, while the
        // all-day switch below passes true.
        DeviceManager.writeService?.writeRecordTime(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(false, jsonStr, listener)
        )
    }

    /**
     * 写入设备全天录制
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun setLocalRecordAllDayEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The all-day recording switch is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeRecordAllDayEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 写入设备定时关机开关
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun setTimerShutdownEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setTimerShutdownEn enable : $enable")
        // The timer-shutdown switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeTimerShutdownEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 日夜模式(补光灯)写入
     *
     * @param mode 日夜模式
     * @param listener 成功回调
     */
    fun setNightMode(
        mode: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setNightMode mode : $mode")
        // The day/night mode is sent as unchecked number text, with isSendNotify false.
        DeviceManager.writeService?.writeNightMode(
            DeviceInfoCache.getDeviceId(),
            mode.toString(),
            createCommonListener(false, mode.toString(), listener)
        )
    }

    /**
     * 镜头翻转
     *
     * @param direction 安装方向
     * @param listener 成功回调
     */
    fun setInstallationDirection(
        direction: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setInstallationDirection direction : $direction")
        // The direction value goes through the writeFlip service call as decimal text.
        DeviceManager.writeService?.writeFlip(
            DeviceInfoCache.getDeviceId(),
            direction.toString(),
            createCommonListener(false, direction.toString(), listener)
        )
    }

    /**
     * 写入视频参数
     *
     * @param videoParam 视频参数，为空时不写入
     * @param listener 成功回调
     */
    fun setVideoParam(
        videoParam: ProWritable.VideoParam?,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The log line runs even when videoParam is null.
        RaltaraLogUtils.i(TAG, "setVideoParam videoParam: $videoParam")

        // A null videoParam means no write and no listener call; the method returns right after
        // the log.
        if (videoParam != null) {
            val jsonStr: String = com.peldelia.iotplugin.tools.JsonTools.entityToJson(videoParam)
            // The whole VideoParam JSON goes through writeFramesStyle, the same service call that
            // setFramesStyle uses with a bare number.
            DeviceManager.writeService?.writeFramesStyle(
                DeviceInfoCache.getDeviceId(),
                jsonStr,
                createCommonListener(false, jsonStr, listener)
            )
        }
    }

    /**
     * 写入画面模式
     *
     * @param style 画面模式
     * @param listener 成功回调
     */
    fun setFramesStyle(
        style: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setFramesStyle frameStyle : $style")
        // The style number is sent as decimal text through the same writeFramesStyle call.
        DeviceManager.writeService?.writeFramesStyle(
            DeviceInfoCache.getDeviceId(),
            style.toString(),
            createCommonListener(false, style.toString(), listener)
        )
    }

    /**
     * 写入HDR
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun setHDREnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setHDREnable enable : $enable")
        // The HDR switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeHDREnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 写入畸变校正使能
     *
     * @param ldcEn 是否开启
     * @param listener 成功回调
     */
    fun writeLdcEn(
        ldcEn: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeLdcEn ldcEn : $ldcEn")
        // The lens-correction switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeLdcEn(
            DeviceInfoCache.getDeviceId(), ldcEn.toString(),
            createCommonListener(false, ldcEn.toString(), listener)
        )
    }

    /**
     * 写入 Dvkit 使能
     *
     * @param enable 是否开启
     * @param listener 成功回调
     */
    fun setDvkitEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setDvkitEnable enable : $enable")
        // Same shape as the permission write: setVal, then t as whole seconds through div(1000),
        // then escaping-disabled JSON used as both the payload and the data.
        val writeIntValue = ProWritable.WriteIntValue()
        writeIntValue.setVal = enable
        writeIntValue.t = System.currentTimeMillis().div(1000).toInt()
        val value = JsonTools.entityToJsonDisableEscaping(writeIntValue)
        DeviceManager.writeService?.writeDvkitEnable(
            DeviceInfoCache.getDeviceId(),
            value,
            createCommonListener(false, value, listener)
        )
    }

    /**
     * 写入人脸识别使能
     *
     * @param enable      是否开启人脸识别
     * @param listener
     */
    fun setFaceRecognitionEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "setFaceRecognitionEnable enable : $enable")
        // The face-recognition switch is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeFaceRecognitionEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 自动巡航时间区间
     *
     * @param param 时间区间
     * @param listener
     */
    fun writeAutoInspectionTime(
        param: ProWritable.AutoCruise.Param.AutoCruiseTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The cruise time range is serialized once, and the same JSON goes to writeAutoCruiseTime
        // and to the wrapper.
        val jsonStr = JsonTools.entityToJson(param)
        DeviceManager.writeService?.writeAutoCruiseTime(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(true, jsonStr, listener)
        )
    }

    /**
     * 自动巡航停留时间
     *
     * @param stayTime  停留时间
     * @param listener
     */
    fun writeAutoInspectionStayTime(
        stayTime: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The stay time is sent as unchecked number text, with isSendNotify true.
        DeviceManager.writeService?.writeAutoCruiseStayTime(
            DeviceInfoCache.getDeviceId(),
            stayTime.toString(),
            createCommonListener(true, stayTime.toString(), listener)
        )
    }

    /**
     * 写入自动巡航列表
     *
     * @param enable 列表
     * @param listener
     */
    fun writeAutoCruiseOrder(
        enable: String, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The order string is passed through untouched, with no quoting or JSON step, as both the
        // payload and the data.
        DeviceManager.writeService?.writeAutoCruiseOrder(
            DeviceInfoCache.getDeviceId(),
            enable,
            createCommonListener(true, enable, listener)
        )
    }

    /**
     * 写入设备自动重启标志
     *
     * @param enable 标志
     * @param listener 回调
     */
    fun writeAutoRebootEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The value is wrapped in WriteIntValue with t in whole seconds, as in the other
        // timestamped writes.
        val writeIntValue = ProWritable.WriteIntValue()
        writeIntValue.setVal = enable
        writeIntValue.t = System.currentTimeMillis().div(1000).toInt()
        // value comes from the escaping-disabled serializer and is used only as the wrapper data.
        // The payload on the next call is a separate entityToJson serialization of the same
        // object.
        val value = com.peldelia.iotplugin.tools.JsonTools.entityToJsonDisableEscaping(writeIntValue)
        DeviceManager.writeService?.writeAutoRebootEn(
            DeviceInfoCache.getDeviceId(),
            com.peldelia.iotplugin.tools.JsonTools.entityToJson(writeIntValue),
            createCommonListener(true, value, listener)
        )
    }

    /**
     * 修改时区
     *
     * @param deviceId       设备id
     * @param listener 写入回调
     */
    fun writeTimeZone(
        deviceId: String,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Only starts an online-status read for deviceId. WriteTimeZoneCallback receives the
        // listener, deviceId and this model, and this method never calls the listener itself.
        DeviceReadModel.INSTANCE.readOnLineStatus(WriteTimeZoneCallback(listener, deviceId, this), deviceId)
    }

    /**
     * 修改设备语言，先查询在线状态再写入
     *
     * @param deviceId       设备id
     * @param language 语言
     * @param listener 写入回调
     */
    fun writeDeviceLanguage(
        deviceId: String,
        language: Int,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Only the online-status read of deviceId starts here. The language, this model and the
        // listener go to WriteDeviceLanguageCallback, and this method never calls the listener itself.
        DeviceReadModel.INSTANCE.readOnLineStatus(WriteDeviceLanguageCallback(language, this, listener), deviceId)
    }

    /**
     * 写入预警消息推送使能，将事件使能的第1位置为1
     *
     * @param listener 成功回调
     */
    fun writeEventReportEnable(
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeEventReportMode")
        // The new enable value is built from the current almEvtSetting.setVal.enable, so the
        // cached model must be loaded first.
        val deviceModel = DeviceManager.modelInfo?.writable?.almEvtSetting
        // A missing model returns early with only an error log; the listener gets no call.
        if (deviceModel == null) {
            RaltaraLogUtils.e(TAG, "device model is null")
            return
        }
        // The parser is built from the current enable value with 2. placeChar(1, 1) always uses 1
        // here, unlike writeWifiToWall, which places the caller's value.
        val bitUtils = BitValueParser(deviceModel.setVal.enable, 2)
        bitUtils.placeChar(1, 1)

        // transformInt is read once for the payload and once for the wrapper data, both after
        // placeChar. isSendNotify is true.
        DeviceManager.writeService?.writeEvtEnable(
            DeviceInfoCache.getDeviceId(),
            bitUtils.transformInt().toString(),
            createCommonListener(true, bitUtils.transformInt().toString(), listener)
        )
    }

    /**
     * 写入按键模式
     *
     * @param mode 模式
     */
    fun writeKeyModel(
        mode: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        RaltaraLogUtils.i(TAG, "writeKeyModel mode:$mode")
        val writeIntValue = ProWritable.WriteIntValue()
        writeIntValue.setVal = mode
        // This WriteIntValue has no t field set, and it goes through entityToJson.
        val jsonStr: String = JsonTools.entityToJson(writeIntValue)
        // jsonStr is already a String, so toString returns it unchanged.
        DeviceManager.writeService?.writeKeyMode(
            DeviceInfoCache.getDeviceId(),
            jsonStr.toString(),
            createCommonListener(true, jsonStr.toString(), listener)
        )
    }

    /**
     * 写入手掌手势操作
     *
     * @param value 操作值
     */
    fun writePalmGestureOpt(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The palm-gesture value is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writePalmGestureOpt(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(true, value.toString(), listener)
        )
    }

    /**
     * 写入OK手势操作
     *
     * @param value 操作值
     */
    fun writeOkGestureOpt(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The OK-gesture value is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeOkGestureOpt(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(true, value.toString(), listener)
        )
    }

    /**
     * 配置Rtsp是否开启
     *
     * @param value 开关值
     */
    fun writeRTSPEnable(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The RTSP switch is written through the writeOnvifEnable service call.
        DeviceManager.writeService?.writeOnvifEnable(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(true, value.toString(), listener)
        )
    }

    /**
     * 配置RTSP设定密码是否开启
     *
     * @param value 关闭或开启
     */
    fun writeRTSPPswEnable(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The RTSP password switch is written through writeOnvifPswEnable.
        DeviceManager.writeService?.writeOnvifPswEnable(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(true, value.toString(), listener)
        )
    }

    /**
     * 控制前后左右连动功能
     *
     * @param eventCtl (0关闭 1打开)
     * @param listener 成功回调
     */
    fun writeLinkageTraceEventCtl(
        eventCtl: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The event control value is sent unchecked as text, with isSendNotify true.
        DeviceManager.writeService?.writeLinkageTraceEventCtl(
            DeviceInfoCache.getDeviceId(),
            eventCtl.toString(),
            createCommonListener(true, eventCtl.toString(), listener)
        )
    }

    /**
     * 前后左右连动时间
     *
     * @param param 时间
     * @param listener 成功回调
     */
    fun writeLinkTraceTime(
        param: ProWritable.LinkageTrace.Param.LinkageTraceTime,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The linkage time range is serialized once with entityToJson for both the payload and the
        // data.
        val jsonStr = JsonTools.entityToJson(param)
        DeviceManager.writeService?.writeLinkageTraceTime(
            DeviceInfoCache.getDeviceId(),
            jsonStr,
            createCommonListener(true, jsonStr, listener)
        )
    }

    /**
     * 前后左右连动使能
     *
     * @param enable 使能
     * @param listener 成功回调
     */
    fun writeLinkageTraceEnable(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The linkage-trace switch is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeLinkageTraceEnable(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 控制前后左右连动功能
     *
     * @param enable (0关闭 1打开)
     * @param listener 成功回调
     */
    fun writeLinkageCtlEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Goes through a different service call, writeLinkageCtlEn, from writeLinkageTraceEventCtl
        // above, even though both take the same 0/1 form.
        DeviceManager.writeService?.writeLinkageCtlEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(true, enable.toString(), listener)
        )
    }

    /**
     * 是否存在宠物
     *
     * @param deviceId 设备id
     * @param status 0 不存在 1 存在
     */
    fun writePetDet(
        deviceId: String,
        status: Int,
        listener: OnDeviceModelListener,
    ) {
        // Writes status as text to the guard path for petDetEn on the deviceId given, through
        // writePropertyOfDevice. The result goes to an OnDeviceModelListener, and writeService is
        // not used.
        DeviceManager.writePropertyOfDevice(
            deviceId = deviceId,
            path = "ProWritable.guardParm.setVal.petDetEn.setVal",
            data = status.toString(),
            listener = listener
        )
    }

    /**
     * 是否存在哭声
     *
     * @param deviceId 设备id
     * @param status 0 不存在 1 存在
     */
    fun writeBabyCryDet(
        deviceId: String,
        status: Int,
        listener: OnDeviceModelListener,
    ) {
        // Same path-based form as writePetDet, targeting cryDetEn under the guard settings.
        DeviceManager.writePropertyOfDevice(
            deviceId = deviceId,
            path = "ProWritable.guardParm.setVal.cryDetEn.setVal",
            data = status.toString(),
            listener = listener
        )
    }

    /**
     * 是否存在人
     *
     * @param deviceId 设备id
     * @param status 0 不存在 1 存在
     */
    fun writePeopleMove(
        deviceId: String,
        status: Int,
        listener: OnDeviceModelListener,
    ) {
        // Same path-based form, targeting humanDetEn under the guard settings.
        DeviceManager.writePropertyOfDevice(
            deviceId = deviceId,
            path = "ProWritable.guardParm.setVal.humanDetEn.setVal",
            data = status.toString(),
            listener = listener
        )
    }

    /**
     * 设置云台设备开关
     *
     * @param deviceId 设备id
     * @param value 关闭为0 开启为1
     */
    fun setDeviceCameraOnEn(
        deviceId: String = DeviceInfoCache.getDeviceId(),
        value: Int,
        listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl(),
        isChangeData: Boolean = true
    ) {
        val writeIntValue = ProWritable.WriteIntValue()
        writeIntValue.setVal = value
        writeIntValue.t = (System.currentTimeMillis() / 1000).toInt()
        val jsonStr = JsonTools.entityToJsonDisableEscaping(writeIntValue)
        // Sends value as plain text to the deviceId argument, which defaults to the cached device.
        // It uses SetDeviceCameraOnEnCallback, built with value, deviceId and isChangeData, in
        // place of createCommonListener.
        DeviceManager.writeService?.writeDeviceCameraOnEnVal(
            deviceId, value.toString(), SetDeviceCameraOnEnCallback(listener, value, deviceId, isChangeData)
        )
    }

    /**
     * 按属性路径写入云台设备开关
     *
     * @param deviceId 设备id
     * @param data 写入值
     */
    fun setDeviceCameraOnEn(
        listener: OnDeviceModelListener,
        deviceId: String = DeviceInfoCache.getDeviceId(),
        data: String
    ) {
        // Path-based variant: data is written as given to ProWritable.cameraOnEn.setVal. Because
        // listener comes first and deviceId has a default, a caller must name data to leave
        // deviceId at its default.
        RaltaraLogUtils.i(TAG, "setDeviceCameraOnEn deviceId $deviceId")
        DeviceManager.writePropertyOfDevice(deviceId, "ProWritable.cameraOnEn.setVal", data, listener)
    }

    /**
     * 设置移动侦测区域开关
     *
     * @param enable 关闭为0 开启为1
     */
    fun writeDeviceRegionDetEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The region-detection switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeDeviceRegionDetEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 设置移动侦测区域显示开关
     *
     * @param enable 关闭为0 开启为1
     */
    fun writeDeviceRegionShowEn(
        enable: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The region-display switch is sent as decimal text, with isSendNotify false.
        DeviceManager.writeService?.writeDeviceRegionShowEn(
            DeviceInfoCache.getDeviceId(),
            enable.toString(),
            createCommonListener(false, enable.toString(), listener)
        )
    }

    /**
     * 设置设备事件类型
     *
     * @param value 事件类型
     */
    fun setDeviceEventType(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The event type is sent as unchecked number text, with isSendNotify false.
        DeviceManager.writeService?.writeDeviceEventType(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(false, value.toString(), listener)
        )
    }

    /**
     * 设置手势使能开关
     *
     * @param value 关闭为0 开启为1
     */
    fun writeGestureEnable(
        value: Int, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // The gesture switch is sent as decimal text, with isSendNotify true.
        DeviceManager.writeService?.writeGestureEnable(
            DeviceInfoCache.getDeviceId(),
            value.toString(),
            createCommonListener(true, value.toString(), listener)
        )
    }

    /**
     * 设置云台区域数据
     *
     * @param regionData 云台区域数据
     */
    fun writeDeviceRegionData(
        regionData: String, listener: OnDeviceWriteResultListener = SimpleDeviceWriteResultListenerImpl()
    ) {
        // Wraps regionData in double quotes, so abc becomes "abc". Quote characters inside
        // regionData are left as they are.
        var quotedRegion = StringBuilder()
        quotedRegion.append("\"")
        quotedRegion.append(regionData)
        quotedRegion.append("\"")
        // The payload drops every backslash and line break, while the wrapper data drops only line
        // breaks. For input a, backslash, b, line break, c, the payload is "abc" in quotes and the
        // data is "a\bc" in quotes.
        DeviceManager.writeService?.writeDeviceRegionData(
            DeviceInfoCache.getDeviceId(),
            quotedRegion.toString().replace("\\", "").replace("\n", ""),
            createCommonListener(true, quotedRegion.toString().replace("\n", ""), listener)
        )
    }


    /**
     * 设备写入结果回调
     */
    interface OnDeviceWriteResultListener {
        /**
         * 开始写入
         */
        fun onStart()

        /**
         * 写入成功
         */
        fun onSuccess()

        /**
         * 写入失败
         */
        fun onError(errorCode: Int, errorMsg: String)
    }
}

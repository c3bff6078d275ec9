/*
 * Declares writes of single device settings. Each takes the target device id, a value and an
 * OnDeviceWriteListener, which hears onStart, onWriteFailed with an error number and message, or
 * onWriteSuccess with device id, result text and a key. Most values are Strings, so their encoding
 * is set by callers and implementations rather than by types. A few methods add a boolean
 * (isResString, isArray, isExtend, isOpen) or take ints instead. writeNasModel alone puts the
 * device id second.
 */
package com.iot.saaslibs.message.listener;

public interface IIotWriteModelApi {

    /**
     * The setting arrives as a String named enable. No type limits it to a fixed set of values, so
     * a wrong value still compiles.
     */
    void writeDeviceDirectionalSoundEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    /**
     * The id parameter is spelled deviceID here and in several methods below. Only its first
     * position matters to callers, not the spelling.
     */
    void writeCryDetEn(String deviceID, String msg, OnDeviceWriteListener writeListener);

    void writePetDetEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeCarMoveEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writePeopleMoveEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    /**
     * writeMsgPushTime and writeMsgPushTimeInterval further down are separate writes, each taking
     * one String.
     */
    void writeMsgPushTime(String deviceId, String time, OnDeviceWriteListener writeListener);

    void writeMsgPush(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writePtzTrackValue(String deviceId, String value, OnDeviceWriteListener writeListener);

    /**
     * This is one of the few writes with int arguments, a time and a type. In Java, final on an
     * interface parameter is not part of the signature and binds no implementation.
     */
    void writeGuardParamAutoTrace(String deviceId, int time, final int type, OnDeviceWriteListener writeListener);

    void writeGuardEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    /**
     * Both parameters are final. As with every interface parameter, this does not carry over to
     * implementations.
     */
    void writeSoundEn(final String deviceId, final String enable, OnDeviceWriteListener writeListener);

    void writeFireCheckEnable(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeFaceRecognitionEnable(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeEvtEnable(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeUploadVideo(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeUploadImage(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeImportantAreaPush(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writePassAlert(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeScheduleAlert(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeSassAlert(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * writeAutoWhiteLight takes one whole message, while brightness, time and enable each have
     * their own write below. The interface does not say how these combine.
     */
    void writeAutoWhiteLight(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoWhiteLightBrightness(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoWhiteLightTime(String deviceId, String time, OnDeviceWriteListener writeListener);

    void writeAutoWhiteLightEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeAutoCruiseEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeRecordRes(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeDeviceSoundRecordEn(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeDeviceRegionShowEn(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeDeviceRegionDetEn(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeDeviceRegionData(String deviceID, String value, OnDeviceWriteListener writeListener);

    void writeDeviceVoiceTipEnable(String deviceID, String enable, OnDeviceWriteListener writeListener);

    /**
     * Adds a boolean isExtend between the value and the listener. No other write here takes this
     * flag.
     */
    void writeAntiFlick(String deviceId, String val, boolean isExtend, OnDeviceWriteListener writeListener);

    /**
     * Has the same shape as writeDeviceCameraOnEn further down. The two differ only by name, so a
     * call selects one of them by name alone.
     */
    void writeDeviceCameraOnEnVal(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeDevicePreset(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeDevicePermission(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeDevicePushStatus(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeSoundTalkRemind(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeWarningLEDTime(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeWarningLEDEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeWarningLEDEventType(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeKeyMode(String deviceId, String mode, OnDeviceWriteListener writeListener);

    void writeGuardTimeParam(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeSoundRemindTimeParam(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeSoundValue(String deviceId, String time, OnDeviceWriteListener writeListener);

    void writeDeviceSoundRemindInterval(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeDeviceEventType(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * Takes a boolean isOpen and a String eventValue, so a switch and a value travel together in
     * one call.
     */
    void writeTimeZone(String deviceId, boolean isOpen, String eventValue, OnDeviceWriteListener writeListener);

    void writeMDSensitity(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * Overloaded with the four-argument writeRecordMode below. Java chooses between them by
     * argument count and types, so passing an extra boolean selects the other method.
     */
    void writeRecordMode(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoWhiteLightMode(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeWifiToWallVal(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeFlip(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeMotionTrack(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeDeviceVoiceRes(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeOkGestureOpt(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writePalmGestureOpt(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeDvkitEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeLinkageTraceEventCtl(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * Unlike every other write here, the message comes first and the device id second. Both are
     * Strings, so swapping the arguments still compiles.
     */
    void writeNasModel(String readNasModelMsg, String deviceId, OnDeviceWriteListener writeListener);

    void writeSoundRecord(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeRTSPEnable(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeDataEncryptEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * isResString appears on six writes: this one, writeIntercomVolume, writeScreenFlip,
     * writeVisionQuality, writeScheduleRecord and writeLoopRecord. In each it follows the String
     * value and comes before the listener.
     */
    void writeAlarmRecordDur(String deviceId, String msg, boolean isResString, OnDeviceWriteListener writeListener);

    void writeRecordDefinition(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeFramesStyle(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoRebootEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * The language goes in as an int, not as a String. As elsewhere, the final modifier binds no
     * implementation.
     */
    void writeDevLanguage(String deviceId, final int language, OnDeviceWriteListener writeListener);

    void writeDeviceVolume(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeLinkageTraceTime(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * Forms a group with writeLinkageTraceEventCtl and writeLinkageTraceTime above and
     * writeLinkageTraceEnable below. Each takes one String, so setting several of them takes
     * several calls.
     */
    void writeLinkageTrace(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeLinkageTraceEnable(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * Shutdown time and its enable (next line) are written by separate calls, each with its own
     * listener.
     */
    void writeTimerShutdownTime(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeTimerShutdownEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeIntercomVolume(String deviceId, String msg, boolean isResString, OnDeviceWriteListener writeListener);

    void writeRecordTime(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeScreenFlip(String deviceId, String msg, boolean isResString, OnDeviceWriteListener writeListener);

    void writeDeviceCameraOnEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeLEDEnable(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeHDREnable(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeLdcEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeVideoParamShowOSD(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * Uses the spelling Parm, unlike writeVideoParamShowOSD above and writeVideoParamAntiFlash
     * below. Callers must match that spelling exactly.
     */
    void writeVideoParmAntiFlicker(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeLightEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeVisionQuality(String deviceId, String msg, boolean isResString, OnDeviceWriteListener writeListener);

    void writeLinkageCtlEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeRecordAllDayEn(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * This is the four-argument overload. Passing isArray, even as false, selects this method
     * rather than the three-argument writeRecordMode.
     */
    void writeRecordMode(String deviceId, String event, boolean isArray, OnDeviceWriteListener writeListener);

    void writeNightMode(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoCruiseTime(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeVideoParamAntiFlash(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoCruiseOrder(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoCruiseStayTime(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeAutoCruiseCruiseType(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * writeAutoCruise takes one whole message. Order, stay time, cruise type, time and enable each
     * also have a write of their own.
     */
    void writeAutoCruise(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeNetworkPrior(String deviceId, String msg, OnDeviceWriteListener writeListener);

    /**
     * writeOnvifEn and writeOnvifEnable below have the same parameter types, both with deviceID
     * first. Nothing in the signatures tells them apart; writeOnvif and writeOnvifPswEnable are
     * further separate writes.
     */
    void writeOnvifEn(String deviceID, String msg, OnDeviceWriteListener writeListener);

    void writeOnvif(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeScheduleRecord(String deviceId, String msg, boolean isResString, OnDeviceWriteListener writeListener);

    void writeOnvifEnable(String deviceID, String enable, OnDeviceWriteListener writeListener);

    void writeMessagePushControlInfo(String deviceID, String msg, OnDeviceWriteListener writeListener);

    void writeOnvifPswEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);

    void writeMsgPushTimeInterval(String deviceID, String msg, OnDeviceWriteListener writeListener);

    void writeDrawBoxCtl(String deviceId, String msg, OnDeviceWriteListener writeListener);

    void writeLoopRecord(String deviceId, String msg, boolean isResString, OnDeviceWriteListener writeListener);

    /**
     * writeOkGestureOpt and writePalmGestureOpt above each take their own String, so this enable
     * and those values are set by separate calls.
     */
    void writeGestureEnable(String deviceId, String enable, OnDeviceWriteListener writeListener);
}

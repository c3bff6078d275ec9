/*
 * Declares the setting writes that can be sent to a device, one method per setting, covering
 * flicker, motion detection, recording, lights, night view, audio and alert options. Each method
 * returns void and reports its outcome through an IotDeviceWriteUtils.OnDeviceWriteListener, which
 * is the last parameter of every method. Most values travel as strings whose format this interface
 * does not fix, and a few are ints. Parameter order is not uniform, so callers must match each
 * signature rather than assume that deviceId always comes first.
 */
package com.landalia.t_saas.dev_model;

import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;

public interface WriteIotDevice {

    /**
     * First of several writes that take checkIsSuccessData; here, as in most of them, the flag
     * follows the value string, while writeNightViewMode puts it before the value.
     */
    void writeAntiFlick(String deviceId, String antiMode, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writePir(String deviceId, String pirMode, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeMDSensitity(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeWorkModeType(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Takes screen before deviceId, unlike every other method here; both are Strings, so swapped
     * arguments still compile and would send the wrong id.
     */
    void writeCloseScreen(String screen, String deviceId, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Carries an isScreen8 flag between the id and the value string.
     */
    void writeCloseUp(String deviceId, boolean isScreen8, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeShowFrame(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * The value is a single String, so any structured settings must already be encoded into that
     * string by the caller.
     */
    void writeVisionQuality(String deviceId, String visionQualityMap, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeUploadVideo(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeAllDayRecord(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeScheduleRecord(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * isInit comes before the data string, the reverse of the order used by the checkIsSuccessData
     * methods.
     */
    void writeTimeZone(String deviceId, boolean isInit, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeTFVideoRes(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeRecordMode(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Takes the interval as an int rather than a string; this interface states no valid range for
     * it.
     */
    void writeMinEventInterval(String deviceId, int value, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeMultiFlip(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeWorkMode(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeRecordRes(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeMotionTrack(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeMotionZoneEnable(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeMotionZone(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Needs both a timeZone string and the plan data, in that order; both are Strings, so swapping
     * them raises no compile error.
     */
    void writeLightPlan(String deviceId, String timeZone, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeAutoWhiteLightPlan(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * zoneIndex selects which zone the data applies to; no valid range for it is stated here.
     */
    void writeZone(String deviceId, int zoneIndex, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeSoundEn(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeFocusZoom(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeLightEn(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeUserWorkMode(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeTimeSwitchParm(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeWhiteLightPlanBrightness(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Like writeMinEventInterval, takes its value as an int.
     */
    void writeMaxRecordTime(String deviceId, int data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeRecordAudio(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeScheduleAlert(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeIntercomVolume(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * isVertical comes after the data string, not before it as isInit and isScreen8 do.
     */
    void writeScreenFlip(String deviceId, String data, boolean isVertical, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeResFile(String deviceId, String resMain, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeIndicatorLight(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writePassAlert(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeCryDetect(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Carries an isAlexa flag after the data string.
     */
    void writeAlarmRecordDur(String deviceId, String data, boolean isAlexa, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeRTSPEnable(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeGestureCallSetting(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeAutoWhiteLightPlanEnable(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeLoopRecord(String deviceId, String data, boolean checkIsSuccessData, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeAudioMode(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeAllLightPlanEnable(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeSentinelModeInterval(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeAiDetect(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeHumanDetectEn(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writePressCall(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * Places checkIsSuccessData before data, unlike the other writes with that flag; passing them
     * in the usual order will not compile, because boolean and String differ.
     */
    void writeNightViewMode(String deviceId, boolean checkIsSuccessData, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    /**
     * A second night-view write without the checkIsSuccessData flag; callers pick between the two
     * by signature.
     */
    void writeNightViewModeV2(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeRBLightEn(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);

    void writeSassAlert(String deviceId, String data, IotDeviceWriteUtils.OnDeviceWriteListener onDeviceWriteListener);
}

/*
 * Declares reads of single device settings or status, each keyed by a device id. Where a listener
 * is passed, the outcome comes back through OnReadDeviceListener's onStart, getMessageFailed
 * (error number and message) and getMessageSuccess (device id, String result and event type)
 * callbacks. Eleven reads take only the id, so their signatures give the caller no way to receive
 * a value.
 */
package com.iot.saaslibs.message.listener;

public interface IIotReadModelApi {
    /**
     * There is no listener here, so nothing in this call hands the read value back to the caller.
     */
    void readDeviceFlip(String deviceId);

    void readAutoWhiteLight(String deviceId, OnReadDeviceListener readDeviceListener);

    void readAutoRebootEn(String deviceId, OnReadDeviceListener readDeviceListener);

    void readAutoCruise(String deviceId, OnReadDeviceListener readDeviceListener);

    void readVideoChn(String deviceId, OnReadDeviceListener readDeviceListener);

    /**
     * This read has no listener, like readDeviceFlip. The same holds for anti-flick, record plan,
     * record mode, record res, volume, defense plan, online type, time zone and MT enable below.
     */
    void readDeviceVisionQuality(String deviceId);

    void readDeviceAntiFlick(String deviceId);

    /**
     * Reads that take a listener hand back one String resultMsg. Any structure inside it is not
     * typed by this interface, so parsing it is up to the receiver.
     */
    void readMessagePushControlInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceVideoParam(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceRecordPlan(String deviceId);

    void readDeviceCloud(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceTFCardInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceRecordMode(String deviceId);

    void readDeviceRecordRes(String deviceId);

    void readDeviceVolume(String deviceId);

    /**
     * Takes a listener, unlike readDeviceVolume just above.
     */
    void readDeviceSound(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceDefensePlan(String deviceId);

    void readDeviceGuardParam(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDevicePresetInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readGestureInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDevicePermissions(String deviceId, OnReadDeviceListener readDeviceListener);

    void readUploadVideo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readUploadImage(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceAudioInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readKeyModel(String deviceId, OnReadDeviceListener readDeviceListener);

    void readRecordParam(String deviceId, OnReadDeviceListener readDeviceListener);

    /**
     * readAllDeviceInfo and readDeviceInfo below have identical signatures. Callers tell them
     * apart by name alone, and both deliver a plain String result.
     */
    void readAllDeviceInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceVersionInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceOnlineType(String deviceId);

    void readDeviceConnectInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readRtspInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDvkitEnable(String deviceId, OnReadDeviceListener readDeviceListener);

    void readOnvif(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceAlarmLEDInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readLinkageTrace(String deviceId, OnReadDeviceListener readDeviceListener);

    void readLinkageControl(String deviceId, OnReadDeviceListener readDeviceListener);

    void readNasModel(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceTimeZone(String deviceId);

    void readDeviceMTEnable(String deviceId);

    void readAiModelId(String deviceId, OnReadDeviceListener readDeviceListener);

    void readAiModeDownLInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readNetworkPriorModel(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDeviceCameraOnEn(String deviceId, OnReadDeviceListener readDeviceListener);

    void readDevicePushStatus(String deviceId, OnReadDeviceListener readDeviceListener);

    void readTimerShutdown(String deviceId, OnReadDeviceListener readDeviceListener);

    void readOnLineStatus(String deviceId, OnReadDeviceListener readDeviceListener);

    void readWifiToWall(String deviceId, OnReadDeviceListener readDeviceListener);

    void readNasConnectInfo(String deviceId, OnReadDeviceListener readDeviceListener);

    void readPushMsg(String deviceId, OnReadDeviceListener oReadDeviceListener);
}

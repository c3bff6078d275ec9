/*
 * Maps each read request of the read-model interface onto one readProperty call of the shared
 * device-model ability. That ability is looked up through the IoTSAASModelManager singleton on
 * every call, not cached. Each method picks a fixed dotted property path and forwards the device
 * serial and a listener, or null where the interface gives none. A path is a section prefix
 * (ProReadonly, ProWritable, ProConst or ProUser) followed by nested keys. Every method returns
 * void and none inspects or changes what is read, so calls are independent and can come in any
 * order.
 */
package com.iot.saaslibs.message.base;

import com.raltara.loglibs.RaltaraLogUtils;
import com.iot.saaslibs.message.IoTSAASModelManager;
import com.iot.saaslibs.message.listener.IIotReadModelApi;
import com.iot.saaslibs.message.listener.OnReadDeviceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract, so it is used through a subclass. The read methods share no state with each
 * other.
 */
public abstract class AIotReadModelService implements IIotReadModelApi {

    /**
     * Log tag for the debug lines that some of the read methods write before forwarding; others
     * forward without logging.
     */
    private static final String TAG = "AIotReadModelService";

    private Map<String,OnReadDeviceListener> listenerMap = new HashMap<>();

    @Override
    public void readAiModeDownLInfo(String devSN, OnReadDeviceListener listener){
        // Logs the serial at debug level, then reads the stVal leaf under ProReadonly.aiModeDownL,
        // passing serial and listener on unchanged.
        RaltaraLogUtils.d(TAG,"readAiModeDownLInfo deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly.aiModeDownL.stVal",listener);
    }

    @Override
    public void readAiModelId(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readAiModelId deviceId : "+devSN);
        // Reads aiModeId from the ProWritable section, the same section that settable properties
        // such as autoCruise and audio are read from.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.aiModeId",listener);
    }

    @Override
    public void readAllDeviceInfo(String devSN, OnReadDeviceListener listener) {
        // Unlike its siblings it names no property: an empty string goes as the path, and no log
        // line is written first.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"",listener);
    }

    @Override
    public void readAutoCruise(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readAutoCruise deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.autoCruise",listener);
    }

    @Override
    public void readAutoRebootEn(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readAutoRebootEn deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.autoRebootEn",listener);
    }

    @Override
    public void readAutoWhiteLight(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readAutoWhiteLight deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.autoWhiteLight",listener);
    }

    @Override
    public void readDeviceAlarmLEDInfo(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN, "ProWritable.alarmLed",listener);
    }

    @Override
    public void readDeviceAntiFlick(String devSN){
        // One of the listener-less variants: the interface method takes no listener, so null is
        // passed in its slot and this void call hands nothing back to the caller.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.antiFlick",null);
    }

    @Override
    public void readDeviceAudioInfo(String devSN, OnReadDeviceListener listener) {
        RaltaraLogUtils.d(TAG,"readDeviceAudioInfo deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.audio",listener);
    }

    @Override
    public void readDeviceCameraOnEn(String devSN, OnReadDeviceListener listener){
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.cameraOnEn",listener);
    }

    @Override
    public void readDeviceCloud(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable._cloudStoage",listener);
    }

    @Override
    public void readDeviceConnectInfo(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly.connectInfo",listener);
    }

    @Override
    public void readDeviceDefensePlan(String devSN){
        // Reads only the plan leaf inside guardParm.setVal, while readDeviceGuardParam fetches the
        // whole guardParm object.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.guardParm.setVal.plan",null);
    }

    @Override
    public void readDeviceFlip(String devSN) {
        // Narrows to the flip field of videoParm.setVal; readDeviceVideoParam reads the entire
        // videoParm object.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.videoParm.setVal.flip",null);
    }

    @Override
    public void readDeviceGuardParam(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.guardParm",listener);
    }

    @Override
    public void readDeviceInfo(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly.deviceInfo",listener);
    }

    @Override
    public void readDeviceMTEnable(String devSN){
        // Another single leaf of guardParm.setVal, read with null as the listener.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.guardParm.setVal.mtEn",null);
    }

    @Override
    public void readDeviceOnlineType(String devSN) {
        // Same ProReadonly._online path as readOnLineStatus, but with null in place of a listener.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly._online",null);
    }

    @Override
    public void readDevicePermissions(String devSN,OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readDevicePermissions deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.permission",listener);
    }

    @Override
    public void readDevicePresetInfo(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.presetPos",listener);
    }

    @Override
    public void readDevicePushStatus(String devSN, OnReadDeviceListener listener) {
        RaltaraLogUtils.d(TAG,"readDevicePushStatus deviceId : "+devSN);
        // The only read of the ProUser section in this class, reaching into _buildIn.val for
        // pushmask. AIotUserModelService writes almEvtNoDisturb under the same _buildIn.val
        // object.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProUser._buildIn.val.pushmask",listener);
    }

    @Override
    public void readDeviceRecordMode(String devSN){
        // Reads the mode leaf of recordParm.setVal; readRecordParam reads all of recordParm with a
        // listener.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.recordParm.setVal.mode",null);
    }

    @Override
    public void readDeviceRecordPlan(String devSN) {
        // Plan leaf of recordParm.setVal, a sibling of the mode leaf read above.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.recordParm.setVal.plan",null);
    }

    @Override
    public void readDeviceRecordRes(String devSN) {
        // csVideoRes is a direct ProWritable key, not nested under recordParm, although it sits
        // among the record reads.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.csVideoRes",null);
    }

    @Override
    public void readDeviceSound(String devSN, OnReadDeviceListener listener) {
        // Reads the setVal member of sound rather than the whole sound object.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN, "ProWritable.sound.setVal",listener);
    }

    @Override
    public void readDeviceTFCardInfo(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly.tfInfo",listener);
    }

    @Override
    public void readDeviceTimeZone(String devSN){
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.timeZone",null);
    }

    @Override
    public void readDeviceVersionInfo(String devSN, OnReadDeviceListener listener) {
        // One of the reads from the ProConst section; readVideoChn also reads from it.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProConst._versionInfo",listener);
    }

    @Override
    public void readDeviceVideoParam(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.videoParm",listener);
    }

    @Override
    public void readDeviceVisionQuality(String devSN){
        // videoLevel leaf of videoParm.setVal, read without a listener, like flip.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.videoParm.setVal.videoLevel",null);
    }

    @Override
    public void readDeviceVolume(String devSN) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.volume",null);
    }

    @Override
    public void readDvkitEnable(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.dvkitEn",listener);
    }

    @Override
    public void readGestureInfo(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readGestureInfo deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.gesture",listener);
    }

    @Override
    public void readKeyModel(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readKeyModel deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.keyMode",listener);
    }

    @Override
    public void readLinkageControl(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readLinkageControl deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.linkageCtlEn",listener);
    }

    @Override
    public void readLinkageTrace(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readLinkageTrace deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.linkageTrace",listener);
    }

    @Override
    public void readMessagePushControlInfo(String devSN, OnReadDeviceListener listener) {
        // msgPushCtl leaf of guardParm.setVal; unlike the plan and mtEn leaves, this read carries
        // the caller's listener.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN, "ProWritable.guardParm.setVal.msgPushCtl",listener);
    }

    @Override
    public void readNasConnectInfo(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readNasConnectInfo deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly.nasInfo",listener);
    }

    @Override
    public void readNasModel(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readNasModel deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.nas",listener);
    }

    @Override
    public void readNetworkPriorModel(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readNetworkPriorModel deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.networkPrior",listener);
    }

    @Override
    public void readOnLineStatus(String devSN, OnReadDeviceListener listener) {
        // Reads the same path as readDeviceOnlineType, but forwards the caller's listener.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProReadonly._online",listener);
    }

    @Override
    public void readOnvif(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readOnvif deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.onvif",listener);
    }

    @Override
    public void readPushMsg(String devSN, OnReadDeviceListener listener) {
        RaltaraLogUtils.d(TAG,"readPushMsg deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.msgPushTime",listener);
    }

    @Override
    public void readRecordParam(String devSN, OnReadDeviceListener listener){
        RaltaraLogUtils.d(TAG,"readDevicePermissions deviceId : "+devSN);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.recordParm",listener);
    }

    @Override
    public void readRtspInfo(String devSN, OnReadDeviceListener listener) {
        RaltaraLogUtils.d(TAG,"readRtspInfo deviceId : "+devSN);
        // Reads onvifEn, a different key from the onvif object that readOnvif reads.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.onvifEn",listener);
    }

    @Override
    public void readTimerShutdown(String devSN, OnReadDeviceListener listener) {
        RaltaraLogUtils.d(TAG,"readTimerShutdown deviceId : "+devSN);
        // Reads the whole timeSwitchParm object under ProWritable.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.timeSwitchParm",listener);
    }

    @Override
    public void readUploadImage(String devSN, OnReadDeviceListener listener) {
        // Reads uploadImgEna from the setVal of _almEvtSetting, a key with a leading underscore
        // like _cloudStoage and _online.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable._almEvtSetting.setVal.uploadImgEna",listener);
    }

    @Override
    public void readUploadVideo(String devSN, OnReadDeviceListener listener) {
        // Reads the pause leaf under _cloudStoage.setVal, inside the same object that
        // readDeviceCloud fetches whole. The key is spelled _cloudStoage in both paths.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable._cloudStoage.setVal.pause",listener);
    }

    @Override
    public void readVideoChn(String devSN, OnReadDeviceListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProConst.videoChn",listener);
    }

    @Override
    public void readWifiToWall(String devSN, OnReadDeviceListener listener) {
        RaltaraLogUtils.d(TAG,"readWifiToWall deviceId : "+devSN);
        // Reads the setVal member of wifiEnhancedCtl rather than the whole object, after logging
        // the serial.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().readProperty(devSN,"ProWritable.wifiEnhancedCtl.setVal",listener);
    }

}

/*
 * Turns each device-setting write from IIotWriteModelApi into a dotted property path and hands
 * that path, with the caller's string value and listener, to the device model ability from the
 * IoTSAASModelManager singleton. The ability is looked up again on every call. Paths sit under
 * "ProWritable", mostly as "<group>.setVal.<field>", so several methods target different fields of
 * one group object. A few methods take a softEncode flag that picks between writing the whole
 * group object (true) and writing one leaf field (false). The class holds no instance state, so
 * calls need no order, and because every method returns void, results come back only through the
 * listener; one method writes the "ProUser" tree instead and adapts its callback to the
 * device-write listener.
 */
package com.iot.saaslibs.message.base;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.iot.saaslibs.message.IoTSAASModelManager;
import com.iot.saaslibs.message.listener.IIotWriteModelApi;
import com.iot.saaslibs.message.listener.OnDeviceWriteListener;
import com.iot.saaslibs.message.listener.OnWriteUserListener;

/**
 * Abstract base whose shown methods are all concrete; a subclass that overrides one write changes
 * the path or value for that setting only, since no method here calls another public write.
 */
public abstract class AIotWriteModelService implements IIotWriteModelApi {
    /**
     * Log tag for the debug lines that many methods print before writing; it never becomes part of
     * a property path.
     */
    private static final String TAG = "AIotWriteModelService";

    /**
     * Appends ".setVal" to a non-empty path, e.g. "ProWritable.antiFlick" becomes
     * "ProWritable.antiFlick.setVal"; the listener argument is not read, and callers here only
     * ever pass non-empty literals.
     */
    private String getRealSetValPath(String path, OnDeviceWriteListener listener) {
        // TextUtils.isEmpty is true for both null and "", so either comes back unchanged; plain
        // concatenation on null would give the string "null.setVal".
        if (!TextUtils.isEmpty(path)) {
            path = path + ".setVal";
        }
        return path;
    }

    @Override
    public void writeAlarmRecordDur(String deviceId, String dur, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm";
        if (!softEncode) {
            path = path + ".setVal.dur";
        }
        // No debug log is printed here, unlike most fixed-path writes; the listener is passed
        // straight through and receives whatever result writeProperty reports.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, dur, listener);
    }

    @Override
    public void writeAntiFlick(String deviceId, String flick, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.antiFlick";
        if (!softEncode) {
            path = getRealSetValPath(path, listener);
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, flick, listener);
    }

    @Override
    public void writeAutoCruise(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoCruise deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoCruise.setVal", data, listener);
    }

    @Override
    public void writeAutoCruiseCruiseType(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoCruiseCruiseType deviceId:" + deviceId + " data:" + data);
        // Each of these autoCruise field writes is an independent request; setting several fields
        // means several writeProperty calls, each reporting to its own listener.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoCruise.setVal.cruiseType", data, listener);
    }

    @Override
    public void writeAutoCruiseEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoCruiseEnable deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoCruise.setVal.enable", data, listener);
    }

    @Override
    public void writeAutoCruiseOrder(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoCruiseOrder deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoCruise.setVal.cruiseOrder", data, listener);
    }

    @Override
    public void writeAutoCruiseStayTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoCruiseStayTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoCruise.setVal.stayTime", data, listener);
    }

    @Override
    public void writeAutoCruiseTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoCruiseTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoCruise.setVal.timePeriod", data, listener);
    }

    @Override
    public void writeAutoRebootEn(String deviceId, String data, OnDeviceWriteListener listener) {
        // This path has no ".setVal" segment, so the value is written to the top-level
        // autoRebootEn property itself.
        RaltaraLogUtils.d(TAG, "writeAutoRebootEn: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoRebootEn", data, listener);
    }

    @Override
    public void writeAutoWhiteLight(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoWhiteLight deviceId:" + deviceId + " data:" + data);
        // Whole-object write for autoWhiteLight.setVal; the following four methods address its
        // brightness, enable, mode and timePeriod fields separately.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoWhiteLight.setVal", data, listener);
    }

    @Override
    public void writeAutoWhiteLightBrightness(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoWhiteLightBrightness deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoWhiteLight.setVal.brightness", data, listener);
    }

    @Override
    public void writeAutoWhiteLightEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoWhiteLightEnable deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoWhiteLight.setVal.enable", data, listener);
    }

    @Override
    public void writeAutoWhiteLightMode(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoWhiteLightMethod deviceId:" + deviceId + " data:" + data);
        // The leaf written is "mode" under autoWhiteLight.setVal; data is forwarded unchanged as a
        // string with no range check here.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoWhiteLight.setVal.mode", data, listener);
    }

    @Override
    public void writeAutoWhiteLightTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeAutoWhiteLightTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.autoWhiteLight.setVal.timePeriod", data, listener);
    }

    @Override
    public void writeCarMoveEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeCarMoveEnable: deviceId:" + deviceId + " data:" + data);
        // guardParm.setVal is the group shared by the detection and guard writes in this class
        // (car, cry, face, flame, human, pet, region, motion, light, sound, sensitivity, plan and
        // more); each method touches one field only.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.carDetEn", data, listener);
    }

    @Override
    public void writeCryDetEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeCryDetEn deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.cryDetEn", data, listener);
    }

    @Override
    public void writeDataEncryptEn(String deviceId, String data, OnDeviceWriteListener listener) {
        // Encryption lives in the same recordParm.setVal object that the softEncode record methods
        // write whole when their flag is true, so a whole-object recordParm write also covers this
        // field's data.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.recordParm.setVal.encryptEn", data, listener);
    }

    @Override
    public void writeDevLanguage(String deviceId, int language, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDevLanguage deviceId:" + deviceId + " language:" + language);
        // The int is turned into its decimal string, e.g. language 3 becomes "3" and -1 becomes
        // "-1"; no range is checked before the write.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.language.setVal", String.valueOf(language), listener);
    }

    @Override
    public void writeDeviceCameraOnEn(String deviceId, String enable, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceCameraOnEn: deviceId:" + deviceId + " data:" + enable);
        // Writes the bare cameraOnEn property, while writeDeviceCameraOnEnVal below writes
        // "cameraOnEn.setVal"; the two methods differ only in that suffix.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.cameraOnEn", enable, listener);
    }

    @Override
    public void writeDeviceCameraOnEnVal(String deviceId, String enable, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceCameraOnEnVal: deviceId:" + deviceId + " data:" + enable);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.cameraOnEn.setVal", enable, listener);
    }

    @Override
    public void writeDeviceDirectionalSoundEnable(String deviceId, String enable, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceDirectionalSoundEnable: deviceId:" + deviceId + " data:" + enable);
        // audio.setVal is the group for the directional mic, event type, sound recording, remind
        // interval, resource file, tip enable, volume and tip time writes in this class.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.dirMicEn", enable, listener);
    }

    @Override
    public void writeDeviceEventType(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceEventType: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.eventType", data, listener);
    }

    @Override
    public void writeDevicePermission(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDevicePermission: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.permission", data, listener);
    }

    @Override
    public void writeDevicePreset(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDevicePreset: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.presetPos", data, listener);
    }

    @Override
    public void writeDevicePushStatus(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDevicePushStatus: deviceId:" + deviceId + " data:" + data);
        // Unlike every other method, the target is the "ProUser" tree rather than "ProWritable",
        // and the value goes through modifyProUser instead of writeProperty.
        String path = "ProUser._buildIn.val.pushmask";

        // An anonymous OnWriteUserListener adapts the user-write callbacks to the caller's
        // OnDeviceWriteListener, so callers of this method see the same callback type as the other
        // writes.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().modifyProUser(deviceId, path, data, new OnWriteUserListener() {
            @Override
            public void onError(int code, String errMsg) {
                // The listener may be null; both callbacks check it, and with null the outcome is
                // silently dropped, while the write itself is still sent.
                if (listener != null) {
                    listener.onWriteFailed(code, errMsg);
                }
            }

            @Override
            public void onWriteUserSuccess(String deviceSN, String propertyPath, String content) {
                if (listener != null) {
                    // The success callback passes the local path string this request was built
                    // with instead of the propertyPath it received; deviceSN and content are
                    // forwarded as given.
                    listener.onWriteSuccess(deviceSN, path, content);
                }
            }
        });
    }

    @Override
    public void writeDeviceRegionData(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceRegionData: deviceId:" + deviceId + " data:" + data);
        // regionData, regionDetEn and regionShowEn are three separate guardParm fields, each
        // written by its own method with no ordering between them.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.regionData", data, listener);
    }

    @Override
    public void writeDeviceRegionDetEn(String deviceId, String regionDetEn, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceRegionDetEn: deviceId:" + deviceId + " data:" + regionDetEn);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.regionDetEn", regionDetEn, listener);
    }

    @Override
    public void writeDeviceRegionShowEn(String deviceId, String regionShowEn, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceRegionShowEn: deviceId:" + deviceId + " data:" + regionShowEn);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.regionShowEn", regionShowEn, listener);
    }

    @Override
    public void writeDeviceSoundRecordEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceSoundRecordEn: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.soundrecordEn", data, listener);
    }

    @Override
    public void writeDeviceSoundRemindInterval(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceSoundRemindInterval: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.remindTime", data, listener);
    }

    @Override
    public void writeDeviceVoiceRes(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceVoiceRes: deviceId:" + deviceId + " data:" + data);
        // The leaf name "DevResFile" is written with its capitals as they stand; property paths
        // are passed on as exact strings.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.DevResFile", data, listener);
    }

    @Override
    public void writeDeviceVoiceTipEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceVoiceTipEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.soundTipEn", data, listener);
    }

    @Override
    public void writeDeviceVolume(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDeviceVolume: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.volume", data, listener);
    }

    @Override
    public void writeDrawBoxCtl(String deviceId, String drawBoxCtl, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDrawBoxCtl: deviceId:" + deviceId + " data:" + drawBoxCtl);
        // videoParm.setVal is the group for the draw-box, flip, picture style, HDR, ldc_en, night
        // mode, anti-flash, OSD, anti-flicker and video level writes.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.drawbox_ctl", drawBoxCtl, listener);
    }

    @Override
    public void writeDvkitEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeDvkitEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.dvkitEn", data, listener);
    }

    @Override
    public void writeEvtEnable(String deviceId, String alm_evt_enable, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeEvtEnable deviceId:" + deviceId + " data:" + alm_evt_enable);
        // Targets the enable field inside _almEvtSetting.setVal; writePassAlert writes that whole
        // setVal object and writeUploadImage its uploadImgEna field.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable._almEvtSetting.setVal.enable", alm_evt_enable, listener);
    }

    @Override
    public void writeFaceRecognitionEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeFaceRecognitionEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.faceDetEn", data, listener);
    }

    @Override
    public void writeFireCheckEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeFireCheckEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.flameDetEn", data, listener);
    }

    @Override
    public void writeFlip(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeFlip: deviceId:" + deviceId + " data:" + data);
        // Always writes the flip leaf; writeScreenFlip writes this same path when its softEncode
        // is false, or the whole videoParm object when true.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.flip", data, listener);
    }

    @Override
    public void writeFramesStyle(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeVideoParam: deviceId:" + deviceId + " data:" + data);
        // The value lands in the picStyle leaf; the debug line uses a different label, so search
        // logs by the path rather than the method name.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.picStyle", data, listener);
    }

    @Override
    public void writeGestureEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeGestureEnable deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.gesture.setVal.enable", data, listener);
    }

    @Override
    public void writeGuardEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeGuardEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.watchHomeEn", data, listener);
    }

    @Override
    public void writeGuardParamAutoTrace(String deviceId, int mtEn1, int mtEn2, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeGuardParam: deviceId:" + deviceId + " mtEn:" + mtEn1 + " humanTrackEn:" + mtEn2);
        // The first write's listener is the caller's listener, and the second request is issued as
        // soon as this call returns rather than from its callback, so the two outcomes are not
        // ordered and the same listener is handed both.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.mtEn", String.valueOf(mtEn1), listener);
        // If only the first write succeeds, mtEn and humanTrackEn can be left out of step; nothing
        // here rolls back or retries.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.humanTrackEn", String.valueOf(mtEn2), listener);
    }

    @Override
    public void writeGuardTimeParam(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeGuardTimeParam: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.watchHomeTime", data, listener);
    }

    @Override
    public void writeHDREnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeHDREnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.hdr", data, listener);
    }

    @Override
    public void writeImportantAreaPush(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeImportantAreaPush deviceId:" + deviceId + " data:" + data);
        // msgPushTime.setVal holds keyZonePrior, interval and timePeriod, while writeMsgPush below
        // writes the bare msgPushTime property.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.msgPushTime.setVal.keyZonePrior", data, listener);
    }

    @Override
    public void writeIntercomVolume(String deviceId, String data, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.volume";
        if (!softEncode) {
            path = getRealSetValPath(path, listener);
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeKeyMode(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeKeyMode deviceId:" + deviceId + " data:" + data);
        // keyMode, ledEn, networkPrior, onvif, permission, presetPos and dvkitEn are written as
        // bare properties with no ".setVal" segment.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.keyMode", data, listener);
    }

    @Override
    public void writeLEDEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLEDEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.ledEn", data, listener);
    }

    @Override
    public void writeLdcEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLdcEn: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.ldc_en", data, listener);
    }

    @Override
    public void writeLightEn(String deviceId, String data, OnDeviceWriteListener listener) {
        // No debug log is printed for this write; the value goes to the lightEn field of
        // guardParm.setVal.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.lightEn", data, listener);
    }

    @Override
    public void writeLinkageCtlEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLinkageCtlEn deviceId:" + deviceId + " data:" + data);
        // Writes the whole linkageCtlEn.setVal value; there is no field-level write for this
        // property here.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.linkageCtlEn.setVal", data, listener);
    }

    @Override
    public void writeLinkageTrace(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLinkageTrace deviceId:" + deviceId + " data:" + data);
        // Whole-object write for linkageTrace.setVal; enable, eventCtl and timePeriod have their
        // own methods below.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.linkageTrace.setVal", data, listener);
    }

    @Override
    public void writeLinkageTraceEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLinkageTraceEnable deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.linkageTrace.setVal.enable", data, listener);
    }

    @Override
    public void writeLinkageTraceEventCtl(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLinkageTraceEventCtl deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.linkageTrace.setVal.eventCtl", data, listener);
    }

    @Override
    public void writeLinkageTraceTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeLinkageTraceTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.linkageTrace.setVal.timePeriod", data, listener);
    }

    @Override
    public void writeLoopRecord(String deviceId, String data, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm";
        if (!softEncode) {
            path = path + ".setVal.loop";
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeMDSensitity(String deviceId, String sensitity, OnDeviceWriteListener listener) {
        // The sensitivity string is forwarded unchanged to mdSen; no parsing or range check
        // happens here and no log line is printed.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.mdSen", sensitity, listener);
    }

    @Override
    public void writeMessagePushControlInfo(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeMessagePushControlInfo: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.msgPushCtl", data, listener);
    }

    @Override
    public void writeMotionTrack(String deviceId, String data, OnDeviceWriteListener listener) {
        // Writes the same mtEn leaf as the first of the two writes in writeGuardParamAutoTrace, so
        // either method changes that field.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.mtEn", data, listener);
    }

    @Override
    public void writeMsgPush(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeMsgPush deviceId:" + deviceId + " data:" + data);
        // Writes the bare msgPushTime property, which holds the setVal object that the next two
        // methods and writeImportantAreaPush address field by field.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.msgPushTime", data, listener);
    }

    @Override
    public void writeMsgPushTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeMsgPushTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.msgPushTime.setVal.interval", data, listener);
    }

    @Override
    public void writeMsgPushTimeInterval(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeMsgPushTimeInterval deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.msgPushTime.setVal.timePeriod", data, listener);
    }

    @Override
    public void writeNasModel(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeNasModel deviceId:" + deviceId + " data:" + data);
        // Writes the whole nas.setVal value in one request.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.nas.setVal", data, listener);
    }

    @Override
    public void writeNetworkPrior(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeNetworkPrior deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.networkPrior", data, listener);
    }

    @Override
    public void writeNightMode(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeNightMode: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.nightMode", data, listener);
    }

    @Override
    public void writeOkGestureOpt(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeOkGestureOpt deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.gesture.setVal.okCtrl", data, listener);
    }

    @Override
    public void writeOnvif(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeOnvif deviceId:" + deviceId + " data:" + data);
        // Writes the bare onvif property; writeOnvifEnable and writeOnvifPswEnable below write its
        // enable and pswEnable fields under setVal.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.onvif", data, listener);
    }

    /**
     * Writes "ProWritable.onvifEn.setVal", the same path that writeRTSPEnable resolves to.
     */
    @Override
    public void writeOnvifEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeOnvifEn deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.onvifEn.setVal", data, listener);
    }

    @Override
    public void writeOnvifEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeOnvifEnable deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.onvif.setVal.enable", data, listener);
    }

    @Override
    public void writeOnvifPswEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeOnvifPswEnable deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.onvif.setVal.pswEnable", data, listener);
    }

    @Override
    public void writePalmGestureOpt(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writePalmGestureOpt deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.gesture.setVal.stopCtrl", data, listener);
    }

    @Override
    public void writePassAlert(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable._almEvtSetting";
        path = getRealSetValPath(path, listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writePeopleMoveEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writePeopleMoveEnable: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.humanDetEn", data, listener);
    }

    @Override
    public void writePetDetEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writePetDetEn deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.petDetEn", data, listener);
    }

    @Override
    public void writePtzTrackValue(String deviceId, String data, OnDeviceWriteListener listener) {
        // Writes the whole ptzTrackMode.setVal value with no debug log.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.ptzTrackMode.setVal", data, listener);
    }

    @Override
    public void writeRTSPEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.onvifEn";
        path = getRealSetValPath(path, listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRecordAllDayEn(String deviceId, String data, OnDeviceWriteListener listener) {
        // Targets the alldayEn field of recordParm.setVal with no debug log line.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.recordParm.setVal.alldayEn", data, listener);
    }

    @Override
    public void writeRecordDefinition(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeRecordDefinition deviceId:" + deviceId + " data:" + data);
        // recordRes under recordParm.setVal is a different property from csVideoRes.setVal, which
        // writeRecordRes below writes.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.recordParm.setVal.recordRes", data, listener);
    }

    @Override
    public void writeRecordMode(String deviceId, String data, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm";
        if (!softEncode) {
            path = path + ".setVal.mode";
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRecordRes(String deviceId, String recordRes, OnDeviceWriteListener listener) {
        String path = "ProWritable.csVideoRes";
        // The helper always appends here, giving "ProWritable.csVideoRes.setVal".
        path = getRealSetValPath(path, listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, recordRes, listener);
    }

    @Override
    public void writeRecordTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeRecordTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.recordParm.setVal.recordTime", data, listener);
    }

    @Override
    public void writeSassAlert(String deviceId, String data, OnDeviceWriteListener listener) {
        // Writes the enable field of guardParm.setVal; writeScheduleAlert below writes its plan
        // field.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.enable", data, listener);
    }

    @Override
    public void writeScheduleAlert(String deviceId, String data, OnDeviceWriteListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.plan", data, listener);
    }

    @Override
    public void writeScheduleRecord(String deviceId, String data, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm";
        if (!softEncode) {
            path = path + ".setVal.plan";
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
        // Logged after the write call returns and with the resolved path, so the log shows which
        // of the two paths was used; if writeProperty throws, nothing is logged.
        RaltaraLogUtils.d(TAG, "writeScheduleAlert: --path:" + path + "---" + "deviceId:" + deviceId + "---" + "data:" + data);
    }

    @Override
    public void writeScreenFlip(String deviceId, String data, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.videoParm";
        if (!softEncode) {
            path = path + ".setVal.flip";
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeSoundEn(String deviceId, String data, OnDeviceWriteListener listener) {
        // soundEn is a guardParm field, separate from the sound.setVal group written by the three
        // methods below.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.guardParm.setVal.soundEn", data, listener);
    }

    @Override
    public void writeSoundRecord(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeSoundRecord deviceId:" + deviceId + " data:" + data);
        // sound.setVal holds recordEn, intercom and volume, each written by its own method.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.sound.setVal.recordEn", data, listener);
    }

    @Override
    public void writeSoundRemindTimeParam(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeSoundRemindTimeParam: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.audio.setVal.soundTipTime", data, listener);
    }

    @Override
    public void writeSoundTalkRemind(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeSoundTalkRemind deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.sound.setVal.intercom", data, listener);
    }

    @Override
    public void writeSoundValue(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeSoundValue deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.sound.setVal.volume", data, listener);
    }

    @Override
    public void writeTimeZone(String deviceId, boolean softEncode, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.timeZone";
        // softEncode false gives "ProWritable.timeZone.setVal"; true writes the bare timeZone
        // property.
        if (!softEncode) {
            path = getRealSetValPath(path, listener);
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeTimerShutdownEn(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeTimerShutdownEn deviceId:" + deviceId + " data:" + data);
        // timeSwitchParm.setVal holds timeSwitchEn and switchTime, written by this and the next
        // method independently.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.timeSwitchParm.setVal.timeSwitchEn", data, listener);
    }

    @Override
    public void writeTimerShutdownTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeTimerShutdownTime deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.timeSwitchParm.setVal.switchTime", data, listener);
    }

    @Override
    public void writeUploadImage(String deviceId, String data, OnDeviceWriteListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable._almEvtSetting.setVal.uploadImgEna", data, listener);
    }

    @Override
    public void writeUploadVideo(String deviceId, String data, OnDeviceWriteListener listener) {
        // The group name "_cloudStoage" is used exactly as spelled, since paths are matched as
        // literal strings; the value goes to its pause field.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable._cloudStoage.setVal.pause", data, listener);
    }

    @Override
    public void writeVideoParamAntiFlash(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeVideoParamAntiFlash: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.isantiflash", data, listener);
    }

    @Override
    public void writeVideoParamShowOSD(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeVideoParamShowOSD: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.isshowOSD", data, listener);
    }

    @Override
    public void writeVideoParmAntiFlicker(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeVideoParmAntiFlicker: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.videoParm.setVal.antiFlicker", data, listener);
    }

    @Override
    public void writeVisionQuality(String deviceId, String visionQuality, boolean softEncode, OnDeviceWriteListener listener) {
        String path = "ProWritable.videoParm";
        if (!softEncode) {
            path = path + ".setVal.videoLevel";
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, path, visionQuality, listener);
    }

    @Override
    public void writeWarningLEDEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeWarningLEDEnable: deviceId:" + deviceId + " data:" + data);
        // alarmLed.setVal holds enable, eventCtl and time, each written by one of these three
        // methods.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.alarmLed.setVal.enable", data, listener);
    }

    @Override
    public void writeWarningLEDEventType(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeWarningLEDEventType: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.alarmLed.setVal.eventCtl", data, listener);
    }

    @Override
    public void writeWarningLEDTime(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeWarningLEDTime: deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.alarmLed.setVal.time", data, listener);
    }

    @Override
    public void writeWifiToWallVal(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeWifiToWallVal deviceId:" + deviceId + " data:" + data);
        // Writes the whole wifiEnhancedCtl.setVal value in one request.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.wifiEnhancedCtl.setVal", data, listener);
    }

    @Override
    public void writeRecordMode(String deviceId, String data, OnDeviceWriteListener listener) {
        RaltaraLogUtils.d(TAG, "writeRecordMode deviceId:" + deviceId + " data:" + data);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().writeProperty(deviceId, "ProWritable.recordParm.setVal.mode", data, listener);
    }
}

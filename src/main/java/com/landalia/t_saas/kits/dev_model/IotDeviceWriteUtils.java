/*
 * Maps each writable device setting to a dotted property path and sends the given data to that
 * path through the shared MessageMgr. Most write methods only pick a path, sometimes with the
 * isRealPath flag choosing between a leaf under "setVal" and a shorter path, and then call
 * writeProperty. writeProperty first asks the optional interceptor whether to send at all. After
 * that it forwards the message manager's asynchronous error or reply to the caller's
 * OnDeviceWriteListener. The instance is a lazily created singleton, so the interceptor set on it
 * applies to every caller's later writes.
 */
package com.landalia.t_saas.kits.dev_model;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.message.IMessageSingleListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.t_saas.dev_model.WriteIotDevice;

public class IotDeviceWriteUtils implements WriteIotDevice {
    private static final String TAG = "IotDeviceWriteUtils";
    /**
     * Holds the one shared instance; stays null until the first getInstance call.
     */
    private static IotDeviceWriteUtils INSTANCE;

    /**
     * Optional pre-send hook consulted by writeProperty for every write. While it is null, writes
     * go straight to the message manager.
     */
    @Nullable
    private OnWriteInterceptor interceptor;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private IotDeviceWriteUtils() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance and
     * end up with different interceptors.
     */
    public static synchronized IotDeviceWriteUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IotDeviceWriteUtils();
        }
        return INSTANCE;
    }

    /**
     * Appends ".setVal" to a non-empty path, e.g. "ProWritable.audioMode" becomes
     * "ProWritable.audioMode.setVal". An empty or null path comes back unchanged because
     * TextUtils.isEmpty is true for both.
     */
    private String getRealSetValPath(@NonNull String path) {
        if(!TextUtils.isEmpty(path)) {
            path = path + ".setVal";
        }
        return path;
    }

    /**
     * Single send point for all writes. The interceptor check runs synchronously on the caller's
     * thread before anything is sent. A BATTERY_DRAIN verdict reports failure code 20161 and
     * returns without sending, and any other verdict falls through to the send. The listener is
     * invoked without a null check, so callers must pass one.
     */
    private void writeProperty(String deviceId, String path, String data, OnDeviceWriteListener listener) {
        if (interceptor != null) {
            WriteType writeType = interceptor.onBeforeWrite(deviceId);
            if (writeType == WriteType.BATTERY_DRAIN) {
                listener.onWriteFailed(20161, "battery drain");
                return;
            }
        }
        // Completion arrives later through the callback object. Only onError and onRecvData reach
        // the listener; onSend and onAck are left empty, so the send and ack stages produce
        // nothing for the caller.
        MessageMgr.INSTANCE.writePropertyOfDevice(deviceId, path, data, 0L, new IMessageSingleListener<String>() {
            @Override
            public void onSend(long seq) {

            }

            @Override
            public void onError(@Nullable ErrorInfo info) {

                // A null ErrorInfo is still reported, as code -1 with a generic message, so a
                // failure with no details still reaches the listener.
                if (info != null) {
                    RaltaraLogUtils.e(TAG, "onError: " + info.getErrorCode() + "---------" + info.getErrorMsg());
                    listener.onWriteFailed(info.getErrorCode(), info.getErrorMsg());
                } else {
                    listener.onWriteFailed(-1, "exception error");
                }
            }

            @Override
            public void onAck(@NonNull byte[] bytes) {

            }

            @Override
            public void onRecvData(String reply) {

                // Any reply is treated as success. The reply text is only logged and never parsed
                // or checked.
                Log.d(TAG, "onSuccess: " + reply);
                listener.onWriteSuccess();
            }
        });
    }

    /**
     * Because the instance is shared, setting or clearing the interceptor changes the behaviour of
     * all later writes from every caller. Passing null disables the check.
     */
    public void setOnWriteInterceptor(@Nullable OnWriteInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void writeAiDetect(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.aiDetectEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAlarmRecordDur(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        // With isRealPath the write targets the whole recordParm object rather than its "dur"
        // field under setVal. The other recordParm writers below follow the same pattern.
        String path = "ProWritable.recordParm.setVal.dur";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAllDayRecord(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm.setVal.alldayEn";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAllLightPlanEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.whiteLightPlan.setVal.planEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAntiFlick(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        // The flag works the other way round here: ".setVal" is appended only when isRealPath is
        // false. For example, false gives "ProWritable.antiFlickerSwitch.setVal", and true sends
        // to the bare path.
        String path = "ProWritable.antiFlickerSwitch";
        if (!isRealPath) {
            path = getRealSetValPath(path);
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAudioMode(String deviceId, String data, OnDeviceWriteListener listener) {
        // Resolves to "ProWritable.audioMode.setVal". The other getRealSetValPath callers build
        // their paths the same way from their own base names.
        String path = getRealSetValPath("ProWritable.audioMode");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAutoWhiteLightPlan(String deviceId, String data, OnDeviceWriteListener listener) {
        // This path has no setVal segment, unlike the enable and brightness writers that target
        // fields inside it.
        String path = "ProWritable.autoWhiteLight";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeAutoWhiteLightPlanEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        String key = "ProWritable.autoWhiteLight.setVal.enable";
        writeProperty(deviceId, key, data, listener);
    }

    @Override
    public void writeCloseScreen(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.screenSwitch.setVal.screenOffT";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeCloseUp(String deviceId, boolean isRealPath, String data, OnDeviceWriteListener listener) {
        // With isRealPath the write targets the whole videoParm object instead of the closeUp
        // leaf. The other videoParm writers do the same.
        String path = "ProWritable.videoParm.setVal.closeUp";
        if (isRealPath) {
            path = "ProWritable.videoParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeCryDetect(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.cryDetectEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeFocusZoom(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable.zoomFocusW");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeGestureCallSetting(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.aiModeId.setVal.gesture";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeHumanDetectEn(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.humanDetectEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeIndicatorLight(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable.indicatorLight");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeIntercomVolume(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        // The flag drops the suffix: true sends to "ProWritable.volume", and false sends to
        // "ProWritable.volume.setVal".
        String path = getRealSetValPath("ProWritable.volume");
        if (isRealPath) {
            path = "ProWritable.volume";
        }
        writeProperty(deviceId, path, data, listener);
    }


    @Override
    public void writeLightEn(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.lightEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeLightPlan(String deviceId, String path, String data, OnDeviceWriteListener listener) {
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeLoopRecord(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm.setVal.loop";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
    }


    @Override
    public void writeMDSensitity(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.mdSen";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeMaxRecordTime(String deviceId, int data, OnDeviceWriteListener listener) {
        // The int is turned into decimal text before sending, e.g. 30 becomes "30". The interval
        // writer below does the same.
        String path = "ProWritable.eventParam.setVal.recordTime";
        writeProperty(deviceId, path, data + "", listener);
    }

    @Override
    public void writeMinEventInterval(String deviceId, int data, OnDeviceWriteListener listener) {
        String path = "ProWritable.eventParam.setVal.intervalTime";
        writeProperty(deviceId, path, data + "", listener);
    }

    @Override
    public void writeMotionTrack(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.mtEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeMotionZone(String deviceId, String data, OnDeviceWriteListener listener) {
        // Targets the motionZone object itself, while writeMotionZoneEnable and writeZone address
        // fields under its setVal.
        String path = "ProWritable.motionZone";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeMotionZoneEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.motionZone.setVal.enable";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeMultiFlip(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.videoParm.setVal.multiFlip";
        if (isRealPath) {
            path = "ProWritable.videoParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeNightViewMode(String deviceId, boolean isRealPath, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.videoParm.setVal.nightViewMode";
        if (isRealPath) {
            path = "ProWritable.videoParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeNightViewModeV2(String deviceId, String data, OnDeviceWriteListener listener) {
        String key = "ProWritable.nightViewModeV2.setVal.enable";
        writeProperty(deviceId, key, data, listener);
    }

    @Override
    public void writePassAlert(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable._almEvtSetting");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writePir(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.pirSen";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writePressCall(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable.pressKeyCall");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRBLightEn(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.RBLightEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRTSPEnable(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable.onvifEn");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRecordAudio(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm.setVal.recordAudioEn";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRecordMode(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm.setVal.mode";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeRecordRes(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable.csVideoRes");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeResFile(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = getRealSetValPath("ProWritable.resFile");
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeSassAlert(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.enable";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeScheduleAlert(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.plan";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeScheduleRecord(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm.setVal.plan";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
        // This log runs right after the send has been dispatched, not after the device replies, so
        // it does not show the outcome.
        RaltaraLogUtils.d(TAG, "writeScheduleAlert: " + "--path:" + path + "---deviceId:" + deviceId + "---data:" + data);

    }

    @Override
    public void writeScreenFlip(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.videoParm.setVal.flip";
        if (isRealPath) {
            path = "ProWritable.videoParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeSentinelModeInterval(String deviceId, String data, OnDeviceWriteListener listener) {
        // Unlike the other autoWorkMode paths, this one goes one level deeper under setVal, into
        // SentinelMode.
        String path = "ProWritable.autoWorkMode.setVal.SentinelMode.interval";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeShowFrame(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.showFrame";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeSoundEn(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.guardParm.setVal.soundEn";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeTFVideoRes(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.recordParm.setVal.tfVideoRes";
        if (isRealPath) {
            path = "ProWritable.recordParm";
        }
        writeProperty(deviceId, path, data, listener);
        // As in writeScheduleRecord, this log records the chosen path when the write is issued,
        // before any reply.
        RaltaraLogUtils.d(TAG, "writeTFVideoRes: " + "--path:" + path + "---deviceId:" + deviceId + "---data:" + data);

    }

    @Override
    public void writeTimeSwitchParm(String deviceId, String data, OnDeviceWriteListener listener) {
        String key = getRealSetValPath("ProWritable.timeSwitchParm");
        writeProperty(deviceId, key, data, listener);
    }

    @Override
    public void writeTimeZone(String deviceId, boolean isRealPath, String data, OnDeviceWriteListener listener) {
        // Same flag handling as writeIntercomVolume: true uses "ProWritable.timeZone", and false
        // appends ".setVal".
        String path = getRealSetValPath("ProWritable.timeZone");
        if (isRealPath) {
            path = "ProWritable.timeZone";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeUploadVideo(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable._cloudStoage.setVal.pause";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeUserWorkMode(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.autoWorkMode.setVal.userWorkMode";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeVisionQuality(String deviceId, String data, boolean isRealPath, OnDeviceWriteListener listener) {
        String path = "ProWritable.videoParm.setVal.videoLevel";
        if (isRealPath) {
            path = "ProWritable.videoParm";
        }
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeWhiteLightPlanBrightness(String deviceId, String data, OnDeviceWriteListener listener) {
        String key = "ProWritable.autoWhiteLight.setVal.brightness";
        writeProperty(deviceId, key, data, listener);
    }

    @Override
    public void writeWorkMode(String deviceId, String data, OnDeviceWriteListener listener) {
        String key = getRealSetValPath("ProWritable.workMode");
        writeProperty(deviceId, key, data, listener);
    }

    @Override
    public void writeWorkModeType(String deviceId, String data, OnDeviceWriteListener listener) {
        String path = "ProWritable.autoWorkMode.setVal.enable";
        writeProperty(deviceId, path, data, listener);
    }

    @Override
    public void writeZone(String deviceId, int index, String data, OnDeviceWriteListener listener) {
        // The index is zero-based: 0, 1 and 2 select zone1, zone2 and zone3, so index 1 gives
        // "ProWritable.motionZone.setVal.zone2".
        String path = null;
        switch (index) {
            case 0:
                path = "ProWritable.motionZone.setVal.zone1";
                break;
            case 1:
                path = "ProWritable.motionZone.setVal.zone2";
                break;
            case 2:
                path = "ProWritable.motionZone.setVal.zone3";
                break;
        }
        // Any other index, including negative ones, only logs an error and returns. The listener
        // gets no callback in that case.
        if (path == null) {
            RaltaraLogUtils.e(TAG, "index is error");
            return;
        }
        writeProperty(deviceId, path, data, listener);
    }


    /**
     * onWriteFailed receives 20161 when the interceptor blocks the write, the message manager's
     * own code on a reported error, or -1 when no error details came back.
     */
    public interface OnDeviceWriteListener {
        void onWriteSuccess();

        void onWriteFailed(int errorCode, String errorMsg);
    }
}

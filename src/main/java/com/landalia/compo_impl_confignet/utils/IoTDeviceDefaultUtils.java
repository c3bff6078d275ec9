/*
 * Applies default settings to a device after its data model has been read, as a chain of writes
 * run on one shared singleton. A successful read resets the retry counters and starts the chain.
 * The time zone write, on success, opens alarm push; that step, on success, sets the push interval
 * and closes RTSP; RTSP success clears the handler and ends the chain. A failed step reposts
 * itself through the WeakHandler after WAIT_TIME until its counter reaches SET_DEFAULT_MAX_COUNT,
 * and handleMsg routes each posted message back to its step by what. Counters and handler are
 * shared, so a second successful read resets them under any chain still running.
 */
package com.landalia.compo_impl_confignet.utils;

import android.os.Message;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.compo_dev_setting.api.IDevIotReadApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_dev_setting.api.INordaRelApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;
import com.landalia.t_saas.kits.dev_model.IoTDevInfoUtils;
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * t设备读取到数据模型后，所做的操作合集，
 * 如果读到设备,默认设置时区，开启报警推送，关闭NVR
 * 失败时最多重试3次，每次延迟1.5秒
 *
 */
public class IoTDeviceDefaultUtils implements WeakHandler.IHandler {
    /**
     * Three failures of one step end its retries: counts 1 and 2 schedule a retry and count 3
     * stops, so each step is tried at most three times.
     */
    public static final int SET_DEFAULT_MAX_COUNT = 3;
    /**
     * Passed to getMessageFailed when the read fails with no retry left.
     */
    private final int ERROR_CODE = -1;//错误返回码
    /**
     * Message what codes for delayed retries; handleMsg and getStringFromWhat switch on them.
     */
    public final static int WAIT_SET_DEFAULT_TIME_ZONE = 0;
    public final static int WAIT_SET_DEFAULT_CLOSE_NVR = 1;
    public final static int WAIT_SET_OPEN_ALERT = 3;
    /**
     * Delay in milliseconds before a failed default step is retried.
     */
    public final static int WAIT_TIME = 1500;
    private final static String TAG = "IoTDeviceReadHttp";

    /**
     * Per-step failure counts, set to 0 when a read succeeds or when a step runs out of retries.
     */
    public int setNVRCount = 0;
    public int setTimeZoneCount = 0;
    public int setAlertCount = 0;

    /**
     * Created on demand, cleared and set to null when the RTSP write (the chain's last step)
     * succeeds, and rebuilt by getDeviceModelInfo or resetDefaultInfo when next needed.
     */
    public WeakHandler weakHandler = null;

    public static IoTDeviceDefaultUtils getInstance() {
        return SingleHolder.getInstance3();
    }


    /**
     * 读取t设备数据模型，成功后设置默认值
     * 失败时若retry为true，1秒后再读取一次
     */
    public void getDeviceModelInfo(String deviceId, boolean retry, OnReadDeviceListener readDeviceListener) {
        IDevIotReadApi iotReadApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
        // With no read API available, the failure is only logged and the listener is never called.
        if (iotReadApi != null) {
            iotReadApi.readDevice(deviceId, (it) -> {
                RaltaraLogUtils.i(TAG, "getDeviceModelInfo success" + it);
                if (it) {
                    RaltaraLogUtils.i(TAG, "getDeviceModelInfo success,set default info");
                    // A fresh handler and zeroed counters give this device's chain its full retry
                    // budget; the listener is told of success right after the time zone write is
                    // started, without waiting for the chain.
                    weakHandler = new WeakHandler(this);
                    setNVRCount = 0;
                    setTimeZoneCount = 0;
                    setAlertCount = 0;
                    setDefaultTimeZone(deviceId);
                    if (readDeviceListener != null) {
                        readDeviceListener.getMessageSuccess();
                    }

                } else {
                    RaltaraLogUtils.e(TAG, "readDeviceInfo error, delay 1s to get");
                    if (weakHandler == null) {
                        weakHandler = new WeakHandler(this);
                    }
                    // With retry set, one re-read follows after 1000 ms with retry false, so a
                    // read is attempted at most twice before failing with ERROR_CODE.
                    if (retry) {
                        weakHandler.postDelayed(() -> getDeviceModelInfo(deviceId, false, readDeviceListener), 1000);
                    } else {
                        if (readDeviceListener != null) {
                            readDeviceListener.getMessageFailed(ERROR_CODE, "readDeviceInfo error");
                        }
                    }
                }
                return null;
            });
        } else {
            RaltaraLogUtils.e(TAG, "iotReadApi == null");
        }
    }

    /**
     * Reports a read as the alarm and 4G support of the device: a device whose model was read gets
     * its alarm push opened by the default chain above.
     */
    public void getDeviceModelInfo(String deviceId, boolean retry, QueryCallback callback) {
        getDeviceModelInfo(deviceId, retry, new OnReadDeviceListener() {
            @Override
            public void getMessageSuccess() {
                // isSupportAlarm is always true here; callback must not be null, because both
                // paths call it directly.
                callback.onCallback(true, IoTDevInfoUtils.getInstance().isSupport4G(deviceId));
            }

            @Override
            public void getMessageFailed(int errorCode, String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    /**
     * The form the config pages call: reads the model info, then runs onDone whether the read
     * succeeded or failed.
     */
    public void getDeviceModelInfo(String deviceId, boolean retry, Function0<Unit> onDone) {
        getDeviceModelInfo(deviceId, retry, new OnReadDeviceListener() {
            @Override
            public void getMessageSuccess() {
                onDone.invoke();
            }

            @Override
            public void getMessageFailed(int errorCode, String errorMsg) {
                RaltaraLogUtils.e(TAG, "getDeviceModelInfo failed:" + errorCode + "," + errorMsg);
                onDone.invoke();
            }
        });
    }

    public interface QueryCallback {
        void onCallback(boolean isSupportAlarm, boolean isSupport4G);

        void onFailed(String error);
    }

    @Override
    public void handleMsg(Message msg) {
        // msg.obj carries the device id set by resetDefaultInfo; a what outside the three codes is
        // ignored.
        RaltaraLogUtils.i(TAG, "IoTDeviceDefaultUtils handleMsg:" + getStringFromWhat(msg.what));
        switch (msg.what) {
            case WAIT_SET_DEFAULT_TIME_ZONE:
                String msgDeviceId = (String) msg.obj;
                setDefaultTimeZone(msgDeviceId);
                break;
            case WAIT_SET_DEFAULT_CLOSE_NVR:
                String nvrId = (String) msg.obj;
                setDefaultCloseNVR(nvrId);
                break;
            case WAIT_SET_OPEN_ALERT:
                String alertId = (String) msg.obj;
                openAlert(alertId);
                break;
        }
    }

    /**
     * 开启报警推送
     */
    public void openAlert(String deviceId) {
        RaltaraLogUtils.i(TAG, "openAlert:" + deviceId);
        INordaRelApi deviceSettingCompatCompoAPI = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
        if (deviceSettingCompatCompoAPI != null) {
            // errorCode is compared through String.valueOf, so it counts as success whenever its
            // text is "0"; without the API nothing happens and the chain stops.
            deviceSettingCompatCompoAPI.openUploadVideo(deviceId, 0, true,
                    (errorCode, openTime, timePickerDialog) -> {
                        RaltaraLogUtils.i(TAG, "openAlert:" + timePickerDialog + ",errorCode:" + errorCode);
                        if ("0".equals(String.valueOf(errorCode))) {
                            // 开启报警推送成功
                            INordaRelApi deviceSettingAPI = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
                            if (deviceSettingAPI != null) {
                                // The API is looked up again before setting the push interval; the
                                // RTSP step runs even if that lookup gives null.
                                deviceSettingAPI.setPushIntervalTime(deviceId);
                            }
                            setDefaultCloseNVR(deviceId);
                        } else {
                            // Retry counts use pre-increment, so the first failure passes 1.
                            if (!resetDefaultInfo(++setAlertCount, WAIT_SET_OPEN_ALERT, deviceId)) {
                                setAlertCount = 0;
                            }
                        }
                    });
        }
    }

    /**
     * 默认关闭NVR（RTSP）
     */
    public void setDefaultCloseNVR(String deviceId) {
        RaltaraLogUtils.i(TAG, "setDefaultCloseNVR:" + deviceId);
        IotDeviceWriteUtils.getInstance().writeRTSPEnable(deviceId, "0", new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteFailed(int code, String msg) {
                RaltaraLogUtils.e(TAG, "setDefaultCloseNVR:" + code + ",errorMsg:" + msg);
                if (!resetDefaultInfoFor(IoTDeviceDefaultUtils.this, ++setNVRCount, WAIT_SET_DEFAULT_CLOSE_NVR, deviceId)) {
                    setNVRCount = 0;
                }
            }

            @Override
            public void onWriteSuccess() {
                IDevModelInfoApi iotDataBaseApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                if (iotDataBaseApi != null) {
                    ProWritable proWritable = iotDataBaseApi.queryDevWritable(deviceId);
                    if (proWritable != null) {
                        // The local writable copy is updated to match the device only when a
                        // cached entry exists; the device write has already succeeded either way.
                        if (proWritable.rtspEnable != null) {
                            proWritable.rtspEnable.setVal = 0;
                        }
                        iotDataBaseApi.updateDevWritable(deviceId, proWritable);
                    }
                }
                if (weakHandler != null) {
                    // Removing all pending callbacks and messages ends the chain, so no queued
                    // retry of an earlier step fires after this.
                    weakHandler.removeCallbacksAndMessages(null);
                    weakHandler = null;
                }
            }
        });

    }

    /**
     * 设置默认时区为当前时区
     */
    public void setDefaultTimeZone(String deviceId) {
        RaltaraLogUtils.i(TAG, "setDefaultTimeZone:" + deviceId + ",currentTimeZone:" + TimeZoneUtils.getCurrentTimeZone());
        // The current time zone is sent as a string; on success it is stored as setVal in the
        // cached writable copy before alarm push is opened.
        IotDeviceWriteUtils.getInstance().writeTimeZone(deviceId, false, String.valueOf(TimeZoneUtils.getCurrentTimeZone()), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteFailed(int code, String msg) {
                RaltaraLogUtils.e(TAG, "setDefaultTimeZone:" + code + ",errorMsg:" + msg);
                if (!resetDefaultInfoFor(IoTDeviceDefaultUtils.this, ++setTimeZoneCount, WAIT_SET_DEFAULT_TIME_ZONE, deviceId)) {
                    setTimeZoneCount = 0;
                }
            }

            @Override
            public void onWriteSuccess() {
                IDevModelInfoApi iotDataBaseApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                if (iotDataBaseApi != null) {
                    ProWritable proWritable = iotDataBaseApi.queryDevWritable(deviceId);
                    if (proWritable != null) {
                        if (proWritable.timeZone != null) {
                            proWritable.timeZone.setVal = TimeZoneUtils.getCurrentTimeZone();
                        }
                        iotDataBaseApi.updateDevWritable(deviceId, proWritable);
                    }
                }
                openAlert(deviceId);//开启报警推送
            }
        });
    }


    /**
     * 处理失败的case，延迟后再次进行处理
     */
    public static boolean resetDefaultInfoFor(IoTDeviceDefaultUtils utils, int count, int what, String deviceId) {
        // Static form of resetDefaultInfo that takes the instance explicitly; the anonymous write
        // listeners call it with IoTDeviceDefaultUtils.this.
        return utils.resetDefaultInfo(count, what, deviceId);
    }

    private boolean resetDefaultInfo(int count, int what, String deviceId) {
        RaltaraLogUtils.i(TAG, "reset default " + getStringFromWhat(what) + " info count:" + count);
        if (weakHandler == null) {
            RaltaraLogUtils.e(TAG, "weakHandler is null,init");
            weakHandler = new WeakHandler(this);
        }
        if (count < SET_DEFAULT_MAX_COUNT) {
            Message message = weakHandler.obtainMessage();
            message.what = what;
            message.obj = deviceId;
            // Pending messages with the same what are dropped first, so one step has at most one
            // queued retry; the new message goes out after WAIT_TIME.
            weakHandler.removeMessages(what);
            weakHandler.sendMessageDelayed(message, WAIT_TIME);
            return true;
        } else {
            // On the third failure the queued retry is removed and false is returned, which makes
            // the caller reset that step's counter to 0.
            weakHandler.removeMessages(what);
        }
        return false;
    }

    private String getStringFromWhat(int what) {
        switch (what) {
            case WAIT_SET_OPEN_ALERT:
                return "alert";
            case WAIT_SET_DEFAULT_TIME_ZONE:
                return "timeZone";
            case WAIT_SET_DEFAULT_CLOSE_NVR:
                return "NVR";
            default:
                return "unknown";
        }
    }

    /**
     * 仅供单例持有
     */
    private IoTDeviceDefaultUtils() {
    }

    public static class SingleHolder {
        /**
         * The JVM initializes the holder once, on its first use, so every getInstance call returns
         * this same object.
         */
        private static IoTDeviceDefaultUtils INSTANCE = new IoTDeviceDefaultUtils();

        private SingleHolder() {
        }

        public static IoTDeviceDefaultUtils getInstance3() {
            return INSTANCE;
        }
    }
}

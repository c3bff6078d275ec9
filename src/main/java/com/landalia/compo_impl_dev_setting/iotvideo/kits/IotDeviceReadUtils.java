/*
 * Reads properties of IoT devices through MessageMgr, writes each reply into the device model, and
 * forwards the outcome to optional callers. readPropertyImpl is the single read path. Per-request
 * OnReadDeviceListener objects wait in listenerMap under a key made of property path plus device
 * id; a delayed weakHandler message drops each entry after REMOVE_LISTENER_DELAY. readDeviceInfo
 * reads the whole model with an empty path and allows only one such read per device at a time, and
 * readDevice adds a bounded retry on top. syncAllDeviceInfo runs readDevice for every IoT contact,
 * then, two seconds later, asks the server for newer firmware versions with its own retry count.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.kits;

import app.http2.SubscriberCallback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.compo_dev_setting.listener.IDevStatusListener;
import com.landalia.contact.Contact;
import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.iotvideo.init.IoTVideoInitializerState;
import com.landalia.iotvideo.message.IMessageSingleListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.http.VersionInfo;
import com.landalia.t_saas.http.deviceinfomgr.IoTDeviceInfoMgrHttp;
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton; it serves as its own WeakHandler callback, so delayed messages from
 * weakHandler arrive in handleMsg.
 */
public class IotDeviceReadUtils implements WeakHandler.IHandler {
    private static final String TAG = "IotDeviceReadUtils";
    /**
     * Passed to getMessageFailed both when the SDK is not online and when a whole-model read is
     * already pending.
     */
    public static final int ERROR_TIMEOUT = 22001;
    private static final int MSG_REMOVE_LISTENER = 0;
    private static IotDeviceReadUtils INSTANCE;
    private WeakHandler weakHandler;

    public static synchronized IotDeviceReadUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IotDeviceReadUtils();
        }
        return INSTANCE;
    }

    private IotDeviceReadUtils() {
        weakHandler = new WeakHandler(this);
    }


    /**
     * Handed to every updateDevModelInfo call; it stays null until setStatusListener is called.
     */
    private IDevStatusListener mStatusListener;

    public void readPropertyImpl(String deviceId, String propertyPath, IMessageSingleListener<String> listener) {
        // Same key format the register methods use: path "ProReadonly._online" with id "123" gives
        // "ProReadonly._online123". An empty path gives just "123", the key readDeviceInfo uses.
        String deviceIdPath = propertyPath + deviceId;
        MessageMgr.INSTANCE.readPropertyOfDevice(deviceId, propertyPath, 0L, new IMessageSingleListener<String>() {
            @Override
            public void onRecvData(String data) {
                //根据数据更新设备模型对应的数据
                RaltaraLogUtils.longLog(TAG, "onSuccess: " + data);
                try {
                    // The model is updated before any callback runs. If this or a later step
                    // throws, the exception is only logged, and the registered listener and the
                    // caller are not notified for this reply.
                    IotReadInfoUtils.updateDevModelInfo(deviceId, propertyPath, data, mStatusListener);
                    OnReadDeviceListener readDeviceListener = listenerMap.get(deviceIdPath);
                    if (readDeviceListener != null) {
                        readDeviceListener.getMessageSuccess();
                        // Removed after notifying, so each registered listener hears at most one
                        // success.
                        listenerMap.remove(deviceIdPath);
                    }
                    if (listener != null) {
                        listener.onRecvData(data);
                    }
                } catch (Exception exception) {
                    RaltaraLogUtils.longLog(TAG, "error format:" + data);
                    RaltaraLogUtils.e(TAG, "error message:" + Arrays.toString(exception.getStackTrace()));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                RaltaraLogUtils.e(TAG, "onError: errorCode:" + errorInfo.getErrorCode() + ",deviceIdPath:" + deviceIdPath);
                int errorCode = errorInfo.getErrorCode();
                String errorMsg = errorInfo.getErrorMsg();
                OnReadDeviceListener readDeviceListener = listenerMap.get(deviceIdPath);
                if (readDeviceListener != null) {
                    // The entry is removed before notifying, so a retry started inside
                    // getMessageFailed (readDevice) finds the key free instead of returning early
                    // as "reading now".
                    listenerMap.remove(deviceIdPath);
                    readDeviceListener.getMessageFailed(errorCode, errorMsg);
                }
                if (listener != null) {
                    listener.onError(errorInfo);
                }
            }

            @Override
            public void onAck(@NonNull byte[] ackBytes) {
                if (listener != null) {
                    listener.onAck(ackBytes);
                }
            }

            @Override
            public void onSend(long ts) {
                if (listener != null) {
                    listener.onSend(ts);
                }
            }
        });
    }

    /**
     * Does nothing while a whole-model read for this device is registered under the bare device
     * id.
     */
    public void readDevice(String deviceId) {
        RaltaraLogUtils.i(TAG, "read device model info");
        if (listenerMap.get("" + deviceId) != null) {
            RaltaraLogUtils.e(TAG, "reading now:" + deviceId);
            return;
        }

        readDeviceInfo(deviceId, new OnReadDeviceListener() {
            @Override
            public void getMessageSuccess() {
                // A success resets the retry counter for the next round.
                readTimeMap.put(deviceId, 0);
            }

            @Override
            public void getMessageFailed(int errorCode, String errorMsg) {
                RaltaraLogUtils.e(TAG, "getMessageFailed:" + errorCode + ",errorMsg:" + errorMsg);
                // The counter starts at 0 and a retry happens while it is at most 2. Failures seen
                // with counts 0, 1 and 2 each retry, so there are up to three retries; the fourth
                // failure sees 3 and resets the counter to 0. When the SDK is not online,
                // readDeviceInfo fails synchronously, so these retries run at once, nested in this
                // call.
                Integer readCount = readTimeMap.get(deviceId);
                if (readCount == null) {
                    readTimeMap.put(deviceId, 0);
                }
                Integer readTime = readTimeMap.get(deviceId);
                if (readTime <= 2) {
                    readTime++;
                    readTimeMap.put(deviceId, readTime);
                    readDevice(deviceId);
                } else {
                    readTimeMap.put(deviceId, 0);
                }
            }
        });
    }

    /**
     * No caller listener is given, so the value only reaches the device model through
     * updateDevModelInfo.
     */
    public void readDeviceVisionQuality(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.videoParm.setVal.videoLevel", null);
    }

    public void readDeviceOnlineType(String deviceId, OnReadDeviceListener listener) {
        // The listener is registered before the read starts, so a fast reply can still find it. If
        // no reply comes within REMOVE_LISTENER_DELAY, the delayed message drops it and it is
        // never called.
        listenerMap.put("ProReadonly._online" + deviceId, listener);
        Message message = weakHandler.obtainMessage();
        message.what = MSG_REMOVE_LISTENER;
        message.obj = "ProReadonly._online" + deviceId;
        weakHandler.sendMessageDelayed(message, REMOVE_LISTENER_DELAY);
        RaltaraLogUtils.d(TAG, "map put listener");
        readPropertyImpl(deviceId, "ProReadonly._online", null);
    }

    /**
     * Read without a registered listener; the result only updates the device model.
     */
    public void readDeviceOnlineType(String deviceId) {
        readPropertyImpl(deviceId, "ProReadonly._online", null);
    }

    public void readDeviceCloud(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable._cloudStoage", null);
    }

    public void readDeviceAntiFlick(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.antiFlickerSwitch", null);
    }

    public void readDeviceFlip(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.videoParm.setVal.flip", null);
    }

    public void readDeviceMTEnable(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.guardParm.setVal.mtEn", null);
    }

    public void readDeviceVolume(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.volume", null);
    }

    public void readDeviceDefensePlan(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.guardParm.setVal.plan", null);
    }

    public void readDeviceRecordRes(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.csVideoRes", null);
    }

    public void readDeviceRecordPlan(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.recordParm.setVal.plan", null);
    }


    public void readDeviceTimeZone(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.timeZone", null);
    }


    public void readDeviceRecordMode(String deviceId) {
        readPropertyImpl(deviceId, "ProWritable.recordParm.setVal.mode", null);
    }

    public void readDeviceTFCardInfo(String deviceId) {
        readPropertyImpl(deviceId, "ProReadonly.tfInfo", null);
    }

    public void readDeviceVersionInfo(String deviceId) {
        readPropertyImpl(deviceId, "ProConst._versionInfo", null);
    }


    public void readDeviceEventParam(String deviceId, OnReadDeviceListener listener) {
        // Same register, schedule removal, then read pattern as readDeviceOnlineType with a
        // listener.
        listenerMap.put("ProWritable.eventParam" + deviceId, listener);
        Message message = weakHandler.obtainMessage();
        message.what = MSG_REMOVE_LISTENER;
        message.obj = "ProWritable.eventParam" + deviceId;

        weakHandler.sendMessageDelayed(message, REMOVE_LISTENER_DELAY);
        RaltaraLogUtils.d(TAG, "map put listener");
        readPropertyImpl(deviceId, "ProWritable.eventParam", null);
    }

    /**
     * Shared by the reply callbacks, handleMsg and the register methods. Keys are property path
     * plus device id, or the bare device id for whole-model reads.
     */
    private Map<String, OnReadDeviceListener> listenerMap = new HashMap<>();
    /**
     * Time in milliseconds of the last whole-model request per device. It lets readDeviceInfo
     * discard an old pending entry even if its removal message has not run.
     */
    private Map<String, Long> lastSaveAllDeviceInfoTime = new HashMap<>();


    public void readDeviceInfo(String deviceId, OnReadDeviceListener listener) {
        // Reads only while the IoTVideo SDK reports ONLINE; otherwise the caller gets an immediate
        // ERROR_TIMEOUT failure.
        if (IoTVideoInitializer.INSTANCE.getInitializerState() == IoTVideoInitializerState.ONLINE) {
            Long l = lastSaveAllDeviceInfoTime.get(deviceId);
            RaltaraLogUtils.i(TAG, "readDeviceInfo saveTime:" + l + ",deviceId:" + deviceId);
            // 大于时间阈值则删除监听 及进行下一步操作
            if (l != null && (System.currentTimeMillis() - l) >= REMOVE_LISTENER_DELAY) {
                listenerMap.remove(deviceId + "");
            }
            OnReadDeviceListener onReadDeviceModeListener = listenerMap.get(deviceId + "");
            if (onReadDeviceModeListener == null) {
                listenerMap.put(deviceId + "", listener);
                Message message = weakHandler.obtainMessage();
                message.what = MSG_REMOVE_LISTENER;
                message.obj = deviceId + "";

                weakHandler.sendMessageDelayed(message, REMOVE_LISTENER_DELAY);
                RaltaraLogUtils.i(TAG, "map read all device put listener:" + deviceId);
                lastSaveAllDeviceInfoTime.put(deviceId, System.currentTimeMillis());
                // An empty property path requests the device's full model, and its reply is routed
                // through the key deviceId.
                readPropertyImpl(deviceId, "", null);
            } else {
                RaltaraLogUtils.e(TAG, "have Add callBack,waiting...");
                if (listener != null) {
                    // A second caller during a pending read is failed at once rather than queued.
                    listener.getMessageFailed(ERROR_TIMEOUT, "reading now");
                }
            }
        } else {
            if (listener != null) {
                listener.getMessageFailed(ERROR_TIMEOUT, "time out");
            }
        }
    }

    public void setStatusListener(IDevStatusListener devStatusListener) {
        this.mStatusListener = devStatusListener;
    }

    @Override
    public void handleMsg(Message msg) {
        int what = msg.what;
        Object obj = msg.obj;
        if (obj != null) {
            RaltaraLogUtils.i(TAG, "handleMsg: " + what + ",obj:" + obj);
        }
        switch (what) {
            // msg.obj carries the exact map key built by the method that scheduled the message.
            case MSG_REMOVE_LISTENER:
                String deviceId = (String) obj;
                //延时消息到达后移除listener，在此之前一直缓存listener
                listenerMap.remove(deviceId);
                break;
        }
    }


    public void syncAllDeviceInfo() {
        RaltaraLogUtils.i(TAG, "read All device ModelInfo");
        try {
            // A failure while getting or walking the contact list is caught here, so the version
            // check below is still scheduled.
            List<Contact> list = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().list();
            for (Contact contact : list) {
                if (IoTDeviceUtils.isIoTDevice(contact)) {
                    readDevice(contact.contactId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //READ VERSION
        new Handler().postDelayed(this::readDeviceVersion, 2000);
    }

    /**
     * readTimeMap counts readDevice retries and readTime counts getVersion retries; both are keyed
     * by device id.
     */
    private Map<String, Integer> readTimeMap = new HashMap<>();
    private Map<String, Integer> readTime = new HashMap<>();
    /**
     * 5000 ms, used both for the delayed listener removal and for the stale-entry check in
     * readDeviceInfo.
     */
    private static final int REMOVE_LISTENER_DELAY = 5 * 1000;

    private void readDeviceVersion() {
        List<Contact> contactList = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().list();
        try {
            for (Contact contact : contactList) {
                // Only devices that match these addType and onLineState values and whose ProConst
                // is cached get a version query.
                if (IoTDeviceUtils.isIoTDevice(contact) && contact.getAddType() == 1 && contact.onLineState == 1) {
                    String deviceId = contact.contactId;
                    ProConst proConst = DeviceInfoUtils.getInstance().getProConst(deviceId);

                    if (proConst != null) {
                        // The counter is set before the first request, because onError unboxes
                        // readTime.get(deviceId) and needs an entry there.
                        readTime.put(deviceId, 0);
                        getVersion(deviceId, contact.tencentId, proConst.versionInfo.swVer, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVersion(String deviceId, String tencentId, String swVer, String manswVer) {
        IoTDeviceInfoMgrHttp.getDeviceNewVersion(deviceId, swVer, new SubscriberCallback<VersionInfo>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg, Throwable e) {
                // Retries while the count is below 3: failures at counts 0, 1 and 2 retry, giving
                // up to three retries; the next failure resets the count to 0.
                int retryCount = readTime.get(deviceId);

                if (retryCount < 3) {
                    retryCount++;
                    readTime.put(deviceId, retryCount);
                    getVersion(deviceId, tencentId, swVer, manswVer);
                } else {
                    readTime.put(deviceId, 0);
                }
            }

            @Override
            public void onNext(VersionInfo versionInfo) {
                // A reply with no info is ignored, an empty version clears the new-version state
                // with "", and a non-empty version is recorded and refreshed.
                if (versionInfo != null && versionInfo.info != null) {
                    String version = versionInfo.info.version;
                    if (!TextUtils.isEmpty(version)) {
                        DeviceNewVersionUtils.INSTANCE.addNewVersion(deviceId, version);
                        DeviceInfoUtils.getInstance().refreshHasNewVersion(deviceId, version);
                    } else {
                        DeviceInfoUtils.getInstance().refreshHasNewVersion(deviceId, "");
                    }
                }
            }
        });
    }
}

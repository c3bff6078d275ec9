/*
 * Connects the IoT video SDK's message and initializer callbacks to the app's other components,
 * using only static state. registerNotify attaches a message listener and an initializer-state
 * listener. When the state becomes ONLINE, the state listener registers offline push and starts a
 * 10-second online-state poll through a WeakHandler. On KICK_OFF it notifies the app shell and the
 * plugin API. Property pushes reach handleModelUpdate, which picks a branch by exact path string,
 * parses the JSON into a model bean, writes it back through IDevModelInfoApi and notifies
 * listeners, EventBus, a broadcast or the update managers. When no push token exists yet, a
 * 60-second CountDownTimer retries registration every 5 seconds.
 */
package com.landalia.impl_backstage_task.t_message;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.api.ISaasEventApi;
import com.landalia.api_debug.api.IAutoUpdateApi;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.version.VersionUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.compo_api_push.api.IOfflinePushInitApi;
import com.landalia.compo_api_push.api.IPushApi;
import com.landalia.compo_api_push.api.UpdateMgrApi;
import com.landalia.compo_api_push.entity.PushTokenEntity;
import com.landalia.compo_dev_setting.api.IDevIotReadApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_dev_setting.listener.IDevStatusListener;
import com.landalia.contact.Contact;
import com.landalia.impl_backstage_task.BackstageTaskManager;
import com.landalia.impl_backstage_task.listener.AIBoxDownloadStatusListener;
import com.landalia.impl_backstage_task.listener.DeviceOnlineStatusListener;
import com.landalia.impl_backstage_task.listener.DevicePowerOnStatusListener;
import com.landalia.impl_backstage_task.t_message.listener.PassthroughMsgManager;
import com.landalia.iotvideo.init.IInitializerStateListener;
import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.iotvideo.init.IoTVideoInitializerState;
import com.landalia.iotvideo.message.IMessageMgr;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_saas.utils.IoTAlarmPushManager;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.t_saas.bean.Action;
import com.landalia.t_saas.bean.ModelInfo;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.action.CameraOn;
import com.landalia.t_saas.bean.action.CameraOnStatus;
import com.landalia.t_saas.event.FormatTFEvent;
import com.landalia.t_saas.event.RefreshTFEvent;
import com.landalia.t_saas.kits.IoTVideoAppStatus;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, and the private constructor prevents instances, so every caller
 * shares one listener list, one timer, one handler and one set of update flags.
 */
public final class IoTVideoMgr {
    private static final String TAG = "IoTVideoMgr";
    /**
     * This is the only message code the handler acts on; getDeviceOnLineState posts it again after
     * each pass.
     */
    private static final int MSG_REFRESH_DEVICE_ONLINE_STATE = 1;// 每10s刷新设备在线状态
    /**
     * Dispatch loops in handleModelUpdate iterate this list directly, so adding or removing a
     * listener from inside one of its callbacks would throw ConcurrentModificationException.
     */
    private static List<ISaasEventApi.OnDeviceInfoChangedListener> onDeviceInfoChangedListeners = new ArrayList<>();
    /**
     * Tick interval in milliseconds for the token timer. With the 60000 ms total, registration is
     * retried roughly every 5 s, about a dozen times, before onFinish makes a last attempt.
     */
    private static final int SCHEDULE_REGISTER_PUSH = 5000;
    private static final int TIME_TO_REGISTER_OFFLINE_PUSH = 0;
    private static final int MAX_ALLOW_REPEAT_UPLOAD_PUSH_TOKEN_COUNT = 8;
    private static int mCurrentRepeatCount = 0;
    /**
     * Device ids flagged by addUpdate. When an _otaVersion report with a non-empty version arrives
     * for a flagged id, UpdateMgrApi.updateDevice is called for it. Entries stay until
     * removeUpdate clears them.
     */
    private static final Map<String, Boolean> updateMap = new HashMap<>();
    private static final WeakHandler weakHandler;

    static {
        // The callback acts only on MSG_REFRESH_DEVICE_ONLINE_STATE and runs another poll, which
        // in turn schedules the next message.
        weakHandler = new WeakHandler((msg) -> {
            int what = msg.what;
            if (what == MSG_REFRESH_DEVICE_ONLINE_STATE) {
                getDeviceOnLineState();
            }
            return false;
        });
    }

    /**
     * Started when notifications are on but no usable push token exists yet. Both the ticks and
     * onFinish call registerFromTimer, which cancels the timer once a token has been registered.
     */
    private static CountDownTimer countDownTimer = new CountDownTimer(60000L, SCHEDULE_REGISTER_PUSH) {
        @Override
        public void onTick(long millisUntilFinished) {
            RaltaraLogUtils.i(TAG, "registerOffLinePush countDownTimer onTick " + millisUntilFinished);
            onRegisterTimerTick();
        }

        @Override
        public void onFinish() {
            // This is the last attempt at the 60 s mark. If there is still no token, nothing else
            // retries until registerOffLinePush runs again.
            onRegisterTimerTick();
        }
    };

    private IoTVideoMgr() {
    }

    /**
     * Removing the message listener before adding it stops repeated calls from attaching it twice.
     * The repeat counter is reset on each call.
     */
    public static void registerNotify() {
        mCurrentRepeatCount = 0;
        MessageMgr.INSTANCE.removeListener(mMessageListener);
        MessageMgr.INSTANCE.addListener(mMessageListener);
        IoTVideoInitializer.INSTANCE.addStateListener(appLinkListener);
    }

    /**
     * contains uses equals, so a listener that is already registered is not added a second time.
     * The null check rebuilds the list if the field was ever cleared.
     */
    public static void addOnModelInfoChangedListener(ISaasEventApi.OnDeviceInfoChangedListener listener) {
        if (onDeviceInfoChangedListeners == null) {
            onDeviceInfoChangedListeners = new ArrayList<>();
        }
        if (!onDeviceInfoChangedListeners.contains(listener)) {
            onDeviceInfoChangedListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered leaves the list unchanged.
     */
    public static void removeOnModelInfoChangedListener(ISaasEventApi.OnDeviceInfoChangedListener listener) {
        if (onDeviceInfoChangedListeners != null) {
            onDeviceInfoChangedListeners.remove(listener);
        }
    }

    /**
     * Shared entry point for both timer callbacks; it forwards straight to registerFromTimer.
     */
    public static void onRegisterTimerTick() {
        registerFromTimer();
    }

    /**
     * The message listener calls this for every property push; the arguments go to the path
     * dispatcher unchanged.
     */
    public static void dispatchModelUpdate(String data, String path, String deviceId) {
        IoTVideoMgr.handleModelUpdate(data, path, deviceId);
    }

    /**
     * Flags a device so that its next _otaVersion report triggers UpdateMgrApi.updateDevice.
     * Putting the same id again just keeps the flag true.
     */
    public static void addUpdate(String contactId) {
        updateMap.put(contactId, true);
    }

    public static void removeUpdate(String contactId) {
        updateMap.remove(contactId);
    }

    /**
     * Single-slot listener set from outside: assigning replaces the previous one, and null turns
     * the callback off. It receives both ProReadonly._online pushes and the status reports of
     * mStatusListener.
     */
    public static DeviceOnlineStatusListener deviceOnlineStatusListener = null;
    /**
     * Receives modelStatus from ProReadonly.aiModeDownL pushes, but only when the parsed report
     * has a non-null stVal.
     */
    public static AIBoxDownloadStatusListener aiBoxDownloadStatusListener = null;
    /**
     * Receives camera power state from Action.cameraOn pushes. Unsupported or unparsable reports
     * are passed on as true.
     */
    public static DevicePowerOnStatusListener devicePowerOnStatusListener = null;

    /**
     * Every state is stored through IoTVideoAppStatus before the branch. On KICK_OFF the plugin
     * API is called only when the app shell API exists. ONLINE starts push registration and the
     * online poll. Other states only update the stored status.
     */
    private static final IInitializerStateListener appLinkListener = new IInitializerStateListener() {
        @Override
        public void onStatusChange(IoTVideoInitializerState state) {
            RaltaraLogUtils.i(TAG, "onAppLinkStateChanged " + state);
            IoTVideoAppStatus.setAppStatus(state);
            if (state == IoTVideoInitializerState.KICK_OFF) {
                IAppShellApi iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
                if (iAppShellApi != null) {
                    iAppShellApi.onKickOff();
                    IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
                    if (pluginApi != null) {
                        pluginApi.tickedOut();
                    }
                }
            } else {
                if (IoTVideoInitializerState.ONLINE == state) {
                    registerOffLinePush();
                    getDeviceOnLineState();
                }
            }
        }
    };

    /**
     * Online messages and events both go to the same IoTEventDistributor handler. Passthrough
     * bytes are handed to PassthroughMsgManager first and logged afterwards.
     */
    private static final IMessageMgr.Listener mMessageListener = new IMessageMgr.Listener() {
        @Override
        public void onUpdateProperty(@NonNull String data, @NonNull String path, @NonNull String deviceId) {
            IoTVideoMgr.dispatchModelUpdate(data, path, deviceId);
        }

        @Override
        public void onReceiveOnlineMsg(@NonNull String deviceId, @NonNull String data) {
            IoTEventDistributor.INSTANCE.handleEventMessage(deviceId, data);
        }

        @Override
        public void onReceivePassthroughMsg(@NonNull byte[] data, @NonNull String deviceId) {
            PassthroughMsgManager.INSTANCE.dispatchReceiveChange(data, deviceId);
            // new String(data) decodes with the platform default charset, so binary payloads show
            // up as garbled text in the log.
            RaltaraLogUtils.d(TAG, "onReceivePassthroughMsg: " + new String(data));
        }

        @Override
        public void onReceiveEvent(@NonNull String deviceId, @NonNull String data) {
            IoTEventDistributor.INSTANCE.handleEventMessage(deviceId, data);
        }
    };

    private static void timerToGetToken() {
        countDownTimer.start();
    }

    /**
     * Decides what to register with IoTAlarmPushManager. With notifications off, every token field
     * is an empty string. With notifications on, a non-empty channel token takes priority;
     * otherwise a non-empty Jiguang token is used; otherwise the retry timer starts. For example,
     * an empty channel token and a Jiguang token "x" lead to registerIoTPush("x", version, "", "",
     * model).
     */
    public static void registerOffLinePush() {
        RaltaraLogUtils.i(TAG, "registerOffLinePush: start");
        IOfflinePushInitApi offlinePushInitApi = GwCompoMediator.getInstance().getCompoApi(IOfflinePushInitApi.class);
        PushTokenEntity registerEntity = null;
        if (offlinePushInitApi != null) {
            registerEntity = offlinePushInitApi.getRegisterEntity();
        }

        // Stays true when IPushApi is unavailable, so registration proceeds as if notifications
        // were enabled.
        boolean openNotify = true;
        IPushApi pushApi = GwCompoMediator.getInstance().getCompoApi(IPushApi.class);
        if (pushApi != null) {
            openNotify = pushApi.isNotificationEnabled();
        }

        RaltaraLogUtils.i(TAG, "registerOffLinePush: openNotify:" + openNotify);
        if (!openNotify) {
            RaltaraLogUtils.i(TAG, "registerOffLinePush register empty token");
            // The version argument is VERSION_NAME converted by
            // syncGetIntStringVersionNoException; it is passed in every branch.
            IoTAlarmPushManager.instance().registerIoTPush("", VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME), "", "", "");
        } else {
            if (registerEntity != null) {
                RaltaraLogUtils.i(TAG, "registerOffLinePush: pushToken = " + registerEntity);
                // When the channel token is non-empty it is sent together with the Jiguang token,
                // channel and device model, even if the Jiguang token is empty.
                if (!TextUtils.isEmpty(registerEntity.getChannelToken())) {
                    RaltaraLogUtils.i(TAG, "registerOffLinePush by channelToken");
                    IoTAlarmPushManager.instance().registerIoTPush(registerEntity.getJiguangToken(), VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME), registerEntity.getChannelToken(), registerEntity.getPushChannel(), registerEntity.getDevModel());
                } else if (!TextUtils.isEmpty(registerEntity.getJiguangToken())) {
                    RaltaraLogUtils.i(TAG, "registerOffLinePush by jiguangToken");
                    IoTAlarmPushManager.instance().registerIoTPush(registerEntity.getJiguangToken(), VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME), "", "", registerEntity.getDevModel());
                } else {
                    RaltaraLogUtils.i(TAG, "registerOffLinePush token is null or empty");
                    // The entity exists but both tokens are empty, so registration is retried by
                    // polling.
                    timerToGetToken();
                }
            } else {
                // No entity yet, either because IOfflinePushInitApi is missing or because it
                // returned null, so registration is retried by polling.
                timerToGetToken();
            }
        }
    }

    /**
     * Uses the same token precedence as the notifications-on branch but does not check the
     * notification setting again. The timer is cancelled only after a registerIoTPush call. With
     * no entity, or only empty tokens, it keeps ticking until it finishes.
     */
    private static void registerFromTimer() {
        IOfflinePushInitApi offlinePushInitApi = GwCompoMediator.getInstance().getCompoApi(IOfflinePushInitApi.class);
        PushTokenEntity registerEntity = null;
        if (offlinePushInitApi != null) {
            registerEntity = offlinePushInitApi.getRegisterEntity();
        }

        if (registerEntity != null) {
            RaltaraLogUtils.i(TAG, "registerOffLinePush: pushToken = " + registerEntity);
            if (!TextUtils.isEmpty(registerEntity.getChannelToken())) {
                RaltaraLogUtils.i(TAG, "registerOffLinePush by channelToken");
                IoTAlarmPushManager.instance().registerIoTPush(registerEntity.getJiguangToken(), VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME), registerEntity.getChannelToken(), registerEntity.getPushChannel(), registerEntity.getDevModel());
                countDownTimer.cancel();
            } else if (!TextUtils.isEmpty(registerEntity.getJiguangToken())) {
                RaltaraLogUtils.i(TAG, "registerOffLinePush by jiguangToken");
                IoTAlarmPushManager.instance().registerIoTPush(registerEntity.getJiguangToken(), VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME), "", "", registerEntity.getDevModel());
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Asks IDevIotReadApi to read the online type of each listed contact that has a non-empty id
     * and that IoTDeviceUtils treats as an IoT device, passing a null callback. Then it schedules
     * the next pass in 10000 ms. If anything throws, for example a null IFListApi, the error is
     * logged and no next pass is scheduled, so polling stops until the next ONLINE state.
     */
    private static void getDeviceOnLineState() {
        try {
            IFListApi contactService = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
            List<Contact> contacts = contactService.getFListInstance().list();
            for (Contact contact : contacts) {
                if (contact != null && !TextUtils.isEmpty(contact.contactId)) {
                    if (IoTDeviceUtils.isIoTDevice(contact)) {
                        // Looked up again for each contact. A null API skips only that read; the
                        // loop and the rescheduling continue.
                        IDevIotReadApi devIotReadApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
                        if (devIotReadApi != null) {
                            devIotReadApi.readDeviceOnlineType(contact.contactId, null);
                        }
                    }
                }
            }
            // Clearing pending messages before posting keeps a single refresh queued, even when
            // ONLINE starts a poll while one is already waiting.
            weakHandler.removeMessages(MSG_REFRESH_DEVICE_ONLINE_STATE);
            weakHandler.sendEmptyMessageDelayed(MSG_REFRESH_DEVICE_ONLINE_STATE, 10000);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getDeviceOnLineState error:" + e.getMessage());
        }
    }

    /**
     * Branches on the exact path string. Each branch parses data with GsonKit into the bean for
     * that path and does nothing when parsing yields null. An empty path carries a full model
     * document. A path that matches no branch produces only the log line.
     */
    private static void handleModelUpdate(@NonNull String data, @NonNull String path, @NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "onModeChanged deviceId:" + deviceId + "path:" + path + "; data:" + data);
        IDevModelInfoApi readApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        // From a full model only the online part is used, and only when its timestamp t is
        // non-zero. The status goes to BackstageTaskManager and is copied into the cached
        // read-only model, then refreshUpdating and the auto-update check run.
        if (path.isEmpty()) {
            ModelInfo modelInfo = GsonKit.Companion.jsonToEntity(data, ModelInfo.class);
            if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().online != null) {
                long t = modelInfo.getReadOnly().online.t;
                if (t != 0) {
                    BackstageTaskManager.INSTANCE.onReceiveTDevStatusInfo(deviceId, modelInfo.getReadOnly().online.value, t);
                    if (readApi != null) {
                        ProReadOnly proReadOnly = readApi.getDevReadOnly(deviceId);
                        if (proReadOnly != null) {
                            // Writes the value straight into the object returned by
                            // getDevReadOnly; updateDevProReadOnly is not called on this path.
                            proReadOnly.online.value = modelInfo.getReadOnly().online.value;
                        }
                    }
                    refreshUpdating(modelInfo.getReadOnly().online.value, deviceId);
                    // A value of 1 counts as online here and in the other online branches, and it
                    // triggers deviceOnlineUpdate.
                    if (1 == modelInfo.getReadOnly().online.value) {
                        IAutoUpdateApi autoUpdateApi = GwCompoMediator.getInstance().getCompoApi(IAutoUpdateApi.class);
                        if (autoUpdateApi != null) {
                            autoUpdateApi.deviceOnlineUpdate(deviceId);
                        }
                    }
                }
            }
        } else if (path.equals("ProReadonly._online")) {
            // The online listener gets every report with a non-zero t. BackstageTaskManager hears
            // about it only when isAddDevice finds the id in the contact list.
            ProReadOnly.ReadValue onlineStatus = GsonKit.Companion.jsonToEntity(data, ProReadOnly.ReadValue.class);
            if (onlineStatus != null && onlineStatus.t != 0) {
                if (deviceOnlineStatusListener != null) {
                    deviceOnlineStatusListener.onStatusChange(deviceId, onlineStatus.value);
                }
                if (isAddDevice(deviceId)) {
                    int status = onlineStatus.value;
                    Long time = onlineStatus.t;
                    BackstageTaskManager.INSTANCE.onReceiveTDevStatusInfo(deviceId, status, time);
                }
                refreshUpdating(onlineStatus.value, deviceId);
                if (1 == onlineStatus.value) {
                    IAutoUpdateApi autoUpdateApi = GwCompoMediator.getInstance().getCompoApi(IAutoUpdateApi.class);
                    if (autoUpdateApi != null) {
                        autoUpdateApi.deviceOnlineUpdate(deviceId);
                    }
                }
            }
        } else if (path.equals("Action.cameraOn")) {
            // For a supported report, the listener gets whether hasOpenCamera equals OPEN. A null
            // parse or an unsupported report is passed on as true.
            CameraOn cameraOn = GsonKit.Companion.jsonToEntity(data, CameraOn.class);
            if (cameraOn != null && cameraOn.support()) {
                if (devicePowerOnStatusListener != null) {
                    devicePowerOnStatusListener.onStatusChange(deviceId, cameraOn.hasOpenCamera() == CameraOnStatus.OPEN);
                }
            } else {
                RaltaraLogUtils.i(TAG, "device power on status push, but not support");
                if (devicePowerOnStatusListener != null) {
                    devicePowerOnStatusListener.onStatusChange(deviceId, true);
                }
            }
        } else if (path.equals("ProReadonly.tfInfo")) {
            // The cached TF info is replaced only when a cached entry already exists with a
            // non-zero t. The model is then saved and RefreshTFEvent(true) is posted on the
            // default EventBus.
            ProReadOnly.TFCardInfo tfInfo = GsonKit.Companion.jsonToEntity(data, ProReadOnly.TFCardInfo.class);
            if (readApi != null) {
                ProReadOnly proReadOnly = readApi.getDevReadOnly(deviceId);
                if (proReadOnly != null && proReadOnly.tfCardInfo != null && proReadOnly.tfCardInfo.t != 0) {
                    proReadOnly.tfCardInfo = tfInfo;
                    readApi.updateDevProReadOnly(deviceId, proReadOnly);
                    EventBus.getDefault().post(new RefreshTFEvent(true));
                }
            }
        } else if (path.equals("Action._otaVersion")) {
            RaltaraLogUtils.d(TAG, "action version");
            // A non-empty version is stored first. Then updateDevice runs if the id is flagged in
            // updateMap, and deviceUpdateAction follows. A null or empty version closes
            // UpdateMgrApi's dialog for the device and reports the update as failed.
            Action.ActionStrValue version = GsonKit.Companion.jsonToEntity(data, Action.ActionStrValue.class);
            if (version != null && !TextUtils.isEmpty(version.version)) {
                if (readApi != null) {
                    readApi.updateDevVersion(deviceId, version.version);
                }
                // get returns null for ids that were never flagged; the null check avoids unboxing
                // it.
                Boolean updateFlag = updateMap.get(deviceId);
                if (updateFlag != null && updateFlag) {
                    GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).updateDevice(deviceId);
                }
                IAutoUpdateApi autoUpdateApi = GwCompoMediator.getInstance().getCompoApi(IAutoUpdateApi.class);
                if (autoUpdateApi != null) {
                    autoUpdateApi.deviceUpdateAction(deviceId);
                }

            } else {
                GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).dismissDialog(deviceId);

                IAutoUpdateApi autoUpdateApi = GwCompoMediator.getInstance().getCompoApi(IAutoUpdateApi.class);
                if (autoUpdateApi != null) {
                    autoUpdateApi.deviceUpdateFailed(deviceId);
                }
            }
        } else if (path.equals("Action._otaUpgrade")) {
            // Progress is turned into a broadcast. Values 0 to 79 send result 1 with the progress
            // as value, 80 or more send result 65 with no value, and negative values are sent as
            // the result itself. For example, 45 gives result 1 and value 45, 90 gives result 65,
            // and -2 gives result -2 and also deviceUpdateFailed.
            Action.ActionIntValue progress = GsonKit.Companion.jsonToEntity(data, Action.ActionIntValue.class);
            if (progress != null) {
                Intent intent = new Intent("com.prinodex.RET_DO_DEVICE_UPDATE");
                intent.putExtra("contactId", deviceId);
                if (progress.intVal >= 0) {
                    if (progress.intVal < 80) {
                        intent.putExtra("result", 1);
                        intent.putExtra("value", progress.intVal);
                    } else {
                        intent.putExtra("result", 65);
                    }
                } else {
                    intent.putExtra("result", progress.intVal);
                }
                AppEnv.APP.sendBroadcast(intent);
                // UpdateMgrApi gets the raw progress value, not the mapped result.
                GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).refreshProgress(deviceId, progress.intVal);
                if (progress.intVal < 0) {
                    IAutoUpdateApi autoUpdateApi = GwCompoMediator.getInstance().getCompoApi(IAutoUpdateApi.class);
                    if (autoUpdateApi != null) {
                        autoUpdateApi.deviceUpdateFailed(deviceId);
                    }
                }
            }
        } else if (path.equals("ProReadonly.connectInfo")) {
            // The cached connect info is replaced only when the cache already holds one and the
            // incoming value has a non-zero t.
            ProReadOnly.ConnectInfo connectInfo = GsonKit.Companion.jsonToEntity(data, ProReadOnly.ConnectInfo.class);
            ProReadOnly proReadOnly = readApi.getDevReadOnly(deviceId);
            if (proReadOnly != null && proReadOnly.connectInfo != null) {
                if (connectInfo != null && connectInfo.t != 0) {
                    proReadOnly.connectInfo = connectInfo;
                    readApi.updateDevProReadOnly(deviceId, proReadOnly);
                }
            }
        } else if (path.equals("Action.formatTF")) {
            // The same result code is posted as a FormatTFEvent and passed to onFormatSDResult of
            // each registered listener.
            Action.ActionIntValue format = GsonKit.Companion.jsonToEntity(data, Action.ActionIntValue.class);
            if (format != null) {
                EventBus.getDefault().post(new FormatTFEvent(format.intVal));
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onFormatSDResult(deviceId, format.intVal);
                    }
                }

            }
        } else if (path.equals("Action")) {//升级进度上报
            // From a whole Action object only otaUpgrade progress of exactly 100 is forwarded; any
            // other value is ignored here.
            Action action = GsonKit.Companion.jsonToEntity(data, Action.class);
            if (action != null && action.otaUpgrade != null) {
                int progress = action.otaUpgrade.intVal;
                if (progress == 100) {
                    GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).refreshProgress(deviceId, progress);
                }
            }
        } else if ("ProReadonly".equals(path)) {
            // The online part is handled like the other online branches, but without the t check
            // and without BackstageTaskManager. The raw JSON then goes to disposeModelMsg with
            // mStatusListener as its callback, even when parsing failed.
            ProReadOnly proReadOnly = GsonKit.Companion.jsonToEntity(data, ProReadOnly.class);
            ProReadOnly.ReadValue onlineStatus;
            if (proReadOnly != null && (onlineStatus = proReadOnly.online) != null) {
                refreshUpdating(onlineStatus.value, deviceId);
                if (1 == proReadOnly.online.value) {
                    IAutoUpdateApi autoUpdateApi = GwCompoMediator.getInstance().getCompoApi(IAutoUpdateApi.class);
                    if (autoUpdateApi != null) {
                        autoUpdateApi.deviceOnlineUpdate(deviceId);
                    }
                }
            }

            if (readApi != null) {
                readApi.disposeModelMsg(data, path, deviceId, mStatusListener);
            }
        } else if ("ProReadonly.power".equals(path)) {
            // Stored only when a cached model exists and powerInfo.time is non-zero. Listeners
            // then get onDeviceBatteryChanged.
            ProReadOnly.PowerInfo powerInfo = GsonKit.Companion.jsonToEntity(data, ProReadOnly.PowerInfo.class);
            ProReadOnly proReadOnly = readApi.getDevReadOnly(deviceId);

            if (proReadOnly != null && powerInfo != null && powerInfo.time != 0) {
                proReadOnly.power = powerInfo;
                readApi.updateDevProReadOnly(deviceId, proReadOnly);
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onDeviceBatteryChanged(deviceId);
                    }
                }
            }
        } else if ("Action.laserCtrl".equals(path)) {
            // Replaces one field on the cached Action, saves the Action, then notifies
            // onDeviceLaserChanged.
            Action.ActionIntValue laserCtrl = GsonKit.Companion.jsonToEntity(data, Action.ActionIntValue.class);
            Action currentAction = readApi.queryDevAction(deviceId);
            if (currentAction != null && laserCtrl != null) {
                currentAction.laserCtrl = laserCtrl;
                readApi.updateDevAction(deviceId, currentAction);
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onDeviceLaserChanged(deviceId);
                    }
                }
            }
        } else if ("Action.expelCtrl".equals(path)) {
            // Same pattern as laserCtrl, applied to expelCtrl and onDeviceExpelChanged.
            Action.ActionIntValue expelCtrl = GsonKit.Companion.jsonToEntity(data, Action.ActionIntValue.class);
            Action currentAction = readApi.queryDevAction(deviceId);
            if (currentAction != null && expelCtrl != null) {
                currentAction.expelCtrl = expelCtrl;
                readApi.updateDevAction(deviceId, currentAction);
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onDeviceExpelChanged(deviceId);
                    }
                }
            }
        } else if ("Action.zoomFocusA".equals(path)) {
            // Unlike the laser and expel branches, listeners get currentZoom before
            // updateDevAction stores the changed Action.
            Action.ZoomFocusA zoomFocusA = GsonKit.Companion.jsonToEntity(data, Action.ZoomFocusA.class);
            Action currentAction = readApi.queryDevAction(deviceId);
            if (zoomFocusA != null && currentAction != null) {
                currentAction.zoomFocusA = zoomFocusA;
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onCurrentZoomChanged(deviceId, zoomFocusA.zoomFocus.currentZoom);
                    }
                }
                readApi.updateDevAction(deviceId, currentAction);
            }
        } else if ("ProConst".equals(path)) {
            // Stores the constant block and then calls onUpdateConst on UpdateMgrApi. The branch
            // is skipped when readApi is missing.
            ProConst proConst = GsonKit.Companion.jsonToEntity(data, ProConst.class);
            if (proConst != null && readApi != null) {
                readApi.updateDevConst(deviceId, proConst);
                GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).onUpdateConst(deviceId);
            }
        } else if ("ProReadonly.aiModeDownL".equals(path)) {

            // A full device read and a device-list refresh run whatever the parse result. Only the
            // listener call needs downloadStatus with a non-null stVal. The lambda passed to
            // updateCurDevInfo just returns null.
            ProReadOnly.AiModelDownload downloadStatus = GsonKit.Companion.jsonToEntity(data, ProReadOnly.AiModelDownload.class);

            IDevIotReadApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
            if (compoApi != null) {
                compoApi.readDevice(deviceId);
            }

            IDevListApi iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            if (iDevListApi != null) {
                iDevListApi.updateCurDevInfo(deviceId, () -> null);
            }

            if (aiBoxDownloadStatusListener != null && downloadStatus != null && downloadStatus.stVal != null) {
                aiBoxDownloadStatusListener.onAiBoxDownloadStatusChanged(deviceId, downloadStatus.stVal.modelStatus);
            }

        }else if ("ProReadonly.devInfo.stValptzInfo".equals(path)) {
            //ptz自检信息更新
            ProReadOnly.PtzInfo ptzInfo = GsonKit.Companion.jsonToEntity(data, ProReadOnly.PtzInfo.class);
            // Replaces only ptzInfo inside the cached devInfo.stVal, which must already exist,
            // then saves the model and notifies onPtzInfoChanged.
            ProReadOnly proReadOnly = readApi.getDevReadOnly(deviceId);

            if (proReadOnly != null && proReadOnly.devInfo != null && proReadOnly.devInfo.stVal != null && ptzInfo != null) {
                proReadOnly.devInfo.stVal.ptzInfo = ptzInfo;
                readApi.updateDevProReadOnly(deviceId, proReadOnly);
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onPtzInfoChanged(deviceId);
                    }
                }
            }
        }else if ("ProReadonly.devInfo".equals(path)) {
            // Replaces the whole devInfo, but only when the cache already has a devInfo with a
            // non-null stVal. Listeners get onPtzInfoChanged, the same callback as the ptz path.
            ProReadOnly.DevInfo devInfo = GsonKit.Companion.jsonToEntity(data, ProReadOnly.DevInfo.class);
            ProReadOnly proReadOnly = readApi.getDevReadOnly(deviceId);

            if (proReadOnly != null && proReadOnly.devInfo != null && proReadOnly.devInfo.stVal != null && devInfo != null ) {

                proReadOnly.devInfo = devInfo;
                readApi.updateDevProReadOnly(deviceId, proReadOnly);
                if (onDeviceInfoChangedListeners != null) {
                    for (ISaasEventApi.OnDeviceInfoChangedListener onDeviceInfoChangedListener : onDeviceInfoChangedListeners) {
                        onDeviceInfoChangedListener.onPtzInfoChanged(deviceId);
                    }
                }
            }
        }
    }

    /**
     * Linear scan of the contact list that compares with equals on the non-null deviceId, so a
     * null contactId simply does not match. An empty list returns false.
     */
    private static boolean isAddDevice(@NonNull String deviceId) {
        IFListApi contactService = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
        List<Contact> contacts = contactService.getFListInstance().list();
        for (Contact contact : contacts) {
            if (deviceId.equals(contact.contactId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status 0 for a device that UpdateMgrApi lists as updating pushes progress to 80; any other
     * status does nothing. For example, status 0 during an update calls refreshProgress(id, 80),
     * while status 1 makes no call.
     */
    private static void refreshUpdating(int status, String deviceId) {
        if (status == 0 && GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).isUpdateDevice(deviceId)) {
            GwCompoMediator.getInstance().getCompoApi(UpdateMgrApi.class).refreshProgress(deviceId, 80);
        }
    }

    /**
     * 状态监听
     */
    public static final IDevStatusListener mStatusListener = new IDevStatusListener() {
        // version
        @Override
        public void onDevVersion(String contactId, String version) {
            // Version reports from disposeModelMsg reach BackstageTaskManager after they are
            // logged.
            RaltaraLogUtils.d(TAG, "onDevVersion devId:" + contactId + "; version:" + version);
            BackstageTaskManager.INSTANCE.onReceiveTDevVersionInfo(contactId, version);
        }

        // status
        @Override
        public void onDevStatus(String contactId, int status, long ts) {
            RaltaraLogUtils.d(TAG, "onReceive status:" + status + "; devId:" + contactId);
            // Status reports reach BackstageTaskManager for any device, without the contact-list
            // filter used on the ProReadonly._online path, and then the public online listener if
            // one is set.
            BackstageTaskManager.INSTANCE.onReceiveTDevStatusInfo(contactId, status, ts);
            if (deviceOnlineStatusListener != null) {
                deviceOnlineStatusListener.onStatusChange(contactId, status);
            }
        }

        // mcu version
        @Override
        public void onDevMcuVersion(String contactId, String version) {
            // MCU version reports are forwarded to BackstageTaskManager separately from the main
            // version.
            RaltaraLogUtils.d(TAG, "onDevMcuVersion devId:" + contactId + "; version:" + version);
            BackstageTaskManager.INSTANCE.onReceiveTDevMcuVersionInfo(contactId, version);
        }
    };
}

/*
 * Finds the first online device that has newer firmware, prompts the user about it, and then
 * follows the update as it runs. startCheck gates on isNeedCheck, and a background task fills
 * allOnlineDevices and calls doCheckUpdateVersion for currentIndex. Each check ends in a
 * RET_CHECK_DEVICE_UPDATE broadcast: IoT devices produce it from an HTTP reply, other devices from
 * a device command, and checkNextDevice produces a synthetic one when a device is skipped or times
 * out. The receiver br then either advances currentIndex to the next device or picks the device to
 * update and shows a dialog. initContext must run before registerCheckBroadcast and startCheck,
 * and the receiver must be registered for any result to arrive. currentIndex, isGetUpdateDevice,
 * updatingContact, updateInfo and deviceUpdateDialog are shared between the receiver, the
 * background task and the HTTP callbacks.
 */
package com.landalia.impl_backstage_task.dev_update;

import command.DeviceCommandApi;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.entity.UpdateDeviceEntity;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_debug.web_url.GUpdateVVasType;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IDevListUIApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_dev_setting.api.IDevIotReadApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_dev_setting.api.IStartNordaRelApi;
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog;
import com.landalia.contact.Contact;
import com.landalia.impl_backstage_task.mmkv.BackstageSPUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.http.VersionInfo;
import com.landalia.t_saas.http.deviceinfomgr.IoTDeviceInfoMgrHttp;
import com.landalia.t_saas.kits.IoTDeviceUtils;
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener;
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl;
import com.cydara.entity.DeviceVersionUpdateInfoResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DevFirmwareUpdateManager implements WeakHandler.IHandler {
    /**
     * Application context from initContext; startCheck refuses to run while it is null, and it is
     * used to send the internal broadcasts and to register the receiver.
     */
    Context mAppContext;
    private static final String TAG = "DevFirmwareUpdateManager";
    /**
     * Release notes from the latest server reply, written by checkTServerVersion or
     * getDeviceVersionUpdateInfo and read by showUpdateDialog, so the dialog shows whatever reply
     * arrived last.
     */
    String updateInfo = "";
    /**
     * Position in allOnlineDevices of the device being checked; startCheck resets it to 0 and the
     * receiver advances it one device at a time.
     */
    int currentIndex = 0;
    private final static String CHECK_DEVICE_UPDATE_RESULT = "result";
    /**
     * Result value sent by checkNextDevice; it carries no contactId, so isNeedUpdate rejects it
     * and the receiver moves on to the next device.
     */
    private final static int CHECK_NEXT_DEVICE = -1;
    /**
     * Set once a device to update has been chosen; the receiver then ignores further check results
     * until startCheck clears it, so one round prompts for at most one device.
     */
    boolean isGetUpdateDevice = false;
    // 监听升级的标志
    private boolean hasRegister = false;
    /**
     * Id of the non-IoT device whose check command was sent last; IoT checks clear it, so the
     * dialog-permission test in the receiver applies only to non-IoT replies.
     */
    private String mLastCheckGDeviceId;

    /**
     * Handles the two check actions, which drive the device-by-device scan, and the two update
     * actions, which report the running update; it runs on the main thread.
     */
    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.prinodex.ACK_RET_CHECK_DEVICE_UPDATE":
                    int ack_result = intent.getIntExtra(CHECK_DEVICE_UPDATE_RESULT, -1);
                    RaltaraLogUtils.i(TAG, "ACK_RET_CHECK_DEVICE_UPDATE");
                    // Any acknowledgement other than 9997 cancels the pending timeout and checks
                    // the next device straight away; a 9997 acknowledgement leaves the 8-second
                    // timeout armed.
                    if (ack_result != 9997) {
                        mHandler.removeMessages(DevFirmwareUpdateManager.MSG_ID_G_CHECK_TIME_OUT);
                        currentIndex++;
                        // After the last device the index falls out of range and the round ends;
                        // with 3 devices, index 2 becomes 3 and nothing more is sent.
                        if (currentIndex >= 0 && currentIndex < allOnlineDevices.size()) {
                            doCheckUpdateVersion(allOnlineDevices.get(currentIndex));
                        }
                    }
                    break;
                case "com.prinodex.RET_CHECK_DEVICE_UPDATE":
                    RaltaraLogUtils.i(TAG, "RET_CHECK_DEVICE_UPDATE");
                    // The timeout is cancelled first, so a reply that arrives just before the
                    // timeout cannot cause a second, synthetic advance.
                    mHandler.removeMessages(MSG_ID_G_CHECK_TIME_OUT);
                    if (isGetUpdateDevice) {
                        return;
                    }
                    int result = intent.getIntExtra(CHECK_DEVICE_UPDATE_RESULT, -1);
                    String contactId = intent.getStringExtra("contactId");
                    String curVersion = intent.getStringExtra("cur_version");
                    String upgVersion = intent.getStringExtra("upg_version");
                    DeviceFirmwareUpdateInfo deviceFirmwareUpdateInfo = new DeviceFirmwareUpdateInfo(result, contactId, curVersion, upgVersion);
                    RaltaraLogUtils.d(TAG, deviceFirmwareUpdateInfo + "");
                    // A real "update available" reply passes only for an online device with result
                    // 1 and fewer than MAX_ADVICE_UPDATE_TIMES earlier reminders for that version.
                    if (isNeedUpdate(deviceFirmwareUpdateInfo)) {
                        if (TextUtils.equals(mLastCheckGDeviceId, contactId)) {
                            IDevListUIApi compnentService = GwCompoMediator.getInstance().getCompoApi(IDevListUIApi.class);
                            if (compnentService != null && !compnentService.canShowDeviceFirmwareUpdateDialog()) {
                                RaltaraLogUtils.i(TAG, "receive Constants.P2P.RET_CHECK_DEVICE_UPDATE, but not to show upgrade dialog");
                                currentIndex = 0;
                                mLastCheckGDeviceId = null;
                                // Backdates the stored check time by one second more than a day,
                                // so the next startCheck passes isNeedCheck at once: elapsed = now
                                // − (now − 86,400,000 − 1000) = 86,401,000 ms ≥ 86,400,000.
                                BackstageSPUtils.getInstance().setLastCheckFirmwareTime(System.currentTimeMillis() - MIN_CHECK_TIME_INTERVAL - 1000);
                                return;
                            }
                        }
                        Contact contact = getContactById(deviceFirmwareUpdateInfo.getDeviceId());
                        if (contact != null) {
                            isGetUpdateDevice = true;
                            // The reminder count is increased before the dialog is shown, so every
                            // prompt counts; with a stored 2 this writes 3, and isNeedUpdate then
                            // rejects this device and version.
                            int updateTimes = BackstageSPUtils.getInstance().getFirmwareUpdateRemindTimes(deviceFirmwareUpdateInfo.getDeviceId(), deviceFirmwareUpdateInfo.getNewestVersion()) + 1;
                            BackstageSPUtils.getInstance().setFirmwareUpdateRemindTimes(deviceFirmwareUpdateInfo.getDeviceId(), deviceFirmwareUpdateInfo.getNewestVersion(), updateTimes);
                            updatingContact = contact;
                            // IoT devices already have updateInfo filled by checkTServerVersion,
                            // so they show the dialog at once; other devices first fetch release
                            // notes for upgVersion, and getDeviceVersionUpdateInfo shows the
                            // dialog when that reply arrives.
                            if (IoTDeviceUtils.INSTANCE.isIoTDevice(updatingContact.contactId)) {
                                showUpdateDialog(updatingContact, null);
                                return;
                            } else {
                                updatingContact.up_version = upgVersion;
                                getDeviceVersionUpdateInfo(updatingContact, updatingContact.up_version);
                            }
                        }
                    } else {
                        if (currentIndex >= 0 && currentIndex < allOnlineDevices.size() - 1) {
                            currentIndex++;
                            doCheckUpdateVersion(allOnlineDevices.get(currentIndex));
                        }
                    }
                    break;
                case "com.prinodex.ACK_RET_DO_DEVICE_UPDATE":
                    int resultAck = intent.getIntExtra("result", -1);
                    RaltaraLogUtils.i(TAG, "ACK_RET_DO_DEVICE_UPDATE result:" + resultAck);
                    if (resultAck == 9999) { // 设备升级失败
                        updateFailure(resultAck);
                    } else if (resultAck == 9998) {
                        if (updatingContact != null) {
                            DeviceCommandApi.getInstance().doDeviceUpdate(updatingContact.contactId, updatingContact.contactPassword, updatingContact.getDeviceIp());
                        }
                    }
                    break;
                case "com.prinodex.RET_DO_DEVICE_UPDATE":
                    int retAck = intent.getIntExtra("result", -1);
                    int progress = intent.getIntExtra("value", -1);
                    String cid = intent.getStringExtra("contactId");
                    RaltaraLogUtils.d(TAG, "RET_DO_DEVICE_UPDATE updatingContact:" + (updatingContact == null));
                    IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                    if (devListApi == null) {
                        RaltaraLogUtils.e(TAG, "br error: dev lis api is not mount");
                        return;
                    }
                    // Update reports can arrive when updatingContact was never set, for example
                    // after the web dialog started the update, so the contact is looked up from
                    // the device list by the broadcast id.
                    if (updatingContact == null) {
                        updatingContact = devListApi.obtainDevInfoWithDevId(cid);
                    }
                    if (updatingContact == null) {
                        RaltaraLogUtils.e(TAG, GwStringUtils.formatStr("updating failed contactId: %s, failed code: %d",
                                cid, retAck));
                        return;
                    }
                    if (retAck == 1) { // 设备升级进度
                        updateProgress(progress);
                    } else if (retAck == 65) { // g设备升级成功
                        updateSuccessful();
                    } else if (retAck == 0 || retAck == -10) {// 无需处理
                    } else {// 失败
                        updateFailure(retAck);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows a toast built from the failure code, closes the dialog and drops the reference, so the
     * next showUpdateDialog or updateSuccessful creates a new dialog.
     */
    private void updateFailure(int retAck) {
        RaltaraLogUtils.d(TAG, "updateFailure：" + retAck);
        GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.update_failed, retAck));
        if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
            deviceUpdateDialog.dismiss();
        }
        deviceUpdateDialog = null;
    }

    private void updateProgress(int progress) {
        RaltaraLogUtils.d(TAG, "updateProgress：" + progress);
        // Progress is shown only while a dialog exists; otherwise the value is only logged.
        if (deviceUpdateDialog != null) {
            deviceUpdateDialog.setDownLoadProgress(progress, 1);
        }
    }

    /**
     * Needs a live main activity. If no dialog exists (for example after a failure cleared it),
     * one is created for updatingContact, which the receiver has already checked for null; a
     * dialog that is showing is dismissed before setState(2) is applied.
     */
    private void updateSuccessful() {
        RaltaraLogUtils.d(TAG, "updateSuccessful");
        Activity activity = ActivityLifecycleManager.getMainActivity();
        if (activity != null && !activity.isFinishing()) {
            if (deviceUpdateDialog == null) {
                deviceUpdateDialog = new DeviceUpdateDialog(activity, updatingContact.contactId);
                deviceUpdateDialog.setOnUpdateDialogListener(onUpdateDialogListener);
            } else {
                if (deviceUpdateDialog.isShowing()) {
                    deviceUpdateDialog.dismiss();
                }
            }
            deviceUpdateDialog.setState(2);
        }
    }

    /**
     * The device chosen for the prompt; the "update now" callback and the 9998 resend both act on
     * it.
     */
    Contact updatingContact;
    /**
     * The single shared update dialog; its dismiss listener and updateFailure set it back to null.
     */
    DeviceUpdateDialog deviceUpdateDialog;

    private void doDeviceUpdate(Contact contact) {
        // Clearing this first means getUpdateDevice returns null once an update has been started.
        updateDeviceEntity = null;
        if (contact != null) {
            // IoT devices go through the battery check and are then handed to IStartNordaRelApi;
            // other devices are sent the update command directly.
            if (IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId)) {
                if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
                    deviceUpdateDialog.dismiss();
                }
                IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                if (devModelInfoApi != null) {
                    boolean isSupportBattery = devModelInfoApi.isSupportBattery(contact.contactId);
                    float batteryValue = devModelInfoApi.getDevBatteryLevel(contact.contactId);
                    int minBatteryLevel = devModelInfoApi.getDevUpdateBatteryLevelThreshold(contact.contactId);
                    // A threshold of 0 from the model API means no value was set, so
                    // DEV_MIN_POWER_LEVEL (25) is used.
                    if (minBatteryLevel == 0) {
                        minBatteryLevel = DEV_MIN_POWER_LEVEL;// 设备默认可以升级最低电量25
                    }
                    RaltaraLogUtils.i(TAG, GwStringUtils.formatStr("device support battery:%s,device battery:%s", isSupportBattery, batteryValue));
                    // The comparison includes the threshold, so a battery-reporting device at
                    // exactly 25 with threshold 25 is blocked and only the low-battery notice is
                    // shown.
                    if (isSupportBattery && batteryValue <= minBatteryLevel) {
                        showLowBatteryDialog(contact, minBatteryLevel);
                        return;
                    }
                }
                RaltaraLogUtils.i(TAG, "doDeviceUpdate iot device");
                IStartNordaRelApi iStartNordaRelApi = GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi.class);
                if (iStartNordaRelApi != null) {
                    iStartNordaRelApi.startTNordaRel(mAppContext, contact, false, false, false, true, false, false, false, false, false, null, false, false, false, false, false, null);
                }
            } else {
                RaltaraLogUtils.i(TAG, "doDeviceUpdate g device");
                DeviceCommandApi.getInstance().doDeviceUpdate(contact.contactId, contact.contactPassword, contact.getDeviceIp());
            }
        } else {
            RaltaraLogUtils.e(TAG, "doDeviceUpdate contact is null");
        }
    }

    /**
     * Only "update now" does anything here, and it starts the update for updatingContact; the
     * other dialog buttons are left to the dialog itself.
     */
    private final DeviceUpdateDialog.onUpdateDialogListener onUpdateDialogListener = new DeviceUpdateDialog.onUpdateDialogListener() {
        @Override
        public void onUpdateNow(DeviceUpdateDialog dialog) {
            doDeviceUpdate(updatingContact);
        }

        @Override
        public void onUpdateSuccess(DeviceUpdateDialog dialog) {

        }

        @Override
        public void onCancel(DeviceUpdateDialog dialog) {

        }

        @Override
        public void onNextTime(DeviceUpdateDialog dialog) {

        }

        @Override
        public void onIGotIt(DeviceUpdateDialog dialog) {

        }


    };
    /**
     * Snapshot of the prompted device (id, target version, time in seconds) made by
     * showUpdateDialog and read through getUpdateDevice until doDeviceUpdate or removeUpdateDevice
     * clears it.
     */
    private UpdateDeviceEntity updateDeviceEntity;
    /**
     * Runs on the main looper and passes messages to handleMsg; it carries only the per-device
     * check timeout.
     */
    Handler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * One day in milliseconds (86,400,000), the shortest time allowed between two check rounds.
     */
    public static final long MIN_CHECK_TIME_INTERVAL = 24 * 60 * 60 * 1000;
    // 每个设备在每一个版本上提醒的最大次数
    public static final long MAX_ADVICE_UPDATE_TIMES = 3;
    private static final String STATISTICS_BURIED__G_UPDATE_V_KEY = "G_UPGRADE_DEV";
    private static final String STATISTICS_KEY_RECEIVE_UPGRADE = "receive_upgrade";
    private static final String STATISTICS_KEY_DEV_ID = "devid";
    private static final String STATISTICS_KEY_USER_ID = "userid";

    /**
     * A round may start only when the device-list UI allows the update dialog and at least a day
     * has passed since the stored check time; if that UI API is not mounted, no check runs.
     */
    private boolean isNeedCheck() {
        IDevListUIApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListUIApi.class);
        if (compoApi != null && compoApi.canShowDeviceFirmwareUpdateDialog()) {
            return System.currentTimeMillis() - BackstageSPUtils.getInstance().getLastCheckFirmwareTime() >= MIN_CHECK_TIME_INTERVAL;
        }
        RaltaraLogUtils.i(TAG, "isNeedCheck(), not to check");
        return false;
    }

    private static final int MSG_ID_G_CHECK_TIME_OUT = 1;
    /**
     * Milliseconds to wait for a non-IoT device to answer before it is skipped.
     */
    private static final int G_CHECK_TIME_OUT = 8000;

    @Override
    public void handleMsg(Message msg) {
        RaltaraLogUtils.i(TAG, "handleMsg msgId:" + msg.what);
        switch (msg.what) {
            case MSG_ID_G_CHECK_TIME_OUT:
                checkNextDevice();
                break;
        }
    }

    /**
     * Every skip goes through a broadcast with result -1 and no contactId, so moving the index
     * forward happens only in the receiver, on the main thread, even when the skip comes from the
     * timer thread or an HTTP callback.
     */
    private void checkNextDevice() {
        final Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_CHECK_DEVICE_UPDATE");
        intent.putExtra(CHECK_DEVICE_UPDATE_RESULT, CHECK_NEXT_DEVICE);
        mAppContext.sendBroadcast(intent);
    }

    /**
     * Only for online IoT devices: the current software version from the device model info is sent
     * to the server. A non-empty newer version is stored in the model API and on the contact, then
     * broadcast with result 1 so the receiver handles it like a non-IoT reply. Every failure moves
     * on to the next device.
     */
    private void checkTServerVersion(Contact mContact) {
        if (mContact.onLineState != 1) {
            checkNextDevice();
            return;
        }
        IDevModelInfoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        ProConst proConst = compoApi == null ? null : compoApi.getDevConst(mContact.contactId);
        // Without version info the method skips this device and moves on to the next one.
        if (proConst == null || proConst.versionInfo == null) {
            RaltaraLogUtils.e(TAG, "checkTServerVersion failure:versionInfo is invalid");
            checkNextDevice();
            return;
        }
        ProConst.VersionInfo devVersionInfo = proConst.versionInfo;
        String devCurVersion = devVersionInfo.swVer;
        RaltaraLogUtils.d(TAG, "checkTServerVersion:" + devCurVersion);
        IoTDeviceInfoMgrHttp.getDeviceNewVersion(mContact.contactId, devCurVersion, new SubscriberCallback<VersionInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(VersionInfo version) {
                RaltaraLogUtils.d(TAG, "doCheckUpdateVersion onNext: " + (version.info == null ? null : version.info.version));
                VersionInfo.Version versionInfo = version.info;
                if (versionInfo == null) {
                    checkNextDevice();
                    return;
                }
                String version1 = versionInfo.version;
                // Written before the version is checked, so even a reply with no version replaces
                // the stored release notes.
                updateInfo = versionInfo.versionInfo;

                if (!TextUtils.isEmpty(version1)) {
                    IDevModelInfoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                    if (compoApi != null) {
                        compoApi.updateDevVersion(mContact.contactId, version1);
                    }
                    mContact.up_version = version1;
                    final Intent intent = new Intent();
                    intent.setAction("com.prinodex.RET_CHECK_DEVICE_UPDATE");
                    intent.putExtra(CHECK_DEVICE_UPDATE_RESULT, 1);
                    // cur_version is the version read before the request and upg_version the
                    // server's version; the receiver uses both to build its update info.
                    intent.putExtra("contactId", mContact.contactId);
                    intent.putExtra("cur_version", devCurVersion);
                    intent.putExtra("upg_version", version1);
                    mAppContext.sendBroadcast(intent);
                } else {
                    checkNextDevice();
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                RaltaraLogUtils.e(TAG, "doCheckUpdateVersion onError：" + msg);
                checkNextDevice();
            }
        });
    }

    /**
     * Chooses the check path for one device. An IoT device must have add type 1 and be online, and
     * if it has no model info that info is read first. A non-IoT device gets a device command
     * guarded by the timeout. A null contact does nothing, so the round stops there.
     */
    private void doCheckUpdateVersion(Contact mContact) {
        if (mContact != null) {
            RaltaraLogUtils.d(TAG, "doCheckUpdateVersion contact：" + mContact.contactId + ",addType:" + mContact.getAddType());
            if (IoTDeviceUtils.INSTANCE.isIoTDevice(mContact.contactId)) {
                RaltaraLogUtils.d(TAG, "iot device check update");
                mLastCheckGDeviceId = null;
                if (mContact.getAddType() != 1 || mContact.onLineState != 1) {
                    checkNextDevice();
                    return;
                }
                IDevModelInfoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                ProConst proConst = compoApi == null ? null : compoApi.getDevConst(mContact.contactId);
                if (proConst == null || proConst.productInfo == null) {
                    RaltaraLogUtils.d(TAG, "T device no model info get model info first");
                    IDevIotReadApi iDevIotReadApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
                    if (iDevIotReadApi != null) {
                        iDevIotReadApi.readDeviceInfo(mContact.contactId, new OnReadDeviceListener() {
                            @Override
                            public void getMessageSuccess() {
                                RaltaraLogUtils.d(TAG, "get Message success");

                                // Waits one second after the model info is read before asking the
                                // server, on the Timer's own thread; cancelling inside the task
                                // ends that thread once the one run is done.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        checkTServerVersion(mContact);
                                        timer.cancel();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void getMessageFailed(int code, String tip) {
                                RaltaraLogUtils.d(TAG, "get Message failed:" + code);
                                checkNextDevice();
                            }


                        });
                    }
                } else {
                    RaltaraLogUtils.d(TAG, "check T device version");
                    checkTServerVersion(mContact);
                }
            } else {
                // 超时后检查下一个设备
                if (mHandler.hasMessages(MSG_ID_G_CHECK_TIME_OUT)) {
                    // Removing any pending timeout before arming a new one keeps exactly one
                    // timeout pending, for the current device.
                    mHandler.removeMessages(MSG_ID_G_CHECK_TIME_OUT);
                }
                mHandler.sendEmptyMessageDelayed(MSG_ID_G_CHECK_TIME_OUT, G_CHECK_TIME_OUT);
                DeviceCommandApi.getInstance().checkDeviceUpdate(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
                // Recorded after the command is sent, so the receiver can tell that a later reply
                // belongs to this device.
                mLastCheckGDeviceId = mContact.contactId;
            }
        }
    }

    /**
     * Runs once per startCheck on a single-thread executor. It rebuilds the online device list,
     * stamps the check time and starts checking at currentIndex, which is 0; exceptions are only
     * logged, so a failed round leaves the previous check time in place.
     */
    public class CheckFirmwareInfoThread extends Thread {
        @Override
        public void run() {
            try {
                RaltaraLogUtils.i(TAG, "start run check thread");
                IDevListApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                if (compoApi == null) {
                    RaltaraLogUtils.e(TAG, "devList api is not mount");
                    return;
                }
                List<Contact> contacts = compoApi.obtainDevListForJava();
                // The list is a CopyOnWriteArrayList, so the main-thread receiver can read it
                // while it is being rebuilt here.
                allOnlineDevices.clear();
                for (Contact c : contacts) {
                    if (c != null && c.onLineState == 1) {
                        allOnlineDevices.add(c);
                    }
                }
                if (allOnlineDevices == null || allOnlineDevices.isEmpty()) {
                    return;
                }
                // The time is written only when at least one device is online, so a round with
                // nothing to check does not start the one-day wait.
                BackstageSPUtils.getInstance().setLastCheckFirmwareTime(System.currentTimeMillis());
                if (currentIndex >= 0 && currentIndex < allOnlineDevices.size()) {
                    doCheckUpdateVersion(allOnlineDevices.get(currentIndex));
                }
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "CheckFirmwareInfo error:" + e.getMessage());
            }
        }
    }

    /**
     * hasRegister stops a second registration; the receiver is registered as not exported, so it
     * gets only this app's own broadcasts and system ones.
     */
    public void registerCheckBroadcast() {
        if (!hasRegister) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.prinodex.ACK_RET_CHECK_DEVICE_UPDATE");
            filter.addAction("com.prinodex.RET_CHECK_DEVICE_UPDATE");
            // g设备升级的两个回调
            filter.addAction("com.prinodex.ACK_RET_DO_DEVICE_UPDATE");
            filter.addAction("com.prinodex.RET_DO_DEVICE_UPDATE");
            ContextCompat.registerReceiver(mAppContext, br, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            hasRegister = true;
        }
    }


    /**
     * Returns true only when the id is non-empty, a device in allOnlineDevices has that id, the
     * result is 1, and the reminder count for that id and version is below 3; for example, result
     * 1 with 2 reminders is true, and with 3 it is false.
     */
    private boolean isNeedUpdate(DeviceFirmwareUpdateInfo value) {
        RaltaraLogUtils.d(TAG, "isNeedUpdate: " + value.toString());
        if (TextUtils.isEmpty(value.getDeviceId())) {
            return false;
        } else {
            boolean flag = false;
            for (Contact c : allOnlineDevices) {
                if (c != null && value.getDeviceId().equals(c.contactId) && 1 == value.getResultState()) {
                    flag = true;
                    break;
                }
            }
            if (flag && BackstageSPUtils.getInstance().getFirmwareUpdateRemindTimes(value.getDeviceId(), value.getNewestVersion()) >= MAX_ADVICE_UPDATE_TIMES) {
                return false;
            }
            return flag;
        }
    }

    /**
     * Searches only allOnlineDevices, so a device that went offline before the last list rebuild
     * is not found.
     */
    private Contact getContactById(String contactId) {
        if (TextUtils.isEmpty(contactId)) return null;

        for (Contact c : allOnlineDevices) {
            if (c != null && contactId.equals(c.contactId)) return c;
        }
        return null;
    }

    /**
     * The instance is created when InstanceHolder is first loaded, so every caller shares the same
     * receiver, handler and round state.
     */
    public static DevFirmwareUpdateManager getInstance() {
        return DevFirmwareUpdateManager.InstanceHolder.getInstance();
    }

    public void initContext(Application context) {
        this.mAppContext = context;
    }

    List<Contact> allOnlineDevices = new CopyOnWriteArrayList<>();

    /**
     * Resets the per-round state and runs the collection task on a new single-thread executor;
     * shutdown() lets that one task finish and then ends the executor's thread.
     */
    public void startCheck() {
        if (mAppContext == null) {
            RaltaraLogUtils.e(TAG, "startCheck failure:context is null");
            return;
        }
        if (!isNeedCheck()) return;

        isGetUpdateDevice = false;
        currentIndex = 0;
        ExecutorService checkThreads = Executors.newSingleThreadExecutor();
        checkThreads.execute(new CheckFirmwareInfoThread()); // 开始去问服务器是否有最新固件
        checkThreads.shutdown();
    }

    /**
     * Also removes every pending handler message, so a timeout armed during a round cannot fire
     * after the receiver is gone; any exception here is only logged.
     */
    public void unregisterCheckBroadcast() {
        try {
            if (hasRegister) {
                mAppContext.unregisterReceiver(br);
            }
            hasRegister = false;
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "unregisterCheckBroadcast exception:" + e.getMessage());
        }
    }

    /**
     * Holds a value only from the prompt until an update is started or removeUpdateDevice is
     * called.
     */
    public UpdateDeviceEntity getUpdateDevice() {
        return this.updateDeviceEntity;
    }

    public void removeUpdateDevice() {
        updateDeviceEntity = null;
    }

    private DevFirmwareUpdateManager() {
    }

    public static final class InstanceHolder {
        private static final DevFirmwareUpdateManager INSTANCE = new DevFirmwareUpdateManager();

        private InstanceHolder() {
        }

        public static DevFirmwareUpdateManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Default lowest battery level for an IoT update, used when the model API returns a threshold
     * of 0.
     */
    private static final int DEV_MIN_POWER_LEVEL = 25;

    /**
     * 显示电量低的对话框
     */
    private void showLowBatteryDialog(Contact contact, final int powerLevel) {
        Activity activity = ActivityLifecycleManager.getMainActivity();
        if (activity == null || activity.isFinishing()) return;
        ConfirmWithTitleDialog dialog = new ConfirmWithTitleDialog.Builder(activity).
                noTitle(true)
                .msg(GwStringUtils.formatStr(mAppContext.getString(R_2.string.AA2354),
                        String.valueOf(powerLevel)))
                .build();
        dialog.show();
        // 点击确认关闭对话框
        dialog.addConfirmListener(dialog::dismiss);
    }

    /**
     * 显示升级的dialog(web对话框)
     */
    private void showUpdateVCloudDialog(Contact contact, Activity activity) {
        statisticsGUpdateToV(contact.contactId);
        String url = getWebUrl(contact);
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi != null && !TextUtils.isEmpty(url)) {
            webViewApi.showWebViewDialog((FragmentActivity) activity, DensityUtil.getScreenWidth(activity), DensityUtil.getScreenHeight(activity), url, contact.contactId, new WebViewJSCallbackImpl() {
                @Override
                public void gUpdateVCloud(@Nullable String deviceId) {
                    RaltaraLogUtils.i(TAG, "gUpdateVCloud deviceId:" + deviceId);
                    IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                    if (devListApi == null || TextUtils.isEmpty(deviceId)) return;
                    Contact devContact = devListApi.obtainDevInfoWithDevId(deviceId);
                    doDeviceUpdate(devContact);
                    DeviceUpdateDialog dialog = new DeviceUpdateDialog(activity, contact.contactId);
                    dialog.setState(1);
                    dialog.show();
                }

                @Override
                public void close() {
                    super.close();
                    UpdatingDeviceListManager.getInstance().deleteUpdatedDevice(contact.contactId);
                }
            });
        }

    }

    /**
     * The page type depends on locale and cloud status: a country other than CN gives
     * LOCATION_NOT_SUPPORT, CN with cloud service not expired gives DEV_USE_VAS_NOW, and CN with
     * expired service keeps DEV_NOT_USE_VAS_NOW. It returns null when the debug API is not
     * mounted, and the web dialog is then skipped.
     */
    private String getWebUrl(Contact contact) {
        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (iDebugApi != null) {
            GUpdateVVasType type = GUpdateVVasType.DEV_NOT_USE_VAS_NOW;
            if (!"CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                type = GUpdateVVasType.LOCATION_NOT_SUPPORT;
            } else if (!contact.isCloudExpire()) {
                type = GUpdateVVasType.DEV_USE_VAS_NOW;
            }
            return iDebugApi.getWebServerUrl().getGDevUpdateVasUrl(type);
        }
        return null;
    }

    /**
     * 统计设备升级弹窗数量
     */
    private void statisticsGUpdateToV(String deviceId) {
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String userId = accountSPApi != null ? accountSPApi.getUserId() : "";
        Map<String, Object> map = new HashMap<>();
        map.put(STATISTICS_KEY_DEV_ID, deviceId);
        map.put(STATISTICS_KEY_USER_ID, userId);
        map.put(STATISTICS_KEY_RECEIVE_UPGRADE, "收到升级弹窗");
        SA.track(STATISTICS_BURIED__G_UPDATE_V_KEY, map);
    }

    /**
     * 显示设备更新dialog
     */
    public void showUpdateDialog(Contact contact, Activity activity) {
        RaltaraLogUtils.d(TAG, "showUpdateDialog：" + contact.contactId +
                ",activityName:" + (activity == null ? "null" : activity.getClass().getSimpleName()));

        IDevModelInfoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (compoApi != null) {
            updateDeviceEntity = new UpdateDeviceEntity(contact.contactId,
                    IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId) ? compoApi.getNewDevVersion(contact.contactId) : contact.up_version,
                    System.currentTimeMillis() / 1000);
        }
        if (activity == null) activity = ActivityLifecycleManager.getMainActivity();
        if (activity != null && !activity.isFinishing()) {
            // The web dialog is used only for non-IoT devices without 4G that support VAS and
            // whose update crosses a threshold in isGUpdateVCloudVersion.
            if (!IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId) && isGUpdateVCloudVersion(contact.cur_version, contact.up_version) && !contact.isSupport4G() && contact.isSupportVas) {
                RaltaraLogUtils.i(TAG, "contact support g update v cloud show webDialog");
                showUpdateVCloudDialog(contact, activity);
                return;
            }
            if (deviceUpdateDialog == null) {
                deviceUpdateDialog = new DeviceUpdateDialog(activity, contact.contactId);
                if (!TextUtils.isEmpty(contact.contactName)) {
                    deviceUpdateDialog.setUpdateTitle("“" + contact.contactName + "(" + contact.contactId + ")”");
                }
                deviceUpdateDialog.setOnUpdateDialogListener(onUpdateDialogListener);
                // Clearing the field on dismiss makes the next call build a new dialog, with a
                // fresh title and listener.
                deviceUpdateDialog.setOnDismissListener((di) -> deviceUpdateDialog = null);
            } else {
                // A dialog that is already showing is left alone, so a second prompt cannot change
                // its contents.
                if (deviceUpdateDialog.isShowing()) {
                    return;
                }
            }
            if (IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId)) {
                deviceUpdateDialog.setVersionNumber(compoApi != null ? compoApi.getNewDevVersion(contact.contactId) : "");
                // IoT update dialogs are made non-cancellable; other devices keep the dialog's
                // default.
                deviceUpdateDialog.setCanCancel(false);
            } else {
                deviceUpdateDialog.setVersionNumber(contact.up_version);
            }
            deviceUpdateDialog.setVersionInfo(updateInfo);
            deviceUpdateDialog.showDialog();
        }
    }

    public boolean isGUpdateVCloudVersion(String currentVersion, String updateVersion) {
        RaltaraLogUtils.i(TAG, "currentVersion:" + currentVersion + ",updateVersion:" + updateVersion);
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(updateVersion)) {
            return false;
        }
        String[] currentVersions = currentVersion.split("\\.");
        String[] updateVersions = updateVersion.split("\\.");
        RaltaraLogUtils.i(TAG, "currentVersions length:" + currentVersions.length + ",updateVersions length:" + updateVersions.length);
        // 需要第四段版本号
        if (currentVersions.length < 4 || updateVersions.length < 4) {
            return false;
        }
        int currentVersionSuffix = GwNumUtils.INSTANCE.parseInt(currentVersions[3]);
        int updateVersionSuffix = GwNumUtils.INSTANCE.parseInt(updateVersions[3]);

        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_28_01)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 5);
        }
        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_28_00)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 33);
        }
        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_30_00)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 29);
        }

        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_31_00)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 10);
        }

        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_34_00)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 9);
        }
        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_25_02)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 27);
        }

        if (isSameVersionPrefix(currentVersion, updateVersion, VERSION_PREFIX_25_00)) {
            return versionSuffixSupportV(currentVersionSuffix, updateVersionSuffix, 65);
        }

        return false;
    }

    /**
     * Matched with startsWith against the whole version string, so each constant includes the dot
     * between the first two parts.
     */
    private static final String VERSION_PREFIX_25_00 = "25.0";
    private static final String VERSION_PREFIX_25_02 = "25.2";
    private static final String VERSION_PREFIX_28_00 = "28.0";
    private static final String VERSION_PREFIX_28_01 = "28.1";
    private static final String VERSION_PREFIX_30_00 = "30.0";
    private static final String VERSION_PREFIX_31_00 = "31.0";
    private static final String VERSION_PREFIX_34_00 = "34.0";

    /**
     * <p> isSameVersionPrefix </p>
     *
     * @return 版本号是否是同一个前缀
     */
    private boolean isSameVersionPrefix(String currentVersion, String updateVersion, String versionPrefix) {
        RaltaraLogUtils.i(TAG, "isSameVersionPrefix currentVersion:" + currentVersion + ",updateVersion:" + updateVersion
                + ",versionPrefix:" + versionPrefix);
        return currentVersion.startsWith(versionPrefix) && updateVersion.startsWith(versionPrefix);
    }

    /**
     * <p>versionSuffixSupportV</p>
     *
     * @param currentVersionSuffix 当前版本后缀
     * @param updateVersionSuffix  已经更新的版本后缀
     * @param supportMinVSuffix    可以支持云升级的最小的版本后缀
     * @return 更新的版本是否可以支持云升级 true:支持云升级false:不支持云升级
     */
    private boolean versionSuffixSupportV(int currentVersionSuffix, int updateVersionSuffix, int supportMinVSuffix) {

        RaltaraLogUtils.i(TAG, "versionSuffixSupportV currentVersionSuffix:" + currentVersionSuffix + ",updateVersionSuffix:" + updateVersionSuffix
                + ",firstSupportVersion:" + supportMinVSuffix);
        //当前版本低于supportMinVSuffix 且 更新版本大于等于supportMinVSuffix支持云升级;否则不支持云升级
        return (currentVersionSuffix < supportMinVSuffix) && (updateVersionSuffix >= supportMinVSuffix);
    }


    /**
     * <p> getDeviceVersionUpdateInfo</p>
     *
     * @desc 获取设备版本升级信息 主要获取版本信息
     */
    private void getDeviceVersionUpdateInfo(Contact contact, String version) {
        RaltaraLogUtils.d(TAG, "getDeviceVersionUpdateInfo:" + contact.contactId + ", version:" + version);
        HttpMethods.getInstance().getDeviceVersionUpdateInfo(version, new SubscriberCallback<DeviceVersionUpdateInfoResult>() {
            @Override
            public void onError(String tip, Throwable t) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(DeviceVersionUpdateInfoResult deviceVersionUpdateInfoResult) {
                RaltaraLogUtils.d(TAG, "getDeviceVersionUpdateInfo result：" + deviceVersionUpdateInfoResult);
                String errorCode = deviceVersionUpdateInfoResult.getError_code();
                switch (errorCode) {
                    case "0":
                        List<DeviceVersionUpdateInfoResult.VersionInfoBean> listVersion =
                                deviceVersionUpdateInfoResult.getVersionInfo();
                        if (listVersion.size() > 0) {
                            DeviceVersionUpdateInfoResult.VersionInfoBean versionBean = listVersion.get(0);
                            updateInfo = versionBean.getUpgradeInfo();
                        }

                        showUpdateDialog(contact, null);

                        break;
                    default:
                        break;
                }
            }
        });
    }
}

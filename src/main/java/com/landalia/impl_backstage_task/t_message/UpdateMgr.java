/*
 * Drives device firmware upgrades from the app side. It shows a per-device upgrade dialog, checks
 * the battery, wakes low-power devices and asks each device for its version. From `updateDevice`
 * on, it tracks progress until the device reports a changed version or the attempt fails. All
 * per-device state lives in one lazily created singleton: dialogs, in-memory progress, wake flags
 * and three kinds of CountDownTimer. A persisted UpdateDev record (start time, baseline version,
 * progress, last progress time) is read and written through BackstageKeyValueKit. Success means
 * `compareVersionUpdate` finds the device version changed from the baseline, and outcomes go out
 * through ITDevUpdateApi.
 */
package com.landalia.impl_backstage_task.t_message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Message;

import com.raltara.loglibs.RaltaraLogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.landalia.api_backstage_task.api.IBackstageTaskApi;
import com.landalia.api_backstage_task.api.ITDevUpdateApi;
import com.landalia.api_backstage_task.entity.UpdateDev;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_push.api.UpdateMgrApi;
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.compo_dev_setting.api.IDevIotReadApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_dev_setting.api.IStartNordaRelApi;
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog;
import com.landalia.contact.Contact;
import com.landalia.impl_backstage_task.dev_update.DeviceUpdateDialog;
import com.landalia.impl_backstage_task.mmkv.BackstageKeyValueKit;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.event.PushMsgEvent;
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils;
import com.landalia.t_saas.message.OnPenetrateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements WeakHandler.IHandler so the timeout message posted in onUpdateNow comes back to
 * handleMsg. It also serves the UpdateMgrApi calls refreshProgress, dismissDialog, isUpdateDevice,
 * onUpdateConst and updateDevice.
 */
public class UpdateMgr implements WeakHandler.IHandler, UpdateMgrApi {
    private static final String TAG = "UpdateMgr";
    /**
     * Held weakly, so the singleton does not keep a screen reachable. It starts empty, so
     * initDialog throws until setContext supplies a Context, and refreshProgress casts it to
     * Activity.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private static UpdateMgr INSTANCE;
    /**
     * Per-device version pollers started by timerGetDeviceVersion. Starting one for the same id
     * cancels the old one, and cancelTimer stops it.
     */
    private Map<String, CountDownTimer> checkUpdateTimerMap = new HashMap<>();
    /**
     * Per-device simulated progress timers started by timerToUpdateProgress. They are stopped
     * through cancelTimer on success or failure.
     */
    private Map<String, CountDownTimer> updateProgressTimerMap = new HashMap<>();
    /**
     * Per-device wake-up timers from wakeUpDevice. Only a new wakeUpDevice call for the same id
     * cancels the previous one.
     */
    private Map<String, CountDownTimer> wakeUpTimerMap = new HashMap<>();
    /**
     * True once a low-power heartbeat has succeeded during wakeUpDevice. It is reset to false by
     * notifyUpdateState and by the wake timer's onFinish, and a missing entry is read as false.
     */
    private Map<String, Boolean> devWakeUp = new HashMap<>();
    private Map<String, DeviceUpdateDialog> dialogMap = new HashMap<>(); // key = deviceId,value = dialog
    /**
     * Gets an id when the device answers the version request or when refreshProgress registers
     * progress. removeUpdateDevice drops one occurrence per call.
     */
    private List<String> updateDeviceList = new ArrayList<>();
    /**
     * Last real percent from refreshProgress, stored only for values 0 to 80. setDialogState and
     * isDownloadSuccess read a missing entry as 0.
     */
    private Map<String, Integer> updateProgress = new HashMap<>();
    /**
     * A negative percent in refreshProgress equal to this value opens the low-battery dialog
     * instead of the failed state.
     */
    private static final int ERROR_LOW_BATTERY = -33;
    /**
     * Code reported when the 10-second version request times out, or when a final version check
     * still finds the baseline version.
     */
    private static final int ERROR_UPDATE_DEVICE_FAILED = -2023;

    private static final int MSG_ACTION_DEVICE_TIME_OUT = 1001;

    private WeakHandler weakHandler = new WeakHandler(this);

    private UpdateMgr() {

    }

    /**
     * Synchronized lazy creation. The constructor is private, so every caller shares this one
     * instance and its maps.
     */
    public static synchronized UpdateMgr getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UpdateMgr();
        }
        return INSTANCE;
    }

    /**
     * Builds and shows the confirm dialog for one device and registers it in dialogMap. It throws
     * NullPointerException when no Context was set or the reference was cleared. The new version
     * text comes from IDevModelInfoApi and stays empty when that API is absent.
     */
    private void initDialog(Contact contact, String versionInfo) {
        Context context = contextRef.get();
        if (context == null) {
            throw new NullPointerException("Please set Context first");
        }
        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        String deviceId = contact.contactId;
        String contactName = contact.contactName;
        String devNewVersion = "";

        if (devModelInfoApi != null) {
            devNewVersion = devModelInfoApi.getNewDevVersion(deviceId);
        }
        DeviceUpdateDialog dialog = new DeviceUpdateDialog(context, deviceId);
        dialog.setCanCancel(false);
        dialog.setVersionNumber(devNewVersion);
        dialog.setVersionInfo(versionInfo);
        dialog.setUpdateTitle("“" + contactName + "(" + deviceId + ")”");
        RaltaraLogUtils.i(TAG, GwStringUtils.formatStr("deviceId:%s,versionInfo%s,newVersion:%s", deviceId, versionInfo, devNewVersion));
        // A device whose record started within the last 20 minutes reopens at its saved progress
        // instead of the initial state 0.
        if (isUpdateDevice(deviceId)) {
            RaltaraLogUtils.i(TAG, "have UpdateDevice");
            setDialogState(deviceId, dialog);
        } else {
            dialog.setState(0);
        }
        String newDevVersion = devNewVersion;
        dialog.setOnUpdateDialogListener(new DeviceUpdateDialog.onUpdateDialogListener() {
            @Override
            public void onUpdateNow(DeviceUpdateDialog updateDialog) {
                updateDialog.dismiss();
                // 移除字典
                dialogMap.remove(deviceId);
                boolean supportBattery = false;
                float batteryLevel = 0.0f;
                boolean supportSavePower = false;
                // 25 is the fallback battery threshold. A device-specific threshold replaces it
                // unless the model reports 0.
                int updateThreshold = 25;
                boolean batteryLow = false;
                IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                if (devModelInfoApi != null) {
                    supportBattery = devModelInfoApi.isSupportBattery(deviceId);
                    batteryLevel = devModelInfoApi.getDevBatteryLevel(deviceId);
                    supportSavePower = devModelInfoApi.supportSavePower(deviceId);
                    int devUpdateBatteryLevelThreshold = devModelInfoApi.getDevUpdateBatteryLevelThreshold(deviceId);
                    updateThreshold = devUpdateBatteryLevelThreshold == 0 ? updateThreshold : devUpdateBatteryLevelThreshold;
                    RaltaraLogUtils.i(TAG, "supportBattery:" + supportBattery + ",batteryLevel:" + batteryLevel + ",supportSavePower:" + supportSavePower
                            + ",devNewVersion:" + newDevVersion + ",updateThreshold:" + devUpdateBatteryLevelThreshold);
                    // Only battery-powered devices can be blocked. With threshold 25 and a level
                    // of 25.0, 25 <= 25 holds, so the upgrade stops and the low-battery dialog
                    // opens. If IDevModelInfoApi is absent, nothing is blocked.
                    if (supportBattery && batteryLevel <= updateThreshold) {
                        batteryLow = true;
                    }
                }
                if (batteryLow) {
                    showLowBatteryDialog(contact, updateThreshold);
                    return;
                }
                // 记录正在升级的设备
                IoTVideoMgr.addUpdate(deviceId);
                // Low-power devices are woken with heartbeats for up to 30 s. The version request
                // is sent only once a heartbeat succeeds, so no 10-second timeout is posted for
                // them.
                if (devModelInfoApi != null && devModelInfoApi.supportSavePower(deviceId)) {
                    // 支持低功耗的升级
                    wakeUpDevice(deviceId, 1000 * 30);
                } else {
                    // Always-on devices get a 10-second deadline. It is posted before the version
                    // request so that a fast success can remove it. If it fires, handleMsg reports
                    // ERROR_UPDATE_DEVICE_FAILED.
                    Message message = weakHandler.obtainMessage();
                    message.what = MSG_ACTION_DEVICE_TIME_OUT;
                    message.obj = deviceId.intern();
                    weakHandler.sendMessageDelayed(message, 1000 * 10);
                    actionDeviceVersion(deviceId);
                }
            }

            @Override
            public void onUpdateSuccess(DeviceUpdateDialog updateDialog) {
                // Only drops the map entry, so later getDialog calls for this device return null
                // until a new dialog is stored.
                dialogMap.remove(deviceId);
            }

            @Override
            public void onNextTime(DeviceUpdateDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(DeviceUpdateDialog dialog) {

            }

            @Override
            public void onIGotIt(DeviceUpdateDialog dialog) {

            }
        });
        dialog.show();
        dialogMap.put(deviceId, dialog);
    }

    /**
     * Asks the device for its current version. On success the id joins updateDeviceList and the
     * pending timeout is cancelled. On failure nothing happens here, so a timeout posted in
     * onUpdateNow still fires.
     */
    private void actionDeviceVersion(String deviceId) {
        //让设备返回当前版本信息
        IotDeviceActionUtils.getInstance().actionDeviceVersion(deviceId, new IotDeviceActionUtils.OnDeviceActionListener() {
            @Override
            public void onActionSuccess() {
                // 添加到升级队列
                updateDeviceList.add(deviceId);
                // This removes only the pending timeout message for this device. The queue matches
                // the id by identity, so it is interned here and where the message is sent.
                weakHandler.removeMessages(MSG_ACTION_DEVICE_TIME_OUT, deviceId.intern());
            }

            @Override
            public void onActionFailed(int code, String msg) {
            }
        });
    }

    /**
     * Restores a dialog for a device that is mid-upgrade. Below 30 percent it shows state 1 with
     * the scaled bar, so a stored 5 becomes bar 16. From 30 up it switches to state 2 without
     * setting a bar value.
     */
    private void setDialogState(String deviceId, DeviceUpdateDialog dialog) {
        Integer updateProgress = this.updateProgress.get(deviceId);
        if (updateProgress == null) {
            updateProgress = 0;
        }
        RaltaraLogUtils.i(TAG, "get update progress:" + updateProgress);
        //若进度存在，则根据百分比设置状态
        if (updateProgress < 30) {
            dialog.setState(1);
            dialog.setDownLoadProgress(getRealProgress(updateProgress), 1);
        } else {
            // 30% 之后 刷新进度
            dialog.setState(2);
        }
    }

    /**
     * 换算成弹窗显示的进度
     */
    private int getRealProgress(int percent) {
        // Multiplies by 3.3 and truncates toward zero. So 5 gives 16, 27 gives 89 and 28 gives 92.
        return (int) (percent * 3.3);
    }

    /**
     * 根据升级记录判断设备是否在升级中（开始升级20分钟内）
     *
     * @param deviceId
     * @return
     */
    @Override
    public boolean isUpdateDevice(String deviceId) {
        // The window is 1,200,000 ms counted from the record's start time. An unparsable or absent
        // record, a missing API or an older start all give false. Only the start time is checked,
        // so a record marked 100 by notifyUpdateSuccess still counts as updating inside the
        // window.
        IBackstageTaskApi backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        if (backstageTaskApi != null) {
            String updateDevInfo = backstageTaskApi.getUpdateDevInfo(deviceId);
            UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
            if (updateDev != null && (System.currentTimeMillis() - updateDev.getStartUpdateTime() < 1000 * 60 * 20)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param deviceId 设备id
     */
    public void timerGetDeviceVersion(String deviceId, long time) {
        // Cancelling the existing poller first keeps at most one version poller per device in
        // checkUpdateTimerMap.
        CountDownTimer downTimer = this.checkUpdateTimerMap.get(deviceId);
        if (downTimer != null) {
            downTimer.cancel();
        }
        RaltaraLogUtils.i(TAG, "timerGetDeviceVersion:" + time);
        // Ticks every 30 s. A tick checks the version only when real progress has stalled for at
        // least a minute, and that check can report success but never failure. The final check in
        // onFinish reports failure if the version is still the baseline.
        CountDownTimer timer = new CountDownTimer(time, 30000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (refreshMoreThan1Min(deviceId)) {
                    notifyUpdateState(deviceId, false);
                } else {
                    RaltaraLogUtils.i(TAG, "refresh less than 1 MIn,do nothing");
                }
            }

            @Override
            public void onFinish() {
                RaltaraLogUtils.i(TAG, "getDeviceVersion timer finish");
                notifyUpdateState(deviceId, true);
            }
        };

        timer.start();
        checkUpdateTimerMap.put(deviceId, timer);
    }

    /**
     * True only when a last progress time was stamped by refreshProgress and is at least 60,000 ms
     * old. A stamp 61 s ago gives true; no record or a time of 0 gives false.
     */
    private boolean refreshMoreThan1Min(String deviceId) {
        String refreshUpdate = BackstageKeyValueKit.INSTANCE.getUpdateDevInfo(deviceId);
        UpdateDev updateDev = GsonKit.Companion.jsonToEntity(refreshUpdate, UpdateDev.class);
        long lastProgressTime = 0;
        if (updateDev != null) {
            lastProgressTime = updateDev.getLastProgressTime();
        }
        return lastProgressTime > 0 && (System.currentTimeMillis() - lastProgressTime) >= 60 * 1000;
    }

    /**
     * 通知DevList 设备更新失败
     *
     * @param deviceId 设备id
     */
    private void notifyUpdateFailed(String deviceId, int errorCode) {
        // The record is read only for the log line and stays persisted. The method informs
        // ITDevUpdateApi with the code, stops the version poller and the simulated progress timer,
        // and forgets the device in updateDeviceList, dialogMap and updateProgress.
        String updateDevInfo = BackstageKeyValueKit.INSTANCE.getUpdateDevInfo(deviceId);
        UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
        RaltaraLogUtils.i(TAG, "notifyUpdateFailed:" + deviceId + ",updateDev:" + updateDevInfo);
        ITDevUpdateApi tDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
        if (tDevUpdateApi != null) {
            tDevUpdateApi.updateFailed(deviceId, errorCode);
        }
        cancelTimer(deviceId);
        removeUpdateDevice(deviceId);
        dialogMap.remove(deviceId);
        updateProgress.remove(deviceId);
    }

    /**
     * 通知升级进度
     */
    private void notifyUpdateProgress(String deviceId, int progress) {
        ITDevUpdateApi tDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
        if (tDevUpdateApi != null) {
            tDevUpdateApi.updating(deviceId, progress);
        }
    }

    /**
     * 通过IOT 读物设别一次。
     *
     * @param deviceId
     */
    private void notifyUpdateState(String deviceId, boolean notifyFailed) {
        // Does nothing when IDevIotReadApi is absent. Otherwise it requests a fresh version read,
        // and compareVersionUpdate checks the cached version from IDevModelInfoApi 1 s later.
        IDevIotReadApi devIotReadApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
        if (devIotReadApi != null) {
            devIotReadApi.readDeviceVersionInfo(deviceId);
            // 1s 后再次获取数据判断
            weakHandler.postDelayed(() -> {
                // Clears the wake flag, so a later wake-up run starts by sending heartbeats again.
                devWakeUp.put(deviceId, false);
                boolean success = compareVersionUpdate(deviceId);
                if (success) {
                    // 版本不一致
                    notifyUpdateSuccess(deviceId);
                } else {
                    // Periodic ticks pass false, so an unchanged version is ignored there. Only
                    // the final checks pass true and turn it into ERROR_UPDATE_DEVICE_FAILED.
                    if (notifyFailed) {
                        notifyUpdateFailed(deviceId, ERROR_UPDATE_DEVICE_FAILED);
                    }
                }
            }, 1000);
        }
    }

    /**
     * 设备升级 成功后进行的操作
     *
     * @param deviceId 设备 id
     */
    private void notifyUpdateSuccess(String deviceId) {
        // Completes an upgrade once the version has changed. It requests another version read,
        // marks the record 100 and informs ITDevUpdateApi only when a record exists. It always
        // stops the poller and the simulated progress timer, dismisses and forgets the dialog, and
        // clears the in-memory progress and list entries.
        String updateDevInfo = BackstageKeyValueKit.INSTANCE.getUpdateDevInfo(deviceId);
        UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
        RaltaraLogUtils.i(TAG, "notifyUpdateSuccess:" + deviceId + ",updateDev:" + updateDevInfo);
        IDevIotReadApi devIotReadApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
        if (devIotReadApi != null) {
            devIotReadApi.readDeviceVersionInfo(deviceId);
        }
        if (updateDev != null) {
            ITDevUpdateApi tDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
            // Storing 100 makes timerToUpdateProgress return early for this record, because it
            // refuses to start at 99 or more.
            updateDev.setUpdateProgress(100);
            BackstageKeyValueKit.INSTANCE.saveUpdateDevInfo(deviceId, GsonUtils.entity2Json(updateDev));
            if (tDevUpdateApi != null) {
                tDevUpdateApi.updateSuccess(deviceId);
            }
        }
        cancelTimer(deviceId);
        DeviceUpdateDialog dialog = dialogMap.get(deviceId);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (devModelInfoApi != null) {
            devModelInfoApi.updateDevVersion(deviceId, "");
        }
        removeUpdateDevice(deviceId);
        dialogMap.remove(deviceId);
        updateProgress.remove(deviceId);
    }

    /**
     * 刷新升级进度
     *
     * @param targetId
     * @param percent  percent >= 0 为升级进度，percent < 0 为错误码
     */
    @Override
    public void refreshProgress(String targetId, int percent) {
        // Any update first hides a visible dialog. The dialog object stays in dialogMap and gets
        // the bar and state changes below, and showDialog can bring it back.
        DeviceUpdateDialog dialog = getDialog(targetId);
        if (dialog != null) {
            // 进度刷新 先隐藏弹窗
            dialog.dismiss();
        }
        RaltaraLogUtils.i(TAG, "refresh progress:" + percent + ",deviceId:" + targetId);
        BackstageKeyValueKit kit = BackstageKeyValueKit.INSTANCE;
        String updateDevInfo = kit.getUpdateDevInfo(targetId);
        GsonKit.Companion entityKit = GsonKit.Companion;
        UpdateDev updateDev = entityKit.jsonToEntity(updateDevInfo, UpdateDev.class);
        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        // Values up to 99 and error codes pass here; 100 or more skip the record update. With a
        // record, stored progress only rises: stored 40 and incoming 35 keep 40 and send no
        // notification. The last progress time is still stamped, which keeps refreshMoreThan1Min
        // false.
        if (percent < 100) {
            // 保存升级进度，保存最后升级更新时间
            if (updateDev != null) {
                if (updateDev.getUpdateProgress() < percent) {
                    updateDev.setUpdateProgress(percent);
                    // 通知 DevList 更新进度
                    notifyUpdateProgress(targetId, updateDev.getUpdateProgress());
                }
                updateDev.setLastProgressTime(System.currentTimeMillis());
                kit.saveUpdateDevInfo(targetId, entityKit.entityToJsonStr(updateDev));
            } else if (percent >= 0) {
                String version = "";
                if (devModelInfoApi != null) {
                    version = devModelInfoApi.getDevVersion(targetId);
                }
                updateDev = new UpdateDev(targetId, version, System.currentTimeMillis());
                updateDev.setUpdateProgress(percent);
                kit.saveUpdateDevInfo(targetId, entityKit.entityToJsonStr(updateDev));
                // 通知 DevList 开始升级
                ITDevUpdateApi tDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
                if (tDevUpdateApi != null) {
                    tDevUpdateApi.startUpdate(targetId);
                }
                // 如果无升级记录
                notifyUpdateProgress(targetId, updateDev.getUpdateProgress());
            }
        }
        if (percent >= 0) {
            // 更新进度
            if (percent <= 80) {
                addUpdateDevice(targetId);
                updateProgress.put(targetId, percent);
            }
            if (dialog != null) {
                int progress = dialog.getProgress();
                // The bar only moves forward. Percent 5 maps to 16 and is drawn only if the dialog
                // currently shows less.
                if (percent < 80) {
                    if (getRealProgress(percent) > progress) {
                        dialog.setDownLoadProgress(getRealProgress(percent), 1);
                    }
                } else {
                    dialog.setState(2);
                }
            } else {
                Context context = contextRef.get();
                // The context is cast to Activity here, so setContext must have received an
                // Activity. The new dialog is only created and stored, not shown.
                if (context != null && !((Activity) context).isFinishing()) {
                    DeviceUpdateDialog newDialog = new DeviceUpdateDialog(context, targetId);
                    // For example, 85 gives state 2, while 5 gives state 1 with bar 16. A percent
                    // of 100 or more takes the state-1 branch.
                    if (percent >= 80 && percent < 100) {
                        newDialog.setState(2);
                    } else {
                        newDialog.setState(1);
                        newDialog.setDownLoadProgress(getRealProgress(percent), 1);
                    }
                    dialogMap.put(targetId, newDialog);
                }
            }
            // 升级成功，再次读取版本号
            if (percent >= 100) {
                RaltaraLogUtils.i(TAG, "升级成功！");
                IDevIotReadApi readApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
                if (readApi != null) {
                    // 读取版本号，等待1秒后比较版本
                    readApi.readDeviceVersionInfo(targetId);
                    weakHandler.postDelayed(() -> {
                        boolean success = compareVersionUpdate(targetId);
                        if (success) {
                            // 版本不一致
                            removeUpdateDevice(targetId);
                            if (devModelInfoApi != null) {
                                devModelInfoApi.updateDevVersion(targetId, "");
                            }
                            notifyUpdateSuccess(targetId);
                            DeviceUpdateDialog updateDialog = this.dialogMap.get(targetId);
                            if (updateDialog != null && updateDialog.isShowing()) {
                                updateDialog.setState(5);
                                updateDialog.dismiss();
                            }
                            dialogMap.remove(targetId);
                            updateProgress.remove(targetId);
                        }
                    }, 1000);
                }
            }
        } else {
            // A negative percent is an error code, and the dialog work runs only if a dialog
            // exists. ERROR_LOW_BATTERY opens the low-battery dialog with the device threshold.
            // Any other code shows the failed text with the code appended, for example "[-2]", in
            // state 4.
            if (dialog != null) {
                if (ERROR_LOW_BATTERY == percent) {
                    Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(targetId);
                    int updateBatteryThreshold = 25;
                    if (devModelInfoApi != null) {
                        int devUpdateBatteryLevelThreshold = devModelInfoApi.getDevUpdateBatteryLevelThreshold(targetId);
                        updateBatteryThreshold = devUpdateBatteryLevelThreshold == 0 ? updateBatteryThreshold : devUpdateBatteryLevelThreshold;
                    }
                    if (contact != null) {
                        showLowBatteryDialog(contact, updateBatteryThreshold);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.setUpdateFailStr(AppEnv.APP.getResources().getString(R_2.string.update_failed)
                            + "[" + percent + "]");
                    dialog.setState(4);
                }
                dialogMap.remove(targetId);
            }
            // 更新失败
            notifyUpdateFailed(targetId, percent);
            removeUpdateDevice(targetId);
        }
    }

    @Override
    public void dismissDialog(String deviceId) {
        Dialog dialog = getDialog(deviceId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog(String deviceId) {
        DeviceUpdateDialog dialog = getDialog(deviceId);
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    /**
     * Returns the registered dialog for the id, or null when none is stored.
     */
    private DeviceUpdateDialog getDialog(String targetId) {
        if (dialogMap != null) {
            DeviceUpdateDialog dialog = dialogMap.get(targetId);
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * 比较版本号，不一致则认为升级成功
     *
     * @param targetId
     * @return
     */
    private boolean compareVersionUpdate(String targetId) {
        boolean notifyFailed = false;

        IBackstageTaskApi backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (backstageTaskApi == null || devModelInfoApi == null) {
            return notifyFailed;
        }
        String updateDevInfo = backstageTaskApi.getUpdateDevInfo(targetId);
        UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
        String version = devModelInfoApi.getDevVersion(targetId);
        if (updateDev != null) {
            String currentVersion = updateDev.getCurrentVersion();
            RaltaraLogUtils.i(TAG, "currentVersion:" + currentVersion + ",cacheDevVersion:" + version
                    + ",versionSame:" + currentVersion.equals(version) + ",trimSameVer:" + currentVersion.trim().equals(version.trim())
                    + "updateProgress: " + updateDev.getUpdateProgress()
            );
            // 判断版本是否不一致
            if (!currentVersion.equals(version)) {
                notifyFailed = true;
            }
        }
        return notifyFailed;
    }

    /**
     * 检查下载是否成功
     * 成功的标准为换算后的进度不小于90
     *
     * @param updateDeviceId 设备Id
     * @return 是否成功
     */
    public boolean isDownloadSuccess(String updateDeviceId) {
        // Uses the scaled value, so a stored percent of 28 (92) passes and 27 (89) does not. A
        // device with no stored progress gives false.
        Integer updateProgress = this.updateProgress.get(updateDeviceId);
        if (updateProgress == null) {
            updateProgress = 0;
        }
        return getRealProgress(updateProgress) >= 90;
    }

    @Override
    public void onUpdateConst(String targetId) {
        // 判断版本是否不一致
        if (compareVersionUpdate(targetId)) {
            // 版本不一致
            notifyUpdateSuccess(targetId);
        }
    }

    /**
     * Adds the id only when isUpdateDevice is false, meaning no record started within the last 20
     * minutes.
     */
    private void addUpdateDevice(String deviceId) {
        if (updateDeviceList == null) {
            updateDeviceList = new ArrayList<>();
        }
        if (!isUpdateDevice(deviceId)) {
            updateDeviceList.add(deviceId);
        }
    }

    /**
     * Also calls IoTVideoMgr.removeUpdate, the counterpart of the addUpdate call in onUpdateNow.
     */
    private void removeUpdateDevice(String deviceId) {
        if (updateDeviceList == null) {
            return;
        }
        RaltaraLogUtils.i(TAG, "removeUpdateDevice");
        updateDeviceList.remove(deviceId);
        IoTVideoMgr.removeUpdate(deviceId);
    }

    /**
     * 取消上一次的超时，如检查版本超时
     *
     * @param deviceId
     */
    private void cancelTimer(String deviceId) {
        // Stops the version poller and the simulated progress timer; the wake-up timer is not
        // touched. Cancelled timers stay in their maps until the next start for that id replaces
        // them.
        CountDownTimer downTimer = this.checkUpdateTimerMap.get(deviceId);
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = this.updateProgressTimerMap.get(deviceId);
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        int what = msg.what;
        if (MSG_ACTION_DEVICE_TIME_OUT == what) {
            String deviceId = (String) msg.obj;
            notifyUpdateFailed(deviceId, ERROR_UPDATE_DEVICE_FAILED);
        }
    }

    /**
     * 唤醒设备升级
     *
     * @param deviceId 设备id
     * @param time     超时时长
     */
    public void wakeUpDevice(String deviceId, long time) {
        // Restarting cancels this device's previous wake timer. startSendAck is signalled before
        // the heartbeats begin, and sendAckSuccess follows on the first successful heartbeat or
        // when the timer ends.
        CountDownTimer downTimer = wakeUpTimerMap.get(deviceId);
        if (downTimer != null) {
            downTimer.cancel();
        }
        ITDevUpdateApi tDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
        if (tDevUpdateApi != null) {
            tDevUpdateApi.startSendAck(deviceId);
        }
        // Every 3 s while the device is not marked awake, a low-power heartbeat is sent. With the
        // 30 s used by onUpdateNow, that is about ten attempts at most.
        CountDownTimer timer = new CountDownTimer(time, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                boolean devWake = devWakeUp.get(deviceId) == null ? false : devWakeUp.get(deviceId);
                if (!devWake) {
                    IDevIotPenetrateApi devIotPenetrateApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
                    if (devIotPenetrateApi != null) {
                        devIotPenetrateApi.lowPowerHeartbeat(deviceId, new OnPenetrateListener<String>() {
                            @Override
                            public void onPenetrateError(int errorCode) {
                                // An error never clears a wake flag that an earlier success
                                // already set.
                                boolean devWake = devWakeUp.get(deviceId) == null ? false : devWakeUp.get(deviceId);
                                if (!devWake) {
                                    devWakeUp.put(deviceId, false);
                                }
                                RaltaraLogUtils.e(TAG, "lowPowerHeartbeat errorCode:" + errorCode);
                            }

                            @Override
                            public void onPenetrateSuccess(String s) {
                                RaltaraLogUtils.i(TAG, "lowPowerHeartbeat success");
                                if (tDevUpdateApi != null) {
                                    tDevUpdateApi.sendAckSuccess(deviceId);
                                }
                                // A successful heartbeat requests the version, which adds the id
                                // to updateDeviceList. It then marks the device awake so later
                                // ticks stop sending heartbeats.
                                actionDeviceVersion(deviceId);
                                devWakeUp.put(deviceId, true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {
                RaltaraLogUtils.e(TAG, "wakeUpDevice timer finish");
                if (tDevUpdateApi != null) {
                    tDevUpdateApi.sendAckSuccess(deviceId);
                }
                // The flag is read before it is reset. A device woken during this run ends
                // quietly, while one never woken triggers a final version check that reports
                // failure if the version is unchanged.
                boolean devWake = devWakeUp.get(deviceId) == null ? false : devWakeUp.get(deviceId);
                devWakeUp.put(deviceId, false);
                if (devWake) {
                    return;
                }
                RaltaraLogUtils.e(TAG, "wakeUpDevice timer finish device update error");
                notifyUpdateState(deviceId, true);
            }
        };
        timer.start();
        wakeUpTimerMap.put(deviceId, timer);
    }

    /**
     * Replaces the weak reference. initDialog, refreshProgress and showLowBatteryDialog all read
     * the latest value.
     */
    public void setContext(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    /**
     * User-facing entry point. It needs setContext first, because initDialog throws otherwise.
     */
    public void startUpdate(Contact contact, String versionInfo) {
        initDialog(contact, versionInfo);
    }

    @Override
    public void updateDevice(String deviceId) {
        weakHandler.removeMessages(MSG_ACTION_DEVICE_TIME_OUT, deviceId.intern());
        IotDeviceActionUtils.getInstance().actionUpgrade(deviceId, new IotDeviceActionUtils.OnDeviceActionListener() {
            @Override
            public void onActionSuccess() {
                IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                DeviceUpdateDialog dialog = dialogMap.get(deviceId);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (devModelInfoApi != null) {
                    String version = devModelInfoApi.getDevVersion(deviceId);
                    // Writes a fresh record: the version before upgrading as the baseline, start
                    // time now and progress 1. It replaces any earlier record and restarts the
                    // 20-minute window that isUpdateDevice checks.
                    UpdateDev updateDev = new UpdateDev(deviceId, version, System.currentTimeMillis());
                    updateDev.setUpdateProgress(1);
                    RaltaraLogUtils.i(TAG, "startUpdateDev");
                    BackstageKeyValueKit.INSTANCE.saveUpdateDevInfo(deviceId, GsonKit.Companion.entityToJsonStr(updateDev));
                    ITDevUpdateApi tDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
                    if (tDevUpdateApi != null) {
                        tDevUpdateApi.startUpdate(deviceId);
                    }
                }
                IStartNordaRelApi startNordaRelApi = GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi.class);
                IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                if (startNordaRelApi != null && devListApi != null) {
                    Contact contact = devListApi.obtainDevInfoWithDevId(deviceId);
                    // The control screen is opened only when iotControlActivityResume reports
                    // false and the device list knows the device.
                    boolean resume = startNordaRelApi.iotControlActivityResume();
                    if (!resume && contact != null) {
                        RaltaraLogUtils.i(TAG, "update from devList or SystemMsg");
                        startNordaRelApi.startTNordaRel(AppEnv.APP, contact, false, false, false, true, false, false, false, false, false, null, false, false, false,
                                false, false, null);
                    }
                }
                // Both timers run for 1,200,000 ms. One advances an estimated progress every 10 s,
                // and the other polls the version every 30 s.
                timerToUpdateProgress(deviceId, 1000 * 60 * 20);
                timerGetDeviceVersion(deviceId, 1000 * 60 * 20);
            }

            @Override
            public void onActionFailed(int code, String msg) {
                DeviceUpdateDialog dialog = dialogMap.get(deviceId);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialogMap.remove(deviceId);
                notifyUpdateFailed(deviceId, code);
            }
        });
    }

    /**
     * 模拟升级进度
     *
     * @param deviceId
     * @param time
     */
    public void timerToUpdateProgress(String deviceId, long time) {
        // Does not start when the stored progress is already 99 or more. Otherwise it replaces any
        // running simulation for the device, and every tick reads the latest record from storage.
        String updateDevInfo = BackstageKeyValueKit.INSTANCE.getUpdateDevInfo(deviceId);
        UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
        RaltaraLogUtils.i(TAG, "updateDevInfo:" + updateDevInfo);
        // 如果本地更新进度不小于99，则不启动计时器
        if (updateDev != null && updateDev.getUpdateProgress() >= 99) {
            return;
        }
        CountDownTimer downTimer = this.updateProgressTimerMap.get(deviceId);
        if (downTimer != null) {
            downTimer.cancel();
        }
        CountDownTimer timer = new CountDownTimer(time, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Random random = new Random();
                int value = random.nextInt(3);
                String updateDevInfo = BackstageKeyValueKit.INSTANCE.getUpdateDevInfo(deviceId);
                UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
                if (updateDev != null) {
                    // Adds 1 to 3 per tick. In the first 10 s of each minute the floor is minutes
                    // times 10. For example, 3 min 5 s after start with stored 12 and a step of 2:
                    // 14, then max(30, 14) gives 30.
                    int updateProgress = updateDev.getUpdateProgress() + value + 1;
                    // 每分钟的前10秒 进度至少为 已用分钟数*10
                    long useTime = System.currentTimeMillis() - updateDev.getStartUpdateTime();
                    int minutes = (int) (useTime / 60000);
                    long currentMinUseTime = useTime - minutes * 60000L;
                    if (currentMinUseTime <= 10000 && currentMinUseTime > 0) {
                        updateProgress = Integer.max(minutes * 10, updateProgress);
                    }
                    // Capped at 99, so simulated progress never shows completion; only a changed
                    // version does.
                    updateProgress = updateProgress >= 99 ? 99 : updateProgress;
                    updateDev.setUpdateProgress(updateProgress);
                    String newUpdateInfo = GsonKit.Companion.entityToJsonStr(updateDev);
                    RaltaraLogUtils.i(TAG, "newUpdateInfo:" + newUpdateInfo);
                    BackstageKeyValueKit.INSTANCE.saveUpdateDevInfo(deviceId, newUpdateInfo);
                    notifyUpdateProgress(deviceId, updateProgress);
                }
            }

            @Override
            public void onFinish() {
                RaltaraLogUtils.i(TAG, "timer updateProgress finish");
            }
        };
        timer.start();
        updateProgressTimerMap.put(deviceId, timer);
    }

    /**
     * Warns that the battery is at or below the threshold. It returns silently, except for a log
     * line, when the context is gone.
     */
    private void showLowBatteryDialog(Contact contact, int level) {
        Context context = contextRef.get();
        if (context == null) {
            RaltaraLogUtils.e(TAG, "context is null");
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            RaltaraLogUtils.e(TAG, "activity is finish");
            // When the Activity is finishing, an event with the device id goes to the LiveEventBus
            // channel MSG_LOW_BATTERY instead of a dialog.
            LiveEventBus.get("MSG_LOW_BATTERY").post(new PushMsgEvent(contact.contactId, 1L << 32));
            return;
        }
        // The threshold is inserted into the message as text, for example "25".
        String message = GwStringUtils.formatStr(context.getString(R_2.string.AA2354), String.valueOf(level));
        ConfirmWithTitleDialog confirm = new ConfirmWithTitleDialog.Builder(context)
                .noTitle(true)
                .msg(message)
                .build();
        confirm.show();
        confirm.addConfirmListener(() -> {
            confirm.dismiss();
        });
    }
}

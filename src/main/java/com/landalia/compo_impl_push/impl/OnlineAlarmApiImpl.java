package com.landalia.compo_impl_push.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_push.api.OnlineAlarmApi;
import com.landalia.compo_config_net.api.api.ConfigDeviceApi;
import com.landalia.compo_impl_push.ui.AlarmWithPictureActivity;
import com.landalia.compo_impl_push.ui.NotificationTransparentActivity;
import com.landalia.compo_impl_push.ui.ReceiveCallActivity;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.prinodex.component_modules.api_plugin.IPluginApi;

/**
 * description：在线推送报警
 */
public class OnlineAlarmApiImpl implements OnlineAlarmApi {
    /**
     * Single process-wide instance that opens the call and alarm screens for online pushes.
     */
    private static final String TAG = "OnlineAlarmApiImpl";
    private static OnlineAlarmApiImpl sInstance;

    private OnlineAlarmApiImpl() {

    }

    /**
     * Lazily created under the class lock; later calls return the same object.
     */
    public static OnlineAlarmApiImpl getInstance() {
        if (sInstance == null) {
            synchronized (OnlineAlarmApiImpl.class) {
                if (sInstance == null) {
                    sInstance = new OnlineAlarmApiImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设备是否正在配置网络
     */
    private boolean isDevConfigNet() {
        // If no ConfigDeviceApi component is registered, the device counts as not configuring.
        ConfigDeviceApi sConfigDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
        if (sConfigDeviceApi != null) {
            return sConfigDeviceApi.isConfigNetToDev();
        }
        return false;
    }

    @Override
    public void alarmSendNotification(String contactId, String partnerName, int alarmType, long alarmId, String alarmPicture) {
        NotificationTransparentActivity.sendNotification(contactId, partnerName, alarmType, alarmId, alarmPicture);
    }

    @Override
    public void showReceiveCallNotification(Contact contact, String extraJsonStr, int contactType) {
        ReceiveCallActivity.showReceiveCallNotification(contact, extraJsonStr, contactType);
    }

    @Override
    public void startReceiveCallActivity(Context context, Contact contact, String extraJsonStr, int contactType) {
        // Incoming call screens are dropped while the device is being set up on the network; only
        // a log line is written.
        if (isDevConfigNet()) {
            RaltaraLogUtils.i(TAG, "startReceiveCallActivity isDevConfigNet");
            return;
        }
        ReceiveCallActivity.startReceiveCallActivity(context, contact, extraJsonStr, contactType);
    }

    @Override
    public void startAlarmWithPictureActivity(long alarmId, int alarmType, boolean isSupport, boolean isSupportDelete, String picture, int mainType) {
        // Alarm screens are suppressed during network setup, the same as incoming calls.
        if (isDevConfigNet()) {
            RaltaraLogUtils.i(TAG, "startAlarmWithPictureActivity1 isDevConfigNet");
            return;
        }
        // A region counts as present only when the stored registration region is non-empty.
        boolean isPrinodexRegion = false;
        AccountSPApi sAccountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (sAccountSPApi != null) {
            String regRegion = sAccountSPApi.getRegRegion();
            if (!TextUtils.isEmpty(regRegion)) {
                isPrinodexRegion = true;
            }
        }
        //判断服务器区域进入AlarmWithPictureActivity必须存在region
        boolean isPrinodexGroup = true;
        IPluginApi sPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (sPluginApi != null) {
            isPrinodexGroup = sPluginApi.isPrinodexApp();
        }
        Intent intent = new Intent();
        // Required because the activity is started from the application context, which has no task
        // of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppEnv.APP, AlarmWithPictureActivity.class);
        intent.putExtra("alarm_id", alarmId);
        intent.putExtra("alarm_type", alarmType);
        intent.putExtra("isSupport", isSupport);
        // This overload has no group, item or image data, so those extras are fixed at 0 and
        // hasPictrue is false.
        intent.putExtra("group", 0);
        intent.putExtra("item", 0);
        intent.putExtra("isSupportDelete", isSupportDelete);
        // Both time and alarmTime are set to the current time in milliseconds, written as a
        // decimal string.
        intent.putExtra("time", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("imageCounts", 0);
        intent.putExtra("picture", picture);
        intent.putExtra("hasPictrue", false);
        intent.putExtra("alarmTime", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("sensorName", "");
        intent.putExtra("mainType", mainType);
        intent.putExtra("subType", 0);
        // The intent is built first, but nothing is started unless a region is stored or the app
        // is not the Prinodex app.
        if (isPrinodexGroup && !isPrinodexRegion) {
            return;
        }
        AppEnv.APP.startActivity(intent);
    }

    @Override
    public void startAlarmWithPictureActivity(long alarmId, int alarmType, boolean isSupport, int group, int item, boolean isSupportDelete, String time, int imageCounts, String picture, boolean hasPictrue, String alarmTime, String sensorName, int mainType, int subType, boolean isOnline) {
        // Same checks as the short overload, but every extra comes from the caller.
        if (isDevConfigNet()) {
            RaltaraLogUtils.i(TAG, "startAlarmWithPictureActivity2 isDevConfigNet");
            return;
        }
        boolean isPrinodexRegion = false;
        AccountSPApi sAccountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (sAccountSPApi != null) {
            String regRegion = sAccountSPApi.getRegRegion();
            if (!TextUtils.isEmpty(regRegion)) {
                isPrinodexRegion = true;
            }
        }
        //判断服务器区域进入AlarmWithPictureActivity必须存在region
        boolean isPrinodexGroup = true;
        IPluginApi sPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (sPluginApi != null) {
            isPrinodexGroup = sPluginApi.isPrinodexApp();
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppEnv.APP, AlarmWithPictureActivity.class);
        intent.putExtra("alarm_id", alarmId);
        intent.putExtra("alarm_type", alarmType);
        intent.putExtra("isSupport", isSupport);
        intent.putExtra("group", group);
        intent.putExtra("item", item);
        intent.putExtra("isSupportDelete", isSupportDelete);
        intent.putExtra("time", time);
        intent.putExtra("imageCounts", imageCounts);
        intent.putExtra("picture", picture);
        intent.putExtra("hasPictrue", hasPictrue);
        intent.putExtra("alarmTime", alarmTime);
        intent.putExtra("sensorName", sensorName);
        intent.putExtra("mainType", mainType);
        intent.putExtra("subType", subType);
        intent.putExtra("isOnline", true);
        if (isPrinodexGroup && !isPrinodexRegion) {
            return;
        }
        AppEnv.APP.startActivity(intent);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}

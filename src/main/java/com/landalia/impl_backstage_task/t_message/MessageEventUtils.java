/*
 * Static handlers for incoming event messages, each given a JSON string that is parsed into its
 * own bean with GsonKit. An alarm asks the alarm component for its details and records the alarm
 * id per device. A push message opens a dialog through the push component. A permission event
 * refreshes the device list entry first and then applies the event. A user-message event
 * re-requests messages only when it names the active account. Handlers whose input fails to parse
 * return early.
 */
package com.landalia.impl_backstage_task.t_message;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_api_push.api.IPushApi;
import com.landalia.compo_api_push.api.IotAlarmUtilsApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent;
import com.landalia.t_saas.bean.http.LowBatteryPush;
import com.landalia.t_saas.bean.http.PushAlarm;
import com.landalia.t_saas.bean.local.UserMsgUpdateEvent;
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr;
import com.fenrano.api_msg_center.notice.INoticeMgrApi;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.util.HashMap;
import java.util.Map;

public class MessageEventUtils {

    private static final String TAG = "MessageEventUtils";
    /**
     * Latest alarm id per device id, written by alarmEvent and read by getLastEventAlarmId. A
     * newer alarm for the same device replaces the older id, and entries are kept for the life of
     * the process.
     */
    private static Map<String, String> eventMap = new HashMap<>();

    public static void alarmEvent(String eventMessage, String extra) {
        GsonKit.Companion gs = GsonKit.Companion;
        PushAlarm pushAlarm = gs.jsonToEntity(eventMessage, PushAlarm.class);
        RaltaraLogUtils.i(TAG, "onNotify event:" + eventMessage + ",pushAlarm:" + pushAlarm);
        // A message with no alarmInfo is dropped as if it had failed to parse.
        if (pushAlarm == null || pushAlarm.alarmInfo == null) {
            return;
        }
        RaltaraLogUtils.i(TAG, "getImage from server,check is prinodexDevStart");
        // Stays true in the Prinodex app itself, or when the plugin component is absent, so every
        // device then counts as a Prinodex device.
        boolean isPrinodexDev = true;
        IPluginApi uiApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (uiApi != null && !uiApi.isPrinodexApp()) {
            // Only outside that app, and only when the plugin component exists, is the device id
            // itself checked.
            isPrinodexDev = uiApi.isPrinodexDevice(pushAlarm.alarmInfo.deviceId);
        }
        RaltaraLogUtils.i(TAG, "getImage from server,check is prinodexDevEnd");
        if (!isPrinodexDev) {
            RaltaraLogUtils.i(TAG, "not prinodex device,need return");
            return;
        }
        try {
            // The type arrives as a string. If parsing throws, the catch below logs it and no
            // alarm id is recorded.
            int alarmType = GwNumUtils.INSTANCE.parseInt(pushAlarm.alarmInfo.alarmType);
            if (alarmType == 0x8000) {
                // 视频比特率不足时收到的告警，不生成告警
                RaltaraLogUtils.i(TAG, "video bit alarm,need return");
                return;
            }
            IotAlarmUtilsApi api = GwCompoMediator.getInstance().getCompoApi(IotAlarmUtilsApi.class);
            if (api != null) {
                RaltaraLogUtils.i(TAG, "getImage from server,alarmType:" + alarmType);
                PushAlarm.AlarmInfo alarmInfo = pushAlarm.alarmInfo;
                api.getAlarmInfo(alarmInfo.deviceId, alarmInfo.alarmId, alarmType, alarmInfo.devCfg);
            }
            // The id is recorded even when the alarm component is absent, but not for the skipped
            // type above.
            eventMap.put(pushAlarm.alarmInfo.deviceId, pushAlarm.alarmInfo.alarmId);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "AlarmEvent error:" + e.getMessage());
        }
    }

    public static String getLastEventAlarmId(String devId) {
        // Returns null if no alarm has been recorded for this device since the process started.
        return eventMap.get(devId);
    }

    /**
     * 低电量推送
     */
    public static void receivePushMsgEvent(String eventMessage, String extra) {
        RaltaraLogUtils.i(TAG, "receiveBatteryEvent");
        LowBatteryPush lowBatteryPush = GsonKit.Companion.jsonToEntity(eventMessage, LowBatteryPush.class);

        if (lowBatteryPush != null && lowBatteryPush.pushMsg != null) {
            try {
                // pushType is compared as a long against the same value that alarmEvent skips.
                if (lowBatteryPush.pushMsg.pushType == 0x8000L) {
                    // 视频比特率不足时收到的告警，不生成告警
                    RaltaraLogUtils.i(TAG, "video bit alarm,need return");
                    return;
                }
                IPushApi pushApi = GwCompoMediator.getInstance().getCompoApi(IPushApi.class);
                if (pushApi != null) {
                    // Defaults to an empty string, so the dialog never receives a null sub-type.
                    // For example, a null pushContent or a blank subPushType both pass "".
                    String subPushType = "";
                    if (lowBatteryPush.pushMsg.pushContent != null
                            && !TextUtils.isEmpty(lowBatteryPush.pushMsg.pushContent.subPushType)) {
                        subPushType = lowBatteryPush.pushMsg.pushContent.subPushType;
                    }
                    pushApi.showPushMsgDialog(false, lowBatteryPush.pushMsg.deviceId, lowBatteryPush.pushMsg.pushType,
                            lowBatteryPush.pushMsg.pushTime, subPushType);
                }
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "receiveBatteryEvent error:" + e.getMessage());
            }
        }
    }

    /**
     * 更新设备权限
     *
     * @param eventMessage event
     */
    public static void updateDevPermission(String eventMessage, String extra) {
        DevPermissionUpdateEvent devPermissionUpdateEvent = GsonKit.Companion.jsonToEntity(eventMessage, DevPermissionUpdateEvent.class);
        RaltaraLogUtils.i(TAG, "updateDevPermission(eventMessage), devPermissionUpdateEvent = " + devPermissionUpdateEvent);
        if (devPermissionUpdateEvent == null) {
            return;
        }
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (devListApi != null) {
            // Concatenation with an empty string passes deviceId to the device list as text.
            devListApi.refreshContactProperty(devPermissionUpdateEvent.deviceId + "",
                    "permission", devPermissionUpdateEvent.permission, isSuccess -> {
                        if (isSuccess) {
                            // The event is applied only after the device list reports that the
                            // refresh succeeded, so a failed refresh leaves it unprocessed.
                            DevPermissionUpdateEventMgr.INSTANCE.processDevPermissionUpdateEvent(devPermissionUpdateEvent);
                        }
                        // The callback has to return a value, so it returns null.
                        return null;
                    });
        }
    }

    /**
     * 用户信息更新后重新请求消息
     */
    public static void updateUserMsg(String eventMessage, String extra) {
        UserMsgUpdateEvent userMsgUpdateEvent = GsonKit.Companion.jsonToEntity(eventMessage, UserMsgUpdateEvent.class);
        RaltaraLogUtils.i(TAG, "updateUserMsg(eventMessage), userMsgUpdateEvent = " + userMsgUpdateEvent);
        if (userMsgUpdateEvent == null) {
            return;
        }
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        Account account = api.getActiveAccountInfo();
        if (account == null) {
            RaltaraLogUtils.e(TAG, "updateUserMsg(eventMessage), account = null");
            return;
        }
        // The event's userId is compared with the account's iotVideoAccessId. TextUtils.equals
        // also counts two nulls as equal.
        String userId = account.iotVideoAccessId;
        if (!TextUtils.equals(userMsgUpdateEvent.userId, userId)) {
            RaltaraLogUtils.e(TAG, "updateUserMsg(eventMessage), userMsgUpdateEvent.userId = " + userMsgUpdateEvent.userId
                    + ", is not current user's accessId: " + userId);
            return;
        }

        INoticeMgrApi noticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        // Events for any other account returned above, so only the signed-in user's messages are
        // re-requested.
        noticeMgrApi.requestMsg(true);
    }

}

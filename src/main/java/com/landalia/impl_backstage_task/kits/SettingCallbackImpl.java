/*
 * Turns device replies from the settings callback interface into app-wide Android broadcasts. Most
 * methods copy their arguments into Intent extras under a fixed action name and send them through
 * AppEnv.APP, so screens learn results by registering receivers for those actions. Some methods
 * first change shared state: they mutate contacts held by the friend list reached through
 * GwCompoMediator, store chat messages and alarm records, or save message ids per user. The JSON
 * message-center handlers and the chat handler stop early when no user id is available. Methods do
 * not depend on one another's call order, and the only mutable field is a static alarm flag.
 */
package com.landalia.impl_backstage_task.kits;

import settings.SettingItem;

import utils.DeviceByteUtils;

import command.DeviceCommandApi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_push.api.IPushSPUtilsApi;
import com.landalia.compo_api_user_center.IUserSettingApi;
import com.landalia.compo_config_net.api.entity.ConfigNetSuccessResult;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB;
import com.landalia.database_shared.olddb.message.Message;
import com.landalia.database_shared.olddb.message.MessageDB;
import com.landalia.g_saas.entity.ContactConfig;
import com.landalia.impl_backstage_task.R;
import com.landalia.impl_backstage_task.g_event.mmkv.MessageSPUtils;
import com.landalia.impl_backstage_task.mmkv.BackstageSPUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.entity.BaseMessage;
import com.landalia.lib_saas.entity.SystemMessageCenter;
import com.landalia.lib_utils.music_manager.MusicManger;
import com.fenrano.api_msg_center.api.IBaseMessageApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class SettingCallbackImpl implements SettingItem {
    /**
     * Log tag used by most callbacks. A few callbacks log under their own tag, use
     * android.util.Log directly, or use the tag passed in from native code.
     */
    private static final String TAG = "SettingListener";

    /**
     * A process-wide flag written only through setAlarm. Because it is static, every instance of
     * this class sees the same value.
     */
    private static boolean isAlarming;

    public static void setAlarm(boolean alarming) {
        isAlarming = alarming;
    }

    @Deprecated
    public static void setMonitorID(String monitorId) {
        RaltaraLogUtils.d(TAG, "setting MonitorID:" + monitorId);
        if (monitorId != null && !TextUtils.isEmpty(monitorId)) {
        }
    }

    /**
     * This and the other lock-info, night-colour, LED, IR-LED, GPIO-overload and alarm-centre
     * callbacks have empty bodies. They accept the call and produce no broadcast and no state
     * change.
     */
    @Override
    public void ACK_vRetSetLockInfo(String contactId, int what, int arg1) {

    }

    @Override
    public void ACK_vRetGetLockInfo(String contactId, int what, int arg1) {

    }

    @Override
    public void ACK_vRetSetNightColorSupport(String contactId, int result) {

    }

    @Override
    public void vRetGetNightColorSupport(String contactId, int result) {

    }

    /**
     * function: 获取是否是wifi设置
     */
    public void vRetGetApIsWifiSetting(String contactId, byte[] data) {
        // Byte 1 carries the option and the numeric value starts at byte 2. A payload shorter than
        // two bytes throws here, before the guarded parse below.
        byte option = data[1];
        int isSetting = 0;
        // If bytesToInt3 fails for any reason, isSetting stays 0 and the broadcast still goes out.
        // Receivers therefore cannot tell a parse failure from a real zero value.
        try {
            isSetting = ByteUtils.bytesToInt3(data, 2);
        } catch (Exception e) {
        }

        // The option byte is widened to int before it is sent, so receivers read it as an int
        // extra rather than a byte extra.
        Intent intent = new Intent();
        intent.putExtra("contactId", contactId);
        intent.putExtra("option", (int) option);
        intent.putExtra("isSetting", isSetting);
        intent.setAction("com.prinodex.RET_GET_AP_IS_WIFI_SETTING");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetLEDStatus(String contactId, int what, int arg1) {
    }

    public void ACK_vRetSetAlarmCenter(int what, int arg1) {
    }

    /**
     * function: 设置布防
     */
    public void ACK_vRetSetRemoteDefence(String contactId, int what, int arg1) {
        // Dispatches on the acknowledgement code in arg1. Code 9997 re-queries the device. Codes
        // 9998 and 9999 store defence state 4 or 3 in the friend list and broadcast it. Code 9996
        // broadcasts state 5 without storing it, and 9995 marks the contact offline. Any other
        // code is only logged.
        RaltaraLogUtils.e(TAG, "ACK_vRetSetRemoteDefence:" + arg1 + "," + contactId);
        if (arg1 == 9997) {
            // The re-query needs the contact's stored password and IP, so nothing is sent for an
            // id the friend list does not know. The device's answer arrives later through the
            // defence-state callbacks, not through this method.
            Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contactId);
            if (contact != null) {
                DeviceCommandApi.getInstance().getDefenceStates(contactId, contact.contactPassword, contact.getDeviceIp());
            }
        } else if (arg1 == 9998) {
            // The state is written to the friend list before the broadcast, so a receiver of
            // RET_GET_REMOTE_DEFENCE that reads the list back already sees state 4 for this
            // contact.
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDefenceState(contactId, 4);
            Intent intent = new Intent();
            intent.putExtra("state", 4);
            intent.putExtra("contactId", contactId);
            intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
            AppEnv.APP.sendBroadcast(intent);
        } else if (arg1 == 9999) {
            // Mirrors the 9998 branch with state 3: the friend list is updated first and the same
            // value then goes out under state together with contactId.
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDefenceState(contactId, 3);
            Intent intent = new Intent();
            intent.putExtra("state", 3);
            intent.putExtra("contactId", contactId);
            intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
            AppEnv.APP.sendBroadcast(intent);
        } else if (arg1 == 9996) {
            // Unlike 9998 and 9999, this branch leaves the stored defence state untouched and only
            // reports state 5 to receivers.
            Intent intent = new Intent();
            intent.putExtra("state", 5);
            intent.putExtra("contactId", contactId);
            intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
            AppEnv.APP.sendBroadcast(intent);
        } else if (arg1 == 9995) {
            Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contactId);
            if (contact != null) {
                // Offline is recorded by setting onLineState to 0 directly on the shared contact
                // object. The broadcast that follows carries only contactId and no state extra.
                // Nothing happens at all for an unknown id.
                contact.onLineState = 0;
                Intent intent = new Intent();
                intent.putExtra("contactId", contactId);
                intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
                AppEnv.APP.sendBroadcast(intent);
            }
        }

    }

    public void ACK_vRetGetDefenceStates(String contactId, int what, int arg1) {
        // Uses the same code-to-state mapping as ACK_vRetSetRemoteDefence for 9998, 9999 and 9996.
        // It has no 9997 re-query branch and no 9995 offline branch.
        RaltaraLogUtils.e(TAG, "ACK_vRetGetDefenceStates:" + arg1);
        if (arg1 == 9998) {
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDefenceState(contactId, 4);
            Intent intent = new Intent();
            intent.putExtra("state", 4);
            intent.putExtra("contactId", contactId);
            intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
            AppEnv.APP.sendBroadcast(intent);
        } else if (arg1 == 9999) {
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDefenceState(contactId, 3);
            Intent intent = new Intent();
            intent.putExtra("state", 3);
            intent.putExtra("contactId", contactId);
            intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
            AppEnv.APP.sendBroadcast(intent);
        } else if (arg1 == 9996) {
            Intent intent = new Intent();
            intent.putExtra("state", 5);
            intent.putExtra("contactId", contactId);
            intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
            AppEnv.APP.sendBroadcast(intent);
        }
        // Sent for every code, so a listener on the ACK action always gets the raw arg1, even when
        // no state broadcast was made. For example, arg1 9998 produces two broadcasts, while arg1
        // 9995 produces only this one.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_GET_REMOTE_DEFENCE");
        intent.putExtra("contactId", contactId);
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetGuardPlan(String contactId, int what) {
        // Code 9997 triggers the same defence-state re-query as in ACK_vRetSetRemoteDefence, again
        // only for contacts the friend list knows. The acknowledgement broadcast below is sent for
        // every code, including 9997.
        if (what == 9997) {
            Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contactId);
            if (contact != null) {
                DeviceCommandApi.getInstance().getDefenceStates(contactId, contact.contactPassword, contact.getDeviceIp());
            }
        }
        Intent intent = new Intent();
        // This acknowledgement keys the device as deviceId, while the remote-defence
        // acknowledgements use contactId. Receivers must read the key that belongs to the action
        // they listen for.
        intent.putExtra("deviceId", contactId);
        intent.putExtra("result", what);
        intent.setAction("com.prinodex.ACK_RET_SET_GUARD_PLAN");
        AppEnv.APP.sendBroadcast(intent);
    }

    /**
     * Carries the same deviceId and result extras as the guard-plan acknowledgement, but under its
     * own action and without a re-query for any code.
     */
    public void ACK_vRetGuardSetting(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_GUARD_SETTING");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetDownloadVideoQuality(String contactId, int what) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetDownloadVideoQuality deviceId = " + contactId + ",result = " + what);
        // The download-quality and cloud-playback acknowledgements both key the device as
        // deviceId. The matching query replies come through vRetGetDownloadVideoQuality and
        // vRetUploadCloudPlayback under RET_ actions.
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra("result", what);
        intent.setAction("com.prinodex.ACK_DOWNLOAD_VIDEO_QUALITY");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetUploadCloudPlayback(String contactId, int what) {
        RaltaraLogUtils.d(TAG, "ACK_vRetSetUploadCloudPlayback deviceId = " + contactId + ", result = " + what);
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra("result", what);
        intent.setAction("com.prinodex.ACK_RET_SET_UPLOAD_CLOUD_PLAYBACK");
        AppEnv.APP.sendBroadcast(intent);
    }

    /**
     * function: 设置id
     */
    @Override
    public void ACK_vRetSetUpdateId(String deviceFrom, int deviceTo, int monitorId) {
        // Only code 9997 passes true to updateLocalDeviceId. Every other code, including an
        // unexpected one, passes false for deviceFrom. The deviceTo argument is not used.
        if (monitorId == 9997) {
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().updateLocalDeviceId(deviceFrom, true);
        } else {
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().updateLocalDeviceId(deviceFrom, false);
        }
    }

    /**
     * function: 设置预录相关信息
     */
    @Override
    public void ACK_vRetSetPreRecord(int extra, int extra2) {
        // Only the second argument travels, under state; the first is dropped. The
        // automatic-upgrade and wired-alarm acknowledgements below follow the same shape.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_PRE_RECORD");
        intent.putExtra("state", extra2);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetAutomaticUpgrade(int extra, int extra2) {
        Intent intent = new Intent();
        // The set acknowledgement is published under ACK_RET_GET_AUTOMATIC_UPGRADE, so a listener
        // waiting for the set result must register that exact name.
        intent.setAction("com.prinodex.ACK_RET_GET_AUTOMATIC_UPGRADE");
        intent.putExtra("state", extra2);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetWiredAlarmOut(int extra, int extra2) {
        Intent intent = new Intent();
        // As with automatic upgrade, the wired alarm-out set acknowledgement goes out under a
        // GET-style action carrying only extra2 as state.
        intent.setAction("com.prinodex.ACK_RET_GET_WIRED_ALARM_OUT");
        intent.putExtra("state", extra2);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetWiredAlarmInput(int extra, int extra2) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_GET_WIRED_ALARM_INPUT");
        intent.putExtra("state", extra2);
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function: 设置图像翻转
     */
    public void ACK_vRetSetImageReverse(int what, int arg1) {
        // Only arg1 is forwarded, as result. The what argument is dropped, so receivers get no
        // message id with this acknowledgement.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_VRET_SET_IMAGEREVERSE");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    /**
     * function: 设置时区
     */
    public void ACK_vRetSetTimeZone(int what, int arg1) {
        // The time-zone acknowledgement sends arg1 under state, whereas the image-reverse and
        // infrared acknowledgements use result. Receivers must use the key of the action they
        // listen for.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_TIME_ZONE");
        intent.putExtra("state", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function: 设置红外灯模式
     */
    public void ACK_vRetSetInfraredSwitch(int what, int arg1) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_INFRARED_SWITCH");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_vRetSetGPIO1_0(int what, int arg1) {
        // The two GPIO acknowledgements differ only in action name. The later set result from the
        // device is reported separately by vRetSetGPIO(String, int) under RET_SET_GPIO.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_GPIO1_0");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_vRetSetGPIO(int what, int arg1) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_GPIO");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_OpenDoor(int Flag, int monitorId) {
        // The second parameter, named monitorId, is the value that goes out as state. Flag is not
        // sent.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_OPEN_DOOR");
        intent.putExtra("state", monitorId);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_VRetSetVisitorDevicePassword(int what, int arg1) {
        RaltaraLogUtils.i(TAG, "state-->" + arg1);
        // The message id goes out as msgId beside the state. The action name is assembled by
        // string concatenation, which yields the same constant as a single literal.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_RET_SET_VISITOR_DEVICE_PASSWORD");
        intent.putExtra("state", arg1);
        intent.putExtra("msgId", what);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_VRetGetLed(String contactId, int what, int arg1) {

        // The get and set light acknowledgements carry identical extras, contactId and state, and
        // differ only in action name.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_RET_GET_LIGHT");
        intent.putExtra("contactId", contactId);
        intent.putExtra("state", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_VRetSetLed(String contactId, int what, int arg1) {

        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_RET_SET_LIGHT");
        intent.putExtra("contactId", contactId);
        intent.putExtra("state", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function：nvr设置保持连接
     */
    public void ACK_VRetSetKeepClient(String deviceId, int what, int arg1) {
        // For NVR devices, the keep-client acknowledgement sends arg1 as state and keys the device
        // as deviceId. The what argument is not sent.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_RET_KEEP_CLIENT");
        intent.putExtra("state", arg1);
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_VRetGetNvrIpcList(int what, int arg1) {
        // Only arg1 goes out, as state. The IPC list itself is delivered by vRetGetNvrIpcList
        // under the RET_ action.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_GET_NVR_IPC_LIST");
        intent.putExtra("state", arg1);
        AppEnv.APP.sendBroadcast(intent);
        RaltaraLogUtils.e(TAG, "ACK_VRetGetNvrIpcList state=" + arg1);
    }

    public void ACK_VRetGetNvrInfo(String deviceId, int what, int arg1) {
        // The NVR info acknowledgement sends state and deviceId. The raw NVR data arrives
        // separately through vRetNVRInfo.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_GET_NVRINFO");
        intent.putExtra("state", arg1);
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_VRetGetPresetPos(int what, int arg1) {

        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_RET_PRESET_POS");
        intent.putExtra("state", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_vResult(String contactId, int result) {
        // No broadcast is sent here. The only effect is the friend list's permission update for
        // contactId with the given result.
        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().modifyDevicePermision(contactId, result);
    }

    @Override
    public void ACK_vRetSetNpcSettingsVideoFormat(int what, int arg1) {
        // The NpcSettings acknowledgements in this group carry only arg1 as result. The motion,
        // buzzer and get-settings variants also carry a device id.
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsVideoFormat:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_VIDEO_FORMAT");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetSpecialAlarmSound(String deviceId, int result) {
        // The special-alarm-sound, white-light, body-detection, visitor-unlock, warm-light and
        // zoom acknowledgements share one shape: deviceId and result under a per-feature action.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_SET_SPECIAL_ALARM_SOUND_ON");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetWhiteAlarmLight(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_SET_WHITE_ALARM_LIGHT_ON");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetBodyDetection(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_BODY_DETECTION");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetVisitorUnlock(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_VISITOR_UNLOCK");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetWarmLightSetting(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_WARM_LIGHT_SET");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetDoubleCameraZoom(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_DOUBLE_CAMERA_ZOOM");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetUploadImageCloud(String deviceId, int result) {
        RaltaraLogUtils.d(TAG, "ACK_vRetUploadImageCloud：" + deviceId + "," + result);
        // The upload-image-cloud acknowledgement keys the device as deviceId. The matching status
        // reply is vRectShowUploadImageCloud, which uses a different action.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_UPLOAD_IMAGE_CLOUD");
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_vRetSetHumanLocationSwitch(String deviceId, int result) {
        RaltaraLogUtils.d(TAG, "ACK_vRetSetHumanLocationSwitch：" + deviceId + "," + result);
        // deviceId is logged but not put into the intent, so receivers of this acknowledgement get
        // only the result.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_HUMAN_LOCATION_SWITCH");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_vRetSetObjectTracking(String deviceId, int result) {
        RaltaraLogUtils.d(TAG, "ACK_vRetSetObjectTracking deviceId:" + deviceId + "result:" + result);
        // The object-tracking acknowledgement sends deviceId and result. The get and set replies
        // arrive through vRetGetObjectTracking and vRetSetObjectTracking.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_OBJECT_TRACKING");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_vRetSetRedLight(String deviceId, int result) {
        // The red-light acknowledgement. The state reply for the same feature comes from
        // vRetRedLightSetting under RET_GET_REDLIGHT_STATE.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_REDLIGHT_STATE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_vRetSetInitPassword(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetInitPassword:" + arg1);
        // The init-password acknowledgement sends only result. By contrast,
        // ACK_vRetSetDevicePassword also sends msgID under msgId.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_INIT_PASSWORD");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void ACK_vRetSetDevicePassword(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetDevicePassword:" + arg1);
        // Both msgID and arg1 go out, so a receiver can match this acknowledgement against the
        // message id it has on record.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_DEVICE_PASSWORD");
        intent.putExtra("msgId", msgID);
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_vRetCheckDevicePassword(int msgID, int arg1, String contactId) {
        RaltaraLogUtils.e(TAG, "ACK_vRetCheckDevicePassword:" + arg1);
        // The contactId parameter comes last here, and it is sent under the key deviceId.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_CHECK_PASSWORD");
        intent.putExtra("result", arg1);
        intent.putExtra("deviceId", contactId);
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function: 获取升级信息
     */
    public void ACK_vRetCheckDeviceUpdate(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetCheckDeviceUpdate:" + arg1);
        // The check, do and cancel update acknowledgements send only result. The replies with
        // version details come through vRetCheckDeviceUpdate, vRetDoDeviceUpdate and
        // vRetCancelDeviceUpdate.
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_CHECK_DEVICE_UPDATE");
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_vRetDoDeviceUpdate(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetDoDeviceUpdate:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_DO_DEVICE_UPDATE");
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_vRetCancelDeviceUpdate(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetCancelDeviceUpdate:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_CANCEL_DEVICE_UPDATE");
        AppEnv.APP.sendBroadcast(intent);

    }

    public void ACK_vRetGetWifiList(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetWifiList:" + arg1);
        // The Wi-Fi list acknowledgement goes out under ACK_GET_SET_WIFI, while the set
        // acknowledgement below uses ACK_RET_SET_WIFI. The scan list itself arrives through
        // vRetWifiResult.
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_GET_SET_WIFI");
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function: 设置wifi
     */
    public void ACK_vRetSetWifi(int msgID, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetWifi:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_WIFI");
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function: 设置终端邮箱
     */
    @Override
    public void ACK_vRetSetAlarmEmail(int msgID, int arg1) {

        // Only arg1 is sent, as result. The email address the device holds is delivered later by
        // vRetAlarmEmailResult or vRetAlarmEmailResultWithSMTP.
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_ALARM_EMAIL");
        AppEnv.APP.sendBroadcast(intent);

    }

    /**
     * function:  设置绑定警号
     */
    @Override
    public void ACK_vRetSetAlarmBindId(int srcId, String srcIP, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetAlarmBindId:" + arg1);
        // The srcID extra carries the srcIP string. The int srcId is neither logged nor sent.
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.putExtra("srcID", srcIP);
        intent.setAction("com.prinodex.ACK_RET_SET_BIND_ALARM_ID");
        AppEnv.APP.sendBroadcast(intent);
    }

    /**
     * function:  获取警号绑定
     */
    @Override
    public void ACK_vRetGetAlarmBindId(int srcId, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetAlarmBindId:srcID=" + srcId + "result" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        // srcID is converted to a String so that receivers read the same extra type as from
        // ACK_vRetSetAlarmBindId and vRetBindAlarmIdResult.
        intent.putExtra("srcID", String.valueOf(srcId));
        intent.setAction("com.prinodex.ACK_RET_GET_BIND_ALARM_ID");
        AppEnv.APP.sendBroadcast(intent);


    }

    @Override
    public void ACK_vRetSetNpcSettingsVideoVolume(int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsVideoVolume:" + arg1);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_VIDEO_VOLUME");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsNetType(int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsNetType:" + arg1);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_NET_TYPE");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsRecordType(int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsRecordType:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_RECORD_TYPE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsRecordPlanTime(int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsRecordPlanTime:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_RECORD_PLAN_TIME");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsRecordTime(int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsRecordTime:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_RECORD_TIME");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsMotion(int what, String deviceId, int arg1) {
        // The motion acknowledgement carries deviceId. The what argument is only used as a message
        // id by callers and is not sent.
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsMotion:" + "deviceId=" + deviceId + "result=" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.putExtra("deviceId", deviceId);
        intent.setAction("com.prinodex.ACK_RET_SET_MOTION");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void ACK_vRetSetNpcSettingsBuzzer(int what, String deviceId, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetNpcSettingsBuzzer:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.putExtra("deviceId", deviceId);
        intent.setAction("com.prinodex.ACK_RET_SET_BUZZER");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetNpcSettings(String contactId, int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetNpcSettings:" + "contactId=" + contactId + "result=" + arg1);
        // This acknowledgement is the only one in the NpcSettings group that keys the device as
        // contactId rather than deviceId.
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.putExtra("contactId", contactId);
        intent.setAction("com.prinodex.ACK_RET_GET_NPC_SETTINGS");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetRecordFileList(int what, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetRecordFileList:" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_GET_PLAYBACK_FILES");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetSDCard(int what, int arg1) {
        // The SD card capacity acknowledgement sends only result. The actual capacity figures
        // arrive through vRetGetSdCard under RET_GET_SD_CARD_CAPACITY.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_GET_SD_CARD_CAPACITY");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSdFormat(int what, int arg1) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_GET_SD_CARD_FORMAT");
        intent.putExtra("result", arg1);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetAlarmEmail(int what, String deviceId, int arg1) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetAlarmBindId:" + "deviceId=" + deviceId + "result" + arg1);
        Intent intent = new Intent();
        intent.putExtra("result", arg1);
        intent.putExtra("deviceId", deviceId);
        intent.setAction("com.prinodex.ACK_RET_GET_ALARM_EMAIL");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetDeviceVersion(int deviceId, int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetDeviceVersion:" + result);
        String strDeviceId;
        try {
            // The int id is turned into a String before it goes into deviceId, so the extra
            // matches the String deviceId extras that the other callbacks send.
            strDeviceId = String.valueOf(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("deviceId", strDeviceId);
        intent.setAction("com.prinodex.ACK_RET_GET_DEVICE_INFO");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetDeviceTime(int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetDeviceTime:" + result);
        // The time acknowledgement uses ACK_RET_GET_TIME. The time string itself comes from
        // vRetGetDeviceTimeResult under RET_GET_TIME.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_GET_TIME");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetDefenceArea(int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetGetDefenceArea:" + result);
        // The defence-area acknowledgements send only result. The area data is delivered by
        // vRetDefenceAreaResult, and clearing is confirmed by vRetClearDefenceAreaState.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_GET_DEFENCE_AREA");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetClearDefenceAreaState(int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetClearDefenceAreaState:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_CLEAR_DEFENCE_AREA");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetDefenceArea(int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetDefenceArea:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_DEFENCE_AREA");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetDeviceTime(int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetDeviceTime:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_TIME");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsMotionSens(int msgId, String deviceId, int result) {
        // Carries result and deviceId. Note that the action name keeps the method-style spelling,
        // so listeners must register this exact string.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_vRetSetNpcSettingsMotionSens");
        intent.putExtra("result", result);
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetGarageLight(String deviceId, int result) {
        // The get and set garage-light acknowledgements share extras. The light status payload
        // itself arrives through vRetRetGarageLightStatus.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_GET_GARAGE_LIGHT_STATUE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetGarageLight(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_GARAGE_LIGHT_STATUE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetInfraredSwitch(int msgId, int extra) {
        String deviceId;
        try {
            // The first parameter, named msgId, is what goes out as a String under deviceId. extra
            // is sent as state.
            deviceId = String.valueOf(msgId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_GET_INFRARED_SWITCH");
        intent.putExtra("state", extra);
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetRemoteRecord(int msgId, int result) {
        RaltaraLogUtils.e(TAG, "ACK_vRetSetRemoteRecord:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_SET_REMOTE_RECORD");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetSensorSwitchs(int msgId, int extra) {
        // The sensor-switch acknowledgements send only result. The switch list arrives through
        // vRetGetSensorSwitchs as a list of int arrays.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_GET_SENSOR_SWITCH");
        intent.putExtra("result", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetSensorSwitchs(int msgId, int extra) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_SENSOR_SWITCH");
        intent.putExtra("result", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetVideoQuality(int msgId, int extra) {
        // The ACK_ video-quality actions differ from the RET_GET_VIDEO_QUALITY and
        // RET_SET_VIDEO_QUALITY actions that vRetVideoQuality sends once it has the device's
        // answer.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_SET_VIDEO_QUALITY");
        intent.putExtra("result", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetVideoQuality(int msgId, int extra) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_RET_GET_VIDEO_QUALITY");
        intent.putExtra("result", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetFTPInfo(int msgId, int extra) {
        // The FTP acknowledgement sends extra under state. The configuration bytes arrive through
        // vRetFTPConfigInfo.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_GET_FTP_INFO");
        intent.putExtra("state", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetSupportAddSensor(String deviceId, int result) {
        // Sends deviceId and result so a screen can enable or hide sensor adding for that device.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_SUPPORT_ADDSENSOR");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetDefenceWorkGroup(int msgId, int extra) {
        // The work-group acknowledgement uses state. The raw group data comes from
        // vRetGetDefenceWorkGroup and vRetSetDefenceWorkGroup.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_GET_DEFENCE_WORK_GROUP");
        intent.putExtra("state", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetPIRLight(int msgId, int extra) {
        // The two PIR-light acknowledgements carry extra under state and identify no device.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_GET_PIRLight");
        intent.putExtra("state", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetPIRLight(int msgId, int extra) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_SET_PIRLight");
        intent.putExtra("state", extra);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetApStart(String contactId, int what, int arg1) {
        // The AP start acknowledgement. The device's later reply is sent by vRetSetApStart under
        // RET_AP_START.
        Intent intent = new Intent();
        intent.putExtra("contactId", contactId);
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_AP_START");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetSetApStaWifiInfo(String contactId, int what, int arg1) {
        Intent intent = new Intent();
        intent.putExtra("contactId", contactId);
        intent.putExtra("result", arg1);
        intent.setAction("com.prinodex.ACK_RET_SET_AP_STA_WIFI_INFO");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetLoginAnother(int iResult) {
        // iResult is only logged. The broadcast carries no extras and only signals that the
        // account was logged in elsewhere.
        RaltaraLogUtils.d(TAG, "vRetLoginAnother loginStatus:" + iResult);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_LOGIN_ANOTHER");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetDeviceType(String deviceId, int p2PPlayType, int PTZorGun) {
        // The friend list is updated before the broadcast, so receivers that read the device type
        // back from it see the new values. The broadcast also carries them as mainType and
        // subType, keyed by id.
        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDeviceType(deviceId, p2PPlayType, PTZorGun);
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_DEVICE_TYPE");
        intent.putExtra("id", deviceId);
        intent.putExtra("mainType", p2PPlayType);
        intent.putExtra("subType", PTZorGun);
        RaltaraLogUtils.d(TAG, "vRetDeviceType mainType = " + p2PPlayType + ",subType = " + PTZorGun);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetRTSPResult(String contactId, int Result) {
        // contactId is not sent with the set result. The get reply below includes it as deviceId.
        Intent intent = new Intent();
        intent.putExtra("result", Result);
        intent.setAction("com.prinodex.RET_SET_RTSP_TYPE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetRTSPResult(String contactId, int Result) {
        Intent intent = new Intent();
        intent.putExtra("result", Result);
        intent.putExtra("deviceId", contactId);
        intent.setAction("com.prinodex." + "RET_GET_RTSP_TYPE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetRTSPType_M3(String contactId, int Result) {
        // contactId is not forwarded. Only the result goes out.
        Intent intent = new Intent();
        intent.putExtra("result", Result);
        intent.setAction("com.prinodex." + "RET_RTSP_TYPE_M3");
        AppEnv.APP.sendBroadcast(intent);
    }


    @Override
    public void vRetNPCVistorPwd(int iPwd) {
        // The visitor password is sent as an int under visitorpwd.
        Intent intent = new Intent();
        intent.putExtra("visitorpwd", iPwd);
        intent.setAction("com.prinodex.RET_GET_VISTOR_PASSWORD");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetNPCSettings(int iSrcID, int count, int[] settingTypes, int[] settingValues) {
        // Only the source id is logged. The count and both arrays are not forwarded, and nothing
        // is broadcast.
        RaltaraLogUtils.i(TAG, "iSrcID = " + iSrcID);
    }

    @Override
    public void vRetGetHaveRecordDays(String deviceId, byte[] iDate) {
        RaltaraLogUtils.d(TAG, "vRetGetHaveRecordDays deviceId:" + deviceId);
        // The raw day bytes go out under data unchanged, so receivers decode the date layout
        // themselves.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("data", iDate);
        intent.setAction("com.prinodex.RET_GET_HAVE_VIDEO_DAYS");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetMessage(String sourceId, String Msg) {
        // Messages from ids that the friend list does not know are dropped before anything is
        // stored or counted.
        Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(sourceId);
        if (contact == null) {
            return;
        }
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String currentUser = "";
        if (accountSPApi != null) {
            currentUser = accountSPApi.getUserId();
        }
        // Without a user id the message has no owner, so nothing is stored, counted or played.
        if (TextUtils.isEmpty(currentUser)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        // The message is stored with the current user as both activeUser and recipient and the
        // sender id as fromId. msgTime is the arrival time in milliseconds, stored as a string.
        Message msg = new Message();
        msg.activeUser = currentUser;
        msg.fromId = sourceId;
        msg.toId = currentUser;
        msg.msg = Msg;
        msg.msgTime = String.valueOf(System.currentTimeMillis());
        msg.msgFlag = String.valueOf(-1);
        msg.msgState = String.valueOf(4);
        // The unread counter lives on the shared contact object and is raised in memory before the
        // database insert. This method does not write the counter to storage.
        contact.messageCount += 1;
        MessageDB.insertMessage(AppEnv.APP, msg);

        // This refresh action carries no extras. The notification sound is played after the
        // broadcast has been sent.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.refresh.contants");
        AppEnv.APP.sendBroadcast(intent);
        MusicManger.getInstance().playMsgMusic(AppEnv.APP, R.raw.message);
    }

    @Override
    public void ACK_vRetSetRedBlueAlarmLight(String deviceId, int result) {
        // The set acknowledgement for the red-blue alarm light is published under
        // ACK_SET_BLUE_ALARM_LIGHT_ON. The reply with the current setting comes through
        // vRetRedBlueAlarmLightSetting.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_SET_BLUE_ALARM_LIGHT_ON");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSupport443DoorBell(String deviceId, int result) {
        // deviceId is not sent. Only result goes out under this support action.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex." + "RET_443_DOORBELL_SUPPORT");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetRemoteRecordResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetRemoteRecordResult:" + result);
        // The set reply uses state as its key. The get reply, vRetGetRemoteRecordResult, also uses
        // state and adds deviceId.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_REMOTE_RECORD");
        intent.putExtra("state", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetHxstPresetMotorPos(byte[] content) {
        RaltaraLogUtils.e(TAG, "vRetHxstPresetMotorPos:" + Arrays.toString(content));
        Intent intent = new Intent();
        // Byte 2 selects the action: 0 maps to the SET action, 1 to DELETE, 3 to GET and 4 to
        // GET_IS. Any value above 4 also leaves the action unset. This table differs from
        // vRetPresetMotorPos, where 1 means SET and 3 means DELETE.
        if (content[2] == 0) {
            intent.setAction("com.prinodex.RET_SET_PRESETMOTOROS");
        } else if (content[2] == 1) {
            intent.setAction("com.prinodex.RET_DELETE_PRESETMOTOROS");
        } else if (content[2] == 2) {
            // option 2 is broadcast without an action
        } else if (content[2] == 3) {
            intent.setAction("com.prinodex.RET_GET_PRESETMOTOROS");
        } else if (content[2] == 4) {
            intent.setAction("com.prinodex.RET_GET_IS_PRESETMOTOROS");
        }
        // The whole raw array is sent, so receivers parse the positions themselves. A content
        // array shorter than three bytes throws before this point.
        intent.putExtra("result", content);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetAlarmPresetMotorPos(byte[] data) {
        Intent intent = new Intent();
        // The alarm preset-position reply is forwarded as raw bytes without inspection.
        intent.setAction("com.prinodex.P2P_SET_ALARM_PRESET_MOTOR_POS");
        intent.putExtra("result", data);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetRemoteRecordResult(int srcId, int result) {
        RaltaraLogUtils.e(TAG, "vRetGetRemoteRecordResult:" + result);
        String strDeviceId;
        try {
            // srcId is converted to a String so the deviceId extra matches the String ids used by
            // other receivers.
            strDeviceId = String.valueOf(srcId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_REMOTE_RECORD");
        intent.putExtra("state", result);
        intent.putExtra("deviceId", strDeviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetMotionSensResult(int result) {
        // The set reply uses result, while the get reply below uses value. Receivers must read the
        // key of the action they handle.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_MOTION_SENS");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetMotionSensResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("value", result);
        intent.setAction("com.prinodex.RET_GET_MOTION_SENS");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetInfraredSwitch(int result) {
    }

    @Override
    public void vRetSetImageReverse(int result) {
    }

    @Override
    public void vRetGetImageReverseResult(int result) {
        // The image-reverse state goes out under type. The set variant above has an empty body.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_IMAGE_REVERSE");
        intent.putExtra("type", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetRTSPPWD(String contactId, int result) {
        // contactId is not forwarded. Only the result of the RTSP password change goes out.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_RTSP");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetDefenceSwitch(int result) {
        // The get reply uses value and the set reply uses result, following the same pattern as
        // motion sensitivity.
        Intent intent = new Intent();
        intent.putExtra("value", result);
        intent.setAction("com.prinodex.RET_GET_DEFENCE_SWITCH");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetDefenceSwitch(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_DEFENCE_SWITCH");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetPreRecord(int result) {
        // The pre-record replies use result for the set and state for the get.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_PRE_RECORD");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetPreRecord(int iState) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_PRE_RECORD");
        intent.putExtra("state", iState);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetAlarmEmailResult(int result, String email) {
        RaltaraLogUtils.e("option", "vRetAlarmEmailResult:" + result + ":" + email);
        // Only the lowest bit of result decides whether anything is sent. For example, result 3
        // gives option 1 and a broadcast, while result 2 gives option 0 and nothing. The full
        // result still goes out, so receivers can read the other bits.
        byte option = (byte) (result & 0x01);
        RaltaraLogUtils.e("option", "option:" + option + "ooo-->" + (byte) ((result << 1) & 0x01));
        if (option == 0x01) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.RET_GET_ALARM_EMAIL");
            intent.putExtra("email", email);
            intent.putExtra("result", result);
            AppEnv.APP.sendBroadcast(intent);
        }
    }

    @Override
    public void vRetAlarmEmailResultWithSMTP(int iResult, String alarmEmail, int smtpPort,
                                             byte iProtocol, String[] smtpMessg, byte iIsSuppport) {
        // This applies the same low-bit test as vRetAlarmEmailResult. Here, though, a clear bit is
        // reported as a set result under RET_SET_ALARM_EMAIL instead of being dropped.
        byte option = (byte) (iResult & 0x01);
        if (option == 0x01) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.RET_GET_ALARM_EMAIL_WITHSMTP");
            // The contact id is taken from the sixth entry of smtpMessg, so that array needs at
            // least six elements. The whole array is also sent as SmptMessage.
            intent.putExtra("contactId", smtpMessg[5]);
            intent.putExtra("result", iResult);
            intent.putExtra("email", alarmEmail);
            intent.putExtra("smtpport", smtpPort);
            intent.putExtra("SmptMessage", smtpMessg);
            // Both byte arguments are widened to int, so they go out as int extras.
            intent.putExtra("encrypt", (int) iProtocol);
            intent.putExtra("isSupport", (int) iIsSuppport);
            AppEnv.APP.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", iResult);
            intent.putExtra("email", alarmEmail);
            intent.setAction("com.prinodex.RET_SET_ALARM_EMAIL");
            AppEnv.APP.sendBroadcast(intent);
        }
    }

    @Override
    public void vRetSetVolumeResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetVolumeResult:" + result);
        // The volume and format set replies send result. Their get replies send the current value
        // under value or type.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_VIDEO_VOLUME");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetVideoVolumeResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetGetVideoVolumeResult:" + result);
        // The current volume goes out under value, matching the other get replies that report a
        // level.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_VIDEO_VOLUME");
        intent.putExtra("value", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetVideoFormatResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetVideoFormatResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_VIDEO_FORMAT");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetVideoFormatResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetGetVideoFormatResult:" + result);
        // The current video format goes out under type, the same key that the image-reverse and
        // audio-type get replies use.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_VIDEO_FORMAT");
        intent.putExtra("type", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetAudioDeviceType(int result) {
        // The audio device type is reported under type, with no device id.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_AUDIO_DEVICE_TYPE");
        intent.putExtra("type", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetGPIO(int iPort) {

    }

    @Override
    public void vRetGetGPIO(String id, int iPort, int iStatus) {

    }

    @Override
    public void vRetSetGPIO(String id, int result) {
        // The id is not sent. Only the GPIO set result goes out, under RET_SET_GPIO.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_GPIO");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetBuzzerResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetBuzzerResult:" + result);
        // The set reply sends result. The get reply below uses the key buzzerState.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_BUZZER");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetBuzzerResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetGetBuzzerResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_BUZZER");
        intent.putExtra("buzzerState", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetAutoSnapshotSwitch(int result) {
        Intent intent = new Intent();
        // The set reply uses result and the get reply uses value.
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_AUTO_SNAPSHOT_SWITCH");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetAutoSnapshotSwitch(int result) {
        Intent intent = new Intent();
        intent.putExtra("value", result);
        intent.setAction("com.prinodex.RET_GET_AUTO_SNAPSHOT_SWITCH");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetTimeZone(int result) {
    }

    @Override
    public void vRetGetTimeZone(int state) {
        // The time-zone get reply sends state. The set reply has an empty body.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_TIME_ZONE");
        intent.putExtra("state", state);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetRecordTypeResult(int iType) {
        RaltaraLogUtils.e(TAG, "vRetGetRecordTypeResult:" + iType);
        // The record type goes out under type. The set reply below uses result.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_RECORD_TYPE");
        intent.putExtra("type", iType);
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetSetRecordTypeResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetRecordTypeResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_RECORD_TYPE");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetRecordTimeResult(int iType) {
        RaltaraLogUtils.e(TAG, "vRetGetRecordTimeResult:" + iType);
        // The record time goes out as an int under time. The plan-time get reply uses the same key
        // but sends a String.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_RECORD_TIME");
        intent.putExtra("time", iType);
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetSetRecordTimeResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetRecordTimeResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_RECORD_TIME");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetGetRecordPlanTimeResult(String iType) {
        RaltaraLogUtils.e(TAG, "vRetGetRecordPlanTimeResult:" + iType);
        // The plan time is a String and goes out under time. Receivers of this action read a
        // String extra, not an int.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_RECORD_PLAN_TIME");
        intent.putExtra("time", iType);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetRecordPlanTimeResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetRecordPlanTimeResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_RECORD_PLAN_TIME");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetMotionResult(int srcId, int result) {
        RaltaraLogUtils.e(TAG, "vRetGetMotionResult:" + result);
        // srcId becomes a String deviceId. The motion state goes out under motionState, not
        // result.
        String strDeviceId;
        try {
            strDeviceId = String.valueOf(srcId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_MOTION");
        intent.putExtra("motionState", result);
        intent.putExtra("deviceId", strDeviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetMotionResult(int srcId, int result) {
        RaltaraLogUtils.e(TAG, "vRetSetMotionResult:" + result);
        // The device id is turned into a String here, as in the get reply, so both motion replies
        // key the device the same way.
        String strDeviceId;
        try {
            strDeviceId = String.valueOf(srcId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_MOTION");
        intent.putExtra("result", result);
        intent.putExtra("deviceId", strDeviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetLEDResult(String contactId, int iLightValue) {

    }

    @Override
    public void vRetSetLEDResult(String contactId, int result) {

    }

    @Override
    public void vRetGetLockState(String contactId, int active) {
        // contactId is not sent. The lock state goes out as result.
        Intent intent = new Intent();
        intent.putExtra("result", active);
        intent.setAction("com.prinodex.RET_GET_LOCK_STATE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetIRLEDResult(int result) {

    }

    @Override
    public void vRetSetIRLEDResult(String contactId, int result) {

    }

    @Override
    public void vRetGetNetTypeResult(int type) {
        RaltaraLogUtils.e(TAG, "vRetGetNetTypeResult:" + type);
        // The get reply uses type and the set reply uses result.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_NET_TYPE");
        intent.putExtra("type", type);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetNetTypeResult(int result) {
        RaltaraLogUtils.e(TAG, "vRetSetNetTypeResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_NET_TYPE");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }


    @Override
    public void vRetPresetMotorPos(byte[] data) {
        // data[2] selects the action: 0 maps to TOSEE, 1 to SET, 2 to GET, 3 to DELETE and 4 to
        // GET_IS. Other values send the array with no action set.
        RaltaraLogUtils.e(TAG, Arrays.toString(data));
        Intent intent = new Intent();
        if (data[2] == 0) {
            intent.setAction("com.prinodex.RET_TOSEE_PRESETMOTOROS");
        } else if (data[2] == 1) {
            intent.setAction("com.prinodex.RET_SET_PRESETMOTOROS");
        } else if (data[2] == 2) {
            intent.setAction("com.prinodex.RET_GET_PRESETMOTOROS");
        } else if (data[2] == 3) {
            intent.setAction("com.prinodex.RET_DELETE_PRESETMOTOROS");
        } else if (data[2] == 4) {
            intent.setAction("com.prinodex.RET_GET_IS_PRESETMOTOROS");
        }
        intent.putExtra("result", data);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetDefenceFrag(String contactId, int defenceFlag) {
        Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contactId);
        // The flag is stored only for known contacts for which isSupportFunction2(1) is false.
        // Otherwise the call does nothing, and no broadcast is sent either way.
        if (contact != null && !contact.isSupportFunction2(1)) {
            contact.setDefenceFlag(defenceFlag);

        }
    }

    @Override
    public void vRetDeviceNotSupport(String id) {
        RaltaraLogUtils.e(TAG, "vRetDeviceNotSupport");
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_DEVICE_NOT_SUPPORT");
        intent.putExtra("deviceId", id);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetRemoteDefenceResult(String contactId, int result) {
        RaltaraLogUtils.e(TAG, "vRetSetRemoteDefenceResult:" + result);
        // Unlike the get reply below, the set reply does not touch the friend list. It only
        // reports the state.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_REMOTE_DEFENCE");
        intent.putExtra("state", result);
        intent.putExtra("contactId", contactId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetRemoteDefenceResult(String contactId, int result) {
        RaltaraLogUtils.e(TAG, "vRetGetRemoteDefenceResult:" + result + "contactId:" + contactId);
        // Only result 1 stores state 1. Every other value stores 0, while the broadcast still
        // carries the raw result.
        if (result == 0x01) {
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDefenceState(contactId, 1);
        } else {
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setDefenceState(contactId, 0);
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_REMOTE_DEFENCE");
        intent.putExtra("state", result);
        intent.putExtra("contactId", contactId);
        AppEnv.APP.sendBroadcast(intent);
    }


    @Override
    public void vRetGetFriendStatus(int iCount, String[] names, int[] iSrcId, int[] iSrcType, boolean bIsRemoteDefence) {
        RaltaraLogUtils.e(TAG, "vRetGetFriendStatus:" + iCount);
        // The arrays are passed through unchanged together with iCount, so the friend list
        // rebuilds its contact status from them.
        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().frushContact(iCount, names, iSrcId, iSrcType);
    }

    @Override
    public void vRetGetIndexFriendStatus(int iCount, String[] names, int[] ids, int[] iSrcId, int[] iSrcType, int[] remotePhone, int[] carrierId, byte defence, long[] lContiAlarm, int[][] iSubsts, int[][] iParentId, int[] iGroupId, short[] projectId) {
        RaltaraLogUtils.d(TAG, "vRetGetIndexFriendStatus:" + iCount + "," + defence);
        // All the index arrays and the defence byte are forwarded to the friend list unchanged.
        // Nothing is broadcast from here.
        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().frushContact(iCount, names, ids, iSrcId, iSrcType, remotePhone, carrierId, defence,
                lContiAlarm, iSubsts, iParentId, iGroupId, projectId);
    }

    @Override
    public void vRetAPModeSurpport(String contactId, int result) {
        // The AP-mode support reply keys the device as id, not deviceId or contactId.
        Intent intent = new Intent();
        intent.putExtra("id", contactId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex." + "RET_AP_MODESURPPORT");
        AppEnv.APP.sendBroadcast(intent);
    }


    @Override
    public void vRetSpecialAlarmSoundSetting(String deviceId, int result) {
        // The special-sound, white-light and red-blue replies share one shape: deviceId and result
        // under a RET_ action that matches each feature's ACK_ counterpart above.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SPECIAL_ALARM_SOUND_ON");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetWhiteAlarmLightSetting(String deviceId, int result) {
        RaltaraLogUtils.d(TAG, "vRetWhiteAlarmLightSetting deviceId:" + deviceId + ",result:" + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_WHITE_ALARM_LIGHT_ON");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetRedBlueAlarmLightSetting(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RED_BLUE_ALARM_LIGHT_ON");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetSetRedBlueAlarmLight(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RED_SET_BLUE_ALARM_LIGHT_ON");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetSpecialAlarmSound(String contactId, int resule) {
        // contactId is sent under the key deviceId, so it lines up with the other alarm-sound
        // extras.
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra("result", resule);
        intent.setAction("com.prinodex.RET_SET_SPECIAL_ALARM_SOUND_ON");
        AppEnv.APP.sendBroadcast(intent);

    }

    public void vRetSetWhiteAlarmLight(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_WHITE_ALARM_LIGHT_ON");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetRedLightSetting(String deviceId, int result) {
        // The red-light state reply is published under RET_GET_REDLIGHT_STATE.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_REDLIGHT_STATE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetBindAlarmIdResult(int iSrcID, int result, int nMax, String[] sBindAlarmID) {
        RaltaraLogUtils.e(TAG, "vRetBindAlarmIdResult:" + result);
        // Result 1 is treated as a query answer that carries the bound ids and the maximum count.
        // Any other value is reported as a set result, with the maximum but without the id list.
        if (result == 1) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.RET_GET_BIND_ALARM_ID");
            intent.putExtra("data", sBindAlarmID);
            intent.putExtra("max_count", nMax);
            intent.putExtra("srcID", String.valueOf(iSrcID));
            AppEnv.APP.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.setAction("com.prinodex.RET_SET_BIND_ALARM_ID");
            intent.putExtra("max_count", nMax);
            intent.putExtra("srcID", String.valueOf(iSrcID));
            AppEnv.APP.sendBroadcast(intent);
        }
    }

    public void vRetFishInfo(String iSrcID, byte[] data) {
        // The fish info bytes go out unparsed under data, with the source id kept as a String.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GETFISHINFO");
        intent.putExtra("iSrcID", iSrcID);
        intent.putExtra("data", data);
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetDeleteDeviceAlarmID(String iSrcID, int deleteResult, int resultType) {
        // Sends both deleteResult and resultType, so receivers can tell which kind of deletion the
        // result belongs to.
        Intent intent = new Intent();
        intent.putExtra("deviceId", iSrcID);
        intent.putExtra("deleteResult", deleteResult);
        intent.putExtra("resultType", resultType);
        intent.setAction("com.prinodex.DELETE_BINDALARM_ID");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRectSDCardRecordQuality(String id, int result) {
        RaltaraLogUtils.i(TAG, "vRectSDCardOpenSDRecord:" + id + ",result:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodexRET_OPEN_SDCARD_SD_RECORD");
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSDCardRecordQuality(String id, int result) {
        RaltaraLogUtils.i(TAG, "ACK_SDCardRecordQuality:" + id + ",result:" + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodexACK_SET_SDCARD_QUALITY");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRectHideSDCardInfo(String id, int result) {
        RaltaraLogUtils.d(TAG, "vRectHideSDCardInfo：" + id + "," + result);
        // The SD-card-info, human-location, upload-image and virtual-camera status replies all
        // send deviceId and result under feature-specific actions.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_HIDE_SDCARD_INFO");
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRectHumanLocationSwitch(String id, int result) {
        RaltaraLogUtils.d(TAG, "vRectHumanLocationSwitch：" + id + "," + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_HUMAN_LOCATION_SWITCH");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRectShowUploadImageCloud(String id, int result) {
        RaltaraLogUtils.d(TAG, "vRectShowUploadImageCloud：" + id + "," + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.UPLOAD_IMAGE_CLOUD");
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRectVirtualCameraSupport(String id, int result) {
        RaltaraLogUtils.i(TAG, "vRectVirtualCameraSupport:" + id + ",result:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_VIRTUAL_CAMERA_SUPPORT");
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetDefenceWorkGroup(String iSrcID, byte[] data) {
        // data[1] is also sent on its own as boption, a byte extra, so receivers can branch
        // without parsing the array. An empty array throws at that read.
        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        intent.putExtra("data", data);
        intent.putExtra("boption", data[1]);
        intent.setAction("com.prinodex.RET_SET_DEFENCE_WORK_GROUP");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetDefenceWorkGroup(String iSrcID, byte[] data) {
        // This is the get counterpart of vRetSetDefenceWorkGroup. It has identical extras and
        // differs only in action name.
        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        intent.putExtra("data", data);
        intent.putExtra("boption", data[1]);
        intent.setAction("com.prinodex.RET_GET_DEFENCE_WORK_GROUP");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetFishEyeData(int iSrcID, byte[] data, int options) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        // Here boption comes from data[2], whereas the work-group callbacks use data[1]. In this
        // method data[1] selects the action below.
        intent.putExtra("boption", data[2]);
        intent.putExtra("data", data);
        RaltaraLogUtils.e(TAG, "vRetFishEyeData iSrcID-->" + iSrcID + "--data-->" + Arrays.toString(data));
        // Each listed data[1] value maps to one action. Any other value leaves the intent without
        // an action, but the intent is still sent. The options parameter is not consulted.
        switch (data[1]) {
            case 10:
                intent.setAction("com.prinodex.RET_GET_CURRENT_WORKMODE");
                break;
            case 12:
                intent.setAction("com.prinodex.RET_GET_SENSOR_WORKMODE");
                break;
            case 14:
                intent.setAction("com.prinodex.RET_GET_SCHEDULE_WORKMODE");
                break;
            case 4:
                intent.setAction("com.prinodex.RET_SET_SENSER_WORKMODE");
                break;
            case 2:
                intent.setAction("com.prinodex.RET_SET_IPC_WORKMODE");
                break;
            case 6:
                intent.setAction("com.prinodex.RET_SET_SCHEDULE_WORKMODE");
                break;
            case 8:
                intent.setAction("com.prinodex.RET_DELETE_SCHEDULE");
                break;
            case 47:
                intent.setAction("com.prinodex.RET_SET_ONE_SPECIAL_ALARM");
                break;
            case 49:
                intent.setAction("com.prinodex.RET_GET_ALL_SPECIAL_ALARM");
                break;
            case 53:
                intent.setAction("com.prinodex.RET_KEEP_CLIENT");
                break;
            case 18:
                intent.setAction("com.prinodex.RET_GET_ALLSENSER_SWITCH");
                break;
            case 16:
                intent.setAction("com.prinodex.RET_SET_ALLSENSER_SWITCH");
                break;
            case 26:
                intent.setAction("com.prinodex.RET_DELETE_ONE_SENSOR");
                break;
            case 20:
                intent.setAction("com.prinodex.RET_SET_LOWVOL_TIMEINTERVAL");
                break;
            case 22:
                intent.setAction("com.prinodex.RET_GET_LOWVOL_TIMEINTERVAL");
                break;
            case 24:
                intent.setAction("com.prinodex.RET_DELETE_ONE_CONTROLER");
                break;
            case 28:
                intent.setAction("com.prinodex.RET_CHANGE_CONTROLER_NAME");
                break;
            case 30:
                intent.setAction("com.prinodex.RET_CHANGE_SENSOR_NAME");
                break;
            case 36:
                intent.setAction("com.prinodex.RET_SHARE_TO_MEMBER");
                break;
            case 37:
                intent.setAction("com.prinodex.RET_GOT_SHARE");
                break;
            case 39:
                intent.setAction("com.prinodex.RET_DEV_RECV_MEMBER_FEEDBACK");
                break;
            case 45:
                intent.setAction("com.prinodex.RET_GET_MEMBER_LIST");
                break;
            case 41:
                intent.setAction("com.prinodex.RET_ADMIN_DELETE_ONE_MEMBER");
                break;
            case 43:
                intent.setAction("com.prinodex.RET_DELETE_DEV");
                break;
            case 32:
                intent.setAction("com.prinodex.RET_INTO_LEARN_STATE");
                break;
            case 34:
                intent.setAction("com.prinodex.RET_TURN_SENSOR");
                break;
            case 51:
                intent.setAction("com.prinodex.RET_GET_LAMPSTATE");
                break;
            case 61:
                intent.setAction("com.prinodex.SET_LED_LIGHT");
                break;
            case 63:
                intent.setAction("com.prinodex.RET_LED_LIGHT");
                break;
            case 65:
                intent.setAction("com.prinodex.RET_SET_SENSOR_PREPOINT");
            default:
                break;
        }
        AppEnv.APP.sendBroadcast(intent);
    }


    @Override
    public void vRetGetPIRLightControl(int result) {
        // The PIR-light-control reply is published under RET_SETPIRLIGHT, carrying only result.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SETPIRLIGHT");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetWhiteLightScheduleTimeSetting(String contactId, byte[] data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("deviceId", contactId);
        intent.setAction("com.prinodex.RET_WHITELIGHT_SCHEDULETIMESETTING");
        AppEnv.APP.sendBroadcast(intent);
        // After broadcasting, the contact is marked as supporting white light. A contact without a
        // config gets a fresh one with only that flag set. Otherwise the config looked up by id is
        // updated in place.
        Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contactId);
        if (contact != null) {
            if (contact.getContactConfig() == null) {
                ContactConfig contactConfig = new ContactConfig();
                contactConfig.setSupportWhiteLight(1);
                contact.setContactConfig(contactConfig);
            } else {
                ContactConfig contactConfig = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance()
                        .isContactWithConfig(contactId);
                contactConfig.setSupportWhiteLight(1);
            }
        }
    }

    @Override
    public void vRectRecordWithoutAudio(String id, int result) {
        RaltaraLogUtils.i(TAG, "vRectRecordWithoutAudio:" + id + ",result:" + result);
        // The two record-without-audio replies share their extras and differ only in action name.
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodexRET_RECORD_WITHOUT_AUDIO");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRetRecordWithoutAudio(String id, int result) {
        RaltaraLogUtils.i(TAG, "vRetRecordWithoutAudio:" + id + ",result:" + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodexRET_SET_RECORD_WITHOUT_AUDIO");
        AppEnv.APP.sendBroadcast(intent);

    }

    @Override
    public void vRecvSetLAMPStatus(String deviceId, int result) {
        // The lamp set and get replies share result and deviceId. The separate ACK for a set comes
        // from vACK_RecvSetLAMPStatus.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.SET_LAMP_STATUS");
        intent.putExtra("result", result);
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);

    }

    public void vRetGetWhiteLightState(String deviceId, int result) {
        // The white-light state reply carries deviceId. The set and support replies below drop it
        // and send only result.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("deviceId", deviceId);
        intent.setAction("com.prinodex.RET_GET_WHITELIGHT_STATE");
        AppEnv.APP.sendBroadcast(intent);

    }

    public void vRetSetWhiteLight(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_WHITELIGHT");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetWhiteLightSupport(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_WHITELIGHT_SUPPORT");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetWhiteLightSchedule(String contactId, int result) {
        // The schedule set reply and the schedule reply below both send deviceId and result. The
        // schedule bytes come from vRetWhiteLightScheduleTimeSetting.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("deviceId", contactId);
        intent.setAction("com.prinodex.RET_SET_WHITELIGHT_SCHEDULE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetWhiteLightSchedule(String contactId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_WHITE_LIGHT_SCHEDULE");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRecvGetLAMPStatus(String deviceId, int result) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.GET_LAMP_STATUS");
        intent.putExtra("result", result);
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetAuthManageMsgNotify(long msgID, byte type, byte[] msg, int lenth) {
        RaltaraLogUtils.d(TAG, "vRetAuthManageMsgNotify" + new String(msg));
        Intent intent = new Intent();
        // A user id is required because message ids and message-center entries are stored per
        // user. With none available, the payload is ignored without being parsed.
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String ssid = "";
        if (accountSPApi != null) {
            ssid = accountSPApi.getUserId();
        }
        if (TextUtils.isEmpty(ssid)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        // Any failure from here on, including a missing required JSON key, is caught at the end
        // and printed. One bad payload therefore drops only that message.
        try {
            String wtf = new String(msg, "UTF-8");
            JSONObject jsonObject = new JSONObject(wtf);
            int cmd = jsonObject.getInt("cmd");
            RaltaraLogUtils.d(TAG, "vRetAuthManageMsgNotify" + cmd);
            if (!TextUtils.isEmpty(ssid)) {
                // The message id is recorded before dispatch, so it is kept even when cmd is
                // unknown or a later branch throws.
                MessageSPUtils.getInstance().putMsgID(msgID, ssid);
            }
            switch (cmd) {

                //configure
                case 103: {
                    // Network-configuration success. SessionID, DeviceID and InitPwd are required
                    // keys, and a missing one throws JSONException, so no broadcast is sent.
                    String sessionID = jsonObject.getString("SessionID");
                    String deviceID = jsonObject.getString("DeviceID");
                    String initPass = jsonObject.getString("InitPwd");
                    RaltaraLogUtils.d(TAG, "config network success" + sessionID + ", deviceId = " + deviceID);

                    // InitPwd is a hex string. Its bytes go through cipher, and the output is read
                    // back from offset 0 with bytesToInt3. That int, as a string, becomes the
                    // password in the result.
                    byte[] data = ByteUtils.hex2byte(initPass);
                    // placeholder key
                    byte[] ciphertext = DeviceCommandApi.getInstance().cipher(data, new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, 1);
                    int valiadPassword = ByteUtils.bytesToInt3(ciphertext, 0);
                    try {
                        // The three numeric fields are parsed after the password. If any of them
                        // fails, NumberFormatException is swallowed and the success broadcast is
                        // skipped entirely.
                        int devType = GwNumUtils.INSTANCE.parseInt(jsonObject.getString("DeviceType"));
                        int devSubType = GwNumUtils.INSTANCE.parseInt(jsonObject.getString("DeviceSubType"));
                        int isBind = GwNumUtils.INSTANCE.parseInt(jsonObject.getString("isBind"));
                        ConfigNetSuccessResult configNetSuccessResult = new ConfigNetSuccessResult(
                                sessionID,
                                deviceID,
                                String.valueOf(valiadPassword),
                                isBind,
                                devType,
                                devSubType
                        );
                        intent.setAction("com.prinodex." + "RET_CONFIG_NETWORK_SUCCESS");
                        // This is the only broadcast in the class restricted to the app's own
                        // package. The result object travels as an extra under NetworkSuccessMsg.
                        intent.setPackage(AppEnv.APP.getPackageName());
                        intent.putExtra("NetworkSuccessMsg", configNetSuccessResult);
                        AppEnv.APP.sendBroadcast(intent);
                    } catch (NumberFormatException ignore) {

                    }

                    break;
                }
                case 104: {
                    // A desID of 0 or an empty deviceID skips the update. Otherwise the id is
                    // masked to clear the sign bit and prefixed with 0. For example, desID 123
                    // gives 0123, and 0x80000005 gives 05.
                    int desID = jsonObject.getInt("desID");
                    String deviceId = jsonObject.getString("deviceID");
                    try {
                        if (!TextUtils.isEmpty(deviceId) && desID != 0) {
                            String friendId = "0" + String.valueOf(desID & 0x7fffffff);
                            RaltaraLogUtils.d(TAG, "openDeviceManager deviceId:" + deviceId);
                            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().openDeviceAuthorityManagementSuccess(friendId, deviceId);
                        }
                    } catch (NumberFormatException ignore) {
                        ignore.printStackTrace();
                    }
                    break;
                }
                //设备管理
                case 102:
                    // RsFlag must be present, since getInt throws if it is missing, but its value
                    // is discarded. Key permission updates the visitor, key delete removes it, and
                    // any other key does nothing. Unlike cmd 104, desID is used as a plain decimal
                    // string.
                    int desID = jsonObject.getInt("desID");
                    long modifyTime = jsonObject.getLong("modifyTime");
                    jsonObject.getInt("RsFlag");
                    String key = jsonObject.getString("key");
                    if (key.equals("permission")) {
                        String value = jsonObject.getString("value");
                        try {
                            // A non-numeric value throws NumberFormatException. It is caught here,
                            // so the break is still reached and the outer catch is not involved.
                            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().updatePermission(String.valueOf(desID), GwNumUtils.INSTANCE.parseLong(value), modifyTime);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (key.equals("delete")) {
                        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().deleteVisitor(String.valueOf(desID), modifyTime);
                    }
                    break;

                case 201: {
                    String masterName = jsonObject.getString("masterName");
                    String shareMsg = jsonObject.getString("msg");
                    String inviteCode = jsonObject.getString("InviteCode");
                    String alias = jsonObject.getString("extension");
                    // All five fields are required. The share message is stored through the
                    // message API under this msgID, and no broadcast is sent.
                    GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi.class).addShareMsg(msgID, masterName, shareMsg, inviteCode, alias);
                    break;
                }
                case 301: {
                    String userID = jsonObject.getString("userId");
                    String feedbackInfo = jsonObject.getString("feedbackInfo");
                    String title_name_1 = jsonObject.getString("type");
                    String title_name_2 = jsonObject.getString("title");
                    // content and url use optString, so they may be absent and then arrive as
                    // empty strings. The other five fields are required.
                    String content_feedback = jsonObject.optString("content");
                    String url_feedback = jsonObject.optString("url");
                    String create_time = jsonObject.getString("createTime");
                    GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi.class).addFeedBackMsg(msgID, userID, feedbackInfo, title_name_1, title_name_2, content_feedback, url_feedback, create_time);
                    break;
                }
                // system message center notice
                case 302: {
                    // Every field here is optional, so a sparse payload still produces a stored,
                    // unread, visible message-center entry.
                    String topicVersion = jsonObject.optString("topicVersion");
                    String showOption = jsonObject.optString("showOption");
                    String optOption = jsonObject.optString("optOption");
                    String pageIndex = jsonObject.optString("pageIndex");
                    String url = jsonObject.optString("url");
                    String topicType = jsonObject.optString("topicType");
                    String title = jsonObject.optString("title");
                    String summary = jsonObject.optString("summary");
                    String content = jsonObject.optString("content");
                    // The message is saved through the message API first and then announced with
                    // the full object as an extra. Its id is finally recorded as a message-center
                    // id for the user.
                    BaseMessage message = new SystemMessageCenter(topicVersion, showOption, optOption, pageIndex, url, ssid);
                    message.setTopicType(topicType);
                    message.setTitle(title);
                    message.setSummary(summary);
                    message.setContent(content);
                    message.setIsRead(0);
                    message.setRecieveTime(System.currentTimeMillis());
                    message.setMesgId(String.valueOf(msgID));
                    message.setIsShow(1);
                    message.setMsgType(1);
                    GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi.class).addMessage(message);
                    Intent refreshIntent = new Intent();
                    refreshIntent.setAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE");
                    refreshIntent.putExtra("SystemMesgCenter", message);
                    AppEnv.APP.sendBroadcast(refreshIntent);
                    MessageSPUtils.getInstance().putMessageCenterMsgID(message.getMesgId(), ssid);
                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vRetSystemMsgNotify(long msgID, int msgType, byte[] msg, int length) {
        RaltaraLogUtils.e(TAG, "msgType:" + msgType);
        // As in the other message callbacks, no user id means nothing is parsed or stored.
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String userId = "";
        if (accountSPApi != null) {
            userId = accountSPApi.getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        // Only msgType 4101 is handled. Other types are logged at entry and otherwise ignored.
        if (msgType == 4101) {
            RaltaraLogUtils.d(TAG, "vRetSystemMsgNotify" + new String(msg));
            try {
                String json = new String(msg, "utf-8");
                new Gson();
                JSONObject jsonObject = new JSONObject(json);
                // Unlike cmd 302 in vRetAuthManageMsgNotify, every field here uses getString. A
                // payload missing any of the nine keys is dropped by the catch below.
                String topicVersion = jsonObject.getString("topicVersion");
                String showOption = jsonObject.getString("showOption");
                String optOption = jsonObject.getString("optOption");
                String pageIndex = jsonObject.getString("pageIndex");
                String url = jsonObject.getString("url");
                String topicType = jsonObject.getString("topicType");
                String title = jsonObject.getString("title");
                String summary = jsonObject.getString("summary");
                String content = jsonObject.getString("content");
                // The message-center entry is built the same way as for cmd 302: unread, visible,
                // message type 1, and timestamped on arrival.
                BaseMessage message = new SystemMessageCenter(topicVersion, showOption, optOption, pageIndex, url, userId);
                message.setTopicType(topicType);
                message.setTitle(title);
                message.setSummary(summary);
                message.setContent(content);
                message.setIsRead(0);
                message.setRecieveTime(System.currentTimeMillis());
                message.setMesgId(String.valueOf(msgID));
                message.setIsShow(1);
                message.setMsgType(1);
                GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi.class).addMessage(message);
                RaltaraLogUtils.d(TAG, "vRetSystemMsgNotify insert" + json);
                Intent intent = new Intent();
                intent.setAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE");
                intent.putExtra("SystemMesgCenter", message);
                AppEnv.APP.sendBroadcast(intent);
                MessageSPUtils.getInstance().putMessageCenterMsgID(message.getMesgId(), userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void vRet4GBindStatus(String deviceId, byte iResult) {
        RaltaraLogUtils.d(TAG, "vRet4GBindStatus deviceId:" + deviceId + ", iResult:" + iResult);
        // iResult stays a byte, so receivers read a byte extra under result.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", iResult);
        intent.setAction("com.prinodex." + "RET_4G_BIND_STATUS");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGet4GModuleVersion(String deviceId, byte[] iResult) {
        RaltaraLogUtils.d(TAG, "vRetGet4GModuleVersion deviceId:" + deviceId + ", iResult:" + iResult);
        // index of the last non-zero byte
        int len = 0;
        // The scan stops before index 0, so len stays 0 when bytes 1 onward are all zero.
        for (int i = iResult.length - 1; i > 0; i--) {
            RaltaraLogUtils.d(TAG, "iResult[i] : " + iResult[i] + (iResult[i] == 0));
            if (iResult[i] != 0) {
                len = i;
                break;
            }
        }
        RaltaraLogUtils.d(TAG, "len = " + len);
        // The text runs from offset 3 up to and including the last non-zero byte. With that byte
        // at index 7, len becomes 5 and bytes 3 to 7 are copied. That index must be at least 2, or
        // the array size becomes negative and allocation throws.
        len -= 2;
        byte[] b = new byte[len];
        System.arraycopy(iResult, 3, b, 0, len);
        // decodeBytes turns the copied bytes into the version string that receivers get as result.
        String result = DeviceByteUtils.decodeBytes(b);
        RaltaraLogUtils.d(TAG, "b:" + Arrays.toString(b) + "," + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex." + "RET_4GMODULE_VERSION");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSysMessage(String msg) {
        Intent intent = new Intent();
        // The msg text is not forwarded. Both broadcasts carry no extras and only signal that a
        // system message arrived.
        intent.setAction("com.landalia.REFRESH");
        AppEnv.APP.sendBroadcast(intent);

        Intent sysMsgIntent = new Intent();
        sysMsgIntent.setAction("com.prinodex.RECEIVE_SYS_MSG");
        AppEnv.APP.sendBroadcast(sysMsgIntent);
    }


    public void vRetWifiResult(int result, int iCurrentId, int iCount, int[] iType, int[] iStrength, String[] names) {
        RaltaraLogUtils.e(TAG, "vRetWifiResult:" + result + ":" + iCurrentId);
        // Result 1 is the list reply and sends the scan arrays. Any other value is a set reply and
        // sends only the result.
        if (result == 1) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.RET_GET_WIFI");
            intent.putExtra("iCurrentId", iCurrentId);
            intent.putExtra("iCount", iCount);
            intent.putExtra("iType", iType);
            intent.putExtra("iStrength", iStrength);
            intent.putExtra("names", names);
            AppEnv.APP.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.setAction("com.prinodex.RET_SET_WIFI");
            AppEnv.APP.sendBroadcast(intent);
        }
    }

    @Override
    public void vRetLockInfo(String deviceID, byte[] msg) {

    }

    @Override
    public void vRetGetAlarmCenter(int iAutoID, int iManualyID, String iAlarmTime, int iPlanID, String id) {
    }

    @Override
    public void ACK_vRetGetAlarmCenter(int srcId, int customCmd) {

    }

    @Override
    public void vRetSetAlarmCenter(int result) {

    }

    // 读取NVR信息的回调
    public void vRetNVRInfo(int iSrcID, byte[] data, int options) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        // data[1] is sent separately as boption. The options parameter is not used.
        intent.putExtra("boption", data[1]);
        intent.putExtra("data", data);
        intent.setAction("com.prinodex.RET_GET_NVRINFO");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetNvrIpcList(String contactId, String[] camList, int count) {
        // The camera list goes out as a String array under data, with its count under number.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_GET_NVR_IPC_LIST");
        intent.putExtra("contactId", contactId);
        intent.putExtra("data", camList);
        intent.putExtra("number", count);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetWiredAlarmOut(int iState) {
    }

    @Override
    public void vRetSetWiredAlarmInput(int iState) {
    }

    @Override
    public void vRetGetWiredAlarmOut(int iState) {
        // The wired alarm-out and alarm-input get replies both send the state under state. Their
        // set counterparts have empty bodies.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_GET_WIRED_ALARM_OUT");
        intent.putExtra("state", iState);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetWiredAlarmInput(int iState) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_WIRED_ALARM_INPUT");
        intent.putExtra("state", iState);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetAutomaticUpgrade(int iState) {
        Intent intent = new Intent();
        // The automatic-upgrade state goes out under state. The action string must be matched
        // exactly as written.
        intent.setAction("com.prinodex." + "RET_GET_AUTOMATIC_UPGRAD");
        intent.putExtra("state", iState);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetAutomaticUpgrade(int iState) {
    }

    public void ACK_vRetMessage(int msgFlag, int state) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RECEIVE_MSG");
        // msgFlag goes out as a String built by concatenation, while result stays an int.
        intent.putExtra("msgFlag", "" + msgFlag);
        intent.putExtra("result", state);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetFTPConfigInfo(String iSrcID, byte[] data) {
        byte boption = data[1];
        // Options 0x01 and 0x6b are both reported as get replies. Every other option is reported
        // as a set reply, and both paths carry the raw data.
        switch (boption) {
            case 0x01:
            case 0x6b:
                Intent intent = new Intent();
                intent.putExtra("iSrcID", iSrcID);
                intent.putExtra("data", data);
                intent.setAction("com.prinodex.RET_GET_FTP_CONFIG_INFO");
                AppEnv.APP.sendBroadcast(intent);
                break;

            default:
                Intent setFtpConfigIntent = new Intent();
                setFtpConfigIntent.putExtra("iSrcID", iSrcID);
                setFtpConfigIntent.putExtra("data", data);
                setFtpConfigIntent.setAction("com.prinodex.RET_SET_FTP_CONFIG_INFO");
                AppEnv.APP.sendBroadcast(setFtpConfigIntent);
                break;
        }

    }

    public void vRetDefenceAreaName(String iSrcID, byte[] data) {

        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        intent.putExtra("data", data);
        // data[1] picks the action. Code 17 reuses the GET_IS preset action with isNew set to 1.
        // Unlisted codes are sent without an action.
        switch (data[1]) {
            case 3:
                intent.setAction("com.prinodex.RET_GET_DEFENCE_AREA_NAME");
                break;
            case 5:
                intent.setAction("com.prinodex.RET_SET_DEFENCE_AREA_NAME");
                break;
            case 9:
                intent.setAction("com.prinodex.RET_GET_LIGHT_CONTROL_SETTING");
                break;
            case 17:
                intent.putExtra("isNew", 1);
                intent.setAction("com.prinodex.RET_GET_IS_PRESETMOTOROS");
                break;
            case 7:
                intent.setAction("com.prinodex.RET_SETTING_LIGHT_CONTROL");
                break;
            case 16:
                // For code 16, data[2] equal to 0 selects the set reply and any other value
                // selects the get reply. A payload shorter than three bytes throws here.
                if (data[2] == 0x00)
                    intent.setAction("com.prinodex.RET_SET_VIDEO_COLOR_SWITCH");
                else
                    intent.setAction("com.prinodex.RET_GET_VIDEO_COLOR_SWITCH");
                break;

            default:
                break;
        }
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetDefenceAreaResult(int result, ArrayList<int[]> data, int group, int item) {
        RaltaraLogUtils.e(TAG, "vRetDefenceAreaResult:" + result);
        // Result 1 carries the area list. Any other result is reported as a set reply with group
        // and item instead of the list.
        if (result == 1) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.setAction("com.prinodex.RET_GET_DEFENCE_AREA");
            intent.putExtra("data", data);
            AppEnv.APP.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.setAction("com.prinodex.RET_SET_DEFENCE_AREA");
            intent.putExtra("group", group);
            intent.putExtra("item", item);
            AppEnv.APP.sendBroadcast(intent);
        }
    }

    public void vRetClearDefenceAreaState(int result) {
        RaltaraLogUtils.e(TAG, "vRetClearDefenceAreaState:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_CLEAR_DEFENCE_AREA");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetDeviceLanguege(int result, int languegeCount, int mCurLanguegeType,
                                   int[] langueges) {
        // Result 1 carries the language list and current language. Any other value is reported as
        // a set result only.
        if (result == 1) {
            Intent intent = new Intent();
            intent.putExtra("languegecount", languegeCount);
            intent.putExtra("curlanguege", mCurLanguegeType);
            intent.putExtra("langueges", langueges);
            intent.setAction("com.prinodex.RET_GET_LANGUEGE");
            AppEnv.APP.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.setAction("com.prinodex.RET_SET_LANGUEGE");
            AppEnv.APP.sendBroadcast(intent);
        }
    }

    public void vRetHttpProxyResp(byte[] content, int code, int contentLen, int msgId) {
        // The action is a bare name without the package-style prefix used elsewhere, so receivers
        // must register for RET_SMART_DEFENCE_MSG exactly.
        Intent intent = new Intent("RET_SMART_DEFENCE_MSG");
        try {
            Log.e(TAG, "vRetHttpProxyResp content = " + new String(content, "UTF-8") + "," + code + "," + contentLen + "," + msgId);
            // The payload is decoded as UTF-8 for the extra. code and contentLen appear only in
            // the log line above.
            intent.putExtra("content", new String(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            intent.putExtra("content", new String(content));
        }

        intent.putExtra("msgId", msgId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetCustomCmd(final int contactId, int customCmd) {
        RaltaraLogUtils.e(TAG, "" + customCmd);
    }

    public void vRetCustomCmd(int contactId, int customCmd, byte[] data) {
        // The command text is decoded with the platform default charset, not the explicit UTF-8
        // used by the JSON callbacks.
        String cmdString = new String(data);
        RaltaraLogUtils.e(TAG, "vRetCustomCmd(..), contactId = " + contactId + ", cmdString = " + cmdString);
        // Unlike the message callbacks, a missing user id does not stop processing here. The alarm
        // record and throttling lookups then run without one.
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String userId = "";
        if (accountSPApi != null) {
            userId = accountSPApi.getUserId();
        }
        try {
            String deviceId = String.valueOf(contactId);
            // cmdPrefix is cut before any check, so a payload shorter than 11 characters throws
            // here. The exception is swallowed, and the payload goes out as a generic user-defined
            // message.
            String cmdPrefix = cmdString.substring(0, 11);
            // The disconnect command is matched on the full string and ends handling without the
            // generic broadcast.
            if (cmdString.equals("anerfa:disconnect")) {
                Intent intent = new Intent();
                intent.setAction("com.prinodex.RET_CUSTOM_CMD_DISCONNECT");
                intent.putExtra("contactId", deviceId);
                AppEnv.APP.sendBroadcast(intent);
                return;
            }
            if (cmdPrefix.equals("anerfa:call")) {
                // Call commands are always recorded as alarm type 13, with group and item set to
                // -1. The record is inserted before any throttling, so suppressed calls still
                // leave a record.
                AlarmRecord record = new AlarmRecord();
                record.alarmTime = String.valueOf(System.currentTimeMillis());
                record.deviceId = deviceId;
                record.alarmType = 13;
                record.activeUser = userId;
                record.group = -1;
                record.item = -1;
                AlarmRecordDB.insertAlarmRecord(record);
                // The ignore time and the per-user interval in seconds decide throttling. With an
                // interval of 30 and the ignore time 10 s ago, 10000 < 30000, so the call is
                // dropped; at 40 s ago it passes.
                long ignoreAlarmTime = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class)
                        .getIgnoreAlarmTimeByUserId(userId);
                int alarmTimeInterval = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi.class)
                        .getAlarmTimeIntervalByUserId(userId);
                // calls inside the alarm interval are not forwarded
                if (System.currentTimeMillis() - ignoreAlarmTime < alarmTimeInterval * 1000) {
                    return;
                }
                // A known contact whose notifyType is not 0 also suppresses the broadcast. Unknown
                // contacts and contacts with notifyType 0 fall through.
                if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(String.valueOf(contactId))
                        != null && GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance()
                        .isContact(String.valueOf(contactId)).notifyType != 0) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        // This is reached by every payload that did not return above, including those whose
        // parsing threw. The raw bytes go out, with the int id under fromwhichdevice.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.USER_DEFINDE_MESSAGE");
        intent.putExtra("fromwhichdevice", contactId);
        intent.putExtra("Data", data);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void ACK_vRetGetApIsWifiSetting(String id, int srcID, int result) {
        // The AP Wi-Fi setting acknowledgement sends contactId and result. srcID is not forwarded.
        Intent intent = new Intent();
        intent.putExtra("contactId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.ACK_RET_GET_AP_IS_WIFI_SETTING");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetOfflineGroupMessage(String deviceID, int msgType, int year, byte[] msg, int msgId, int iSerial) {

    }

    @Override
    public void vRetGroupMessageOver() {

    }

    @Override
    public void vRetGroupMessageAck(String from, int msgId, int iSerial) {

    }

    public void vRetWarmLightSetting(String id, int result) {
        // The warm-light reply sends deviceId and result. Its acknowledgement is
        // ACK_vRetWarmLightSetting.
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_WARM_LIGHT");
        AppEnv.APP.sendBroadcast(intent);
    }


    public void vRetSdFormat(int result) {
        Intent intent = new Intent();

        // The format reply uses RET_GET_SD_CARD_FORMAT, while its acknowledgement uses
        // ACK_GET_SD_CARD_FORMAT.
        intent.setAction("com.prinodex." + "RET_GET_SD_CARD_FORMAT");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGroupMessage(String deviceID, int msgType, int year, byte[] msg, int msgId, int iSerial) {

    }

    @Override
    public void vRetDoubleCameraZoom(String deviceId, int result) {
        // The zoom reply is published under a GET action. The set acknowledgement is
        // ACK_vRetSetDoubleCameraZoom.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_DOUBLE_CAMERA_ZOOM");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetDeviceNotSupportAlarmCenter() {

    }

    public void vRetGetSdCard(int total, int free, int err, int sdCardId) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_GET_SD_CARD_CAPACITY");
        // The err argument goes out under SDcardID and sdCardId goes out under state. Receivers
        // must read them by these keys.
        intent.putExtra("total_capacity", total);
        intent.putExtra("remain_capacity", free);
        intent.putExtra("SDcardID", err);
        intent.putExtra("state", sdCardId);
        AppEnv.APP.sendBroadcast(intent);
        RaltaraLogUtils.e(TAG, "" + err);
    }

    public void VRetGetUsb(int total, int free, int err, int usbId) {
        Intent intent = new Intent();
        // USB capacity uses the same key layout as the SD card reply: err goes under SDcardID and
        // usbId under state.
        intent.setAction("com.prinodex." + "RET_GET_USB_CAPACITY");
        intent.putExtra("total_capacity", total);
        intent.putExtra("remain_capacity", free);
        intent.putExtra("SDcardID", err);
        intent.putExtra("state", usbId);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vACK_RecvSetLAMPStatus(int mode, int state) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "ACK_SET_LAMP_STATUS");
        // The mode argument goes out as result. state is not sent.
        intent.putExtra("result", mode);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetBodyDetectData(byte type, int count, int time, short[] x, short[] y, short[] w, short[] h) {
        Log.e(TAG, "vRetBodyDetectData count = " + count + ", timeStamp = " + time);
        // count, the timestamp and the four short arrays go out unchanged. The type byte is not
        // forwarded.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_BODY_DETECT_STATE");
        intent.putExtra("count", count);
        intent.putExtra("timeStamp", time);
        intent.putExtra("rectX", x);
        intent.putExtra("rectY", y);
        intent.putExtra("rectWidth", w);
        intent.putExtra("rectHeight", h);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetFgP2PNotifyAppUpdate(int contactId, byte[] iNotifyOption, int iLength) {
        // Only records the device id as needing an app update. No broadcast is sent and the option
        // bytes are not read.
        BackstageSPUtils.getInstance().setIsNeedUpdateApp(String.valueOf(contactId));
    }

    @Override
    public void vRetGuardPlan(String id, byte[] data) {
        // The guard plan and guard setting replies forward the raw bytes under data, keyed by
        // deviceId.
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("data", data);
        intent.setAction("com.prinodex.RET_GUARD_PLAN");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGuardSetting(String id, byte[] data) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("data", data);
        intent.setAction("com.prinodex.RET_GUARD_SET");
        AppEnv.APP.sendBroadcast(intent);
    }


    public void vRetGetAllarmImage(int iSrcID, String logFile, int errorCode) {
        Intent intent = new Intent();
        // The device id goes out as an int here, unlike the String ids in most callbacks.
        intent.putExtra("deviceId", iSrcID);
        intent.putExtra("filename", logFile);
        intent.putExtra("errorCode", errorCode);
        intent.setAction("com.prinodex." + "RET_GET_ALLARMIMAGE");
        RaltaraLogUtils.i(TAG, "vRetGetAllarmImage:" + errorCode + " filename:" + logFile);
        if (errorCode == 0) {
            try {
                File file = new File(logFile);
                try (FileInputStream tmpFis = new FileInputStream(file)) {
                    tmpFis.available();
                }
            } catch (IOException e) {
                RaltaraLogUtils.e(TAG, "vRetGetAllarmImage IOException:" + e.getMessage());
            }
        }

        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetVideoQuality(String id, byte[] data) {
        // Option 1 is a get reply and also sends the quality parsed from byte 2. Any other option
        // is a set reply. A failed parse leaves quality at 0.
        byte option = data[1];
        int quality = 0;
        try {
            quality = ByteUtils.bytesToInt3(data, 2);
        } catch (Exception e) {
        }

        Intent intent = new Intent();
        intent.putExtra("contactId", id);
        intent.putExtra("result", (int) option);
        if (option == 1) {
            intent.putExtra("quality", quality);
            intent.setAction("com.prinodex.RET_GET_VIDEO_QUALITY");
        } else {
            intent.setAction("com.prinodex.RET_SET_VIDEO_QUALITY");
        }

        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetUploadCloudPlayback(String deviceId, int result) {
        // The cloud-playback status reply keys the device as deviceId, as does its
        // acknowledgement.
        RaltaraLogUtils.d(TAG, "vRetUploadCloudPlayback deviceId = " + deviceId + ", result = " + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_UPLOAD_CLOUD_PLAYBACK");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetDefenceSwitchStatus(int state) {

    }

    @Override
    public void vRetDefenceSwitchStatusResult(byte[] data) {

    }

    @Override
    public void vRetSetVisitorDevicePassword(int result) {
        // The visitor-password set reply sends result. Its acknowledgement,
        // ACK_VRetSetVisitorDevicePassword, sends state and msgId.
        Intent intent = new Intent();
        intent.setAction("com.prinodex." + "RET_SET_VISITOR_DEVICE_PASSWORD");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRecvSetGPIOStatus(String deviceID, byte[] data) {
        // deviceID is not forwarded. Only the raw data is sent.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.SET_GPIO_STATUS");
        intent.putExtra("data", data);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRecvGetPrepointSurpporte(String deviceID, int result) {
        // The preset-point support reply carries result and deviceId.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.GET_PREPOINT_SURPPORTE");
        intent.putExtra("result", result);
        intent.putExtra("deviceId", deviceID);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetFocusZoom(String id, int result) {
        RaltaraLogUtils.e(TAG, "vRetFocusZoom:" + result);
        // The focus-zoom reply uses RET_GET_FOCUS_ZOOM. The position replies below use separate
        // actions and add the position under value.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("deviceId", id);
        intent.setAction("com.prinodex.RET_GET_FOCUS_ZOOM");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetFocusZoom(String id, int result, int position) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.putExtra("value", position);
        intent.setAction("com.prinodex.RET_GET_FOCUS_ZOOM_POSITION");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetFocusZoom(String contactId, int result, int position) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra("result", result);
        intent.putExtra("value", position);
        intent.setAction("com.prinodex.RET_SET_FOCUS_ZOOM_POSITION");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetIpConfig(byte[] data) {

    }

    @Override
    public void vPostLogFromNative(int level, String mode, String msg) {
        // Native log lines are re-emitted at debug level with mode as the tag. level is ignored.
        RaltaraLogUtils.d(mode, msg);
    }

    @Override
    public void vRetGetSupportSetVisitorUnlock(String deviceId, int result) {
        // The visitor-unlock support and set replies share deviceId and result and differ only in
        // action name.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_SUPPORT_VISITOR_UNLOCK");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetVisitorUnlock(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_VISITOR_UNLOCK");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetRemoteReboot(String deviceId, int result) {
        RaltaraLogUtils.d(TAG, "vRetRemoteReboot deviceId:" + deviceId + ",result:" + result);
        // The action is passed to the Intent constructor rather than through setAction.
        Intent intent = new Intent("com.prinodex.ACK_RET_REMOTE_REBOOT");
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetClearAllFiles(String deviceId) {
        RaltaraLogUtils.d(TAG, GwStringUtils.formatStr("vRetClearAllFiles deviceId: %s", deviceId));
        // Sends the same action as vRetRemoteReboot but without a result extra. Receivers can tell
        // the two apart only by that missing extra.
        Intent intent = new Intent("com.prinodex.ACK_RET_REMOTE_REBOOT");
        intent.putExtra("deviceId", deviceId);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetGetObjectTracking(String id, int result) {
        // The object-tracking get, set and split replies all send deviceId and result under their
        // own actions.
        RaltaraLogUtils.d(TAG, "vRetGetObjectTracking deviceId:" + id + ",iResult:" + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_OBJECT_TRACKING");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void vRetSetObjectTracking(String id, int result) {
        RaltaraLogUtils.d(TAG, "vRetSetObjectTracking deviceId:" + id + ",iResult:" + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_OBJECT_TRACKING");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetObjectTrackingSplite(String id, int result) {
        RaltaraLogUtils.d(TAG, "vRetObjectTrackingSplite deviceId:" + id + ", iResult:" + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", id);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_OBJECT_TRACKING");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetCancelDeviceUpdate(int result) {
        // The cancel reply sends only result. The check reply below also stores the versions in
        // the friend list.
        RaltaraLogUtils.e(TAG, "vRetCancelDeviceUpdate:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_CANCEL_DEVICE_UPDATE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetCheckDeviceUpdate(String contactId, int result, String curVersion, String upgVersion) {
        RaltaraLogUtils.e(TAG, "vRetCheckDeviceUpdate:" + result + "cur_version-->" + curVersion + "upg_version-->" + upgVersion);
        // The friend list is updated before the broadcast, so a receiver reading update info back
        // from it sees the new versions.
        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().setUpdate(contactId, result, curVersion, upgVersion);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("cur_version", curVersion);
        intent.putExtra("upg_version", upgVersion);
        intent.putExtra("contactId", contactId);
        intent.setAction("com.prinodex.RET_CHECK_DEVICE_UPDATE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetDoDeviceUpdate(String contactId, int result, int value) {
        RaltaraLogUtils.e(TAG, "vRetDoDeviceUpdate:" + result);
        // The do-update reply adds value next to result and contactId.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("value", value);
        intent.putExtra("contactId", contactId);
        intent.setAction("com.prinodex.RET_DO_DEVICE_UPDATE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGPIOStatus(String deviceId, byte[] data) {
        // Reads bytes up to index 9, so data needs at least 10 bytes. The eight-slot levels array
        // takes one boolean per entry of the bit array from data[8], true when the entry is
        // non-zero.
        boolean[] levels = new boolean[8];
        byte option = data[1];
        ByteUtils.byte2ToShort(data, 2);
        ByteUtils.bytes2ToInt(data, 4);
        byte levelBits = data[8];
        byte reserved = data[9];
        int[] byteBinnery = ByteUtils.getByteBinnery(levelBits, true);
        RaltaraLogUtils.i(TAG, "vRetGPIOStatus" + Arrays.toString(byteBinnery));
        for (int i = 0; i < byteBinnery.length; i++) {
            levels[i] = byteBinnery[i] != 0;
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex.GET_GPIO");
        intent.putExtra("Level", levels);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetAlarmInterval(String deviceId, int result) {
        // The alarm interval get and set replies carry deviceId and result.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_ALARM_INTERVAL");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetAlarmInterval(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_ALARM_INTERVAL");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetBodyDetection(String deviceId, int result) {
        // The body-detection get reply uses RET_BODY_DETECTION. Its set acknowledgement uses
        // ACK_BODY_DETECTION.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_BODY_DETECTION");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetDeviceIPInfo(String deviceId, byte[] data) {
        RaltaraLogUtils.d(TAG, "vRetGetDeviceIPInfo：" + Arrays.toString(data));
        // 17 bytes is the minimum for the MAC copy, which ends at 11 + 6 = 17. Shorter payloads
        // are logged and dropped.
        if (data.length < 17) {
            RaltaraLogUtils.e(TAG, "vRetGetDeviceIPInfo data error" + Arrays.toString(data));
            return;
        }
        // IP address starts at offset 7, MAC address at offset 11
        String hostAddress = DeviceByteUtils.bytesToInetAddress(data, 7).getHostAddress();
        // The six MAC bytes are sent as a colon-separated hex string under macaddress.
        byte[] mac = new byte[6];
        System.arraycopy(data, 11, mac, 0, 6);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_DEVICE_IP_INFO");
        intent.putExtra("ipaddress", hostAddress);
        intent.putExtra("macaddress", DeviceByteUtils.bytesToHexString(mac, ":"));
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetDeviceTimeResult(String time) {
        RaltaraLogUtils.e(TAG, "vRetGetDeviceTimeResult:" + time);
        // The time string goes out under time with RET_GET_TIME. The ack for the same request uses
        // ACK_RET_GET_TIME with result.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_TIME");
        intent.putExtra("time", time);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetDeviceVersion(int result, String curVersion, int iUbootVersion, int iKernelVersion, int iRootfsVersion, int contactId) {
        RaltaraLogUtils.e(TAG,
                "vRetGetDeviceVersion:" + result + ", cur_version = " + curVersion + ", iUbootVersion = " + iUbootVersion + ", iKernelVersion = "
                + iKernelVersion + ",iRootfsVersion" + iRootfsVersion + "contactId = " + contactId);
        // contactId is converted to a String. This reply uses RET_GET_DEVICE_INFO, while
        // ACK_vRetGetDeviceVersion uses ACK_RET_GET_DEVICE_INFO.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("cur_version", curVersion);
        intent.putExtra("iUbootVersion", iUbootVersion);
        intent.putExtra("iKernelVersion", iKernelVersion);
        intent.putExtra("iRootfsVersion", iRootfsVersion);
        intent.putExtra("contactId", String.valueOf(contactId));
        intent.setAction("com.prinodex.RET_GET_DEVICE_INFO");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetDownloadVideoQuality(String deviceId, int result) {
        RaltaraLogUtils.e(TAG, "vRetGetDownLoadVideoQuality deviceId = " + deviceId + ",result = " + result);
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_DOWNLOAD_VIDEO_QUALITY");
        AppEnv.APP.sendBroadcast(intent);
        // After the broadcast, the device found through the device-list API is marked as
        // supporting cloud playback quality. A missing config is replaced by a new one; otherwise
        // the friend-list config is updated if the lookup finds it.
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (devListApi != null) {
            Contact contact = devListApi.obtainDevInfoWithDevId(deviceId);
            if (contact != null) {
                if (contact.getContactConfig() == null) {
                    ContactConfig contactConfig = new ContactConfig();
                    contactConfig.setSupportCloudPlayBackQuality(1);
                    contact.setContactConfig(contactConfig);
                    return;
                }
                ContactConfig contactConfig = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance()
                        .isContactWithConfig(deviceId);
                if (contactConfig != null) {
                    contactConfig.setSupportCloudPlayBackQuality(1);
                }
            }
        }
    }

    public void vRetGetRecordFiles(String[] names, byte option0, byte option1) {
        // Both option bytes go out as byte extras next to the file-name array.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_PLAYBACK_FILES");
        intent.putExtra("recordList", names);
        intent.putExtra("option0", option0);
        intent.putExtra("option1", option1);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetScheduleDefence(String deviceId, int result) {
        // The schedule-defence get and set replies carry deviceId and result.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_GET_SCHEDULE_DEFENCE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetScheduleDefence(String deviceId, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_SCHEDULE_DEFENCE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetGetSensorSwitchs(int result, ArrayList<int[]> data) {
        // The switch list goes out as a list of int arrays under data, next to result.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GET_SENSOR_SWITCH");
        intent.putExtra("result", result);
        intent.putExtra("data", data);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetSensorSwitchs(int result) {
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_SENSOR_SWITCH");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetRetGarageLightStatus(String deviceId, byte[] data) {
        // The garage light status bytes are forwarded raw under data with deviceId.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_GARAGE_LIGHT_STATUE");
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("data", data);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetApStaWifiInfo(String contactId, byte[] data) {
        // data[1] is widened to int and sent as option. The rest of the array is not forwarded.
        byte option = data[1];
        Intent intent = new Intent();
        intent.putExtra("contactId", contactId);
        intent.putExtra("option", (int) option);
        intent.setAction("com.prinodex.RET_SET_AP_STA_WIFI_INFO");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetApStart(String contactId, int result) {
        // The AP start reply sends contactId and result. Its acknowledgement is
        // ACK_vRetSetApStart.
        Intent intent = new Intent();
        intent.putExtra("contactId", contactId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_AP_START");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetWifiMode(String contactId, int result) {
        // The Wi-Fi mode reply keys the device as id, as the AP-mode support reply does.
        Intent intent = new Intent();
        intent.putExtra("id", contactId);
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_AP_MODE");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetDevicePasswordResult(int result) {
        // The device-password set reply sends result. Its acknowledgement,
        // ACK_vRetSetDevicePassword, also sends msgId.
        RaltaraLogUtils.e(TAG, "vRetSetDevicePasswordResult:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_DEVICE_PASSWORD");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetDeviceTimeResult(int result) {
        // The time set reply sends result under RET_SET_TIME. Its acknowledgement uses
        // ACK_RET_SET_TIME.
        RaltaraLogUtils.e(TAG, "vRetSetDeviceTimeResult:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.prinodex.RET_SET_TIME");
        AppEnv.APP.sendBroadcast(intent);
    }

    public void vRetSetInitPasswordResult(int result) {
        // The init-password set reply sends result under RET_SET_INIT_PASSWORD, pairing with
        // ACK_vRetSetInitPassword.
        RaltaraLogUtils.e(TAG, "vRetSetInitPasswordResult******:" + result);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.RET_SET_INIT_PASSWORD");
        intent.putExtra("result", result);
        AppEnv.APP.sendBroadcast(intent);
    }

}

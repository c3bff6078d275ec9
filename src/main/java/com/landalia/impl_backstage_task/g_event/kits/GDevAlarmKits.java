/*
 * Turns an incoming device alarm into a stored alarm record and, when conditions allow, a system
 * notification. alarmingWithPath finds the device first in the device list and then in the contact
 * database, requires a signed-in user, and builds an AlarmRecord. downloadAlarmImage then asks the
 * device to send its capture to a local file and inserts the record. Do-not-disturb and the alarm
 * interval are checked only after that step, so they can stop the notification but not the stored
 * record. showAlarmNotification then decides asynchronously whether to post through
 * OnlineAlarmApi.
 */
package com.landalia.impl_backstage_task.g_event.kits;

import command.DeviceCommandApi;

import android.content.Context;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_push.api.IPushSPUtilsApi;
import com.landalia.compo_api_push.api.OnlineAlarmApi;
import com.landalia.compo_api_user_center.IUserSettingApi;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB;
import com.landalia.database_shared.olddb.contact.ContactDB;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.DeviceUtils;
import com.prinodex.api_main.IMainApi;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.io.File;

/**
 * @class description 告警逻辑处理类
 */
@Deprecated
public class GDevAlarmKits {

    public static final String TAG = "P2PConnect";
    /**
     * Static state shared by all callers; it starts at 0, which setCurrentState logs as
     * P2P_STATE_NONE.
     */
    private static int currentState;//当前状态，默认为空闲状态
    public static boolean isP2pDisconnect = false;
    /**
     * Static, so the context from the most recently constructed instance is the one kept;
     * getContactFromDB returns null until some instance has been created.
     */
    static Context mContext;

    public GDevAlarmKits(Context context) {
        mContext = context;
    }

    /**
     * Static and synchronized, so concurrent alarms are handled one at a time on the class lock.
     * An unknown device, a missing user id or type 15 returns before any record exists;
     * do-not-disturb and the interval check return after the record may already have been stored.
     */
    public synchronized static void alarmingWithPath(String contactId, int type, int option,
                                                     int group, int item, int counts, String time,
                                                     String pic, String video, String contactName, int Category) {
        RaltaraLogUtils.d(TAG,
                "alarmingWithPath(..): id = " + contactId
                        + ", type = " + type
                        + ", option = " + option
                        + ", group = " + group
                        + ", item = " + item
                        + ", counts = " + counts
                        + ", time = " + time
                        + ", picture = " + pic
                        + ", video = " + video
                        + ", sensorName = " + contactName
                        + ", deviceType = " + Category);
        Contact contact = null;
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        RaltaraLogUtils.i(TAG, "devListApi is null:" + (devListApi == null));
        if (devListApi != null) {
            contact = devListApi.obtainDevInfoWithDevId(contactId);
        }
        // A device missing from the in-memory list falls back to the database and also triggers a
        // status request for that one id, answered to the friend list's status listener; the
        // request is sent even when the database lookup fails too.
        if (contact == null) {
            contact = getContactFromDB(contactId);
            DeviceCommandApi.getInstance().requestDeviceStatus(new String[]{contactId}, 2,
                    GwCompoMediator.getInstance()
                            .getCompoApi(IFListApi.class)
                            .getFListInstance().getStatusListener());
        }
        if (contact == null) {
            RaltaraLogUtils.i(TAG, "contact == null, not to alarm");
            return;
        }

        String userId = "";
        AccountSPApi accountSpApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSpApi != null)
            userId = accountSpApi.getUserId();
        if (TextUtils.isEmpty(userId)) {
            RaltaraLogUtils.i(TAG, "userId is empty, not to alarm");
            return;
        }
        // Category is split into the two 16-bit halves of its four-byte form: product from bytes 0
        // to 1 and model from bytes 2 to 3.
        final byte[] data = ByteUtils.intToByte4(Category);
        int product = ByteUtils.bytes2ToInt(data, 0);

        int model = ByteUtils.bytes2ToInt(data, 2);
        // Only the lowest bit of option counts: option 3 gives 1 and option 2 gives 0.
        int OptionTrigger = option & 0x1;
        OptionTrigger = OptionTrigger == 1 ? 1 : 0;

        boolean is868Device = DeviceUtils.is868Device(product, model);

        // Type 15 returns before any record or image is created.
        if (type == 15) {
            RaltaraLogUtils.i(TAG, "type == P2PValue.AlarmType.RECORD_FAILED_ALARM, not to alarm");
            return;
        }

        AlarmRecord alarmRecord = new AlarmRecord();
        // The millisecond timestamp is also used as the local image file name in
        // downloadAlarmImage.
        alarmRecord.alarmTime = String.valueOf(System.currentTimeMillis());
        alarmRecord.deviceId = String.valueOf(contactId);
        alarmRecord.alarmType = type;
        alarmRecord.activeUser = userId;
        alarmRecord.sensorName = contactName;
        // Group and item are kept only for types 1 and 6 with the trigger bit set; every other
        // alarm stores -1 for both.
        if ((type == 1 || type == 6)&& OptionTrigger == 1){
            alarmRecord.group = group;
            alarmRecord.item = item;
        }else{
            alarmRecord.group = -1;
            alarmRecord.item = -1;
        }

        // The record is inserted inside downloadAlarmImage, so type 99 alarms are never stored
        // even though they can still be notified.
        if (type != 99) {
            downloadAlarmImage(alarmRecord, pic);
        }

        IFListApi iFListApi = GwCompoMediator.getInstance()
                .getCompoApi(IFListApi.class);
        // Any non-zero notifyType on the friend list entry stops here, after the record has
        // already been stored.
        if (iFListApi.getFListInstance().isContact(contactId) != null && iFListApi.getFListInstance().isContact(contactId).notifyType != 0) {
            RaltaraLogUtils.i(TAG, "notifyType is not disturb, not to alarm");
            return;
        }

        // Types 8 and 9 skip the throttle. The setting is in seconds: with interval 30 and the
        // ignore time set 10 seconds ago, 10000 < 30000 ms, so the notification is dropped.
        if (type != 8 && type != 9) {
            long ignoreAlarmTime = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class).getIgnoreAlarmTimeByUserId(userId);
            int interval = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi.class).getAlarmTimeIntervalByUserId(userId);
            int interval_s = interval * 1000;
            if ((System.currentTimeMillis() - ignoreAlarmTime) < interval_s) {
                RaltaraLogUtils.i(TAG, "the interval is less than " + interval_s + ", not to alarm");
                return;
            }
        }
        // The name argument passed here is empty; showAlarmNotification looks up the nickname
        // itself.
        showAlarmNotification(contactId, "", type);
    }

    private static void downloadAlarmImage(AlarmRecord alarmRecord, String pictruePath) {

        // Images go under doc path/allarmimage/deviceId/alarmTime.jpg; mkdirs creates the
        // per-device folder on first use.
        String pictrueDirectory = StorageManager.getDocPath()
                + File.separator
                + "allarmimage"
                + File.separator
                + alarmRecord.deviceId;

        File file = new File(pictrueDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        String imagePath = pictrueDirectory
                + File.separator
                + alarmRecord.alarmTime
                + ".jpg";

        // The device-side path is the given prefix plus "01.jpg", so pictruePath "/x/pic" becomes
        // "/x/pic01.jpg". Any path under /mnt/ramdisk/LiteOS is replaced by one fixed capture
        // file.
        String devImagePath = pictruePath + "01.jpg";

        if (devImagePath.contains("/mnt/ramdisk/LiteOS")) {
            devImagePath = "/mnt/ramdisk/LiteOS/alarm_cap.jpg";
        }

        // The download, the local path and the insert all depend on the device list API being
        // present; without it nothing is stored.
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (devListApi != null) {
            Contact contact = devListApi.obtainDevInfoWithDevId(alarmRecord.deviceId);
            if (contact == null) {
                contact = getContactFromDB(alarmRecord.deviceId);
            }
            RaltaraLogUtils.i(TAG, "downloadAlarmImage, devImagePath = " + devImagePath + ", imagePath = " + imagePath);
            DeviceCommandApi.getInstance().downloadImage(alarmRecord.deviceId, contact.contactPassword, devImagePath, imagePath);
            // The record points to the local target path as soon as the download has been
            // requested, and it is inserted right after.
            alarmRecord.alarmPictruePath = imagePath;
            AlarmRecordDB.insertAlarmRecord(alarmRecord);
        }
    }

    /**
     * Returns null when there is no account API, no user id, no context set through the
     * constructor, no matching row, or a row whose drop flag is 0.
     */
    private static Contact getContactFromDB(String contactId) {
        AccountSPApi accountSpApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSpApi == null) return null;
        String userId = accountSpApi.getUserId();
        if (TextUtils.isEmpty(userId)) {
            RaltaraLogUtils.e(TAG, "userId is empty, not to alarm");
            return null;
        }
        if (mContext == null) {
            return null;
        }

        Contact contact = ContactDB.findContactByActiveUserAndContactId(userId, contactId);
        if (contact == null || contact.getDropFlag() == 0) {
            return null;
        }
        return contact;
    }

    public static int getCurrentState() {
        return currentState;
    }

    /**
     * Stores any value; only 0, 1 and 2 get a log line naming the state.
     */
    public static void setCurrentState(int currentState) {
        GDevAlarmKits.currentState = currentState;
        switch (currentState) {
            case 0:
                RaltaraLogUtils.e(TAG, "P2P_STATE_NONE");
                break;
            case 1:
                RaltaraLogUtils.e(TAG, "P2P_STATE_CALLING");
                break;
            case 2:
                RaltaraLogUtils.e(TAG, "P2P_STATE_READY");
                break;
        }
    }

    /**
     * The foreground state is read before the push-enable query, so the callback uses the value
     * from the moment the alarm arrived. Nothing happens when the main API is missing.
     */
    private static void showAlarmNotification(String deviceId, String name, int alarmType) {
        boolean isForeground = ProcessLifecycleManager.isOnForeground();
        IMainApi mainApi = GwCompoMediator.getInstance().getCompoApi(IMainApi.class);
        if (mainApi != null) {
            mainApi.getOnlineEventPushEnable(isOnlineEventPushEnable -> {
                IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
                boolean isPrinodexApp = true;
                if (pluginApi != null)
                    isPrinodexApp = pluginApi.isPrinodexApp();
                RaltaraLogUtils.i(TAG,
                        "receive alarm message. isForeground = " + isForeground + ", "
                                + "isOnlineEventPushEnable = " + isOnlineEventPushEnable + ", "
                                + "isPrinodexApp = " + isPrinodexApp);
                // A system notification is posted only when the app is in the background, online
                // event push is off, and this is the Prinodex app. A missing plugin API counts as
                // the Prinodex app.
                if (isForeground == false && !isOnlineEventPushEnable && isPrinodexApp) {
                    String deviceIdText = String.valueOf(deviceId);
                    // Falls back to the device id when the device is not in the list.
                    String deviceNickname = deviceIdText;

                    IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                    Contact contact = null;
                    if (devListApi != null) {
                        contact = devListApi.obtainDevInfoWithDevId(deviceId);
                    }
                    if (contact != null) {
                        deviceNickname = contact.contactName;
                    }
                    OnlineAlarmApi onlineAlarmApi = GwCompoMediator.getInstance().getCompoApi(OnlineAlarmApi.class);
                    if (onlineAlarmApi != null) {
                        // The timestamp is passed in seconds.
                        onlineAlarmApi.alarmSendNotification(deviceNickname,
                                deviceIdText, alarmType,
                                System.currentTimeMillis() / 1000, "");
                    }
                }
                return null;
            });
        }
    }
}

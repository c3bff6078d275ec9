/*
 * Builds AlarmRecord objects from push data in four shapes: a JSON string, a ready record,
 * separate string fields and a map. Each record is broadcast with the same action to this app's
 * own package. The ten-field variant also derives an option byte, a device type and a picture path
 * from the fields, and it returns the record it sent. The single instance is created lazily by
 * getInstance.
 */
package com.landalia.compo_impl_push.impl;

import util.PrivacyPolicyUrls;

import android.content.Intent;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.compo_api_push.api.PushUtilsApi;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns push payloads into AlarmRecord objects and broadcasts them inside this app under the
 * action com.prinodex.ALARM_MESSAGE.
 */
public class PushUtils implements PushUtilsApi {
    private static final String TAG = "PushUtils";


    /**
     * Set once by getInstance and reused afterwards.
     */
    private static PushUtils mPushUtils;

    private PushUtils(){

    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, ensures that threads racing past the first check create only one instance.
     */
    public static PushUtils getInstance() {
        if (mPushUtils == null) {
            synchronized (PushUtils.class) {
                if (mPushUtils == null) {
                    mPushUtils = new PushUtils();
                }
            }
        }
        return mPushUtils;
    }

    @Deprecated
    public void alarm(String message) {
        String deviceId;
        String alarmType;
        String group;
        String item;
        try {
            // getString throws JSONException when any of the four keys is missing, and then
            // nothing is broadcast.
            JSONObject json = new JSONObject(message);
            deviceId = json.getString("gwId");
            alarmType = json.getString("gwType");
            group = json.getString("gwGroup");
            item = json.getString("gwItem");
            Intent alarmIntent = new Intent();
            AlarmRecord alarmRecord = new AlarmRecord();
            alarmRecord.deviceId = deviceId;
            // If a number fails to parse, filling of the remaining numeric fields stops, but the
            // record is still broadcast with whatever those fields already hold.
            try {
                int alarmInt = Integer.valueOf(alarmType);
                alarmRecord.alarmType = alarmInt;
                // Any string of nine or fewer digits fits in an int, while a longer one could
                // overflow. A longer group is therefore treated as "00", which gives 0; for
                // example, "1234567890" becomes group 0.
                if (group.length() > 9) {
                    group = "00";
                }
                alarmRecord.group = Integer.valueOf(group);
                alarmRecord.item = Integer.valueOf(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            alarmIntent.setAction("com.prinodex.ALARM_MESSAGE");
            alarmIntent.setPackage(AppEnv.APP.getPackageName());
            alarmIntent.putExtra("alarmRecord", alarmRecord);
            // Lets the broadcast also reach receivers in a stopped package.
            alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            AppEnv.APP.sendBroadcast(alarmIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void alarm(AlarmRecord alarmRecord) {
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.prinodex.ALARM_MESSAGE");
        alarmIntent.setPackage(AppEnv.APP.getPackageName());
        alarmIntent.putExtra("alarmRecord", alarmRecord);
        alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        AppEnv.APP.sendBroadcast(alarmIntent);
    }


    public AlarmRecord alarm(String contactId, String SystemAlarmType, String alarmType, String group, String item,
                             String lastDate, String count, String alarmPictruePath, String sensorName, String productId) {
        int category = 0;
        int group_i = 0;
        int item_i = 0;
        int countInt = 0;
        int productIdInt = 0;
        byte option = 0;
        String picturePath = "";
        boolean parseOk = true;
        // A value that fails to parse leaves itself and the following ones at 0
        try {
            category = GwNumUtils.INSTANCE.parseInt(alarmType);
            group_i = GwNumUtils.INSTANCE.parseInt(group);
            item_i = GwNumUtils.INSTANCE.parseInt(item);
            countInt = GwNumUtils.INSTANCE.parseInt(count);
            productIdInt = GwNumUtils.INSTANCE.parseInt(productId);
        } catch (NumberFormatException e) {
            // keep parsing result so far
        } catch (Exception e) {
            // Any exception other than NumberFormatException skips the option and picture-path
            // step below, but the record is still built and broadcast.
            parseOk = false;
            e.printStackTrace();
        }
        if (parseOk) {
            try {
                // The int form of productId is split into two two-byte values, read at offsets 0
                // and 2. These decide whether the product is ungrouped.
                byte[] productByte = ByteUtils.intToBytes(productIdInt);
                option = ByteUtils.intToBytes5(category)[2];
                int productHigh = ByteUtils.bytes2ToInt(productByte, 0);
                int productlow = ByteUtils.bytes2ToInt(productByte, 2);
                // lastDate must split on "/" into at least six parts. Fewer parts, or a part that
                // is not a number, throws and is caught below, leaving option possibly set but
                // picturePath empty. The five parts after the first are each passed through
                // formatPadded with width 2 and joined without separators.
                String[] lastDates = lastDate.split("/");
                String date = lastDates[0] + PrivacyPolicyUrls.formatPadded(Integer.valueOf(lastDates[1]), 2) + PrivacyPolicyUrls.formatPadded(Integer.valueOf(lastDates[2]), 2)
                        + PrivacyPolicyUrls.formatPadded(Integer.valueOf(lastDates[3]), 2) + PrivacyPolicyUrls.formatPadded(Integer.valueOf(lastDates[4]), 2)
                        + PrivacyPolicyUrls.formatPadded(Integer.valueOf(lastDates[5]), 2);
                String uName = "";
                // Ungrouped products use "G0000" where the group and item would go. Otherwise the
                // name is "G", the group and item at width 2, the date, then the count at width 2.
                if (PrivacyPolicyUrls.isUngroupedProduct(productHigh, productlow)) {
                    uName = "G0000" + date + PrivacyPolicyUrls.formatPadded(countInt, 2);
                } else {
                    uName = "G" + PrivacyPolicyUrls.formatPadded(group_i, 2) + PrivacyPolicyUrls.formatPadded(item_i, 2) + date + PrivacyPolicyUrls.formatPadded(countInt, 2);
                }
                // The prefix is joined directly to the generated name, with no separator added.
                picturePath = alarmPictruePath + uName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AlarmRecord alarmRecord = new AlarmRecord();
        alarmRecord.deviceId = contactId;
        alarmRecord.setOption(option);
        alarmRecord.group = group_i;
        alarmRecord.item = item_i;
        // The stamp parsed with the pattern yyyy/MM/dd/HH/mm/ss is divided by 1000, and integer
        // division drops the remainder.
        alarmRecord.startTime = GwTimeUtils.dateToStamp(lastDate, "yyyy/MM/dd/HH/mm/ss") / 1000L;
        alarmRecord.setCount(countInt);
        alarmRecord.alarmPictruePath = picturePath;
        alarmRecord.name = sensorName;
        alarmRecord.setDeviceType(productIdInt);

        // The record's alarmType comes from SystemAlarmType. The alarmType argument was used only
        // for category, from which the option byte was taken.
        alarmRecord.alarmType = GwNumUtils.INSTANCE.parseInt(SystemAlarmType);
        // For type 99 the caller's path is stored unchanged instead of the generated file name.
        if (alarmRecord.alarmType == 99) {
            alarmRecord.alarmPictruePath = alarmPictruePath;
        }
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.prinodex.ALARM_MESSAGE");
        alarmIntent.setPackage(AppEnv.APP.getPackageName());
        alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        alarmIntent.putExtra("alarmRecord", alarmRecord);
        AppEnv.APP.sendBroadcast(alarmIntent);
        return alarmRecord;
    }

    @Deprecated
    public void alarm(Map<String, String> data) {
        String deviceId = data.get("gwId");
        String alarmType = data.get("gwType");
        String group = data.get("gwGroup");
        String item = data.get("gwItem");

        Intent alarmIntent = new Intent();
        AlarmRecord alarmRecord = new AlarmRecord();
        alarmRecord.deviceId = deviceId;
        try {
            int alarmInt = Integer.valueOf(alarmType);
            alarmRecord.alarmType = alarmInt;
            if (group.length() > 9) {
                group = "00";
            }
            alarmRecord.group = Integer.valueOf(group);
            alarmRecord.item = Integer.valueOf(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other variants, this one adds no FLAG_INCLUDE_STOPPED_PACKAGES.
        alarmIntent.setAction("com.prinodex.ALARM_MESSAGE");
        alarmIntent.setPackage(AppEnv.APP.getPackageName());
        alarmIntent.putExtra("alarmRecord", alarmRecord);
        AppEnv.APP.sendBroadcast(alarmIntent);
    }

    /**
     * Lifecycle hooks with no work to do.
     */
    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}

/*
 * Parses a response whose data object holds 32 integer fields, bit0 through bit31, and exposes
 * them as a list through getAlarmTypes. That method copies the fields in bit order into one reused
 * list, so position i holds bit i. Every ALARM_* constant lies between 0 and 31, the range of
 * valid positions; values 5 and 7 through 14 have no named constant. The list stays empty until
 * getAlarmTypes runs with a non-null result, and this also decides what toString prints for
 * deviceAlarmTypes.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class StainInfoResult extends HttpResult {
    /**
     * Private with no getter, so the shown code exposes requestId only through toString.
     */
    @SerializedName("requestId")
    private String requestId;

    /**
     * Read from the JSON key data and null when that key is absent; in that case getAlarmTypes
     * adds nothing.
     */
    @SerializedName("data")
    private Result result;

    //移动侦测提示语显示
    public static final int ALARM_MOTION_DECT = 0;
    //人形侦测提示语显示
    public static final int ALARM_HUMAN = 1;
    //声音告警
    public static final int ALARM_VOLUME = 2;
    //联动告警
    public static final int ALARM_LINKAGE = 3;
    //AI人脸
    public static final int ALARM_AI_FACE = 4;
    //一键告警
    public static final int ALARM_PRESS_CALL = 6;
    //保留
    public static final int ALARM_VIDEO_BIT = 15;
    //红外对射
    public static final int ALARM_INFRARED = 16;
    //门铃
    public static final int ALARM_DOORBELL = 17;
    //键盘动作
    public static final int ALARM_KEYBOARD = 18;
    //紧急按钮
    public static final int ALARM_URGENT = 19;
    //宠物告警
    public static final int ALARM_PET = 20;
    //车辆告警
    public static final int ALARM_CAR = 21;
    //低电量告警
    public static final int ALARM_LOW_BATTERY = 22;
    //哭声侦测
    public static final int ALARM_BABY_CRY = 23;
    //火焰侦测告警
    public static final int ALARM_FIRE_CHECK = 24;
    //烟雾侦测
    public static final int ALARM_SMOKE_CHECK = 25;;
    /**
     * Returned directly by getAlarmTypes, so callers share this list. The next call clears and
     * refills it in place, which discards any edits a caller made.
     */
    private List<Integer> deviceAlarmTypes = new ArrayList<>();

    /**
     * Rebuilds the list from result on each call. It clears first, so repeated calls keep exactly
     * 32 entries instead of appending another 32 each time. With result null nothing is added and
     * the list comes back as it is, empty unless a caller has added to it.
     */
    public List<Integer> getAlarmTypes() {
        if (result != null) {
            deviceAlarmTypes.clear();
            // Order matters because entry k comes from bitk. For example, get(ALARM_BABY_CRY),
            // which is get(23), returns bit23.
            deviceAlarmTypes.add(result.bit0);
            deviceAlarmTypes.add(result.bit1);
            deviceAlarmTypes.add(result.bit2);
            deviceAlarmTypes.add(result.bit3);
            deviceAlarmTypes.add(result.bit4);
            deviceAlarmTypes.add(result.bit5);
            deviceAlarmTypes.add(result.bit6);
            deviceAlarmTypes.add(result.bit7);
            deviceAlarmTypes.add(result.bit8);
            deviceAlarmTypes.add(result.bit9);
            deviceAlarmTypes.add(result.bit10);
            deviceAlarmTypes.add(result.bit11);
            deviceAlarmTypes.add(result.bit12);
            deviceAlarmTypes.add(result.bit13);
            deviceAlarmTypes.add(result.bit14);
            deviceAlarmTypes.add(result.bit15);
            deviceAlarmTypes.add(result.bit16);
            deviceAlarmTypes.add(result.bit17);
            deviceAlarmTypes.add(result.bit18);
            deviceAlarmTypes.add(result.bit19);
            deviceAlarmTypes.add(result.bit20);
            deviceAlarmTypes.add(result.bit21);
            deviceAlarmTypes.add(result.bit22);
            deviceAlarmTypes.add(result.bit23);
            deviceAlarmTypes.add(result.bit24);
            deviceAlarmTypes.add(result.bit25);
            deviceAlarmTypes.add(result.bit26);
            deviceAlarmTypes.add(result.bit27);
            deviceAlarmTypes.add(result.bit28);
            deviceAlarmTypes.add(result.bit29);
            deviceAlarmTypes.add(result.bit30);
            deviceAlarmTypes.add(result.bit31);
        }
        return deviceAlarmTypes;
    }

    /**
     * deviceAlarmTypes prints as [] until getAlarmTypes has filled it, even when result already
     * holds data.
     */
    @Override
    public String toString() {
        return "StainInfoResult{" +
                "requestId='" + requestId + '\'' +
                ", result=" + result +
                ", deviceAlarmTypes=" + deviceAlarmTypes +
                '}';
    }

    /**
     * Gson fills these private fields by reflection, and a missing bit key leaves its field at 0,
     * which then appears as 0 in the list.
     */
    public static class Result implements IJsonEntity {
        @SerializedName("bit0")
        private int bit0;
        @SerializedName("bit1")
        private int bit1;
        @SerializedName("bit2")
        private int bit2;
        @SerializedName("bit3")
        private int bit3;
        @SerializedName("bit4")
        private int bit4;
        @SerializedName("bit5")
        private int bit5;
        @SerializedName("bit6")
        private int bit6;
        @SerializedName("bit7")
        private int bit7;
        @SerializedName("bit8")
        private int bit8;
        @SerializedName("bit9")
        private int bit9;
        @SerializedName("bit10")
        private int bit10;
        @SerializedName("bit11")
        private int bit11;
        @SerializedName("bit12")
        private int bit12;
        @SerializedName("bit13")
        private int bit13;
        @SerializedName("bit14")
        private int bit14;
        @SerializedName("bit15")
        private int bit15;
        @SerializedName("bit16")
        private int bit16;
        @SerializedName("bit17")
        private int bit17;
        @SerializedName("bit18")
        private int bit18;
        @SerializedName("bit19")
        private int bit19;
        @SerializedName("bit20")
        private int bit20;
        @SerializedName("bit21")
        private int bit21;
        @SerializedName("bit22")
        private int bit22;
        @SerializedName("bit23")
        private int bit23;
        @SerializedName("bit24")
        private int bit24;
        @SerializedName("bit25")
        private int bit25;
        @SerializedName("bit26")
        private int bit26;
        @SerializedName("bit27")
        private int bit27;
        @SerializedName("bit28")
        private int bit28;
        @SerializedName("bit29")
        private int bit29;
        @SerializedName("bit30")
        private int bit30;
        @SerializedName("bit31")
        private int bit31;
        /**
         * Prints the fields in string order (bit0, bit1, bit10 through bit19, bit2, bit20 and so
         * on), not in numeric order, so read logs by name rather than by position.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "bit0=" + bit0 +
                    ", bit1=" + bit1 +
                    ", bit10=" + bit10 +
                    ", bit11=" + bit11 +
                    ", bit12=" + bit12 +
                    ", bit13=" + bit13 +
                    ", bit14=" + bit14 +
                    ", bit15=" + bit15 +
                    ", bit16=" + bit16 +
                    ", bit17=" + bit17 +
                    ", bit18=" + bit18 +
                    ", bit19=" + bit19 +
                    ", bit2=" + bit2 +
                    ", bit20=" + bit20 +
                    ", bit21=" + bit21 +
                    ", bit22=" + bit22 +
                    ", bit23=" + bit23 +
                    ", bit24=" + bit24 +
                    ", bit25=" + bit25 +
                    ", bit26=" + bit26 +
                    ", bit27=" + bit27 +
                    ", bit28=" + bit28 +
                    ", bit29=" + bit29 +
                    ", bit3=" + bit3 +
                    ", bit30=" + bit30 +
                    ", bit31=" + bit31 +
                    ", bit4=" + bit4 +
                    ", bit5=" + bit5 +
                    ", bit6=" + bit6 +
                    ", bit7=" + bit7 +
                    ", bit8=" + bit8 +
                    ", bit9=" + bit9 +
                    '}';
        }
    }
}

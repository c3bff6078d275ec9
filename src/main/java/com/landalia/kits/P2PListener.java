/*
 * Receives P2P SDK callbacks and keeps no state between them. Timed alarms are passed unchanged to
 * GDevAlarmKits.alarmingWithPath. Rejects are logged, and their reason code is turned into a
 * ResponseCode by fromResponseCode and matched to a string resource; a nonzero first extra code is
 * also formatted as hex. RTSP notices are logged, and every other callback has an empty body.
 */
package com.landalia.kits;

import p2p.P2PCallback;

import android.util.Log;

import com.landalia.base_appenv.AppEnv;
import com.landalia.impl_backstage_task.g_event.kits.GDevAlarmKits;
import com.landalia.res_shared.R;

/**
 * 此类为P2P回调接口实现类，接SDK的P2PListener回调事件
 */
@Deprecated
public class P2PListener implements P2PCallback {
    /**
     * Maps SDK reject reason codes to named constants. The values run 0 to 16 and 18 to 20, and
     * code 17 has no constant; NONE (100) doubles as the fallback for any code not listed.
     */
    public enum ResponseCode {
        WRONG_PASSWORD(0), LINE_BUSY(1), UNKNOWN_REASON(2), ID_DISABLED(3), ID_EXPIRED(4), ID_INACTIVE(5), CONNECTION_FAILED_1(6), POWER_DOWN(7), CONNECTION_FAILED_2(8), HUNG_UP(9), CONNECTION_FAILED_3(10), NOBODY_ANSWERS(11), INTERNAL_ERROR(12), CONNECTION_FAILED_4(13), NO_SUPPORT(14), SDK_ERROR(15), INSUFFICIENT_PERMISSIONS(16), TIME_LIMIT_4G(18), DEVICE_NOT_SUPPORT(19), NO_FLOWS(20), NONE(100);
        int code;

        ResponseCode(int i) {
            code = i;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches,
         * or NONE; for example, 13 gives CONNECTION_FAILED_4, while 17 or -1 give NONE.
         */
        public static ResponseCode fromResponseCode(int i) {
            for (ResponseCode responseCode : values()) {
                if (responseCode.getCode() == i) {
                    return responseCode;
                }
            }
            return NONE;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Audio and video frames arrive here and are ignored, and the other empty overrides below
     * likewise take no action.
     */
    @Override
    public void vRecvAudioVideoData(byte[] data, int length, int type, long timestamp, byte[] extra, int extraLength, long extraTimestamp) {
    }

    /**
     * 报警消息
     */
    @Override
    public void vAllarmingWitghTime(String contactId, int channel, int alarmType, int year, int month, int day,
                                    String year_month_day, String hour_min_sec, String msg_id, String file_name,
                                    int res) {
        // Every argument is forwarded as it arrives, including the separate date fields and the
        // preformatted date and time strings, and none is checked here.
        GDevAlarmKits.alarmingWithPath(contactId, channel, alarmType, year, month, day, year_month_day, hour_min_sec, msg_id, file_name, res);
    }

    @Override
    public void vAccept(int type, int state, int channel) {
    }

    @Override
    public void vReject(String contactId, int reasonCode, int exCode1, int exCode2, int channelId) {
        // The raw codes are logged before mapping, so values outside ResponseCode, which become
        // NONE, still show up in the log.
        Log.e("P2PListener", "reason_code = " + reasonCode + ", exCode1 = " + exCode1 + ", excode2 = " + exCode2 + ", channelId = " + channelId);
        // Codes 8 and 13 share the connection-failure text, and codes 6 and 10 share another text,
        // so which code of a pair occurred shows only in the log line above.
        switch (ResponseCode.fromResponseCode(reasonCode)) {
            case WRONG_PASSWORD:
                //密码错误
                AppEnv.APP.getResources().getString(R.string.password_error);
                break;
            case LINE_BUSY:
                AppEnv.APP.getResources().getString(R.string.busy);
                break;
            case UNKNOWN_REASON:
                AppEnv.APP.getResources().getString(R.string.none);
                break;
            case ID_DISABLED:
                AppEnv.APP.getResources().getString(R.string.id_disabled);
                break;
            case ID_EXPIRED:
                AppEnv.APP.getResources().getString(R.string.id_overdate);
                break;
            case ID_INACTIVE:
                AppEnv.APP.getResources().getString(R.string.id_inactived);
                break;
            case POWER_DOWN:
                AppEnv.APP.getResources().getString(R.string.powerdown);
                break;
            case CONNECTION_FAILED_2:
            case CONNECTION_FAILED_4:
                AppEnv.APP.getResources().getString(R.string.conn_fail);
                break;
            case CONNECTION_FAILED_1:
            case CONNECTION_FAILED_3:
                AppEnv.APP.getResources().getString(R.string.other_was_checking);
                break;
            case NOBODY_ANSWERS:
                AppEnv.APP.getResources().getString(R.string.no_body);
                break;
            case INTERNAL_ERROR:
                AppEnv.APP.getResources().getString(R.string.internal_error);
                break;
            case INSUFFICIENT_PERMISSIONS:
                AppEnv.APP.getResources().getString(R.string.insufficient_permissions);
                break;
            case DEVICE_NOT_SUPPORT:
                AppEnv.APP.getResources().getString(R.string.AA2364);
                break;
            case NO_FLOWS:
                AppEnv.APP.getResources().getString(R.string.AA2234);
                break;
            case NO_SUPPORT:
                AppEnv.APP.getResources().getString(R.string.device_not_support);
                break;
            case TIME_LIMIT_4G:
                AppEnv.APP.getResources().getString(R.string.AA2271);
                break;
            // Hang-up (9) and SDK error (15) look up no string at all.
            case HUNG_UP:
            case SDK_ERROR:
                break;
            // Reached by NONE, which covers code 100 and every unknown code such as 17; these get
            // the same connection-failure string as codes 8 and 13.
            default:
                AppEnv.APP.getResources().getString(R.string.conn_fail);
                break;
        }
        // Zero means there is no extra code; any other value is rendered in hex, so 255 becomes
        // ff.
        if (exCode1 != 0) {
            Integer.toHexString(exCode1);
        }
    }

    @Override
    public void vRetPlaySize(int width, int height, int channel, boolean changed) {
    }

    @Override
    public void vRetPlayNumber(int count, int channel, int[] values) {
    }

    @Override
    public void vRetPlayBackPos(int length, int position, int channel) {
    }

    @Override
    public void vRetPlayBackStatus(int status, int channel) {
    }

    @Override
    public void vConnectReady(int channel) {
    }

    @Override
    public void vChangeVideoMask(int mask, int channel) {
    }

    @Override
    public void vCalling(boolean master, String contactId, int type, int channel) {
    }

    @Override
    public void vAllarming(String contactId, int type, boolean support, int group, int item, boolean delayed) {
    }

    @Override
    public void vRetNewSystemMessage(int type, int count) {
    }

    @Override
    public void vRetPostFromeNative(int what, int arg1, int arg2, int arg3, String msg, int channel) {
    }

    @Override
    public void vRetUserData(int channel, byte type, byte subType, int[] data) {
    }

    @Override
    public void vRetRTSPNotify(int arg, String msg) {
        // RTSP notices are only logged, under their own tag rather than the class name.
        Log.e("vRetRTSPNotify", "arg2=" + arg + "--msg=" + msg);
    }

    @Override
    public void vGXNotifyFlag(int flag) {

    }
}

/*
 * Turns an incoming AlarmMessage into display text. getAlarmMessage passes the message's fields to
 * getAlarmType, which switches on the numeric alarm type and picks a localized string resource.
 * For types 1 and 6 it also looks up the triggering defence area in DefenceAreaDB. It then appends
 * a sensor or remote label with that area's stored name, or a computed area number when no name is
 * stored.
 */
package com.landalia.impl_monitor.utils;

import android.text.TextUtils;

import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.compo_api_push.entity.AlarmMessage;
import com.landalia.database_shared.olddb.defence_area.DefenceArea;
import com.landalia.database_shared.olddb.defence_area.DefenceAreaDB;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.res_shared.R_2;

public class AlarmUtils {

    /**
     * callId is forwarded as the device id for the defence-area lookup. An empty custom
     * description is passed, so type 999 contributes no text from this path.
     */
    public static String getAlarmMessage(String callId, AlarmMessage alarmMessage) {
        StringBuffer stringBuffer = new StringBuffer();
        String content = getAlarmType(callId, alarmMessage.getAlarmId(), alarmMessage.getAlarmType(),alarmMessage.isSupport(),alarmMessage.getGroup(),alarmMessage.getItem(),"");

        String deviceId = alarmMessage.getAlarmId();
        if(!TextUtils.isEmpty(deviceId)){
          GwCompoMediator.getInstance().getCompoApi(IDevListApi.class).getDeviceName(deviceId);
        }

        stringBuffer.append(content);
        return stringBuffer.toString();
    }

    /**
     * Unknown types fall to not_know. Several types share one message: 13 and 54 both give
     * guest_coming, and 7 and 63 both give allarm_type4. Types 1 and 6 add text only when
     * isSupport is true; otherwise the returned string is empty.
     */
    private static String getAlarmType(String id, String alarmId, int alarmType, boolean isSupport, int group, int item,String customDesc) {
        StringBuffer stringBuffer = new StringBuffer();
        switch (alarmType) {
            case 1:
                String area;
                if (isSupport) {
                    // A group below 1 is labelled as a remote, and any other group as a sensor.
                    String SES = group < 1 ? AppEnv.APP.getResources().getString(R_2.string.remote) : AppEnv.APP.getResources().getString(R_2.string.sensor);
                    // The lookup takes a template carrying group and item. It returns the matching
                    // stored area for this device, or null when none is saved.
                    DefenceArea defenceArea = new DefenceArea();
                    defenceArea.setGroup(group);
                    defenceArea.setItem(item);
                    defenceArea = DefenceAreaDB.findDefenceAreaByDeviceID(AppEnv.APP,
                            id, alarmId, defenceArea);
                    if (defenceArea == null) {
                        // Without a stored name, the area number is (group - 1) * 8 + (item + 1),
                        // so each group spans eight items. For example, group 1 item 0 gives 1,
                        // and group 2 item 3 gives 8 + 4 = 12.
                        area = SES + ":" + AppEnv.APP.getResources().getString(R_2.string.area) + ((group - 1) * 8 + (item + 1));
                    } else {
                        area = SES + ":" + defenceArea.getName();
                    }
                    stringBuffer.append(GwContextUtils.getString(R_2.string.allarm_type1));
                    // The header and the area are separated by three spaces and a newline, so the
                    // area label appears on its own line under the alarm title.
                    stringBuffer.append("   ");
                    stringBuffer.append("\n");
                    stringBuffer.append(area);
                }
                break;
            case 2:
                stringBuffer.append(GwContextUtils.getString(R_2.string.alarm_type_md));
                break;
            case 3:
                stringBuffer.append(GwContextUtils.getString(R_2.string.allarm_type3));
                break;
            case 5:
                stringBuffer.append(GwContextUtils.getString(R_2.string.allarm_type5));
                break;
            case 6:
                // Same zone lookup as type 1, but here the low-voltage title is appended before
                // the lookup rather than after it. The final layout, title then newline then area,
                // is the same.
                if (isSupport) {
                    String voltage = GwContextUtils.getString(R_2.string.low_voltage_alarm);
                    stringBuffer.append(voltage);
                    stringBuffer.append("   ");
                    stringBuffer.append("\n");
                    String SES = group < 1 ? AppEnv.APP.getResources().getString(R_2.string.remote) : AppEnv.APP.getResources().getString(R_2.string.sensor);
                    DefenceArea defenceArea = new DefenceArea();
                    defenceArea.setGroup(group);
                    defenceArea.setItem(item);
                    defenceArea = DefenceAreaDB.findDefenceAreaByDeviceID(AppEnv.APP,
                            id, alarmId, defenceArea);
                    if (defenceArea == null) {
                        area = SES + ":" + AppEnv.APP.getResources().getString(R_2.string.area) + ((group - 1) * 8 + (item + 1));
                    } else {
                        area = SES + ":" + defenceArea.getName();
                    }
                    stringBuffer.append(area);
                }
                break;
            case 7:
                stringBuffer.append(GwContextUtils.getString(R_2.string.allarm_type4));
                break;
            case 8:
                stringBuffer.append(GwContextUtils.getString(R_2.string.defence));
                break;
            case 9:
                stringBuffer.append(GwContextUtils.getString(R_2.string.no_defence));
                break;
            case 10:
                stringBuffer.append(GwContextUtils.getString(R_2.string.battery_low_alarm));
                break;
            case 13:
                stringBuffer.append(GwContextUtils.getString(R_2.string.guest_coming));
                break;
            case 15:
                stringBuffer.append(GwContextUtils.getString(R_2.string.record_failed));
                break;
            case 99:
                stringBuffer.append(GwContextUtils.getString(R_2.string.mask_detection_tip));
                break;
            case 42:
                stringBuffer.append(GwContextUtils.getString(R_2.string.door_alarm));
                break;
            case 54:
                stringBuffer.append(GwContextUtils.getString(R_2.string.guest_coming));
                break;
            case 63:
                stringBuffer.append(GwContextUtils.getString(R_2.string.allarm_type4));
                break;
            case 999:
                // The only case that uses the caller's text verbatim instead of a resource string.
                stringBuffer.append(customDesc);
                break;
            default:
                stringBuffer.append(GwContextUtils.getString(R_2.string.not_know));
                break;
        }
        return stringBuffer.toString();
    }
}

/*
 * Handles preset camera positions. It picks the next free preset index, maps between preset
 * numbers and snapshot paths under prepoint/userId, and sends preset commands to a device. Each
 * command is a four-byte array whose third and fourth bytes carry type and point. The overloads
 * without deviceIp look the contact up in the friend list and use its device IP, or 0 when no
 * contact is found.
 */
package com.landalia.impl_monitor.utils;

import command.DeviceCommandApi;

import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;

import java.io.File;
import java.util.Arrays;

public class PrePointUtils {
    public static final String PRE_POINT_PATH = StorageManager.getPicPath() + File.separator + "prepoint";

    /**
     * 获取预置点序号
     */
    public static int getNextItem(int[] itemIs) {
        if (itemIs.length == 0) {
            return 0;
        }
        // Sorting is done in place, so the caller's array is reordered; binarySearch below relies
        // on this ordering.
        Arrays.sort(itemIs);
        // Returns the smallest non-negative index not present: {0, 1, 3} gives 2, and {0, 1, 2}
        // gives 3. Checking 0 through length always finds a gap, because n values cannot cover n +
        // 1 candidates.
        for (int i = 0; i <= itemIs.length; i++) {
            if (Arrays.binarySearch(itemIs, i) < 0) {
                return i;
            }
        }
        return -1;
    }

    public static int getPointFromPointPath(String pointPath) {
        try {
            // Only the single character just before the last dot is parsed, so dev_3.jpg gives 3.
            // Paths shorter than five characters return 0, and so does a path with no dot, because
            // it throws inside the try.
            if (pointPath != null && pointPath.length() >= 5) {
                return GwNumUtils.INSTANCE.parseInt(String.valueOf(pointPath
                        .charAt(pointPath.lastIndexOf(".") - 1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * path format is :devId_point.jpg
     */
    public static String getPrepointPath(String devId, int point) {
        String userId = "";
        // A missing account component leaves an empty user folder segment in the path.
        AccountSPApi iLoginApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (iLoginApi != null) {
            userId = iLoginApi.getUserId();
        }
        return PRE_POINT_PATH + File.separator + userId + File.separator + devId + "_" + point + ".jpg";
    }

    public static void setHxstPrePoints(String id, String password, int type,
                                        int point) {
        int deviceIp = 0;
        Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().getContactById(id);
        // Nothing is sent for an empty password, and a null password throws here.
        if (password.length() > 0) {
            byte[] order = new byte[4];
            order[0] = -5;
            order[1] = 0;
            // type and point are narrowed to a byte, so values above 127 wrap; for example, 200
            // becomes -56.
            order[2] = (byte) type;
            order[3] = (byte) point;
            DeviceCommandApi.getInstance().sendCommand(id, password, order,
                    contact != null ? contact.getDeviceIp() : deviceIp);
        }
    }

    public static void setPrePoints(String id, String password, int type,
                                    int point) {
        int deviceIp = 0;
        Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().getContactById(id);
        if (password.length() > 0) {
            byte[] order = new byte[4];
            order[0] = 87;
            order[1] = 0;
            order[2] = (byte) type;
            order[3] = (byte) point;
            DeviceCommandApi.getInstance().sendCommand(id, password, order,
                    contact == null ? 0 : contact.getDeviceIp());
            // For types 1 and 3, a second command with an empty payload follows the preset
            // command.
            if (type == 1 || type == 3) {
                byte[] delay = new byte[]{};
                DeviceCommandApi.getInstance().sendCommand(id, password, delay,
                        contact != null ? contact.getDeviceIp() : deviceIp);
            }
        }
    }

    public static void setHxstPrePoints(String id, String password, int type,
                                        int point, int deviceIp) {
        if (password.length() > 0) {
            byte[] order = new byte[4];
            order[0] = -5;
            order[1] = 0;
            order[2] = (byte) type;
            order[3] = (byte) point;
            DeviceCommandApi.getInstance().sendCommand(id, password, order,
                    deviceIp);
        }
    }

    public static void setPrePoints(String id, String password, int type,
                                    int point, int deviceIp) {
        if (password.length() > 0) {
            byte[] order = new byte[4];
            order[0] = 87;
            order[1] = 0;
            order[2] = (byte) type;
            order[3] = (byte) point;
            DeviceCommandApi.getInstance().sendCommand(id, password, order,
                    deviceIp);
            if (type == 1 || type == 3) {
                byte[] delay = new byte[]{};
                DeviceCommandApi.getInstance().sendCommand(id, password, delay,
                        deviceIp);
            }
        }
    }
}

/*
 * Converts guest permissions between a numeric value and a list of PermissionItem rows for display
 * and editing. permissionItemsToLong starts from a default value (21 for IoT devices, 5
 * otherwise), applies each item's index and state, and falls back to that default if the result is
 * zero. buildPermissionItems goes the other way: it reads each position of a G or T permission
 * value and picks which rows to show from the device's abilities.
 */
package app.nordarel;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.PermissionDescribeUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.res_shared.R;
import com.landalia.sharedevice.entity.GuestPermission;
import com.landalia.sharedevice.entity.PermissionItem;

import java.util.ArrayList;
import java.util.List;

public abstract class GuestPermissionUtils {

    /**
     * 把权限项列表转换为Long权限数值.
     */
    public static long permissionItemsToLong(List<PermissionItem> permissionItemList, boolean mIsIotDev) {
        RaltaraLogUtils.longLog("GuestPermissionUtils", "permissionItemList2Long(..), isIotDev = " + mIsIotDev + ", permissionItemList = " + permissionItemList);
        GuestPermission guestPermission;

        // An empty list skips the loop and returns this default unchanged; a null list fails at
        // size().
        if (mIsIotDev) {
            //IoT设备的默认来宾权限
            guestPermission = new GuestPermission(21L);
        } else {
            //普通设备的默认来宾权限
            guestPermission = new GuestPermission(5L);
        }

        //遍历 getPermissionItems, 逐个设置权限, 并组合成完整的权限
        if (permissionItemList.size() > 0) {
            for (int i = 0; i < permissionItemList.size(); i++) {
                PermissionItem permissionItem = permissionItemList.get(i);

                int index = permissionItem.getIndex();
                int state = permissionItem.getState();
                guestPermission.setItemPermission(index, state);
            }
            // For example, if the applied states leave the value at 0, IoT devices get 21 and
            // others get 5, the same as for an empty list.
            if (0 == guestPermission.getPermission()) {
                //计算结果为没有权限时, 返回默认权限
                if(mIsIotDev) return 21L;
                else return 5L;
            }
        }

        RaltaraLogUtils.i("GuestPermissionUtils", "guestPermission = " + guestPermission.toString());
        return guestPermission.getPermission();
    }

    /**把G权限或T权限的权限值转换为权限列表, 用于界面展示和编辑*/
    public static List<PermissionItem> buildPermissionItems(GuestPermission guestPermission, Contact devInfo) {
        // Returns null, not an empty list, when either input is missing, so callers must check for
        // null.
        if (guestPermission == null || devInfo == null) {
            RaltaraLogUtils.i("GuestPermissionUtils", "generatePermissionItemList(), (guestPermission == null || devInfo == null) == TRUE, so: permissionItemList = null");
            return null;
        }

        List<PermissionItem> permissionItemList = new ArrayList<>();

        if (guestPermission.isGPermission()) {   //G 权限
            // G positions run from 2 through 8, and position 2 is read-only. Positions 3, 6 and 7
            // appear only when the device qualifies: 3 needs isSupportShakeHead, 6 a contact that
            // is not smart-home, and 7 contactType 5.
            for (int i = 2; i <= 8; i++) {
                boolean editable = i != 2;  //第2位不可编辑

                int state = guestPermission.getItemPermission(i);
                String name = PermissionDescribeUtils.getGPermissionName(i);
                // G rows carry no description and pass false as the second constructor argument,
                // while T rows pass true.
                String description = null;
                if (i == 3) {
                    if(devInfo.isSupportShakeHead()){
                        PermissionItem permissionItem = new PermissionItem(i, false, editable, state, name, description);
                        permissionItemList.add(permissionItem);
                    }
                }else if(i == 6){
                    if(!devInfo.isSmartHomeContatct()) {
                        //非智能家居设备才使用权限6
                        PermissionItem permissionItem = new PermissionItem(i, false, editable, state, name, description);
                        permissionItemList.add(permissionItem);
                    }
                }else if(i == 7){
                    //设备类型为5时才使用权限7
                    if(devInfo.contactType == 5) {
                        PermissionItem permissionItem = new PermissionItem(i, false, editable, state, name, description);
                        permissionItemList.add(permissionItem);
                    }
                }else {
                    PermissionItem permissionItem = new PermissionItem(i, false, editable, state, name, description);
                    permissionItemList.add(permissionItem);
                }
            }
        } else {                                  //T 权限
            // T positions 4 through 6 are always listed, and position 4 is read-only.
            for (int i = 4; i <= 6; i++) {
                boolean editable = i != 4;      //第4位不可编辑

                int state = guestPermission.getItemPermission(i);
                String name = PermissionDescribeUtils.getTPermissionName(i);
                String description;
                // Position 5's description depends on whether the device model component reports
                // PTZ support for this contactId. If that component is not available, the
                // not-supported text is used.
                if (i==5) {
                    //根据设备能力判断是否支持云台
                    IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                    if(devModelInfoApi != null && devModelInfoApi.isSupportPtz(devInfo.contactId)){
                        description = GwContextUtils.getString(R.string.AA2571);
                    }else{
                        description =GwContextUtils.getString(R.string.prinodex_permission_not_support_ptz);
                    }
                } else {
                    description = PermissionDescribeUtils.getTPermissionDescribe(i);
                }
                PermissionItem permissionItem = new PermissionItem(i, true, editable, state, name, description);
                permissionItemList.add(permissionItem);
            }
        }

        RaltaraLogUtils.i("GuestPermissionUtils", "generatePermissionItemList(), permissionItemList = " + permissionItemList);
        return permissionItemList;

    }
}

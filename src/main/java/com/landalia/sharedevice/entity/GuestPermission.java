package com.landalia.sharedevice.entity;

import com.landalia.dev_permisssion.ContactPermissionUtils;
import com.landalia.dev_permisssion.GPermissionFlag;
import com.landalia.dev_permisssion.TPermissionFlag;

/**
 * A guest's permission value in the G (showCapabilityIndex 0) or T (1) bit layout, with the mask
 * of the bits the device supports. Each permission item is one bit, addressed by its index.
 */
public class GuestPermission {
    /** The G items a device with permission management supports: base, shake head, speak, playback, defence, unlock, alarm messages. */
    public static final long G_DEFAULT_SUPPORT_PERMISSION = GPermissionFlag.BASE_PERMISSION_MASK
            | GPermissionFlag.SHAKE_HEAD_MASK | GPermissionFlag.SPEAK_MASK | GPermissionFlag.PLAYBACK_MASK
            | GPermissionFlag.SET_DEFENCE_MASK | GPermissionFlag.UNLOCK_DEVICE_MASK | GPermissionFlag.RECEIVE_ALARM_MSG_MASK;
    /** An old G device knows only the base permission. */
    public static final long G_OLD_DEFAULT_SUPPORT_PERMISSION = GPermissionFlag.BASE_PERMISSION_MASK;
    /** The three T categories. */
    public static final long T_DEFAULT_SUPPORT_PERMISSION = TPermissionFlag.CATEGORY_1_MASK
            | TPermissionFlag.CATEGORY_2_MASK | TPermissionFlag.CATEGORY_3_MASK;

    private final int showCapabilityIndex;
    private long permission;
    private final long supportPermission;

    /** A G value whose every bit counts as supported. */
    public GuestPermission(long permission) {
        this(0, permission, -1L);
    }

    public GuestPermission(int showCapabilityIndex, long permission, long supportPermission) {
        this.showCapabilityIndex = showCapabilityIndex;
        this.permission = permission;
        this.supportPermission = supportPermission;
    }

    public boolean isGPermission() {
        return showCapabilityIndex == 0;
    }

    public long getPermission() {
        return permission;
    }

    /** 1 when bit [index] is set, 0 when clear, -1 when the device does not support it. */
    public int getItemPermission(int index) {
        if (((supportPermission >> index) & 1L) == 0) {
            return -1;
        }
        return (int) ((permission >> index) & 1L);
    }

    /** State 1 sets bit [index], 0 clears it; any other state leaves it as it is. */
    public void setItemPermission(int index, int state) {
        if (state == 0 || state == 1) {
            permission = ContactPermissionUtils.getPermissionByIndex(permission, index, state);
        }
    }

    @Override
    public String toString() {
        return "GuestPermission{showCapabilityIndex=" + showCapabilityIndex + ", permission=" + permission
                + ", supportPermission=" + supportPermission + "}";
    }
}

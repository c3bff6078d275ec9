/*
 * Static checks over device data: filtering a device list down to 868-type hotspots by SSID
 * prefix, and testing a contact's feature bits or a main type and model pair. No state is kept
 * between calls.
 */
package com.landalia.lib_saas.utils;

import android.text.TextUtils;

import com.landalia.contact.Contact;
import com.landalia.lib_saas.constants.ApTag;
import com.landalia.lib_saas.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * @className DeviceUtils
 * @description 设备相关工具类
 */
public class DeviceUtils {

    /**
     * 从设备列表中获取指定类型的 AP 设备
     */
    public static List<LocalDevice> getApDeviceListByType(List<LocalDevice> deviceList, int type) {
        List<LocalDevice> aps = new ArrayList<>();
        // Any type other than AP_868 yields an empty list, and deviceList must not be null;
        // "GW_AP_12" is kept, while "GW_AP_012" and "GW_IPC_12" are not.
        if (type == ApUtils2.AP_868) {
            for (LocalDevice localDevice : deviceList) {
                if (localDevice == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(localDevice.name)
                        && localDevice.name.startsWith(ApTag.APTAG_AP)
                        && !localDevice.name.startsWith(ApTag.IOT_AP)) {
                    aps.add(localDevice);
                }
            }
        }
        return aps;
    }

    public static boolean isHXSTDevice(Contact mContact) {
        // 使用第10位来判断是否属于hxst设备
        if (mContact != null && mContact.getConfigFunction() >= 0) {
            // Bit 9 counted from 0: a value of 512 gives (512 >> 9) & 1 = 1, true, while 511 gives
            // 0; negative values are rejected before the shift.
            return 1 == ((mContact.getConfigFunction() >> 9) & 0x1);
        }
        return false;
    }

    /**
     * 是否是868设备，同时通过类型和型号判断
     *
     * @param mainType  主类型
     * @param viewModel 型号
     * @return 是否是868设备
     */
    public static boolean is868Device(int mainType, int viewModel) {
        // Only main type 7 paired with one of the six listed models counts.
        if (mainType == 7) {
            switch (viewModel) {
                case 30:
                case 31:
                case 32:
                case 8:
                case 18:
                case 28:
                    return true;
            }
        }
        return false;
    }
}

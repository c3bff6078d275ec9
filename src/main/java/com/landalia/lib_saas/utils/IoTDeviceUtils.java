/*
 * Decides from a numeric contact id, by its range alone, whether a contact is an IoT device.
 */
package com.landalia.lib_saas.utils;

import android.text.TextUtils;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.contact.Contact;

/**
 * @className IoTDeviceUtils
 * @deprecated
 */
@Deprecated
public class IoTDeviceUtils {

    /**
     *  物联设备的  uid 起始值
     */
    private static final  long START_ID_OF_IOT_DEVICE = 0x100000000L;

    /**
     *  是否是 IoT 设备
     */
    @Deprecated
    public static boolean isIoTDevice(Contact contact) {
        if(contact == null) {
            return false;
        }
        return isIoTDevice(contact.contactId);
    }

    /**
     *  是否是 IoT 设备
     */
    @Deprecated
    public static boolean isIoTDevice(String contactId) {

        if(TextUtils.isEmpty(contactId)) {
            return false;
        }
        long id;
        try {
            // Only NumberFormatException is caught here, so any other exception from GwNumUtils
            // reaches the caller.
            id = GwNumUtils.INSTANCE.parseLong(contactId);
        } catch (NumberFormatException  err) {
            return false;
        }



        // IoT ids are negative or above 2^32: "4294967297" is true, while exactly "4294967296" and
        // "123" are false.
        return id < 0 || id > START_ID_OF_IOT_DEVICE;
    }
}

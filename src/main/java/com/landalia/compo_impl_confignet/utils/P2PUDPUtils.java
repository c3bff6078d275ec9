/*
 * Builds a 48-byte message from a numeric password and app id, each converted to 5 bytes, with the
 * password encrypted by DeviceCommandApi before it is placed.
 */
package com.landalia.compo_impl_confignet.utils;

import command.DeviceCommandApi;

import android.util.Log;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;

import java.util.Arrays;

public class P2PUDPUtils {
    /**
     * 获取设定初始密码需要的data
     */
    public static byte[] getUDPSetInitPwdData(String appId, String pwd) {
        byte[] pwdInt5 = ByteUtils.intToByte5(GwNumUtils.INSTANCE.parseInt(pwd));
        byte[] pwdEncodes = DeviceCommandApi.getInstance().encryptBytes(pwdInt5);
        byte[] appIdInt5 = ByteUtils.intToByte5(GwNumUtils.INSTANCE.parseInt(appId));

        // Byte 0 is set to 48, the encrypted password starts at offset 4 and the app id fills
        // offsets 44 to 48, while untouched bytes stay zero; encrypted output longer than 40 bytes
        // would run into the app id's bytes.
        byte[] message = new byte[48];
        message[0] = 48;
        System.arraycopy(pwdEncodes, 0, message, 4, pwdEncodes.length);
        System.arraycopy(appIdInt5, 0, message, 44, appIdInt5.length);
        Log.e("dxs", "mssage-->" + Arrays.toString(message) + "app-->" + appId);
        return message;
    }
}

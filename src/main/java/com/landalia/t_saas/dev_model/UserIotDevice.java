/*
 * Changes one device's push setting from a string value, reporting to OnWriteUserListener.
 */
package com.landalia.t_saas.dev_model;

import com.landalia.t_saas.kits.dev_model.OnWriteUserListener;

public interface UserIotDevice {

    void modifyPush(String deviceId, String value, OnWriteUserListener isOpenPush);

}

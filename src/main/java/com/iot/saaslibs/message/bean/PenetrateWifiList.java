/*
 * Sends the second constructor argument as the plain string value of "data", not wrapped in an
 * object.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class PenetrateWifiList extends PenetrateBase {

    @SerializedName("data")
    private String data;

    public PenetrateWifiList(int type, String wifiPwd) {
        super(type);
        this.data = wifiPwd;
    }
}

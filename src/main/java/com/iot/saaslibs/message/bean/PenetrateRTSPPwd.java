/*
 * Sends a password inside a "data" object keyed "password".
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class PenetrateRTSPPwd extends PenetrateBase {

    @SerializedName("data")
    private RTSPPwd data;

    public PenetrateRTSPPwd(int type) {
        super(type);
    }

    /**
     * Each call replaces data with a new wrapper; before the first call data is null and Gson
     * omits the "data" key.
     */
    public void setPwd(String pwd) {
        data = new RTSPPwd(pwd);
    }

    public static class RTSPPwd {
        @SerializedName("password")
        public String pwd;

        public RTSPPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}

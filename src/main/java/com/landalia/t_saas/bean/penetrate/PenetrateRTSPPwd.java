/*
 * Follows the same pattern for a password. setPwd wraps it in a new RTSPPwd under data.password
 * and replaces any earlier one, and before the first call data stays null.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateRTSPPwd extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    private RTSPPwd data;

    public PenetrateRTSPPwd(int type) {
        super(type);
    }

    public void setPwd(String pwd) {
        this.data = new RTSPPwd(pwd);
    }

    public static class RTSPPwd implements IJsonEntity {
        @SerializedName("password")
        public String pwd;

        public RTSPPwd(String pwd) {
            this.pwd = pwd;
        }
    }

}

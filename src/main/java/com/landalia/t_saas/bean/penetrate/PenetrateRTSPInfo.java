/*
 * A pass-through message carrying one string under data.cmdString. setInfo replaces data with a
 * new RTSPInfo on each call, and until the first call data is null, which Gson leaves out of the
 * output by default.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateRTSPInfo extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    private RTSPInfo data;

    public PenetrateRTSPInfo(int type) {
        super(type);
    }

    public void setInfo(String accountPwd) {
        this.data = new RTSPInfo(accountPwd);
    }

    public static class RTSPInfo implements IJsonEntity {
        @SerializedName("cmdString")
        public String accountPwd;

        public RTSPInfo(String accountPwd) {
            this.accountPwd = accountPwd;
        }
    }

}

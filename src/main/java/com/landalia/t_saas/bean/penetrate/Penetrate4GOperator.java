/*
 * Builds a pass-through message carrying one "mccmnc" string inside "data", beside the inherited
 * "type". The caller passes either a ready Data object or the raw string, which the second
 * constructor wraps.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class Penetrate4GOperator extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    private Data data;

    public Penetrate4GOperator(int type, Data data) {
        super(type);
        this.data = data;
    }

    public Penetrate4GOperator(int type, String mccmnc) {
        super(type);
        this.data = new Data(mccmnc);
    }

    public static class Data implements IJsonEntity {
        @SerializedName(value = "mccmnc")
        String mccmnc;//mcc与mnc的组合

        public Data(String mccmnc) {
            this.mccmnc = mccmnc;
        }
    }
}

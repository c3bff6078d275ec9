/*
 * A pass-through message sending a time string under data.time. data is created eagerly so callers
 * set data.time directly, and a time left null is omitted by Gson's default.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateSyncTime extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    public Data data = new Data();

    public PenetrateSyncTime(int type) {
        super(type);
    }

    public static class Data implements IJsonEntity {
        @SerializedName(value = "time")
        public String time;
    }

}

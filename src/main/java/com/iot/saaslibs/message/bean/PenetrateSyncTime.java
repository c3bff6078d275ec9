/*
 * Sends a time string as "time" inside "data", beside the inherited type.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class PenetrateSyncTime extends PenetrateBase {

    /**
     * Created eagerly; while time is null Gson omits it and "data" is written as {}.
     */
    @SerializedName("data")
    public Data data = new Data();

    public PenetrateSyncTime(int type) {
        super(type);
    }

    public static class Data {
        @SerializedName("time")
        public String time;
    }

}

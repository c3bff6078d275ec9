/*
 * Wraps a single mode value in a "data" object beside the inherited type.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class PenetrateNetMode extends PenetrateBase {

    /**
     * AP配网
     */
    public static final int AP_MODE = 1;

    /**
     * 联网模式
     */
    public static final int NET_MODE = 0;

    /**
     * Created eagerly so callers can assign data.mode directly; if left untouched, mode is 0,
     * which equals NET_MODE.
     */
    @SerializedName("data")
    public Data data = new Data();

    public PenetrateNetMode(int type) {
        super(type);
    }

    public static class Data {
        @SerializedName("mode")
        public int mode;
    }

}

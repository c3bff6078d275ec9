/*
 * A pass-through message with one mode number at data.mode. data is created eagerly, so callers
 * can set data.mode right after construction without a null check.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateNetMode extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    public Data data = new Data();

    /**
     * These are the two mode values defined here. An untouched data.mode is 0, which equals
     * NET_MODE.
     */
    public static final int NET_MODE = 0;
    public static final int AP_MODE = 1;


    public PenetrateNetMode(int type) {
        super(type);
    }

    public static class Data implements IJsonEntity {
        @SerializedName(value = "mode")
        public int mode;
    }

}

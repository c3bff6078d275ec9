/*
 * Gson payload with an int under "setVal" and its creation time under "t", in epoch seconds kept
 * as a long.
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class ApSettingSetValData implements IJsonEntity{
    @SerializedName("t")
    public long time;
    @SerializedName("setVal")
    public int value;

    public ApSettingSetValData(int v) {
        value = v;
        time = System.currentTimeMillis()/1000;
    }
}

/*
 * Gson payload with a float under "setVal" and its creation time under "t", in whole seconds since
 * the Unix epoch.
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class ApSettingFloatData implements IJsonEntity {
    @SerializedName("t")
    public int time;
    @SerializedName("setVal")
    public float value;

    public ApSettingFloatData(float val) {
        value = val;
        time = (int) (System.currentTimeMillis() / 1000);
    }
}

/*
 * Gson payload keyed "stVal" rather than "setVal": an int value plus epoch seconds, cast to int,
 * under "t".
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class ApSettingStValData implements IJsonEntity
{
    @SerializedName("t")
    public int time;
    @SerializedName("stVal")
    public int value;

    public ApSettingStValData(int v)
    {
        value = v;
        time  = (int) (System.currentTimeMillis() / 1000);
    }
}

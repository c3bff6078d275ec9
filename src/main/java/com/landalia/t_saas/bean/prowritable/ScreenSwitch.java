/*
 * Gson model for the writable screenSwitch property. The JSON object under setVal is read into
 * Data, whose switchEn and screenOffT ints keep their JSON names. The time field is inherited from
 * the superclass.
 */
package com.landalia.t_saas.bean.prowritable;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.landalia.t_saas.bean.ProWritable;

public class ScreenSwitch extends ProWritable.TimeStamp implements IJsonEntity {

    /**
     * IotSettingConstants.WRITE_SCREEN_SWITCH addresses this object as
     * ProWritable.screenSwitch.setVal, and WRITE_CLOSE_SCREEN_TIME reaches its screenOffT field.
     */
    @SerializedName("setVal")
    public Data data;

    @Override
    public String toString() {
        return "ScreenSwitch{" +
                "data=" + data +
                ", time=" + time +
                '}';
    }

    public static class Data implements IJsonEntity {

        @SerializedName("switchEn")
        public int switchEn;

        @SerializedName("screenOffT")
        public int screenOffT;

        @Override
        public String toString() {
            return "Data{" +
                    "switchEn=" + switchEn +
                    ", screenOffT=" + screenOffT +
                    '}';
        }
    }
}

/*
 * A pass-through message for the white light. The constructor turns its boolean into
 * whiteLightCtrl: true gives 1 and false gives 0. whiteLightStatus stays 0 unless it is read from
 * JSON.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateWhiteLight extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    public Data data;
    public static final int TYPE_CLOSE_WHITE_LIGHT = 0;
    public static final int TYPE_OPEN_WHITE_LIGHT = 1;

    public PenetrateWhiteLight(int type, boolean mode) {
        super(type);
        data = new Data();
        data.mode = mode ? TYPE_OPEN_WHITE_LIGHT : TYPE_CLOSE_WHITE_LIGHT;
    }

    public static class Data implements IJsonEntity {
        @SerializedName(value = "whiteLightStatus")
        public int status;

        @SerializedName(value = "whiteLightCtrl")
        public int mode;
    }

}

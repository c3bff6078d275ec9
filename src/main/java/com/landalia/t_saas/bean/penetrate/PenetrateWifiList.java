/*
 * A pass-through message whose "data" is a plain string given to the constructor, serialized
 * beside the inherited "type" key.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateWifiList extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    private String data;

    public PenetrateWifiList(int type, String data) {
        super(type);
        this.data = data;
    }
}

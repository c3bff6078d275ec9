/*
 * Base of the pass-through messages. It holds the code serialized under "type", which the
 * constructor sets and getType reads, and there is no setter.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateBase implements IJsonEntity {
    @SerializedName(value = "type")
    private int type;

    public PenetrateBase(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }
}

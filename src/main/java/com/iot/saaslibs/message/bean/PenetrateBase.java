/*
 * Holds the int "type" key that Gson writes alongside each subclass's own fields.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class PenetrateBase {

    @SerializedName("type")
    private int type;

    public PenetrateBase(int type) {
        this.type = type;
    }
}

/*
 * Maps a device entry through Gson with serial, permission and useTo strings; toString prints only
 * the permission.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class SaasDevice implements IJsonEntity {

    /**
     * Gson can build instances through this no-argument constructor.
     */
    public SaasDevice() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SaasDevice{");
        sb.append("permission='").append(permission).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @SerializedName("sn")
    public String sn;

    @SerializedName("permission")
    public String permission;

    @SerializedName("useTo")
    public String useTo;
}

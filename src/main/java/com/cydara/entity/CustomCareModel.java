/*
 * Holds a customization record parsed from JSON: entId, an int switch flag and a URL, with the
 * Java names differing from the wire keys "switch" and "url".
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class CustomCareModel implements IJsonEntity {

    /** ent_id */
    @SerializedName("entId")
    private String entId;
    /**
     * Starts at 1, so a response without "switch" keeps 1 rather than 0 because the implicit
     * no-arg constructor runs; "switch" is a Java keyword, hence the renamed field.
     */
    @SerializedName("switch")
    private int supportCustom = 1;
    /** 自定义官网地址 */
    @SerializedName("url")
    private String customSysUrl;

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(int supportCustom) {
        this.supportCustom = supportCustom;
    }

    public String getCustomSysUrl() {
        return customSysUrl;
    }

    public void setCustomSysUrl(String customSysUrl) {
        this.customSysUrl = customSysUrl;
    }

    /**
     * Prints only entId; the switch value and URL stay out of log output.
     */
    @Override
    public String toString() {
        return "CustomCareModel{" +
                "entId='" + entId + '\'' +
                '}';
    }
}

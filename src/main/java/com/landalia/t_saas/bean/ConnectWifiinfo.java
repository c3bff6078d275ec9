/*
 * Gson model of a Wi-Fi connect message: an int "type" and a nested "data" object that holds the
 * "ssid". Values are set only through the constructor or by Gson and are read through getters.
 * toString prints the type and the SSID, or null when data is absent.
 */
package com.landalia.t_saas.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class ConnectWifiinfo implements IJsonEntity {

    public static class Data implements IJsonEntity {
        @SerializedName("ssid")
        String ssID;

        public String getSsID() {
            return ssID;
        }
    }

    @SerializedName("type")
    private int type;
    @SerializedName("data")
    private Data data;

    public ConnectWifiinfo(int type, Data data) {
        this.type = type;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public int getType() {
        return type;
    }


    @NonNull
    @Override
    public String toString() {
        return "type"+this.type+"\nssid:"+(this.data == null ? null : this.data.ssID);
    }
}

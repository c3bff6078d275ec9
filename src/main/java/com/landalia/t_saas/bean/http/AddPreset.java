/*
 * Reads the server's reply to adding a preset and exposes only the numeric id the server assigns
 * to the new preset.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class AddPreset extends HttpResult {
    @SerializedName("data")
    public Preset preset;

    @Override
    public String toString() {
        return "AddPreset{" +
                "preset=" + preset +
                '}';
    }

    public static class Preset implements IJsonEntity{
        /**
         * Gson reads the JSON key positionId into uniqueId. toString wraps this int in quotes even
         * though it is a number.
         */
        @SerializedName("positionId")
        public int uniqueId;

        @Override
        public String toString() {
            return "Preset{" +
                    "uniqueId='" + uniqueId + '\'' +
                    '}';
        }
    }
}

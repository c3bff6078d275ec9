/*
 * Reads a server reply whose "data" array becomes presetList, next to the HttpResult fields.
 */
package com.landalia.compo_dev_setting.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class PresetListResult extends HttpResult {
    @SerializedName("data")
    public List<Preset> presetList;

    @Override
    public String toString() {
        return "PresetListResult{" +
                "presetList=" + presetList +
                '}';
    }

    public static class Preset implements IJsonEntity {
        /**
         * Gson reads the JSON key positionId into uniqueId. The other Preset fields map by their
         * own names.
         */
        @SerializedName("positionId")
        public int uniqueId;
        public String positionName;
        public String resId;
        public String imgPath;
        public String bucketName;

        @Override
        public String toString() {
            // bucketName is left out of the printout.
            return "Preset{" +
                    "uniqueId=" + uniqueId +
                    ", positionName='" + positionName + '\'' +
                    ", resId='" + resId + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    '}';
        }
    }
}

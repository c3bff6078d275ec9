/*
 * Models the version-check HTTP response: Gson maps its "data" object onto Version, which holds
 * the download URL, the version string and the upgrade description.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class VersionInfo extends HttpResult {

    @SerializedName(value = "data")
    public Version info;

    public static class Version implements IJsonEntity {

        @SerializedName(value = "downUrl")
        public String downUrl;

        @SerializedName(value = "version")
        public String version;

        /**
         * Read from the key "upgDescs", so the field name and the wire name differ.
         */
        @SerializedName(value = "upgDescs")
        public String versionInfo;

        @Override
        public String toString() {
            return "Version{" +
                    "downUrl='" + downUrl + '\'' +
                    ", version='" + version + '\'' +
                    ", versionInfo='" + versionInfo + '\'' +
                    '}';
        }
    }

    /**
     * Prints only the nested Version, not the fields inherited from HttpResult.
     */
    @Override
    public String toString() {
        return "VersionInfo{" +
                "version=" + info +
                '}';
    }
}

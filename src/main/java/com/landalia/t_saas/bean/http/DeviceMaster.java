/*
 * Reads the device owner's user id and nickname from data.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class DeviceMaster extends HttpResult {
    @SerializedName("data")
    public Master master;

    public static class Master implements IJsonEntity {
        @SerializedName("userId")
        public String userId;
        /**
         * The JSON key nick is stored in nickName.
         */
        @SerializedName("nick")
        public String nickName;
    }
}

/*
 * Response to a token refresh, whose data object carries an accessToken string and an expireTime
 * held as an int.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class RefreshToken extends HttpResult {
    @SerializedName("data")
    public Data data;

    public static class Data implements IJsonEntity{
        @SerializedName("accessToken")
        public String accessToken;
        @SerializedName("expireTime")
        public int expireTime;
    }
}

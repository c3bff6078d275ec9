/*
 * Response whose data object gives an iccId and a purchase URL; the URL is read from the JSON key
 * purchaseUrl into the field url.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class PurchaseUrl extends HttpResult implements IJsonEntity {

    @SerializedName("data")
    public UrlResult result;

    public static class UrlResult implements IJsonEntity {
        @SerializedName("iccId")
        public String iccId;
        @SerializedName("purchaseUrl")
        public String url;
    }
}

/*
 * Response whose data object describes a shared device. The JSON keys devId and devToken land in
 * deviceId and token, next to remarkName and tid.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

/**
 * 扫描分享二维码
 */

public class ScanShareQRCode extends HttpResult {
    @SerializedName("data")
    public ScanResult scanResult;

    public static class ScanResult implements IJsonEntity{
        @SerializedName("devId")
        public String deviceId;
        @SerializedName("remarkName")
        public String remarkName;
        @SerializedName("devToken")
        public String token;
        @SerializedName("tid")
        public String tid;
    }
}

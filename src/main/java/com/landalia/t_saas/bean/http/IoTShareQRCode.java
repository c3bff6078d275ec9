/*
 * Reads a share QR code reply: the QR code's expiry time and the share link string it encodes.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

/**
 * No toString override exists at either level, so printing shows Object's default form.
 */
public class IoTShareQRCode extends HttpResult {
    @SerializedName("data")
    public QRCode qrCode;

    public static class QRCode implements IJsonEntity {
        /**
         * 二维码过期时间
         */
        @SerializedName("expireTime")
        public long expireTime;

        /**
         * 二维码参数
         */
        @SerializedName("shareLink")
        public String shareLink;
    }
}

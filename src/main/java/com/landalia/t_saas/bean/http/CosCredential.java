/*
 * Reads a temporary storage credential from data. It holds the key pair, session token, region,
 * bucket, target file path, expiration and server time. Credential.toString masks the secret and
 * the token, and the outer toString delegates to it.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class CosCredential extends HttpResult {

    @SerializedName("data")
    public Credential credential;

    public static class Credential implements IJsonEntity {
        @SerializedName("accessKeyId")
        public String accessKeyId;
        @SerializedName("accessKeySecret")
        public String accessKeySecret;
        @SerializedName("region")
        public String region;
        @SerializedName("bucketName")
        public String bucketName;
        @SerializedName("sessionToken")
        public String sessionToken;
        @SerializedName("filePath")
        public String filePath;
        /**
         * expiration and serverTime are both read as long values from the same reply.
         */
        @SerializedName("expiration")
        public long expiration;
        @SerializedName("serverTime")
        public long serverTime;

        @Override
        public String toString() {
            // Each masked field prints the literal "null" when it is null and '***' otherwise. A
            // printout shows whether the secret and token arrived, never their values.
            // accessKeyId, region, bucketName and filePath are printed as received.
            return "Credential{" +
                    "accessKeyId='" + accessKeyId + '\'' +
                    ", accessKeySecret=" + (accessKeySecret == null ? "null" : "'***'") +
                    ", region='" + region + '\'' +
                    ", bucketName='" + bucketName + '\'' +
                    ", sessionToken=" + (sessionToken == null ? "null" : "'***'") +
                    ", filePath='" + filePath + '\'' +
                    ", expiration=" + expiration +
                    ", serverTime=" + serverTime +
                    '}';
        }
    }

    /**
     * Delegates to Credential.toString(), so it prints every credential field, with the secret
     * key and session token masked.
     */
    @Override
    public String toString() {
        return "CosCredential{" +
                "credential=" + credential +
                '}';
    }
}

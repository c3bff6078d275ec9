/*
 * Reads the server's reply to confirming a share: the remark name, device id and device token.
 * Both the response and its Data implement Serializable, so the whole object can go through Java
 * serialization.
 */
package com.landalia.t_saas.bean.http;

import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.io.Serializable;

public class ConfirmShareResponse extends HttpResult implements Serializable {

    /**
     * There is no SerializedName here, so Gson expects the JSON keys to match the field names
     * exactly.
     */
    public Data data;

    public static class Data implements IJsonEntity, Serializable {
        public String remarkName;
        public String devId;
        public String devToken;

        @Override
        public String toString() {
            // Prints all three fields, including devToken, in full.
            return "Data{" +
                    "devId='" + devId + '\'' +
                    ", devToken='" + devToken + '\'' +
                    ", remarkName='" + remarkName + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ConfirmShareResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}

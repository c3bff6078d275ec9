/*
 * HTTP response whose data payload carries a device id, a device token and a remark name. The
 * outer response and its nested Data are both Serializable, and each overrides toString to print
 * its fields.
 */
package com.gw.cp_config_net.entity.http;

import com.peldania.lib_http.HttpResponse;
import com.landalia.lib_json_kit.IJsonEntity;

import java.io.Serializable;

public class ConfirmShareResponse extends HttpResponse implements Serializable {
    public Data data;

    @Override
    public String toString() {
        // Code and message come from the inherited getCode and getMsg. A missing data object
        // prints as null; otherwise Data.toString supplies the nested text.
        return "ConfirmShareResponse{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Implements IJsonEntity so the JSON layer can map the nested object; any field absent from
     * the input stays null.
     */
    public static class Data implements IJsonEntity, Serializable {
        public String devId;
        public String devToken;
        public String remarkName;

        @Override
        public String toString() {
            return "Data{" +
                    "devId='" + devId + '\'' +
                    ", devToken='" + devToken + '\'' +
                    ", remarkName='" + remarkName + '\'' +
                    '}';
        }
    }
}

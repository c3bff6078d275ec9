/*
 * Reads a cloud playback reply whose data object is a single Address holding a start time, an end
 * time, an end flag and a url. toString adds the inherited code and msg.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class CloudPlaybackAddress extends HttpResult {

    @SerializedName(value = "data")
    public Address address;

    @Override
    public String toString() {
        return "CloudPlaybackAddress{" +
                "addressList=" + address +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class Address implements IJsonEntity {
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("endTime")
        public long endTime;
        /**
         * The server key is all lowercase endflag. Because Gson matches names case-sensitively,
         * the annotation is what fills endFlag.
         */
        @SerializedName("endflag")
        public boolean endFlag;
        @SerializedName("url")
        public String url;

        @Override
        public String toString() {
            return "Address{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", endFlag=" + endFlag +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}

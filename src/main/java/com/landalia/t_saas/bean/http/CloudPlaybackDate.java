/*
 * Reads the list of cloud playback dates from data.list as Long values. The outer toString prints
 * only data, not the inherited code and msg.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class CloudPlaybackDate extends HttpResult {

    @SerializedName("data")
    public Data data;

    public static class Data implements IJsonEntity {
        /**
         * Gson leaves this null when the list key is absent, so callers must check for null before
         * iterating.
         */
        @SerializedName("list")
        public List<Long> dateList;

        @Override
        public String toString() {
            return "Data{" +
                    "dateList=" + dateList +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CloudPlaybackDate{" +
                "data=" + data +
                '}';
    }
}

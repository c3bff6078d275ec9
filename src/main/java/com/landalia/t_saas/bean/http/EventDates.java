/*
 * Reads the dates that have events from data.list as Long values. The outer toString prints only
 * data.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class EventDates extends HttpResult {
    @SerializedName("data")
    public Data data;

    public static class Data implements IJsonEntity {
        @SerializedName("list")
        public List<Long> dates;

        @Override
        public String toString() {
            return "Data{" +
                    "dates=" + dates +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "EventDates{" +
                "data=" + data +
                '}';
    }
}

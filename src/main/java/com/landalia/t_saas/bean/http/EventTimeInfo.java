/*
 * Reads event time ranges with their labels from data.list. TimeInfo defines a natural order by
 * start time, newest first, so sorting a list puts the latest event at the front.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class EventTimeInfo extends HttpResult {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements IJsonEntity {
        @SerializedName("list")
        public List<TimeInfo> timeList;

        @Override
        public String toString() {
            return "Data{" +
                    "timeList=" + timeList +
                    '}';
        }

        public static class TimeInfo implements IJsonEntity, Comparable<TimeInfo>{
            @SerializedName("labels")
            public List<String> labels;
            @SerializedName("startTime")
            public long startTime;
            @SerializedName("endTime")
            public long endTime;

            @Override
            public String toString() {
                return "TimeInfo{" +
                        "labels=" + labels +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        '}';
            }

            @Override
            public int compareTo(TimeInfo entity) {
                // A null argument returns -1, so this non-null entry ranks before the null one.
                if(entity == null) return -1;
                // The result is negated so larger start times come first. For example,
                // this.startTime 200 against 100 gives a difference of 100, which returns -1, so
                // 200 sorts ahead of 100. Equal start times return 0.
                long result = this.startTime - entity.startTime;
                if(result > 0) return -1;
                else if(result < 0) return 1;
                else return 0;
            }
        }
    }

    @Override
    public String toString() {
        return "EventTimeInfo{" +
                "data=" + data +
                '}';
    }
}

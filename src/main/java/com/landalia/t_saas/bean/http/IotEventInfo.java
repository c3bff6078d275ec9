/*
 * Models a paged alarm-event response: besides the HttpResult fields it inherits, it carries a
 * requestId and a data object. That object holds an image URL prefix and a thumbnail suffix
 * string, a valid video start time, a pageEnd flag and the page's list of alarm entries. Each
 * AlarmInfo works out two flags from its own fields: hasImage from imgUrl and hasVideo from
 * labels. Its natural ordering puts later startTime values first.
 */
package com.landalia.t_saas.bean.http;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class IotEventInfo extends HttpResult {
    @SerializedName("requestId")
    public String requestId;

    /**
     * Read from the JSON key data and left null when that key is absent, so getInfo can return
     * null and callers should check it.
     */
    @SerializedName("data")
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "IotEventInfo{" +
                "requestId='" + requestId + '\'' +
                ", info=" + info +
                '}';
    }

    public static class Info implements IJsonEntity{
        @SerializedName("imgUrlPrefix")
        public String imgUrlPrefix;
        @SerializedName("thumbUrlSuffix")
        public String thumbUrlSuffix;
        @SerializedName("validVideoStartTime")
        public long validVideoStartTime;
        @SerializedName("pageEnd")
        public boolean pageEnd;
        @SerializedName("list")
        public List<AlarmInfo> alarmInfoList;

        public static class AlarmInfo implements Comparable<AlarmInfo>, IJsonEntity {
            @SerializedName("alarmId")
            public String alarmId;
            @SerializedName("labels")
            public List<String> labels;
            @SerializedName("summary")
            public String summary;
            @SerializedName("details")
            public String details;
            @SerializedName("startTime")
            public long startTime;
            @SerializedName("endTime")
            public long endTime;
            @SerializedName("imgUrl")
            public String imgUrl;
            @SerializedName("suffixUrl")
            public String suffixUrl;
            @SerializedName("duration")
            public int duration;
            @SerializedName("evtCfg")
            public int evtCfg;

            public boolean isSelected;

            /**
             * True when imgUrl is neither null nor empty; TextUtils.isEmpty treats both cases the
             * same.
             */
            public boolean hasImage() {
                return !TextUtils.isEmpty(imgUrl);
            }

            /**
             * A null labels list counts as no video. Otherwise the result depends only on whether
             * the list holds the exact string returned by EventLabels.Video.getStr().
             */
            public boolean hasVideo() {
                if (labels != null) {
                    return labels.contains(EventLabels.Video.getStr());
                }
                return false;
            }

            @Override
            public String toString() {
                return "AlarmInfo{" +
                        "alarmId='" + alarmId + '\'' +
                        ", labels=" + labels +
                        ", summary=" + summary +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", imgUrlSuffix='" + imgUrl + '\'' +
                        ", duration=" + duration +
                        ", isSelected=" + isSelected +
                        '}';
            }

            /**
             * Orders newest first. With this.startTime 200 and o.startTime 100 the difference is
             * 100, so -1 is returned and this entry sorts ahead; equal times give 0.
             */
            @Override
            public int compareTo(AlarmInfo o) {
                // The long difference is reduced to -1, 0 or 1 rather than cast to int, so a large
                // gap between times keeps its sign.
                long res = startTime - o.startTime;
                return res > 0 ? -1 : (res < 0 ? 1 : 0);
            }
        }

        @Override
        public String toString() {
            return "Info{" +
                    "imgUrlPrefix='" + imgUrlPrefix + '\'' +
                    ", thumbUrlSuffix='" + thumbUrlSuffix + '\'' +
                    ", validVideoStartTime='" + validVideoStartTime + '\'' +
                    ", pageEnd='" + pageEnd + '\'' +
                    ", alarmInfoList=" + alarmInfoList +
                    '}';
        }
    }

}

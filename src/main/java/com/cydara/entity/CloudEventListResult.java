/*
 * Parses cloud event listings from JSON with Gson, where each result holds an image URL prefix and
 * a list of ListBean events, and both classes offer the same four static parsers. Each parser
 * takes a JSON string, either whole or with a key naming a nested object or array. The keyed ones
 * go through org.json first and then hand the sub-tree's text to a fresh Gson. ListBean also
 * orders events by alarmTime parsed as a number, so sorting a list of events puts them in
 * ascending alarm order.
 */
package com.cydara.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.lib_json_kit.IJsonEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudEventListResult implements IJsonEntity {


    /**
     * Kept as strings, not ints, so any comparison with them must use equals rather than ==.
     */
    public static final String PICTURE_EVENT = "0";
    public static final String VIDEO_EVENT = "1";

    /** 云端文件访问前缀 */
    private String imgurlPrefix;
    private List<ListBean> list;

    public static List<CloudEventListResult> arrayCloudEventListResultFromData(String json) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CloudEventListResult elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<CloudEventListResult>>() {
        }.getType();

        // Malformed JSON throws Gson's unchecked JsonSyntaxException here; nothing in this method
        // catches it.
        return new Gson().fromJson(json, listType);
    }

    /**
     * Gson returns null for a null or empty input string and throws JsonSyntaxException on
     * malformed JSON.
     */
    public static CloudEventListResult objectFromData(String json) {

        return new Gson().fromJson(json, CloudEventListResult.class);
    }

    public static CloudEventListResult objectFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            // Parses twice: org.json isolates the object under key, toString turns it back into
            // text, and Gson maps that text while ignoring sibling keys. A missing key or a
            // non-object value throws JSONException and leads to the null below.
            return new Gson().fromJson(jsonObject.getJSONObject(key).toString(), CloudEventListResult.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On a JSONException this variant returns an empty list, not null as objectFromData(json, key)
     * does.
     */
    public static List<CloudEventListResult> arrayCloudEventListResultFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            Type listType = new TypeToken<ArrayList<CloudEventListResult>>() {
            }.getType();

            // Only JSONException is caught, so a Gson mapping failure inside the array still
            // reaches the caller.
            return new Gson().fromJson(jsonObject.getJSONArray(key).toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public String getImgurlPrefix() {
        return imgurlPrefix;
    }

    public void setImgurlPrefix(String imgurlPrefix) {
        this.imgurlPrefix = imgurlPrefix;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CloudEventListResult{" +
                "imgurlPrefix='" + imgurlPrefix + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Events are Comparable by alarmTime, so sorting a list orders them by parsed numeric value
     * rather than by string order.
     */
    public static class ListBean implements Comparable<ListBean>, IJsonEntity {

        public static List<ListBean> arrayListBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        public static ListBean objectFromData(String json) {

            return new Gson().fromJson(json, ListBean.class);
        }

        /**
         * Same pattern as the outer objectFromData(json, key): a missing key or the wrong value
         * kind prints the trace and returns null.
         */
        public static ListBean objectFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getJSONObject(key).toString(), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list instead of null when the key is missing or does not hold an array.
         */
        public static List<ListBean> arrayListBeanFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getJSONArray(key).toString(), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        private String id;
        private String alarmId;
        private int duration;
        private int eventDuration;
        private String fileType;
        private String thumbnailSuffix;
        private String imgurlSuffix;
        private String startTime;
        private String endTime;
        private String eventType;
        /** 报警时间 */
        private String alarmTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getEventDuration() {
            return eventDuration;
        }

        public void setEventDuration(int eventDuration) {
            this.eventDuration = eventDuration;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getThumbnailSuffix() {
            return thumbnailSuffix;
        }

        public void setThumbnailSuffix(String thumbnailSuffix) {
            this.thumbnailSuffix = thumbnailSuffix;
        }

        public String getImgurlSuffix() {
            return imgurlSuffix;
        }

        public void setImgurlSuffix(String imgurlSuffix) {
           this.imgurlSuffix = imgurlSuffix;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        @Override
        public String toString() {
            // Lists every field, so each element of the outer toString's list prints in full.
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", alarmId='" + alarmId + '\'' +
                    ", eventType='" + eventType + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", alarmTime='" + alarmTime + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", thumbnailSuffix='" + thumbnailSuffix + '\'' +
                    ", imgurlSuffix='" + imgurlSuffix + '\'' +
                    ", duration=" + duration +
                    ", eventDuration=" + eventDuration +
                    '}';
        }

        /**
         * Equal alarm times, or any exception thrown while parsing, give 0.
         */
        @Override
        public int compareTo(ListBean o) {
            try {
                // Both times are parsed to long first so numeric order wins over text order: "200"
                // against "30" compares as 200 > 30 and returns 1, whereas String.compareTo would
                // put "200" first.
                return Long.compare(GwNumUtils.INSTANCE.parseLong(getAlarmTime()), GwNumUtils.INSTANCE.parseLong(o.getAlarmTime()));
            } catch (Exception e) {
                // Any exception from either parse makes the pair compare as equal instead of
                // aborting the sort.
                return 0;
            }
        }
    }
}

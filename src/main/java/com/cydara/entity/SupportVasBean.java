/*
 * Wraps a list of DevicesBean and offers static Gson parsers. Each parser has a keyed variant that
 * first uses org.json to pull a named object or array out of a JSON object. The keyed variants
 * catch JSONException, print it, and return null for an object or an empty list for an array. The
 * plain variants catch nothing, so Gson's exceptions reach the caller. DevicesBean repeats the
 * same four parsers for its own type.
 */
package com.cydara.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.lib_json_kit.IJsonEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportVasBean implements IJsonEntity{

    /**
     * Filled by Gson from the "devices" key; it stays null when the JSON lacks that key.
     */
    private List<DevicesBean> devices;

    /**
     * json must be a JSON array. Per Gson, a null or empty json gives null, not an empty list.
     */
    public static List<SupportVasBean> arraySupportVasBeanFromData(String json) {

        // The anonymous TypeToken subclass keeps the ArrayList<SupportVasBean> element type, which
        // erasure would strip from a plain class literal, so Gson builds SupportVasBean items
        // instead of generic maps.
        Type listType = new TypeToken<ArrayList<SupportVasBean>>() {
        }.getType();

        return  new Gson().fromJson(json, listType);
    }

    /**
     * Malformed JSON surfaces as Gson's exception, since nothing here catches it.
     */
    public static SupportVasBean objectFromData(String json) {

        return  new Gson().fromJson(json, SupportVasBean.class);
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }



    /**
     * Parses json, takes the object under key, turns it back into text and hands it to Gson. A
     * missing key, a non-object value or invalid json all reach the JSONException catch and give
     * null. For {"a":{"devices":[]}} with key "a", the result is a bean whose devices list is
     * empty.
     */
    public static SupportVasBean objectFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            return  new Gson().fromJson(jsonObject.getJSONObject(key).toString(), SupportVasBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list, not null, when json is not valid JSON or key does not hold a JSON
     * array.
     */
    public static List<SupportVasBean> arraySupportVasBeanFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            Type listType = new TypeToken<ArrayList<SupportVasBean>>() {
            }.getType();

            // Gson reads text here, not org.json objects, so the array is turned back into a
            // string first.
            return  new Gson().fromJson(jsonObject.getJSONArray(key).toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * One device entry with id, name and version-code strings; its static parsers behave like the
     * outer ones.
     */
    public static class DevicesBean implements IJsonEntity{

        private String deviceId;
        private String deviceName;
        private String versionCode;

        public static List<DevicesBean> arrayDevicesBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<DevicesBean>>() {
            }.getType();

            return  new Gson().fromJson(json, listType);
        }

        public static DevicesBean objectFromData(String json) {

            return new Gson().fromJson(json, DevicesBean.class);
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        /**
         * Returns null on any JSONException, as the outer keyed object parser does.
         */
        public static DevicesBean objectFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                return  new Gson().fromJson(jsonObject.getJSONObject(key).toString(), DevicesBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list on any JSONException, as the outer keyed array parser does.
         */
        public static List<DevicesBean> arrayDevicesBeanFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                Type listType = new TypeToken<ArrayList<DevicesBean>>() {
                }.getType();

                return  new Gson().fromJson(jsonObject.getJSONArray(key).toString(), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }
}

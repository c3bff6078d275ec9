/*
 * Adds a per-device list to the common result fields. status and eventStatus are kept as raw
 * strings, and the list stays null when the answer omits it.
 */
package com.cydara.entity;

import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

/**
 * Cloud storage support of each device of the account.
 */
public class SupportVasResult extends HttpResult implements IJsonEntity {
    public List<DataBean> data;

    public static class DataBean implements IJsonEntity {
        public String deviceId;
        public String deviceName;
        public String area;
        public String areaSupport;
        public String status;
        public String eventStatus;
    }
}

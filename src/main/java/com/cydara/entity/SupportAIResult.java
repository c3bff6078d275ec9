package com.cydara.entity;

import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

/**
 * AI service support of each device of the account.
 */
public class SupportAIResult extends HttpResult implements IJsonEntity {
    public List<DataBean> data;

    public static class DataBean implements IJsonEntity {
        public String deviceId;
        public String deviceName;
        public String area;
        public String areaSupport;
        public int support;
    }
}

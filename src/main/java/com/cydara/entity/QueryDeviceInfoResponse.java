package com.cydara.entity;

/**
 * One device of the account as the server keeps it.
 */
public class QueryDeviceInfoResponse extends HttpResult {
    public DataBean data;

    public static class DataBean {
        public DeviceSync deviceInfo;
    }
}

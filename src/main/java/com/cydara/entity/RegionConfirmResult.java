package com.cydara.entity;

/**
 * Answer of confirming the account's registration region.
 */
public class RegionConfirmResult extends HttpResult {
    public DataBean data;

    public static class DataBean {
        public String area;
    }
}

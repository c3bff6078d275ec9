/*
 * Fields are named after the keys of the request body, and anything not set stays null. The
 * message text goes in data.content, a DataItem holding value and color, placed there by setItem
 * and filled by setValue and setColor.
 */
package com.cydara.entity;

/**
 * WeChat one-time subscription message sent to a user.
 */
public class WXSubscribePostReq {
    public String touser;
    public String template_id;
    public String url;
    public String scene;
    public String title;
    public Data data;

    public static class Data {
        public DataItem content;

        /**
         * Stores the item under content, replacing any earlier one.
         */
        public void setItem(DataItem item) {
            this.content = item;
        }

        public static class DataItem {
            public String value;
            public String color;

            public void setValue(String value) {
                this.value = value;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}

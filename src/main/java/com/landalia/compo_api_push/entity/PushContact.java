/*
 * Groups push-related constants: a 2000 ms alarm delay, the map keys for a jump URL and the push
 * type, and push type codes held as the strings "11" to "15".
 */
package com.landalia.compo_api_push.entity;

public class PushContact {

    /**
     * 推送最新延时请求
     * 2 秒推送延时
     * */
    public static final int ALARM_DELAY = 2000;

    public static class ExtraMap {
        /**
         * 跳转 URL 的key
         */
        public static final String KEY_URL = "url";
        /**
         * 推送类型的Key
         */
        public static final String KEY_PUSH_TYPE = "pushInfoType";
    }

    /**
     * These codes are strings, so match them with equals rather than comparing them as numbers.
     */
    public static class PushType {
        /**
         * 优惠券推送 type
         */
        public static final String KEY_COUPON = "11";
        /**
         * 报警推送 type
         */
        public static final String KEY_ALARM = "12";
        /**
         * 动态资讯推送 type
         */
        public static final String KEY_TRANSMISSION = "13";
        /**
         * 通用活动推送 type
         */
        public static final String KEY_ACTIVITY = "14";
        /**
         * 报警消息推送 type
         */
        public static final String KEY_MSG_CENTER_PUSH = "15";
    }

}

/*
 * Maps a coupon list response in which the JSON "data" array fills coupons, while code and msg
 * come from HttpResult. Each Coupon field has its wire name fixed through @SerializedName, so Java
 * fields can be renamed without touching parsing.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

/**
 * 卡券表
 */

public class CouponList extends HttpResult {
    /**
     * Null when the response has no "data" key; an empty array gives an empty list.
     */
    @SerializedName("data")
    public List<Coupon> coupons;

    @Override
    public String toString() {
        return "CouponList{" +
                "coupons=" + coupons +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /* json.data字段的实体类 */
    public static class Coupon implements IJsonEntity{
        /**
         * Each annotation value equals its field name, so the annotations only matter once a field
         * is renamed.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("couponDistributeId")
        public String couponDistributeId;
        @SerializedName("couponId")
        public String couponId;
        @SerializedName("couponName")
        public String couponName;
        @SerializedName("couponDesc")
        public String couponDesc;
        @SerializedName("ruleDesc")
        public String ruleDesc;
        @SerializedName("couponType")
        public int couponType;
        /**
         * The key is lowercase "starttime" and the type is int, while "endTime" is camel-case and
         * a String; numeric text such as "12" still parses here, but non-numeric text makes Gson
         * throw.
         */
        @SerializedName("starttime")
        public int starttime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("discount")
        public String discount;
        /**
         * full is an int while discount and reduction are strings, so the JSON must send a number
         * or numeric text for this key.
         */
        @SerializedName("full")
        public int full;
        @SerializedName("reduction")
        public String reduction;
        @SerializedName("currency")
        public String currency;
        @SerializedName("materialUrl")
        public String materialUrl;

        @Override
        public String toString() {
            return "Coupon{" +
                    "id=" + id +
                    ", couponDistributeId='" + couponDistributeId + '\'' +
                    ", couponId='" + couponId + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", couponDesc='" + couponDesc + '\'' +
                    ", ruleDesc='" + ruleDesc + '\'' +
                    ", couponType=" + couponType +
                    ", starttime=" + starttime +
                    ", endTime='" + endTime + '\'' +
                    ", discount='" + discount + '\'' +
                    ", full=" + full +
                    ", reduction='" + reduction + '\'' +
                    ", currency='" + currency + '\'' +
                    ", materialUrl='" + materialUrl + '\'' +
                    '}';
        }
    }

}

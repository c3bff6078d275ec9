/*
 * Reads a coupon result holding an image link path and the number of coupons received.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class CouponResult extends HttpResult {
    @SerializedName("data")
    public Result coupon;

    /**
     * Neither class overrides toString, so printing either shows Object's default class-and-hash
     * form.
     */
    public static class Result implements IJsonEntity {
        /**
         * 代金券图片的跳转路径
         */
        @SerializedName("cornerUrl")
        public String couponUrl;
        /**
         * 领取了的代金券数量
         */
        @SerializedName("countReceived")
        public int couponCount;
    }
}

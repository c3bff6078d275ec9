/*
 * Reads the coin popup state: whether to show it, the coins waiting, the popup text and title,
 * today's sign-in flag, and the coins a sign-in would give.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class DisplayCoins extends HttpResult {
    @SerializedName("data")
    public Data data;

    public static class Data implements IJsonEntity {
        /**
         * 是否显示弹框:
         * true:显示,
         * false:不显示
         */
        @SerializedName("display")
        public boolean disPlay;
        /**
         * 当前待领取的金币数量
         */
        @SerializedName("coins")
        public int coins;
        /**
         * 弹框文案
         */
        @SerializedName("msg")
        public String msg;
        /**
         * 是否今天签到
         * true:已签到;
         * false:未签到
         */
        @SerializedName("sign")
        public boolean sign;
        /**
         * 弹框标题
         */
        @SerializedName("title")
        public String title;
        /**
         * 签到可领取的金币数
         */
        @SerializedName("signCoins")
        public int signCoins;

        @Override
        public String toString() {
            return "Data{" +
                    "disPlay=" + disPlay +
                    ", coins=" + coins +
                    ", msg='" + msg + '\'' +
                    ", sign=" + sign +
                    ", title='" + title + '\'' +
                    ", signCoins=" + signCoins +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The msg printed here is the response message from HttpResult, not Data.msg.
        return "DisplayCoins{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}

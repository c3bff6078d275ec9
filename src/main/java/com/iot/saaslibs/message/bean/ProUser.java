/*
 * Gson model of a user property record: "_buildIn" wraps a "val" object holding a push mask, a
 * nickname and two alarm switches, next to an int "t". An absent int key reads as 0 and an absent
 * object as null.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class ProUser {
    @SerializedName("_buildIn")
    public BuildInPro buildIn;

    public static class BuildInPro {
        @SerializedName("val")
        public Value value;
        @SerializedName("t")
        public int t;

        @Override
        public String toString() {
            return "BuildInPro{" + "value=" + value + ", t=" + t + '}';
        }

        public static class Value {
            @SerializedName("pushmask")
            public int pushmask; // 通知项目集，按位掩码
            @SerializedName("nickName")
            public String nickName; // 昵称
            @SerializedName("almEvtPushEna")
            public int alarmPushEnable; // 报警推送开关
            @SerializedName("almEvtNoDisturb")
            public int almEvtNoDisturb; // 免打扰开关

            @Override
            public String toString() {
                // The text covers alarmPushEnable, nickName and pushmask only, so almEvtNoDisturb
                // never shows up in logs.
                return "Value{" +
                        "alarmPushEnable=" + alarmPushEnable +
                        ", nickName='" + nickName + '\'' +
                        ", pushmask='" + pushmask + '\'' +
                        '}';
            }
        }
    }
}

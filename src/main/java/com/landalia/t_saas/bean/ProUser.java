/*
 * Models the user-editable property block, which Gson parses from the key _buildIn into a wrapper;
 * its val payload holds the alarm push switch, the nickname and the alarm do-not-disturb setting,
 * with a timestamp under t.
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * <p>属性存储项</p>
 * <p>
 * ProUser.
 */
public class ProUser implements IJsonEntity {

    /**
     * <p>内置用户信息属性</p>
     */
    @SerializedName("_buildIn")
    public BuildInPro buildIn;

    /**
     * Uses the JSON key val, where the read-only properties use stVal, and keeps t as an int.
     */
    public static class BuildInPro implements IJsonEntity {
        @Override
        public String toString() {
            return "BuildInPro{" +
                    "value=" + value +
                    ", t=" + t +
                    '}';
        }

        /**
         * <p>{@link Value}</p>
         */
        @SerializedName("val")
        public Value value;

        /**
         * <p>时间戳</p>
         */
        @SerializedName("t")
        public int t;

        /**
         * When their keys are absent the int settings stay 0 and nickName stays null; toString
         * leaves out almEvtNoDisturb.
         */
        public static class Value implements IJsonEntity {
            @Override
            public String toString() {
                return "Value{" +
                        "alarmPushEnable=" + alarmPushEnable +
                        ", nickName='" + nickName + '\'' +
                        '}';
            }

            /**
             * <p>告警推送使能</p>
             */
            @SerializedName("almEvtPushEna")
            public int alarmPushEnable;

            /**
             * <p>用户昵称</p>
             */
            @SerializedName("nickName")
            public String nickName;

            /**
             * <p>告警消息免打扰</p>
             */
            @SerializedName("almEvtNoDisturb")
            public int almEvtNoDisturb;
        }
    }
}

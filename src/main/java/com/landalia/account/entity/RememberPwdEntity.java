/*
 * Gson-mapped server reply whose "data" object fills the nested RememberPwd, a set of switches and
 * numeric settings. The constants, PlayerType values and AutoUploadLog enum name integers that
 * those fields carry.
 */
package com.landalia.account.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class RememberPwdEntity extends HttpResult implements IJsonEntity {
    public interface PlayerType {
        int TYPE_RALTARA_PLAYER = 0;
        int TYPE_QINIU_PLAYER = 1;
    }

    /**
     * Values expected in showRememberPwd, the field mapped from the "show" key.
     */
    public static final int TYPE_GONE_REMEMBER_PWD = 0;
    public static final int TYPE_SHOW_REMEMBER_PWD = 1;

    @SerializedName("data")
    public RememberPwd rememberPwd;

    /**
     * 是否自动上传日志枚举
     */
    public enum AutoUploadLog {
        AUTO_UPLOAD(1),
        NOT_AUTO_UPLOAD(0);

        private final int value;

        AutoUploadLog(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    public static class RememberPwd implements IJsonEntity {
        @SerializedName("show")
        public int showRememberPwd;

        @SerializedName("playerType")
        public int playerType;

        @SerializedName("cardPlayDays")
        public int cardPlayDays;

        @SerializedName("freeCloudServiceSecond")
        public int freeCloudServiceSecond;

        /**
         * The JSON key "purchaseLeadUrl" fills this differently named field.
         */
        @SerializedName("purchaseLeadUrl")
        public String thirdFlowUrl;


        @SerializedName("hotRebootAdvSec")
        public int hotRebootAdvSec;

        @SerializedName("iisSearchLeadUrl")
        public String iisSearchLeadUrl;

        /**
         * Keeps 30 when the reply omits this key, because Gson only overwrites fields present in
         * the JSON.
         */
        @SerializedName("eventJumpControlSec")
        public int eventJumpControlSec = 30;

        /**
         * -1 lies outside AutoUploadLog's 1 and 0, so it marks a reply without this key.
         */
        @SerializedName("autoUploadLog")
        public int autoUploadLog = -1;

        @SerializedName("maxDayTimes")
        public int maxDayTimes = -1;

        /**
         * Boxed so that null can mean the key was absent.
         */
        @SerializedName("fgVssEntrySwitcher")
        public Integer fgVssEntrySwitcher = null;
    }

}

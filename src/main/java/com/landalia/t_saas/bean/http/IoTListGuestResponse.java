/*
 * Reads the guest list for a shared device. It holds a guest count, the current guests, and
 * pending guests whose shareType tracks the state of each invitation. Every level implements
 * Serializable along with IJsonEntity, so the full tree can go through Java serialization.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.io.Serializable;
import java.util.List;

public class IoTListGuestResponse extends HttpResult implements Serializable {
    @SerializedName("data")
    public Data data;

    @Override
    public String toString() {
        return "IoTListGuestResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data implements IJsonEntity, Serializable {

        @SerializedName("guestCount")
        public int guestCount;


        @SerializedName("guestList")
        public List<Guest> guestList;

        @SerializedName("preGuestList")
        public List<PreGuest> preGuestList;

        @Override
        public String toString() {
            return "Data{" +
                    "guestCount=" + guestCount +
                    ", guestList=" + guestList +
                    ", preGuestList=" + preGuestList +
                    '}';
        }

        public static class Guest implements IJsonEntity, Serializable {
            @SerializedName("guestId")
            public String guestId;

            @SerializedName("remarkName")
            public String remarkName;

            @SerializedName("headUrl")
            public String headUrl;

            /**
             * guestAccessId is read but left out of Guest.toString.
             */
            @SerializedName("guestAccessId")
            public String guestAccessId;

            @SerializedName("shareTime")
            public long shareTime;

            @SerializedName("permission")
            public String permission;

            @Override
            public String toString() {
                return "Guest{" +
                        "guestId='" + guestId + '\'' +
                        ", headUrl='" + headUrl + '\'' +
                        ", remarkName='" + remarkName + '\'' +
                        ", shareTime=" + shareTime +
                        ", permission='" + permission + '\'' +
                        '}';
            }
        }

        public static class PreGuest implements IJsonEntity, Serializable {
            /**
             * These fields have no SerializedName, so the JSON keys must match the field names
             * exactly. guestAccessId and the others here follow the Guest field names.
             */
            public String guestAccessId;

            public String permission;

            public String guestId;

            public String remarkName;

            public String headUrl;

            public long shareTime;

            /**
             * 分享类型
             * 0:正常类型(默认)
             * 1:加入新iot
             * 2:接听
             * 3:待确认
             * 4:已失效
             */
            public int shareType;

            @Override
            public String toString() {
                // shareTime is wrapped in quotes although it is a long. shareType and
                // guestAccessId are not printed.
                return "PreGuest{" +
                        "guestId='" + guestId + '\'' +
                        ", remarkName='" + remarkName + '\'' +
                        ", headUrl='" + headUrl + '\'' +
                        ", shareTime='" + shareTime + '\'' +
                        ", permission='" + permission + '\'' +
                        '}';
            }

            /**
             * Names only codes 3 and 4 of the shareType values listed above. Codes 0, 1 and 2 have
             * no constant here.
             */
            public interface ShareType {
                /**
                 * 待确认
                 */
                int WAIT_TO_CONFIRM = 3;
                /**
                 * 已失效
                 */
                int INVALID = 4;
            }
        }
    }
}

/*
 * Reads the cloud storage status together with its billing and package periods, then reduces it to
 * a usable-or-expired verdict. Gson fills the nested Status from data. getRealStatus turns its raw
 * status and package type into one of the class constants. The outer toString prints only the
 * nested Status.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class CloudStatus extends HttpResult {
    /**
     * Of these three constants, getRealStatus returns only STATUS_NORMAL and STATUS_EXPIRED.
     * STATUS_NOT_OPEN is never produced by it.
     */
    public static final int STATUS_NORMAL = 0;//正常，可以开始播放云视频
    public static final int STATUS_NOT_OPEN = 1;//未开通
    public static final int STATUS_EXPIRED = 2;//已过期

    @SerializedName("data")
    public Status status;

    public static class Status implements IJsonEntity {
        @SerializedName("status")
        public int status;
        /**
         * 本月使用期限的起止时间戳
         */
        @SerializedName("startTime")
        public int startTime;
        /**
         * The start, end and package timestamps are all read as int, so each must fit in 32 bits.
         */
        @SerializedName("endTime")
        public int endTime;
        /**
         * 套餐包类型
         */
        @SerializedName("curOrderPkgType")
        public int curOrderPkgType;
        /**
         * 单个套餐存储天数
         */
        @SerializedName("curOrderStorageDays")
        public int curOrderStorageDays;
        /**
         * 单个套餐使用期限起始时间戳
         */
        @SerializedName("curOrderStartTime")
        public int curOrderStartTime;
        /**
         * 单个套餐使用期限的截止时间戳
         */
        @SerializedName("curOrderEndTime")
        public int curOrderEndTime;

        @SerializedName("playbackStartTime")
        public int playbackStartTime;

        @Override
        public String toString() {
            return "Status{" +
                    "status=" + status +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", curOrderPkgType=" + curOrderPkgType +
                    ", curOrderStorageDays=" + curOrderStorageDays +
                    ", curOrderStartTime=" + curOrderStartTime +
                    ", curOrderEndTime=" + curOrderEndTime +
                    ", playbackStartTime=" + playbackStartTime +
                    '}';
        }

        /**
         * 获取云存储真实状态。
         * 非正常状态统一视为已过期
         */
        public int getRealStatus(){
            // Returns STATUS_EXPIRED unless the raw status is exactly 1 and curOrderPkgType is
            // below 3. For example, status 1 with package type 2 gives STATUS_NORMAL (0). Status 1
            // with type 3, or status 0 with any type, gives STATUS_EXPIRED (2).
            if(status != 1 || curOrderPkgType >= 3) return STATUS_EXPIRED;
            return STATUS_NORMAL;
        }
    }

    @Override
    public String toString() {
        // Prints the nested Status object through its own toString. It prints "null" when data was
        // absent, and the inherited code and msg are left out.
        return "CloudStatus{" +
                "status=" + status +
                '}';
    }
}

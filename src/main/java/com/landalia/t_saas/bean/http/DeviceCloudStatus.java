/*
 * Reads a device's cloud service state from data. The getters give fixed defaults when data is
 * missing: STATUS_NOT_OPEN, an end time of 0, and renewal off. The six constants match the enable
 * codes listed on Status.enable.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class DeviceCloudStatus extends HttpResult {
    @SerializedName("data")
    public Status status;
    /**
     * 云存储-激活(待激活)
     */
    public static final int STATUS_NEED_ACTIVE = 1;
    /**
     * 云存储-激活(立即使用)
     */
    public static final int STATUS_USE_NOW = 2;
    /**
     * 云存储-激活(受付费约束,暂停使用)
     */
    public static final int STATUS_PAUSE = 3;
    /**
     * 云存储-激活(未绑定和挂起状态)
     */
    public static final int STATUS_UNBIND_HANG_UP = 4;
    /**
     * 云存储-激活(已过期)
     */
    public static final int STATUS_EXPIRE = 5;
    /**
     * 云存储-未开通或数据有误
     */
    public static final int STATUS_NOT_OPEN = 6;

    public int getStatus() {
        // Falls back to STATUS_NOT_OPEN (6) when status is null. Otherwise it returns the raw
        // enable code unchanged, so values outside 1 to 6 pass through.
        return status != null ? status.enable : STATUS_NOT_OPEN;
    }

    public int getEndTime() {
        // Returns 0 rather than throwing when status is missing, so a 0 end time can also mean "no
        // data".
        return status != null ? status.endTime : 0;
    }

    public boolean isReNew() {
        // Returns false when status is null, same as an explicit openRenew of false.
        return status != null ? status.openRenew : false;
    }

    public static class Status implements IJsonEntity {
        /**
         * 目前云功呢是否可用
         * 1: 待激活
         * 2: 立即使用
         * 3: 旧版云服务暂停使用
         * 4: 绑定设备和挂起状态,但不会使用
         * 5: 过了服务期限
         * 6: 未开通(无开通服务)
         */
        @SerializedName("enable")
        public int enable;
        /**
         * 云服务开始时间
         */
        @SerializedName("startTime")
        public int startTime;
        /**
         * 云服务结束时间
         */
        @SerializedName("endTime")
        public int endTime;
        /**
         * 是否开启了续费功能
         */
        @SerializedName("openRenew")
        public boolean openRenew;

        @Override
        public String toString() {
            return "Status{" +
                    "enable=" + enable +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", openRenew=" + openRenew +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DeviceCloudStatus{" +
                "status=" + status +
                '}';
    }
}

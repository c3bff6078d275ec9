/*
 * Holds a device-list response. The devices, their count and related flags sit in a nested
 * DataBean, while upgrade strings and the leftNum poll counter sit on the outer object. getDevices
 * and getResponeCount read through data, so deserialisation or setData must fill it first.
 * getRetUpgCheckList splits a pipe-separated id string into an array.
 */
package com.cydara.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

public class LoadDeviceResult extends HttpResult {

    /**
     * Nested payload holding the device list and its flags; toString leaves out goflyUnreadCount,
     * aiJumpUrl and size.
     */
    public static class DataBean implements IJsonEntity {
        private int count;

        private List<DeviceSync> deviceList;
        private int pattern;
        private int goflyUnreadCount;
        //v1确认区域
        public boolean confirmAreaV1 = false;

        /**
         * 服务器ai跳转路径
         */
        public String aiJumpUrl;
        //store size
        public int size;

        public int getCount() {
            return count;
        }

        public List<DeviceSync> getDeviceList() {
            return deviceList;
        }

        public int getGoflyUnreadCount() {
            return goflyUnreadCount;
        }

        public int getPattern() {
            return pattern;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeviceList(List<DeviceSync> deviceList) {
            this.deviceList = deviceList;
        }

        public void setGoflyUnreadCount(int goflyUnreadCount) {
            this.goflyUnreadCount = goflyUnreadCount;
        }

        public void setPattern(int pattern) {
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DataBean{");
            sb.append("count=").append(count);
            sb.append(", pattern=").append(pattern);
            sb.append(", deviceList=").append(deviceList);
            sb.append(", confirmArea=").append(confirmAreaV1);
            sb.append('}');
            return sb.toString();
        }
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    private String LastUpgradeFlag;
    private String ResponeCount;
    private String DeviceInfo;
    private String UpgCheckList;

    /**
     * 获取完整的列表时候，剩余没有获取完，轮询次数
     * 0, 表示数据获取完毕
     * >0, 还有数据
     */
    public int leftNum;

    public String getDeviceInfo() {
        return DeviceInfo;
    }

    /**
     * Throws NullPointerException when data is null, and returns null when the payload had no
     * device list.
     */
    public List<DeviceSync> getDevices() {
        return data.getDeviceList();
    }

    public String getLastUpgradeFlag() {
        return LastUpgradeFlag;
    }

    /**
     * Reports data.count rather than the ResponeCount field, which only toString shows. Like
     * getDevices, it throws when data is null.
     */
    public String getResponeCount() {
        return String.valueOf(data.getCount());
    }

    /**
     * 获得待升级设备id列表（以"|"分隔）
     */
    @NonNull
    public String[] getRetUpgCheckList() {
        // The result is never null: it is an empty array when UpgCheckList is null or empty. The
        // pipe is escaped because split takes a regex. "a|b" gives ["a","b"], and because split
        // drops trailing empty parts, "a|" gives ["a"].
        String[] ids = {};
        if (!TextUtils.isEmpty(UpgCheckList)) {
            ids = UpgCheckList.split("\\|");
        }
        return ids;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoadDeviceResult{");
        sb.append("LastUpgradeFlag='").append(LastUpgradeFlag).append('\'');
        sb.append(", ResponeCount='").append(ResponeCount).append('\'');
        sb.append(", DeviceInfo='").append(DeviceInfo).append('\'');
        sb.append(", UpgCheckList='").append(UpgCheckList).append('\'');
        sb.append(", leftNum=").append(leftNum);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}

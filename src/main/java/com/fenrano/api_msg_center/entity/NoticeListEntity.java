package com.fenrano.api_msg_center.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

/**
 * Reply to the message center's list of activity notices.
 */
public class NoticeListEntity extends HttpResult implements IJsonEntity {

    @SerializedName("data")
    public DataEntity dataEntity;

    public static class DataEntity implements IJsonEntity {
        @SerializedName("noticeList")
        public List<Notice> noticeList;
    }

    /**
     * One activity notice; status 1 is running and 2 expired, expireTime in seconds.
     */
    public static class Notice implements IJsonEntity {
        @SerializedName("noticeId")
        public long noticeId;
        @SerializedName("picUrl")
        public String picUrl;
        @SerializedName("url")
        public String url;
        @SerializedName("status")
        public Integer status;
        @SerializedName("expireTime")
        public long expireTime;
        @SerializedName("jumpType")
        public int jumpType;
        /** Set on the client once the notice's view has been reported. */
        public transient boolean isReport;
    }
}

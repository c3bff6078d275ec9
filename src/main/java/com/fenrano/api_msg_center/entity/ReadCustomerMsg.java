package com.fenrano.api_msg_center.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

/**
 * Reply to marking a customer-service conversation as read: how many of its messages are still
 * unread.
 */
public class ReadCustomerMsg extends HttpResult implements IJsonEntity {

    @SerializedName("data")
    public Result result;

    public static class Result implements IJsonEntity {
        @SerializedName("unreadCount")
        public int unreadCount;
    }
}

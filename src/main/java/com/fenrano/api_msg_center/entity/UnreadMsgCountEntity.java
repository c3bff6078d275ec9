/*
 * Gson model of an HTTP result whose data object carries the unread message count.
 */
package com.fenrano.api_msg_center.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class UnreadMsgCountEntity extends HttpResult implements IJsonEntity {

    /**
     * Stays null when the response has no data key, so check it before reading count.
     */
    @SerializedName("data")
    public UnReadMsgCount unReadMsgCount;

    public static class UnReadMsgCount implements IJsonEntity {
        @SerializedName("count")
        public int count;
    }
}

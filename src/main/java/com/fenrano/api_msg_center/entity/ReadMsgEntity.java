package com.fenrano.api_msg_center.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

/**
 * Reply to marking the messages of one tag (and device) as read.
 */
public class ReadMsgEntity extends HttpResult implements IJsonEntity {

    /**
     * Filled from the "data" object of the response; stays null when that key is absent.
     */
    @SerializedName("data")
    public ReadMsg readMsg;

    public static class ReadMsg implements IJsonEntity {
        /**
         * How many messages were marked read; stays 0 when "count" is missing from the JSON.
         */
        @SerializedName("count")
        public int count;
    }
}

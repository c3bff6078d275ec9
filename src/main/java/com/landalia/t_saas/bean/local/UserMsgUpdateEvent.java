/*
 * Carries one userId, which Gson maps from the JSON key "userId"; toString prints it in quotes.
 */
package com.landalia.t_saas.bean.local;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * 用户消息更新事件
 */
public class UserMsgUpdateEvent implements IJsonEntity {
    @SerializedName(value = "userId")
    public String userId;

    @Override
    public String toString() {
        return "UserMsgUpdateEvent{userId='" + userId + "'}";
    }
}

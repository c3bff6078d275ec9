/*
 * Carries one deviceId, which Gson maps from the JSON key "deviceId"; toString prints just that
 * value.
 */
package com.landalia.t_saas.bean.local;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * 访客被主人删除事件
 */
public class GuestUnboundEvent implements IJsonEntity {
    @SerializedName(value = "deviceId")
    public long deviceId;

    @Override
    public String toString() {
        return "GuestUnboundEvent{deviceId=" + deviceId + '}';
    }
}

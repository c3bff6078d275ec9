/*
 * Carries one permission change for one user on one device as a JSON entity. toString prints all
 * three fields.
 */
package com.landalia.t_saas.bean.event;

import com.landalia.lib_json_kit.IJsonEntity;

public class DevPermissionUpdateEvent implements IJsonEntity {
    public String userId;
    public long deviceId;
    public long permission;

    @Override
    public String toString() {
        return "DevPermissionUpdateEvent{" +
                "userId='" + userId + '\'' +
                ", deviceId=" + deviceId +
                ", permission=" + permission +
                '}';
    }
}

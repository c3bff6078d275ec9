/*
 * Event holding a single public deviceId, set once in the constructor.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class RefreshPushEvent implements ILiveEventBusEntity {
    public String deviceId;

    public RefreshPushEvent(String deviceId) {
            this.deviceId = deviceId;
    }
}

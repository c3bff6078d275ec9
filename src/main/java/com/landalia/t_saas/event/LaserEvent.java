/*
 * Event holding one public deviceId for the live event bus.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class LaserEvent implements ILiveEventBusEntity {
    public String deviceId;

    public LaserEvent(String deviceId) {
        this.deviceId=deviceId;
    }
}

/*
 * Event that carries a single device id through the live event bus.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class BatteryEvent implements ILiveEventBusEntity {
    public String deviceId;

    public BatteryEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}

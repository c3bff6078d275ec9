/*
 * Event pairing a deviceId with an isSuccess flag; both are public fields that subscribers read
 * directly and can still change.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class UpdateSuccessEvent implements ILiveEventBusEntity {
    public String deviceId;
    public boolean isSuccess;

    public UpdateSuccessEvent(String deviceId, boolean isSuccess) {
        this.deviceId = deviceId;
        this.isSuccess = isSuccess;
    }

}

/*
 * Event pairing a string deviceId with a long pushType, plus a public constant string.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class PushMsgEvent implements ILiveEventBusEntity {


    /**
     * The value equals the constant's own name.
     */
    public static final String MSG_LOW_BATTERY = "MSG_LOW_BATTERY";
    public String deviceId;
    public long pushType;

    public PushMsgEvent(String deviceId, long pushType) {
        this.deviceId = deviceId;
        this.pushType = pushType;
    }
}

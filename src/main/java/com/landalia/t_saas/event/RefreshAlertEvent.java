/*
 * Event telling subscribers whether an alert state for one device is open, with a readable
 * toString.
 */
package com.landalia.t_saas.event;

import androidx.annotation.NonNull;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class RefreshAlertEvent implements ILiveEventBusEntity {
    public boolean isOpen;
    public String deviceId;

    @Override
    public String toString() {
        return "RefreshAlertEvent{" +
                "isOpen=" + isOpen +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }

    public RefreshAlertEvent(boolean isOpen, @NonNull String deviceId){
        this.isOpen=isOpen;
        this.deviceId=deviceId;
    }
}

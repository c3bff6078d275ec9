/*
 * Event carrying one of two Type values; type is private with no setter, so it is fixed once
 * constructed.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class SmartAlertEvent implements ILiveEventBusEntity {
    private Type type;
    public SmartAlertEvent(Type type) {this.type = type;}

    public Type getType() {
        return type;
    }

    public enum Type {
        TYPE_TIME_PROTECT_OVER, TYPE_ALARM_MODE_OVER
    }
}

/*
 * Event carrying an int formatStatus; the codes it may hold are not defined here.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class FormatTFEvent implements ILiveEventBusEntity {
    public int formatStatus;
    public FormatTFEvent(int formatStatus) {
        this.formatStatus=formatStatus;
    }
}

/*
 * Event pairing a device name with a contactId; both fields are public and stay mutable after
 * construction.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class DeviceNameEvent implements ILiveEventBusEntity {
    public String name;
    public String contactId;

    public DeviceNameEvent(String name, String contactId) {
        this.name = name;
        this.contactId = contactId;
    }
}

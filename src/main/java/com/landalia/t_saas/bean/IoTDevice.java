/*
 * Wraps a DeviceSync together with a selected flag. The constructor clears the flag, and
 * setDeviceSync replaces the wrapped object without changing the selection.
 */
package com.landalia.t_saas.bean;

import com.cydara.entity.DeviceSync;

public class IoTDevice {
    private DeviceSync deviceSync;
    private boolean isSelected;

    public IoTDevice(DeviceSync deviceSync) {
        this.deviceSync = deviceSync;
        isSelected = false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public DeviceSync getDeviceSync() {
        return deviceSync;
    }

    public void setDeviceSync(DeviceSync deviceSync) {
        this.deviceSync = deviceSync;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

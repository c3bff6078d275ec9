/*
 * Plain data holder for one device entry (name, info text, numeric type and a new-version flag)
 * that can be shown as an event item; toString prints every field.
 */
package com.landalia.device_setting.tdevice.bean;

import androidx.annotation.Keep;

import event.EventItem;

@Keep
public class DeviceInfo implements EventItem {
    
    public String name;
    public String info;
    public int type;
    public boolean isHaveNewVersion;

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "name='" + name + '\'' +
                ", info='" + info + '\'' +
                ", type=" + type +
                ", isHaveNewVersion=" + isHaveNewVersion +
                '}';
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 1, whatever its type field holds.
        return 1;
    }
}

package com.landalia.album.entity;

import java.util.Objects;

/**
 * A device that has files in the album: its id and the name shown for it. Two entries are the
 * same device when their ids match, so the album lists each device once.
 */
public class PictureDevice {
    private String deviceId;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PictureDevice)) {
            return false;
        }
        return Objects.equals(deviceId, ((PictureDevice) o).deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deviceId);
    }
}

package app.http3;

import com.cydara.entity.DeviceSync;

/**
 * What binding a device or changing its keys sends besides the device itself: the guest key, the
 * customer id, the MAC address and the device's config bit answers.
 */
public class DeviceConfig {
    private final String guestKey;
    private final DeviceSync deviceSync;
    private final int customId;
    private final String macAddr;
    private String configBit0Ret;
    private String configBit1Ret;

    public DeviceConfig(String guestKey, DeviceSync deviceSync, int customId, String macAddr) {
        this.guestKey = guestKey;
        this.deviceSync = deviceSync;
        this.customId = customId;
        this.macAddr = macAddr;
    }

    public String getGuestKey() {
        return guestKey;
    }

    public DeviceSync getDeviceSync() {
        return deviceSync;
    }

    public int getCustomId() {
        return customId;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getConfigBit0Ret() {
        return configBit0Ret;
    }

    public String getConfigBit1Ret() {
        return configBit1Ret;
    }

    public void setConfigBit0Ret(String configBit0Ret) {
        this.configBit0Ret = configBit0Ret;
    }

    public void setConfigBit1Ret(String configBit1Ret) {
        this.configBit1Ret = configBit1Ret;
    }
}

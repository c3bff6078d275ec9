package com.cydara.entity;

/**
 * Answer of adding, modifying or deleting a device of the account.
 */
public class OptionDeviceResult extends HttpResult {
    public String lastUpgradeFlag;

    @Override
    public String toString() {
        return "OptionDeviceResult{" + super.toString() + ", lastUpgradeFlag='" + lastUpgradeFlag + "'}";
    }
}

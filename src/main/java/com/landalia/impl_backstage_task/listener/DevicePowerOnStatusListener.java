/*
 * Callback giving a device's contact id and whether it is now powered on.
 */
package com.landalia.impl_backstage_task.listener;

public interface DevicePowerOnStatusListener {
    void onStatusChange(String contactId, boolean isPowerOn);
}

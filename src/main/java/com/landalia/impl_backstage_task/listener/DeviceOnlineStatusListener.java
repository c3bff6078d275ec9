/*
 * Callback giving a device's contact id and its new int online status.
 */
package com.landalia.impl_backstage_task.listener;

public interface DeviceOnlineStatusListener {
    void onStatusChange(String contactId, int currentStatus);
}

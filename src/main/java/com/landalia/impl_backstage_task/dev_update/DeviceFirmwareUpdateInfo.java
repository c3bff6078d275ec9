/*
 * Holds one device's firmware check result as a mutable bean. It carries an integer result state,
 * the device id, and the current and newest version strings. The constructor sets all four, and
 * any of them can be replaced later through the setters. Nothing here compares the two versions,
 * so whoever holds the object must decide from the values whether an upgrade applies.
 */
package com.landalia.impl_backstage_task.dev_update;

public class DeviceFirmwareUpdateInfo {
    private int resultState;
    private String deviceId;
    private String currentVersion;
    private String newestVersion;

    public DeviceFirmwareUpdateInfo(int resultState,String deviceId,String currentVersion,String newestVersion){
        this.resultState=resultState;
        this.deviceId=deviceId;
        this.currentVersion=currentVersion;
        this.newestVersion=newestVersion;

    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public int getResultState() {
        return resultState;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }

    /**
     * Prints every field, with the string fields quoted, for logging.
     */
    @Override
    public String toString() {
        return "DeviceFirmwareUpdateInfo{" +
                "resultState=" + resultState +
                ", deviceId='" + deviceId + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", newestVersion='" + newestVersion + '\'' +
                '}';
    }
}

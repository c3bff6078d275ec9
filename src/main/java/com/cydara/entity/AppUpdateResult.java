package com.cydara.entity;

/**
 * Answer of the app update check. updateFlag 1 means a newer version is out; appUpdateTime is the
 * local time the answer was received.
 */
public class AppUpdateResult extends HttpResult {
    public int updateFlag;
    public String VersionNO;
    public String VerionMsg;
    public String URL;
    public long appUpdateTime;

    public int getUpdateFlag() {
        return updateFlag;
    }

    public String getVersionNO() {
        return VersionNO;
    }

    public String getVerionMsg() {
        return VerionMsg;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public String toString() {
        return "AppUpdateResult{" + super.toString() + ", updateFlag=" + updateFlag + ", VersionNO='" + VersionNO
                + "', VerionMsg='" + VerionMsg + "', URL='" + URL + "', appUpdateTime=" + appUpdateTime + '}';
    }
}

/*
 * Holds the app name, id and token, which are fixed at construction and have getters only.
 * toString leaves the token out, so logging the object does not print it.
 */
package com.fenrevo.iotvideo.http;

/**
 * 平台信息：请求公有参数中的appName/appId/appToken
 */
public class PlatformData {
    private String appName;
    private String appID;
    private String appToken;

    public PlatformData(String appName, String appID, String appToken) {
        this.appName = appName;
        this.appID = appID;
        this.appToken = appToken;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppToken() {
        return appToken;
    }

    @Override
    public String toString() {
        return "PlatformData{appName='" + appName + "', appID='" + appID + "'}";
    }
}

/*
 * Mutable result of network setup, holding the device id, an online status and a token. setStatus
 * accepts any int, not just STATUS_OFFLINE (0) or STATUS_ONLINE (1). The no-argument constructor
 * leaves status at 0, meaning offline, and both strings null.
 */
package com.landalia.iotvideo.netconfig;

/**
 * 配网结果：设备上线状态
 */
public class NetConfigResult {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    private String devId;
    private int status;
    private String token;

    public NetConfigResult() {
    }

    public NetConfigResult(String devId, int status) {
        this.devId = devId;
        this.status = status;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The token is left out of toString.
        return "NetConfigResult{devId='" + devId + "', status=" + status + '}';
    }
}

/*
 * Mutable holder of a setup token and its expireTime. A new instance has a null token and an
 * expireTime of 0. toString prints both fields, including the token.
 */
package com.landalia.iotvideo.netconfig.data;

/**
 * 配网token
 */
public class NetMatchTokenResult {
    private String token;
    private long expireTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        return "NetMatchTokenResult{token='" + token + "', expireTime=" + expireTime + '}';
    }
}

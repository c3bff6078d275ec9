/*
 * Process-wide holder of the API base address and a release-or-dev server flag, read and written
 * through one lazily created instance.
 */
package com.fenrevo.iotvideo.utils;

/**
 * 服务器地址管理
 */
public class UrlHelper {
    public static final int SERVER_RELEASE = 0;
    public static final int SERVER_DEV = 1;

    /**
     * volatile lets double-checked locking publish a fully built instance. The second null check
     * stops two threads from creating two instances.
     */
    private static volatile UrlHelper instance;
    /**
     * Starts at the release address until setApiUrl replaces it.
     */
    private String apiUrl = Constants.API_URL.RELEASE_URL;
    /**
     * Holds SERVER_RELEASE or SERVER_DEV; setServerType stores any int without checking it.
     */
    private int serverType = SERVER_RELEASE;

    public static UrlHelper getInstance() {
        if (instance == null) {
            synchronized (UrlHelper.class) {
                if (instance == null) {
                    instance = new UrlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Same field as getApiUrl; both return apiUrl.
     */
    public String getAPIUrl() {
        return apiUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public int getServerType() {
        return serverType;
    }

    /**
     * 切换正式/测试服务器; the api address stays the one set (the host's), as its callers read it
     * back right after.
     */
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}

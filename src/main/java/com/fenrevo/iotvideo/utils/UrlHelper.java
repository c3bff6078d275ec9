package com.fenrevo.iotvideo.utils;

/**
 * 服务器地址管理
 */
public class UrlHelper {
    public static final int SERVER_RELEASE = 0;
    public static final int SERVER_DEV = 1;

    private static volatile UrlHelper instance;
    private String apiUrl = Constants.API_URL.RELEASE_URL;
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
     * 切换正式/测试服务器，同时切换api地址
     */
    public void setServerType(int serverType) {
        this.serverType = serverType;
        this.apiUrl = serverType == SERVER_DEV ? Constants.API_URL.DEV_URL : Constants.API_URL.RELEASE_URL;
    }
}

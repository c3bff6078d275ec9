/*
 * Holds one notice for display, marked by type as a user message or a system announcement. The
 * constructor sets only deviceId and url, and every other field keeps its Java default until a
 * caller assigns it: an untouched notice has type 0, which is USER_MSG, msgId 0, a null tag and
 * all flags false. toString prints every field for logs.
 */
package com.fenrano.api_msg_center.notice.entity;

public class MainNotice {

    public interface Type {
        //用户消息
        int USER_MSG = 0;
        //系统公告
        int SYSTEM_NOTICE = 1;
    }

    /**
     * 取值见 {@link Type}
     */
    public int type;

    public long msgId;
    /**
     * 消息tag
     */
    public String tag;


    public boolean isFromPush;
    /**
     * 设备id
     */
    public String deviceId;

    /**
     * 链接
     */
    public String url;
    public boolean isHaveShow;
    //true 为加载WEB 页面
    public boolean showWeb;

    public MainNotice(String deviceId, String url) {
        this.deviceId = deviceId;
        this.url = url;
    }

    @Override
    public String toString() {
        return "MainNotice{" +
                "type=" + type +
                ", msgId=" + msgId +
                ", tag='" + tag + '\'' +
                ", isFromPush=" + isFromPush +
                ", deviceId='" + deviceId + '\'' +
                ", url='" + url + '\'' +
                ", isHaveShow=" + isHaveShow +
                ", showWeb=" + showWeb +
                '}';
    }
}

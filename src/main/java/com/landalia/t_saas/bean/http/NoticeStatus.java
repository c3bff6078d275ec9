/*
 * Pairs a notice tag with a status code drawn from Status, 0 for unread and 1 for read; toString
 * prints both.
 */
package com.landalia.t_saas.bean.http;

import com.landalia.lib_json_kit.IJsonEntity;

/**
 * 更新服务器消息状态
 */

public class NoticeStatus implements IJsonEntity {
    public int status;
    public String tag;

    public interface Status {
        int UNREAD = 0;
        int READ = 1;
    }

    @Override
    public String toString() {
        return "NoticeStatus{" +
                "tag='" + tag + '\'' +
                ", status=" + status +
                '}';
    }
}

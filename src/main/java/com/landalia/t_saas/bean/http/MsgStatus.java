/*
 * Holds a message id and a status code, where status takes one of the Status values: 0 unread, 1
 * read, 2 deleted.
 */
package com.landalia.t_saas.bean.http;

import com.landalia.lib_json_kit.IJsonEntity;

public class MsgStatus implements IJsonEntity {
    public long msgid;
    public int status;

    public interface Status {
        int UNREAD = 0;
        int READ = 1;
        int DELETE = 2;
    }

    @Override
    public String toString() {
        return "MsgStatus{" +
                "msgid=" + msgid +
                ", status=" + status +
                '}';
    }
}

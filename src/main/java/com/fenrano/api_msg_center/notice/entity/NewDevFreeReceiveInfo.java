/*
 * Pairs a message id with the message data of one UserMessage list entry; toString prints both for
 * logging.
 */
package com.fenrano.api_msg_center.notice.entity;

import com.landalia.t_saas.bean.http.UserMessage;

public class NewDevFreeReceiveInfo {
    public long msgId;
    public UserMessage.ListBean.MessageData info;

    @Override
    public String toString() {
        return "NewDevFreeReceiveInfo{" +
                "msgId=" + msgId +
                ", info=" + info +
                '}';
    }
}

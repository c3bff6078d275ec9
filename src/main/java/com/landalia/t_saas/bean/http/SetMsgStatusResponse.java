package com.landalia.t_saas.bean.http;

import com.cydara.entity.HttpResult;

import java.io.Serializable;

/**
 * 设置消息状态的回复
 */
public class SetMsgStatusResponse extends HttpResult implements Serializable {
    /** The server's answer body; absent when nothing was set. */
    public Object data;

    @Override
    public String toString() {
        return "SetMsgStatusResponse{code=" + code + ", msg='" + msg + "'}";
    }
}

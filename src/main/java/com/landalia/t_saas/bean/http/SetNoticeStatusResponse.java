/*
 * Reply that carries only the inherited code and msg, both of which toString prints.
 */
package com.landalia.t_saas.bean.http;

import com.cydara.entity.HttpResult;

import java.io.Serializable;

/**
 * 设置消息状态的回复
 */
public class SetNoticeStatusResponse extends HttpResult implements Serializable {

    @Override
    public String toString() {
        return "SetNoticeStatusResponse{code=" + code + ", msg='" + msg + "'}";
    }
}

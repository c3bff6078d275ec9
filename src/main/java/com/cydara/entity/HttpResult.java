package com.cydara.entity;

import java.io.Serializable;

/**
 * Common envelope of the cloud responses: the older API answers with error_code and error, the
 * newer one with code and msg.
 */
public class HttpResult implements Serializable {
    public String error_code;
    public String error;
    public int code;
    public String msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "HttpResult{error_code='" + error_code + "', error='" + error + "', code=" + code + ", msg='" + msg + "'}";
    }
}

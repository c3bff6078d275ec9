package com.cydara.entity;

/**
 * Answer of the charge (operator) platform: error 0 means success, the payload is in data.
 */
public class ChargeHttpResult<T> {
    public int error;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "ChargeHttpResult{error=" + error + ", message=" + message + ", data=" + data + "}";
    }
}

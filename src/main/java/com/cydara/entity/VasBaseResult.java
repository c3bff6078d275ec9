package com.cydara.entity;

/**
 * Answer of the value-added service (cloud) API: the common envelope with its payload in data.
 */
public class VasBaseResult<T> extends HttpResult {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VasBaseResult{" + super.toString() + ", data=" + data + '}';
    }
}

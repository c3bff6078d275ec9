/*
 * Generic callback with a start hook, a typed success value, and an error code with a message.
 */
package com.fenrevo.iotvideo.utils.rxjava;

/**
 * 结果监听器
 */
public interface IResultListener<T> {
    void onStart();

    void onSuccess(T t);

    void onError(int errorCode, String errorMsg);
}

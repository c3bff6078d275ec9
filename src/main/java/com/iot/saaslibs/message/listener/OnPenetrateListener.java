/*
 * Generic callback: success delivers a value of type T, and failure delivers an integer code.
 */
package com.iot.saaslibs.message.listener;

public interface OnPenetrateListener<T> {

    void onPenetrateSuccess(T s);

    void onPenetrateError(int code);
}

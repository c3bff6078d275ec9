/*
 * Callback for JSON requests. VasMgr calls onStart on send, then either onSuccess or onFail for
 * the reply.
 */
package com.fenrevo.iotvideo.utils.rxjava;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 * 请求监听器：onStart在请求开始时回调，onSuccess携带服务器返回的json，onFail携带错误
 */
public interface SubscriberListener {
    void onStart();

    void onSuccess(@NonNull JsonObject response);

    void onFail(@NonNull Throwable e);
}

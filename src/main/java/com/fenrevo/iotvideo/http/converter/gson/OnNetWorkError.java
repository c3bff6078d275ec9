/*
 * Callback that receives a single Throwable when an error is reported.
 */
package com.fenrevo.iotvideo.http.converter.gson;

public interface OnNetWorkError {
    void onError(Throwable throwable);
}

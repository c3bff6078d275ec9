/*
 * Starts a download through the shared HttpMethods client and hands each response body to
 * ResponseBodyUtil.write2Disk. Every callback, for both the request and the disk write, only logs.
 * Nothing is returned or retried, so callers cannot learn whether the write succeeded.
 */
package com.landalia.compo_impl_confignet.utils;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import com.raltara.loglibs.RaltaraLogUtils;

import okhttp3.ResponseBody;

/**
 * @Description 下载场景配置文件的工具类
 */

public class DownloadScenariosUtil {

    private static final String TAG = "DownloadScenariosUtil";

    /**
     * 下载场景配置文件并写入磁盘
     */
    public static void download(){
        HttpMethods.getInstance().subscribe(new SubscriberCallback<ResponseBody>() {
            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "download(), SubscriberListener.onStart()");
            }

            @Override
            public void onError(String errorCode,Throwable throwable) {
                // A failed request only logs its code and throwable; no disk write is attempted.
                RaltaraLogUtils.i(TAG, "download(), SubscriberListener.onError(..), error_code = " + errorCode + ", throwable = " + throwable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                RaltaraLogUtils.i(TAG, "download(), SubscriberListener.onFinish(responseBody)");

                // Each received body is passed on to be written; the data handed to the disk
                // listener's onFinish is ignored.
                ResponseBodyUtil.write2Disk(responseBody, new ResponseBodyUtil.DiskOperatorListener() {
                    @Override
                    public void onStart() {
                        RaltaraLogUtils.i(TAG, "download(), DiskOperatorListener.onStart()");
                    }

                    @Override
                    public void onError(String e) {
                        RaltaraLogUtils.i(TAG, "download(), DiskOperatorListener.onError(..), e = " + e);
                    }

                    @Override
                    public void onFinish(String data) {
                        RaltaraLogUtils.i(TAG, "download(), DiskOperatorListener.onFinish(data)");
                    }
                });
            }

        });

    }
}

/*
 * Turns the HTTP service's JSON callback into the app's typed SubscriberCallback for fetching a
 * preset's storage credential.
 */
package com.landalia.t_saas.preset;

import app.http2.SubscriberCallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.http.CosCredential;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.fenrevo.iotvideo.accountmgr.HttpService;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

public class IoTPresetHttp {
    /**
     * 获取Coscmd的预置位临时密钥
     * @param ystHttpService http服务
     * @param deviceId
     */
    public static void getPresetCosCredential(HttpService ystHttpService, String deviceId, int presetNumber, SubscriberCallback<CosCredential> subscriberListener) {
        // The service's onStart does nothing here, and the caller's onStart is never invoked.
        ystHttpService.getCosCredential(deviceId, presetNumber, new SubscriberListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // The throwable is mapped to an error code by IoTHttpUtils; onNext is not called
                // on this path.
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable),throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // The JsonObject is turned back into text and parsed into CosCredential; the
                // result goes to onNext unchecked, and CosServiceUtils tests it and its credential
                // for null.
                CosCredential cosCredential = GsonKit.Companion.jsonToEntity(jsonObject.toString(),CosCredential.class);
                subscriberListener.onNext(cosCredential);
            }



        });
    }
}

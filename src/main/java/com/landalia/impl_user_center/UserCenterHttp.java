/*
 * Fetches the display-coin data for an app id through an account manager's HTTP service. It hands
 * the parsed DisplayCoins to the caller's SubscriberCallback, and turns each failure into an error
 * code plus the original throwable.
 */
package com.landalia.impl_user_center;

import app.http2.SubscriberCallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.http.DisplayCoins;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

/**
 * 封装一层用户中心的回调
 */
public class UserCenterHttp {

    public static void displayCoin(String appId,final SubscriberCallback subscriberListener){
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        AccountMgr defaultAccountMgr = AccountMgrInstance.YOSEE.get();
        // The account manager from the AccountMgrApi component is preferred. When the mediator has
        // no such component registered, the YOSEE instance is used.
        AccountMgr accountMgr = accountMgrApi != null ? accountMgrApi.getAccountMgr() : defaultAccountMgr;
        accountMgr.getHttpService().displayCoin(appId, new SubscriberListener() {
            @Override
            public void onFail(@NonNull Throwable throwable) {
                // The numeric code is taken from the throwable by IoTHttpUtils.
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // The JsonObject is turned back into a string and parsed by Gson into DisplayCoins
                // before onNext is called.
                DisplayCoins displayCoins = GsonKit.Companion.jsonToEntity(jsonObject.toString(), DisplayCoins.class);
                subscriberListener.onNext(displayCoins);
            }
        });
    }
}

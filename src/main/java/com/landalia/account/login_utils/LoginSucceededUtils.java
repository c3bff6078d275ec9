/*
 * Applies a successful login result to local state and then starts follow-up work. It saves the
 * area, the account name and an optional password, and stores the session in HttpManager. It then
 * fills the stored or a new active Account from the result and lets the app shell start its SDKs.
 * A device sync is started whose completion broadcasts an action and refreshes value-added service
 * state. Last, the main screen is opened unless the caller asked to skip it.
 */
package com.landalia.account.login_utils;

import app.http.HttpManager;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.account.utils.VasToken;
import com.landalia.api_dev_list.api.ISyncDevTaskApi;
import com.landalia.api_dev_list.listener.ISyncDevListener;
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_api_push.api.IPushSPUtilsApi;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.cydara.entity.DeviceSync;
import com.cydara.entity.LoginResult;

import java.util.List;

public class LoginSucceededUtils {
    private static final String TAG = "LoginSucceededUtils";
    /**
     * 登录成功之后的操作
     *
     * @param accountName    登录的账号
     */
    public static void onLoginSucceeded(LoginResult result,
                                        String accountName, String password, boolean isThirdLogin,
                                        int thirdType, boolean isMobileLogin, DistrictCodeList.DistrictCodeBean districtCodeBean, boolean isRememberPwd) {
        // Overload for callers that want the main screen; it passes false for
        // ignoreStartMainIfSkiped.
        onLoginSucceeded(result, accountName, password, isThirdLogin, thirdType, isMobileLogin,
                districtCodeBean, isRememberPwd, false);

    }

    /**
     * When ignoreStartMainIfSkiped is true, only registerGSDK and startMainActivity are skipped;
     * all storing and syncing still happen.
     */
    public static void onLoginSucceeded(LoginResult result,
                                        String accountName, String password, boolean isThirdLogin,
                                        int thirdType, boolean isMobileLogin, DistrictCodeList.DistrictCodeBean districtCodeBean, boolean isRememberPwd,
                                        boolean ignoreStartMainIfSkiped) {
        RaltaraLogUtils.d(TAG, "onLoginSucceeded: LoginResult=" + result.toString() + ", accountName="
                + accountName + ", isThirdLogin=" + isThirdLogin + ", thirdType=" + thirdType
                + ", isMobileLogin=" + isMobileLogin + ", districtCodeBean=" + districtCodeBean + ", isRememberPwd=" + isRememberPwd);
        // Resets the push-bound flag, so push registration counts as not yet bound for the new
        // session.
        IPushSPUtilsApi spUtilsApi = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class);
        if (spUtilsApi != null) {
            spUtilsApi.saveIsPushBind(false);
        }
        if (districtCodeBean != null) {
            AccountSPUtils.getInstance().setUserLoginAreaCode(districtCodeBean.getDistrictCode());
            AccountSPUtils.getInstance().setUserLoginDistrict(districtCodeBean.getDistrict());
        }
        // Third-party logins leave the saved account name and password untouched; the remember
        // flag below is written for every login type.
        if (!isThirdLogin) {
            // When isMobileNOAddCountryCode matches, the saved name is the number from
            // getMobileNumberFromAccountName; otherwise the name is saved as given.
            String account = GwStringUtils.isMobileNOAddCountryCode(accountName) ? GwStringUtils.getMobileNumberFromAccountName(accountName) : accountName;
            AccountSPUtils.getInstance().setUserLoginAccount(account);
            // An empty string replaces the password when it is not to be remembered, so any
            // previously saved one is cleared.
            AccountSPUtils.getInstance().setUserLoginPwd(isRememberPwd ? password : "");
        }
        AccountSPUtils.getInstance().setIsRememberPwd(isRememberPwd);
        HttpManager.getInstance().saveUserSession(result.getUserID(),result.getSessionID());
        HttpManager.getInstance().setLoginRequired(true);

        VasToken.saveVasToken(result);
        // Reuses the stored active account, so fields not set below keep their old values; a new
        // Account is made only when none is stored.
        Account account = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        if (account == null) {
            account = new Account();
        }
        account.three_number = result.getUserID();
        account.phone = result.getPhoneNO();
        account.email = result.getEmail();
        account.sessionId = result.getSessionID();
        account.rCode1 = result.getP2PVerifyCode1();
        account.rCode2 = result.getP2PVerifyCode2();
        account.countryCode = result.getCountryCode();
        account.region = result.getData().getArea();
        if (isThirdLogin) {
            // Maps thirdType 1, 4, 5 and 6 to logintype "1" to "4"; any other value leaves
            // logintype as it was on the reused account, or at its default on a new one.
            switch (thirdType) {
                case 1:
                    account.logintype = "1";
                    break;
                case 4:
                    account.logintype = "2";
                    break;
                case 5:
                    account.logintype = "3";
                    break;
                case 6:
                    account.logintype = "4";
                    break;
            }
            // For example, thirdType 4 with a head URL in the result gives logintype "2" and
            // autoid "1"; without a URL autoid is "0".
            if (result.getData().getHeadUrl() != null) {
                account.autoid = "1";
            } else {
                account.autoid = "0";
            }
        } else {
            account.logintype = "0";
            account.autoid = "0";
        }
        account.SessionId2 = result.getSessionID2();
        account.nickName = result.getNickName();
        account.wxheadimgurl = result.getData().getHeadUrl();
        account.iotVideoAccessId = result.getData().getAccessId();
        account.iotVideoAccessToken = result.getData().getAccessToken();
        account.expireTime = result.getData().getExpireTime();
        account.terminalId = result.getData().getTerminalId();
        VasToken.saveVasToken(result);
        // Password logins always get reserve 1, whatever the result holds.
        if (isThirdLogin) {
            // 第三方登录时，既没有邮箱也没有手机号则 reserve 为 0
            if (TextUtils.isEmpty(result.getEmail()) && TextUtils.isEmpty(result.getPhoneNO())) {
                account.reserve = 0;
            } else {
                account.reserve = 1;
            }
        } else {
            account.reserve = 1;
        }
        account.regRegion = result.getData().getRegRegion();
        // Stored only after every field is filled, so the active account is replaced in one step.
        AccountSPApiImpl.getInstance().setActiveAccount(account);

        IAppShellApi shellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
        if (shellApi != null) {
            //初始化广告
            shellApi.initAdSdk();
            shellApi.registerTSDK();
            // Without braces, this condition guards only registerGSDK; setCrashUserId runs either
            // way.
            if (!ignoreStartMainIfSkiped)
            shellApi.registerGSDK();
            shellApi.setCrashUserId();

        }


        RaltaraLogUtils.d(TAG, "onLoginSucceeded:" + account);

        ISyncDevTaskApi syncDevTaskApi = GwCompoMediator.getInstance().getCompoApi(ISyncDevTaskApi.class);
        if (syncDevTaskApi != null) {
            // Only completion is handled; the start, error and success callbacks do nothing.
            syncDevTaskApi.syncAllDevise(new ISyncDevListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    // Broadcasts this action to the app once the device sync completes.
                    Intent intent = new Intent();
                    intent.setAction("com.prinodex.loadding.contants");
                    AppEnv.APP.sendBroadcast(intent);
                    IDevVasAndCloudApi vasAndCloudApi = GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi.class);
                    // VAS state is refreshed only if the area supports it and the device-id string
                    // is non-empty.
                    if (vasAndCloudApi != null && vasAndCloudApi.isAreaSupportVas()) {
                        String deviceIds = vasAndCloudApi.getDeviceIdsStr();
                        if (!TextUtils.isEmpty(deviceIds)) {
                            IDevVasAndCloudApi devVasApi = GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi.class);
                            if (devVasApi != null){
                                devVasApi.updateDevVasState(deviceIds,null);
                            }
                        }
                    }
                }

                @Override
                public void onError(@Nullable String error, @Nullable Throwable throwable) {

                }

                @Override
                public void onSuccess(@Nullable List<? extends DeviceSync> data) {

                }
            });
        }
        // Opened only when the shell API exists and the caller did not ask to skip it.
        if (shellApi != null&&!ignoreStartMainIfSkiped)
        shellApi.startMainActivity(AppEnv.APP);


    }


}

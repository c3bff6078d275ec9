/*
 * Static helpers that run account HTTP requests (login, registration, password reset and change,
 * SMS and email codes, third-party login and binding, region and customer-system lookup, account
 * cancellation) and report each outcome through a SubscriberCallback. Every method looks up
 * AccountMgrApi through GwCompoMediator before any request; if it is absent, the method logs and
 * returns without touching the callback. Otherwise it calls the matching method of the account
 * manager's HTTP service with an anonymous SubscriberListener. That listener forwards onStart,
 * parses the success JsonObject into an entity with GsonKit for onNext, and reduces a failure to
 * an error-code string through IoTHttpUtils for onError. Some methods call
 * setAnonymousSecureSecretInfo before the request, and the login-style methods store the returned
 * result through VasToken before the caller is notified.
 */
package com.landalia.account.utils;

import app.http2.SubscriberCallback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.mob.IAccountApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.SendCodeType;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_saas.utils.IoTAlarmPushManager;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.landalia.widget_webview.entity.ValidationResult;
import com.cydara.entity.CustomerSysUrlEntity;
import com.cydara.entity.HttpResult;
import com.cydara.entity.LoginResult;
import com.cydara.entity.PhoneCodeResult;
import com.cydara.entity.RegionConfirmResult;
import com.cydara.entity.ThirdIsExistResult;
import com.cydara.entity.VerifyCodeResult;
import com.fenrevo.iotvideo.http.utils.HttpUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import java.util.Map;

/**
 * 账号、密码相关的http接口
 */
public class AccountHttpT {

    /**
     * Log tag used by every method here for its error, info and debug lines.
     */
    private static final String TAG = "AccountHttpT";

    // 重置密码
    public static void resetPwd(String account, String validCode, String phoneCode,
                                   String newPwd, int type, String country, SubscriberCallback subscriberListener) {
        // A null or empty password is sent as null rather than hashed; any other value is replaced
        // by its md5 digest from HttpUtils.
        String pwdMd5 = TextUtils.isEmpty(newPwd) ? null : HttpUtils.md5(newPwd);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // With no account component there is nothing to call, so the method returns early and the
        // caller's onStart, onNext and onError are never called.
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        // Set before forgotPwd is issued. queryCustomerSysUrl, login, overSeaThirdLogin,
        // thirdBindAccount, regionConfirm, modifyPwd and unRegister skip this step.
        accountMgrApi.setAnonymousSecureSecretInfo();
        accountMgrApi.getAccountMgr().getHttpService().forgotPwd(account, validCode, phoneCode, pwdMd5, "", type, country, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // The JSON is serialized back to text and parsed into HttpResult, then the numeric
                // code is copied into error_code as a string (a code of 0 becomes "0"), so callers
                // reading error_code see the server's code.
                HttpResult httpResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), HttpResult.class);
                httpResult.setError_code(String.valueOf(httpResult.getCode()));
                subscriberListener.onNext(httpResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // The throwable is reduced to the error-code string IoTHttpUtils extracts from it
                // and passed on with the throwable itself, so callers get both the code and the
                // cause.
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Looks up customer-system URLs from app id, key, account token and version. No secure secret
     * info is set, and the whole response is logged before it is parsed.
     */
    public static void queryCustomerSysUrl(String appId, String appKey, String accountToken, String customerSysVersion, SubscriberCallback subscriberListener) {
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.getAccountMgr().getHttpService().queryCustomerSysUrl(appId, appKey, accountToken, customerSysVersion, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.i(TAG, "queryCustomerSysUrl jsonObject:" + jsonObject);
                // The parsed CustomerSysUrlEntity goes to onNext without the error_code copy used
                // by resetPwd and the registration calls.
                CustomerSysUrlEntity customerSysUrlEntity = GsonKit.Companion.jsonToEntity(jsonObject.toString(), CustomerSysUrlEntity.class);
                subscriberListener.onNext(customerSysUrlEntity);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Registers by email with an md5-hashed password (null if empty). The success path mirrors a
     * login: the returned LoginResult is saved through VasToken before the caller sees it.
     */
    public static void emailRegister(String email, String pwd, String validCode, String nickName, String country, SubscriberCallback subscriberListener) {
        String pwdMd5 = TextUtils.isEmpty(pwd) ? null : HttpUtils.md5(pwd);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        accountMgrApi.getAccountMgr().getHttpService().emailRegister(email, pwdMd5, validCode, nickName, country, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                // error_code is filled in before saveVasToken and onNext receive the object, so
                // both see the copied code.
                loginResult.setError_code(String.valueOf(loginResult.getCode()));
                // The save happens before onNext, so the caller's handler runs only after VasToken
                // has been given the result.
                VasToken.saveVasToken(loginResult);
                subscriberListener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Same flow as emailRegister, but the account is given as area code plus number, and the
     * hashed password comes before nickname and code in the service call.
     */
    public static void mobileRegister(String area, String number, String pwd, String nickName, String validCode, String country, SubscriberCallback subscriberListener) {
        String pwdMd5 = TextUtils.isEmpty(pwd) ? null : HttpUtils.md5(pwd);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        accountMgrApi.getAccountMgr().getHttpService().mobileRegister(area, number, pwdMd5, nickName, validCode, country, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                loginResult.setError_code(String.valueOf(loginResult.getCode()));
                // As in emailRegister, the token is saved after error_code is set and before
                // onNext.
                VasToken.saveVasToken(loginResult);
                subscriberListener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Asks the service's verifyCode for the phone number, area code, user id, type and verifyEnv.
     * No password is involved and no token is saved.
     */
    public static void checkVerifyCode(String phoneNumber, String phoneAreaCode, String userId, int type, int verifyEnv, SubscriberCallback subscriberListener) {
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        accountMgrApi.getAccountMgr().getHttpService().verifyCode(phoneNumber, phoneAreaCode, userId, type, verifyEnv, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // The VerifyCodeResult is handed on as parsed, with no error_code copy.
                VerifyCodeResult result = GsonKit.Companion.jsonToEntity(jsonObject.toString(), VerifyCodeResult.class);
                subscriberListener.onNext(result);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Logs in with a user name that may be an email, a user id, an area-code-prefixed phone number
     * or a bare phone number. One listener is built first and shared by whichever service call the
     * name selects.
     */
    public static void login(String userName, String password, String vid, String lastLoginUserId, SubscriberCallback subscriberListener) {
        String pwdMd5 = TextUtils.isEmpty(password) ? null : HttpUtils.md5(password);
        SubscriberListener listener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // Unlike the registration calls, error_code is not filled in here. The token is
                // saved before onNext.
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                VasToken.saveVasToken(loginResult);
                subscriberListener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        };
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        // Email is checked first, so a valid email goes to emailLogin even when it contains a
        // dash.
        if (GwStringUtils.isEmailValid(userName)) {
            accountMgrApi.getAccountMgr().getHttpService().emailLogin(userName, pwdMd5, vid, lastLoginUserId, listener);
        } else if (userName.startsWith("-")) {
            accountMgrApi.getAccountMgr().getHttpService().userIdLogin(userName, pwdMd5, vid, lastLoginUserId, listener);
        } else if (userName.contains("-")) {
            // The split keeps trailing empty parts (limit -1). "86-13800000000" gives ["86",
            // "13800000000"], so the number at index 1 goes first and the area code at index 0
            // second, the same order as the fallback below. With more than one dash, parts after
            // the second are ignored.
            String[] areaAndMobile = userName.split("-", -1);
            accountMgrApi.getAccountMgr().getHttpService().mobileLogin(areaAndMobile[1], areaAndMobile[0], pwdMd5, vid, lastLoginUserId, listener);
        } else {
            // A name with no dash is sent whole as the phone number, with "0" as the area code.
            accountMgrApi.getAccountMgr().getHttpService().mobileLogin(userName, "0", pwdMd5, vid, lastLoginUserId, listener);
        }
    }

    /**
     * Third-party login with terminal type, auth id, access token and login type. Secure secret
     * info is set before the request, and a successful LoginResult is saved through VasToken
     * before onNext.
     */
    public static void thirdLogin(Integer termType, String thirdAuthId, String accessToken, Integer logType, SubscriberCallback listener) {
        SubscriberListener subscriberListener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                VasToken.saveVasToken(loginResult);
                listener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        };
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        // The listener built above is passed to the service only after the component check and
        // setAnonymousSecureSecretInfo have run.
        accountMgrApi.getAccountMgr().getHttpService().thirdLogin(termType, thirdAuthId, accessToken, logType, subscriberListener);
    }

    /**
     * Same listener behaviour as thirdLogin, but it calls the service's overSeaThirdLogin and
     * skips setAnonymousSecureSecretInfo.
     */
    public static void overSeaThirdLogin(Integer termType, String thirdAuthId, String accessToken, Integer logType, SubscriberCallback listener) {
        SubscriberListener subscriberListener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                VasToken.saveVasToken(loginResult);
                listener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // This variant also logs the throwable text before reporting the error code.
                RaltaraLogUtils.e(TAG, "third login throwable:" + throwable.toString());
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        };
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.getAccountMgr().getHttpService().overSeaThirdLogin(termType, thirdAuthId, accessToken, logType, subscriberListener);
    }

    /**
     * 绑定新账号
     *
     * @param bindType
     * @param thirdAuthId
     * @param accessToken
     * @param name
     * @param photoUrl
     * @param email
     * @param mobile
     * @param password
     * @param isCombine
     * @param phoneCode
     * @param subscriberListener
     */
    public static void thirdBindAccount(Integer bindType, String thirdAuthId, String accessToken, String name, String photoUrl, String email, String mobile, String password, boolean isCombine, String phoneCode, SubscriberCallback subscriberListener) {
        // Binds a third-party identity to an account. Profile fields, email, mobile, isCombine and
        // phoneCode pass through unchanged, and only the password is transformed. The listener is
        // built before the component lookup.
        SubscriberListener subscriberListener1 = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                // Only a non-null parsed result is saved through VasToken. A null result still
                // reaches onNext, so the callback must accept null.
                if (loginResult != null) {
                    VasToken.saveVasToken(loginResult);
                }
                subscriberListener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        };
        // Hashing follows the same rule as the other methods: null or empty goes out as null,
        // anything else as its md5 digest.
        String pwdMd5 = TextUtils.isEmpty(password) ? null : HttpUtils.md5(password);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.getAccountMgr().getHttpService().thirdBindAccount(bindType, thirdAuthId, accessToken, name, photoUrl, email, mobile, pwdMd5, isCombine, phoneCode, subscriberListener1);
    }

    /**
     * Registers from a third-party identity. The two parameter maps are passed to the service as
     * given, and secure secret info is set before the call.
     */
    public static void thirdRegister(Integer termType, String thirdAuthId, String accessToken, String photoUrl, String password, Map<String, Object> mobileCodeParams, Map<String, Object> mobileOneKeyParams, SubscriberCallback listener) {
        SubscriberListener subscriberListener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                LoginResult loginResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                // Same null guard as thirdBindAccount: a null result skips the token save but is
                // still passed to onNext.
                if (loginResult != null) {
                    VasToken.saveVasToken(loginResult);
                }
                listener.onNext(loginResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        };
        String pwdMd5 = TextUtils.isEmpty(password) ? null : HttpUtils.md5(password);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        accountMgrApi.getAccountMgr().getHttpService().thirdRegister(termType, thirdAuthId, accessToken, photoUrl, pwdMd5, mobileCodeParams, mobileOneKeyParams, subscriberListener);
    }

    /**
     * Checks whether a third-party identity exists, using a parameter map built by the caller. The
     * parsed ThirdIsExistResult goes straight to onNext.
     */
    public static void thirdIsExist(Map<String, Object> params, SubscriberCallback listener) {
        SubscriberListener subscriberListener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                ThirdIsExistResult result = GsonKit.Companion.jsonToEntity(jsonObject.toString(), ThirdIsExistResult.class);
                listener.onNext(result);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // Failures are logged with the throwable text before the error code is forwarded.
                RaltaraLogUtils.e(TAG, "thirdIsExist throwable:" + throwable.toString());
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        };
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        // Secure secret info is set just before this call, as in thirdLogin and thirdRegister.
        accountMgrApi.getAccountMgr().getHttpService().thirdIsExist(params, subscriberListener);
    }

    /**
     * @param userAccount
     * @param listener
     */
    public static void regionConfirm(String userAccount, SubscriberCallback listener) {
        // Confirms the region for a user account. The raw JSON is logged before it is parsed into
        // RegionConfirmResult, and no secure secret info is set first.
        SubscriberListener subscriberListener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.i(TAG, "regionConfirm: jsonObject = " + jsonObject.toString());
                RegionConfirmResult result = GsonKit.Companion.jsonToEntity(jsonObject.toString(), RegionConfirmResult.class);
                listener.onNext(result);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        };
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.getAccountMgr().getHttpService().regionConfirm(userAccount, subscriberListener);
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param pwd
     * @param subscriberListener
     */
    public static void modifyPwd(String oldPwd, String pwd, SubscriberCallback subscriberListener) {
        // Passes oldPwd and pwd straight to the service's modifyPwd. The parsed HttpResult reaches
        // onNext without the error_code copy.
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.getAccountMgr().getHttpService().modifyPwd(oldPwd, pwd, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                HttpResult httpResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), HttpResult.class);
                subscriberListener.onNext(httpResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Checks an email code for the given operateType and country, sending the password as an md5
     * digest or null. Success gets the same code-to-error_code copy as resetPwd.
     */
    public static void emailCheckCode(String email, String pwd, Integer operateType, String validCode, String country, SubscriberCallback subscriberListener) {
        String pwdMd5 = TextUtils.isEmpty(pwd) ? null : HttpUtils.md5(pwd);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        accountMgrApi.getAccountMgr().getHttpService().emailCheckCode(email, pwdMd5, operateType, validCode, country, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                HttpResult httpResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), HttpResult.class);
                httpResult.setError_code(String.valueOf(httpResult.getCode()));
                subscriberListener.onNext(httpResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Requests an SMS code through the anonymous or the logged-in endpoint and drives a
     * graphic-captcha retry. ticket and randstr are forwarded as given, and after a passed captcha
     * the method calls itself with the captcha's own ticket and randstr.
     */
    public static void getPhoneCodeNew(int areaCode,
                                       long number,
                                       SendCodeType sendCodeType,
                                       String ticket,
                                       String randstr,
                                       SubscriberCallback subscriberListener,
                                       OnValidationDialogCloseListener onValidationDialogCloseListener) {
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
        // Starts as true and is cleared only when AccountSPApi exists and reports an active
        // account, so a missing component is treated the same as having no active account.
        boolean isAccLost = true;

        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSPApi != null) {
            if (accountSPApi.getActiveAccountInfo() != null) {
                isAccLost = false;
            }
        }
        SubscriberListener listener = new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // PhoneCodeResult is parsed but held as an HttpResult, which it must extend. Its
                // numeric code is copied into error_code as in resetPwd.
                HttpResult captchaResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), PhoneCodeResult.class);
                captchaResult.setError_code(String.valueOf(captchaResult.getCode()));
                subscriberListener.onNext(captchaResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                String errorCode = IoTHttpUtils.getErrorCode(throwable);
                // This one literal error code opens the graphic captcha dialog instead of going to
                // onError. On that path the caller's onError is not called, and if IAccountApi is
                // missing no callback runs at all.
                if ("10902018".equals(errorCode)) {
                    IAccountApi iAccountApi = GwCompoMediator.getInstance().getCompoApi(IAccountApi.class);
                    if (iAccountApi != null) {
                        iAccountApi.showGraphicCaptchaDialog(new IAccountApi.onValidationCallback() {
                            @Override
                            public void onCloseDialog() {
                                // The close listener is optional and is skipped when null.
                                if (onValidationDialogCloseListener != null) {
                                    onValidationDialogCloseListener.onDialogClose();
                                }
                            }

                            @Override
                            public void onValidationFinish(ValidationResult validationResult) {
                                // Only a non-null result whose result equals the SUCCESS value
                                // triggers the retry; anything else ends the flow without a
                                // callback. The retry runs the whole method again, so secure
                                // secret info is set again and the active-account check is
                                // repeated.
                                if (validationResult != null) {
                                    if (validationResult.getResult() != null &&
                                            ValidationResult.Result.SUCCESS.getResult() == validationResult.getResult()) {
                                        // 图形验证通过后带上票据重新请求验证码
                                        getPhoneCodeNew(areaCode, number, sendCodeType,
                                                validationResult.getTicket(), validationResult.getRandstr(),
                                                subscriberListener, onValidationDialogCloseListener);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Every other error code goes to onError unchanged.
                    subscriberListener.onError(errorCode, throwable);
                }
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        };

        // When isAccLost is true, sendSmsCodeNew is used; otherwise sendSmsCodeNewWithLogin. Both
        // get area code and number as decimal strings: 86 and 13800000000L become "86" and
        // "13800000000". sendCodeType must not be null, since getType is called on it.
        if (isAccLost) {
            accountMgrApi.getAccountMgr().getHttpService().sendSmsCodeNew(String.valueOf(areaCode),
                    String.valueOf(number), sendCodeType.getType(), ticket, randstr, listener);
        } else {
            accountMgrApi.getAccountMgr().getHttpService().sendSmsCodeNewWithLogin(String.valueOf(areaCode),
                    String.valueOf(number), sendCodeType.getType(), ticket, randstr, listener);
        }
    }

    // 注销账号
    public static void unRegister(String validCode, int mobileType, int pushType, String pushToken, SubscriberCallback subscriberListener) {
        // The session id and user id are read before the AccountMgrApi check. Both stay empty
        // strings when AccountSPApi is missing, and the session id also stays empty when there is
        // no active account.
        String sessionId = "";
        String userId = "";
        AccountSPApi accountSpApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSpApi != null) {
            if (accountSpApi.getActiveAccountInfo() != null) {
                sessionId = accountSpApi.getActiveAccountInfo().sessionId;
            }
            // A server user id, when present, is used in its toString form; otherwise the locally
            // stored user id is used.
            if (accountSpApi.getServerUserId() != null) {
                userId = accountSpApi.getServerUserId().toString();
            } else {
                userId = accountSpApi.getUserId();
            }
        }
        // Both this log line and the request pass the session id through GwNumUtils.parseInt, so
        // the service receives it as a number, not a string.
        RaltaraLogUtils.d(TAG, "unRegister: " + GwNumUtils.INSTANCE.parseInt(sessionId));
        // This is the reverse of the password rule: a null or empty code is passed on as it is,
        // and only a non-empty code is replaced by its md5 digest.
        String phoneCodeMd5 = TextUtils.isEmpty(validCode) ? validCode : HttpUtils.md5(validCode);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.getAccountMgr().getHttpService().unRegister(userId, phoneCodeMd5, GwNumUtils.INSTANCE.parseInt(sessionId), mobileType, pushType, pushToken, new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                // Push is unregistered with true before the response is parsed or onNext is
                // called, so it happens on every successful reply whatever the body contains.
                IoTAlarmPushManager.instance().unRegisterPush(true);
                HttpResult httpResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), HttpResult.class);
                subscriberListener.onNext(httpResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onStart() {
                subscriberListener.onStart();
            }
        });
    }

    /**
     * Optional callback for getPhoneCodeNew that is told when the graphic captcha dialog closes.
     * Passing null is allowed, because the call site checks for it.
     */
    public interface OnValidationDialogCloseListener {
        /**
         * 验证码弹窗关闭
         */
        void onDialogClose();
    }
}

/*
 * Handles the set-password step of account flows: new registration by mobile or email,
 * forgotten-password reset, binding a third-party login to a mobile number or one-key token,
 * one-key login, and third-party registration without binding. The screen fills the public fields
 * (account, isMobile, countryCode, vCode and the token fields) before calling one public entry
 * point, which picks a private request method. Each request reports progress through
 * loadDialogState, posting 2 in onStart and 1 when a reply or error ends the flow. Server replies
 * are dispatched on error_code strings: "0" leads to a success message or
 * LoginSucceededUtils.onLoginSucceeded, "998" re-sends a request, and other codes become toasts.
 */
package com.landalia.account.register_set_pwd.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import sdk.GlobalIdManager
import cn.fly.verify.FlyVerify
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.account.event.OneKeyLoginSuccessEvent
import com.landalia.account.login_utils.LoginSucceededUtils
import com.landalia.account.utils.AccountHttpT
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTHttpUtils
import com.cydara.entity.HttpResult
import com.cydara.entity.LoginResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import app.http2.SubscriberCallback

class RegisterSetPwdVM : ABaseVM() {
    companion object {
        private const val TAG = "RegisterSetPwdVM"
    }

    lateinit var enterPage: MutableLiveData<String>
    /**
     * Posted with the reset_pwd_success string by both reset paths when the server answers "0";
     * observers react to that value.
     */
    lateinit var showResetSuccess: MutableLiveData<String>
    /**
     * account, isMobile, countryCode and vCode must be set before setPwdFromForgetPwd or either
     * bind method runs, because those methods unwrap them with !! and a null value throws a
     * NullPointerException.
     */
    var account: String? = null
    var isMobile: Boolean? = null
    /**
     * districtCode is sent as the mobile area code and district as the registration region, in
     * every request that uses this value.
     */
    var countryCode: DistrictCodeList.DistrictCodeBean? = null
    var vCode: String? = null
    var thirdType: Int? = null
    var unionIdToken: String? = null
    /**
     * token, opToken, operator and onKeyType are read only by setPwdFromOKeyBind;
     * setPwdFromOneKeyLogin takes values of the same names as parameters and does not read these
     * fields.
     */
    var token: String? = null
    var opToken: String? = null
    var operator: String? = null
    var onKeyType: Int? = null

    /**
     * Assigning the lateinit LiveData here means they exist before any request callback can post
     * to them.
     */
    init {
        enterPage = MutableLiveData()
        showResetSuccess = MutableLiveData()
    }

    /**
     * Sends a password reset keyed by mobile number and area code, with the verification code, and
     * turns the reply into a success message or a toast.
     */
    private fun resetPwdFromMobile(
        account: String,
        mobileArea: String,
        pwd: String,
        code: String
    ) {
        // The first argument is null and the number 1 is passed, while the email variant fills the
        // first slot and passes 2.
        AccountHttpT.resetPwd(
            null,
            account,
            mobileArea,
            pwd,
            1,
            code,
            object : SubscriberCallback<HttpResult> {
                override fun onStart() {
                    // Every branch that ends the flow posts 1. A null reply in onNext posts
                    // nothing, so the value stays at 2.
                    loadDialogState.postValue(2)
                }

                override fun onNext(request: HttpResult?) {
                    request?.let { result ->
                        when (result.error_code) {

                            "0" -> {

                                loadDialogState.postValue(1)
                                // postValue can be called from any thread; observers receive the
                                // value later on the main thread.
                                showResetSuccess.postValue(
                                    application.getString(R_2.string.reset_pwd_success)
                                )

                            }
                            "998" -> {
                                resetPwdFromEmail(account, pwd, code)
                            }
                            "999" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.other_was_checking)
                            }
                            "10902011" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.account_no_exist)
                            }
                            else -> {
                                loadDialogState.postValue(1)
                                // Any code not matched above is built into the operator_error
                                // string by ErrorCodeUtils, so the user sees the raw code.
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        result.error_code
                                    )
                                )
                            }
                        }
                    }
                }

                // Runs when the request fails without a parsed reply. The state is reset to 1 and
                // the supplied errorCode, possibly null, goes into the same operator_error
                // message.
                override fun onError(errorCode: String?, e: Throwable?) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(
                        ErrorCodeUtils.getErrorWithCode(
                            R_2.string.operator_error,
                            errorCode
                        )
                    )
                }
            })
    }

    /**
     * Sends a password reset keyed by the account itself, with the mobile and area slots null. It
     * handles replies the same way as the mobile variant.
     */
    private fun resetPwdFromEmail(
        account: String,
        pwd: String,
        code: String
    ) {
        AccountHttpT.resetPwd(
            account,
            null,
            null,
            pwd,
            2,
            code,
            object : SubscriberCallback<HttpResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(request: HttpResult?) {
                    // A null reply returns at once, so loadDialogState keeps the 2 set in onStart.
                    if (request == null) return
                    when (request.error_code) {
                        "0" -> {

                            loadDialogState.postValue(1)
                            showResetSuccess.postValue(application.getString(R_2.string.reset_pwd_success))


                        }
                        "998" -> {
                            // Sends the same request again with unchanged arguments. No retry
                            // count is kept, so it repeats for every "998" reply, and each new
                            // request runs onStart again.
                            resetPwdFromEmail(account, pwd, code)
                        }
                        "999" -> {
                            loadDialogState.postValue(1)
                            GwToast.showShort(R_2.string.other_was_checking)
                        }
                        "10902011" -> {
                            loadDialogState.postValue(1)
                            GwToast.showShort(R_2.string.account_no_exist)
                        }
                        else -> {
                            loadDialogState.postValue(1)
                            GwToast.showShort(
                                ErrorCodeUtils.getErrorWithCode(
                                    R_2.string.operator_error,
                                    request.error_code
                                )
                            )
                        }
                    }
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(
                        ErrorCodeUtils.getErrorWithCode(
                            R_2.string.operator_error,
                            errorCode
                        )
                    )
                }

            })
    }

    /**
     * Registers a new account by mobile number, sending the device's global unique id and the
     * region. On "0" it records statistics and hands the result to the shared login-success
     * handling.
     */
    private fun setPwdFromMobile(
        mobileArea: String,
        account: String,
        pwd: String,
        vCode: String,
        regRegion: String
    ) {
        AccountHttpT.mobileRegister(
            mobileArea,
            account,
            pwd,
            vCode,
            GlobalIdManager.getInstance().getGlobalUniqueId(),
            regRegion,
            object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(loginResult: LoginResult) {
                    // The toast-command check runs before error_code is read, so a reply flagged
                    // as a toast command shows that text even if its code is "0".
                    if (ErrorCodeUtils.isToastCmd(loginResult)) {
                        loadDialogState.postValue(1)
                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(loginResult))
                    } else {
                        when (loginResult.error_code) {
                            "0"-> {
                                loadDialogState.postValue(1)
                                // Statistics are recorded before onLoginSucceeded, so the events
                                // are tracked whatever that call does next.
                                statisticsRegisterSuccess(true)
                                GwToast.showShort(R_2.string.regist_success)
                                // Passes the entered account and pwd. The email path passes the
                                // same arguments except the sixth, which is false there and true
                                // here.
                                LoginSucceededUtils.onLoginSucceeded(
                                    loginResult,
                                    account,
                                    pwd,
                                    false,
                                    0,
                                    true,
                                    countryCode,
                                    true
                                )
                            }
                            "998"->{
                                setPwdFromMobile(mobileArea, account, pwd, vCode, regRegion)
                            }
                            "10901022"->{
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_format_error)
                            }
                            "999"->{
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.other_was_checking)
                            }
                            "10902020"->{
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.phone_number_used)
                            }
                            else -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        loginResult.error_code
                                    )
                                )
                            }
                        }
                    }
                }

                // The state is reset for every error, but code "10035" returns without a toast.
                // Every other code goes to HttpErrorToastUtils.
                override fun onError(errorCode: String, e: Throwable) {
                    loadDialogState.postValue(1)
                    if ("10035" == errorCode) {
                        return
                    } else {
                        HttpErrorToastUtils.showErrorToast(errorCode)
                    }
                }
            })
    }

    /**
     * Registers by email with the same flow as setPwdFromMobile but without an area code. The
     * error codes that map to the format and already-used toasts differ from the mobile ones.
     */
    private fun setPwdFromEmail(
        account: String,
        pwd: String,
        vCode: String,
        regRegion: String
    ) {
        AccountHttpT.emailRegister(
            account,
            pwd,
            vCode,
            GlobalIdManager.getInstance().getGlobalUniqueId(),
            regRegion,
            object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(loginResult: LoginResult) {
                    if (ErrorCodeUtils.isToastCmd(loginResult)) {
                        loadDialogState.postValue(1)
                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(loginResult))
                    } else {
                        when (loginResult.error_code) {
                            "0" -> {
                                loadDialogState.postValue(1)
                                statisticsRegisterSuccess(false)
                                GwToast.showShort(R_2.string.regist_success)
                                // The sixth argument is false here, where the mobile path passes
                                // true. The remaining arguments match.
                                LoginSucceededUtils.onLoginSucceeded(
                                    loginResult,
                                    account,
                                    pwd,
                                    false,
                                    0,
                                    false,
                                    countryCode,
                                    true
                                )
                            }
                            "998"->{
                                setPwdFromEmail(account, pwd, vCode, regRegion)
                            }
                            "10901023"->{
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_format_error)
                            }
                            "999"->{
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.other_was_checking)
                            }
                            "10902021"->{
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_used)
                            }
                            else -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        loginResult.error_code
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onError(errorCode: String, e: Throwable) {
                    loadDialogState.postValue(1)
                    if ("10035" == errorCode) {
                        return
                    } else {
                        HttpErrorToastUtils.showErrorToast(errorCode)
                    }
                }
            })
    }

    /**
     * Sends two tracking events: Set_Password with a result value of "1", and Register_ResultClick
     * with a register_method label chosen by isPhone.
     */
    private fun statisticsRegisterSuccess(isPhone: Boolean) {
        val sa = HashMap<String, String>()
        sa["Set_PasswordResult"] = "1"
        val sa2 = HashMap<String, String>()
        val mode = if (isPhone) "手机号" else "邮箱"
        sa2["register_method"] = mode
        SA.track("Set_Password", sa)
        SA.track("Register_ResultClick", sa2)
    }

    /**
     * 设置密码，透过账号类型判断使用哪一个API
     */
    fun setPwdFromAccount(pwd: String) {
        // Requires a non-null countryCode and non-empty account and vCode. Otherwise it only logs:
        // no request is sent, no dialog state is posted and no toast appears.
        if (null != countryCode && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(vCode)) {
            // A null isMobile fails the == true test, so it is handled as email registration.
            if (isMobile == true) {

                // Example: a country entry with districtCode "86" and district "CN" sends "86" as
                // mobileArea and "CN" as regRegion.
                setPwdFromMobile(
                    countryCode!!.districtCode, account!!, pwd, vCode!!, countryCode!!.district
                )

            } else {
                setPwdFromEmail(account!!, pwd, vCode!!, countryCode!!.district)
            }
        } else {
            // The log shows countryCode and account but prints vCode only as "empty" or "***".
            RaltaraLogUtils.i(

                TAG,
                "setPwdFromAccount failed, countryCode = $countryCode, account = $account, vCode = ${if (TextUtils.isEmpty(vCode)) "empty" else "***"}"
            )
        }
    }

    /**
     * 忘记密码重设密码
     */
    fun setPwdFromForgetPwd(pwd: String) {
        // Posted before the request is built; onStart posts 2 again. No field check is made here,
        // so an unset account, vCode or (for mobile) countryCode throws before any request is
        // sent.
        loadDialogState.postValue(2)
        if (isMobile == true) {
            resetPwdFromMobile(
                account!!, countryCode!!.districtCode, pwd, vCode!!
            )
        } else {
            resetPwdFromEmail(account!!, pwd, vCode!!)
        }
    }

    /**
     * Registers a third-party login (thirdType plus unionIdToken) bound to the mobile number in
     * the fields, with the one-key map null.
     */
    fun setPwdFromMobileBind(pwd: String) {
        // The mobile map carries the area code, number, verification code and password under fixed
        // keys. The password is also passed separately to thirdRegister.
        val mobile = HashMap<String, Any?>()
        mobile["mobileArea"] = countryCode!!.districtCode
        mobile["mobile"] = account!!
        mobile["vcode"] = vCode!!
        mobile["pwd"] = pwd
        AccountHttpT.thirdRegister(
            thirdType, GlobalIdManager.getInstance().getGlobalUniqueId(), unionIdToken,
            countryCode!!.district, pwd,
            mobile, null,
            object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(result: LoginResult?) {
                    if (null != result) {
                        when (result.error_code) {
                            "0" -> {
                                GwToast.showShort(R_2.string.bound_success)
                                LoginSucceededUtils.onLoginSucceeded(
                                    result, account, pwd, true, 1,
                                    true, countryCode, true
                                )
                            }
                            "10902012" -> {
                                // These two codes only reset the dialog state; no toast is shown.
                                loadDialogState.postValue(1)
                            }
                            "10901020" -> {
                                loadDialogState.postValue(1)
                            }
                            "998" -> {
                                // The retry re-reads the fields, so any change to them between
                                // attempts goes into the new map.
                                setPwdFromMobileBind(pwd)
                            }
                            else -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        result.error_code
                                    )
                                )
                            }
                        }
                    } else {
                        // Only logged; loadDialogState is not reset on this path.
                        RaltaraLogUtils.e(TAG, "thirdRegister failed, result is null")
                    }
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    loadDialogState.postValue(1)
                    // A throwable, when present, is turned into an error code by IoTHttpUtils for
                    // the standard toast. Otherwise the raw errorCode text, or "unknown error", is
                    // shown.
                    if (null != e) {
                        HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(e))
                    } else {
                        GwToast.showLong(errorCode ?: "unknown error")
                    }
                }
            })
    }

    /**
     * Same flow as setPwdFromMobileBind, but binds with one-key login data taken from the fields
     * instead of a mobile number.
     */
    fun setPwdFromOKeyBind(pwd: String) {
        val oneKey = HashMap<String, Any?>()
        // Each of the four fields is unwrapped with !!, so an unset one throws before the request
        // is made.
        oneKey["oneKeyType"] = onKeyType!!
        oneKey["oneKeyToken"] = token!!
        oneKey["oneKeyOpToken"] = opToken!!
        oneKey["oneKeyOperator"] = operator!!
        AccountHttpT.thirdRegister(
            thirdType, GlobalIdManager.getInstance().getGlobalUniqueId(), unionIdToken,
            countryCode!!.district, pwd, null, oneKey, object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(result: LoginResult?) {
                    if (null != result) {
                        when (result.error_code) {
                            "0" -> {
                                GwToast.showShort(R_2.string.bound_success)
                                LoginSucceededUtils.onLoginSucceeded(
                                    result, account, pwd, true, 1, true, countryCode, true
                                )
                            }
                            "10902012" -> {
                                loadDialogState.postValue(1)
                            }
                            "10901020" -> {
                                loadDialogState.postValue(1)
                            }
                            "998" -> {
                                // The retry rebuilds the oneKey map from the current field values.
                                setPwdFromOKeyBind(pwd)
                            }
                            else -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        result.error_code
                                    )
                                )
                            }
                        }
                    } else {
                        RaltaraLogUtils.e(TAG, "thirdRegister failed, result is null")
                    }
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    loadDialogState.postValue(1)
                    if (null != e) {
                        HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(e))
                    } else GwToast.showLong(errorCode ?: "unknown error")
                }
            })
    }

    /**
     * Logs in with the one-key token triple passed as parameters. The account manager comes from
     * the component mediator, with AccountMgrInstance.YOSEE as the fallback when none is
     * registered.
     */
    fun setPwdFromOneKeyLogin(pwd: String, token: String, opToken: String, operator: String) {
        val api = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        (api?.accountMgr ?: AccountMgrInstance.YOSEE.get()).httpService
            .oneKeyLogin(
                1,
                token,
                opToken,
                operator,
                HttpUtils.md5(pwd),
                GlobalIdManager.getInstance().getGlobalUniqueId(),
                object : SubscriberListener {
                    override fun onStart() {
                        loadDialogState.postValue(2)
                    }

                    // The JsonObject is turned into a string and parsed into a LoginResult. No
                    // error_code check is made, so any successful response is treated as a login.
                    override fun onSuccess(response: JsonObject) {
                        loadDialogState.postValue(1)
                        val jsonString = response.toString()
                        val loginResult = GsonKit.jsonToEntity(jsonString, LoginResult::class.java)
                        // No account or password is passed here (both null); the login type
                        // argument is 6.
                        LoginSucceededUtils.onLoginSucceeded(
                            loginResult, null, null, true, 6, true,
                            countryCode, false
                        )
                        // Broadcasts a success event under the "event_login_success" key with
                        // value true, for any listener on that key.
                        LiveEventBus.get<OneKeyLoginSuccessEvent>("event_login_success")
                            .post(OneKeyLoginSuccessEvent(true))
                        // The FlyVerify authorisation page is closed before finishActivityLD tells
                        // the screen to finish.
                        FlyVerify.finishOAuthPage()
                        finishActivityLD.postValue(true)
                    }

                    // Resets the dialog state and shows the code that IoTHttpUtils extracts from
                    // the throwable.
                    override fun onFail(e: Throwable) {
                        loadDialogState.postValue(1)
                        HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(e))
                    }

                })
    }

    /**
     * Registers a third-party account without a password or bind data, using the parameters given
     * instead of the thirdType and unionIdToken fields.
     */
    fun skipMobileBind(thirdType: Int, unionIdToken: String, uniqueId: String, district: String) {
        // An empty password and null mobile and one-key maps are sent, which is the only
        // difference in the call from the two bind methods.
        AccountHttpT.thirdRegister(
            thirdType, uniqueId, unionIdToken, district, "", null, null,

            object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(t: LoginResult?) {
                    // Success depends only on data being non-null; error_code is not read.
                    if (t?.data != null) {
                        loadDialogState.postValue(1)
                        // countryCode is unwrapped with !!, so it must be set before the reply
                        // arrives.
                        LoginSucceededUtils.onLoginSucceeded(
                            t, "", "", true, thirdType, false,
                            countryCode!!, false
                        )
                    } else {
                        // Only logged; the dialog state stays at 2 on this path.
                        RaltaraLogUtils.e(TAG, "thirdLoginRegister: LoginResult is null")
                    }
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    RaltaraLogUtils.i(

                        TAG,
                        "注册失败了"
                    )
                    loadDialogState.postValue(1)
                    // Code "10035" ends with no toast. An empty code shows the operator_error
                    // message, a toast-command code shows its text combined with the throwable's
                    // message, and any other code shows nothing.
                    if ("10035" != errorCode) {
                        RaltaraLogUtils.i(TAG, "注册失败了")
                        if (TextUtils.isEmpty(errorCode)) {
                            GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, errorCode))
                        } else if (ErrorCodeUtils.isToastCmd(errorCode)) {
                            GwToast.showShort(ErrorCodeUtils.GetToastCMDString(errorCode, e!!.message))
                        }
                    }
                }
            })
    }
}

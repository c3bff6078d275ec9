/*
 * Drives the verification-code step of the account flows. It asks the server to send a code by
 * email or SMS, checks the code the user enters, and then opens the password-setting screen or
 * completes a third-party registration. The caller must set account, checkType, districtBean and
 * fromPage first, because the send and check requests read them, and fromPage picks both the send
 * type and the screen opened after a correct code. Requests post 2 to loadDialogState when they
 * begin and 1 once a reply or error settles them, and messages go out either directly through
 * GwToast or through toastIntentData. After each successful send, checkRepeatStatus moves the
 * resend countdown published in canRepeatSend on by one step.
 */
package com.landalia.account.account_verification.viewmodel

import app.http2.SubscriberCallback
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.login_utils.LoginSucceededUtils
import com.landalia.account.register_set_pwd.activity.RegisterSetPwdActivity
import com.landalia.account.utils.AccountHttpT
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.compo_api_account.entity.SendCodeType
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.cydara.entity.HttpResult
import com.cydara.entity.LoginResult
import com.cydara.entity.PhoneCodeResult
import com.cydara.entity.VerifyCodeResult

/**
 * All inputs arrive as public mutable fields rather than constructor parameters, so they must be
 * assigned before repeatSendCode or checkVerifyCode runs; the code checks them only against null
 * and, in the bind path, emptiness.
 */
class AccountCodeVerifyVM : ABaseVM() {
    var account: String? = null // 账号
    /**
     * CHECK_CODE_MOBIL routes repeatSendCode to SMS, and any other value, the default
     * CHECK_CODE_EMAIL included, routes it to email; checkVerifyCode also sends this value to the
     * server and derives the isMobile flag for the next screen from it.
     */
    var checkType: MutableLiveData<Int> = MutableLiveData(CHECK_CODE_EMAIL)
    var districtBean: DistrictCodeList.DistrictCodeBean? = null // 电话获取到的区号
    var fromPage: String? = null // 从何页面跳转过来

    /**
     * Countdown steps left before a resend is allowed; checkRepeatStatus counts it down and
     * restores it to COUNT_DOWN_TIME once it reaches zero.
     */
    var repeatSendTime = COUNT_DOWN_TIME
    /**
     * Holds no value until checkRepeatStatus first posts; false while the countdown runs, true on
     * the call that finds it at zero.
     */
    var canRepeatSend: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    // 第三方数据
    var thirdType: Int? = null
    var unionIdToken: String? = null // 第三方id

    var oneKeyOperator: String? = null // 一键登录
    var oneKeyOpToken: String? = null
    var oneKeyToken: String? = null
    var oneKeyType: Int? = null


    /**
     * Requests an email code for account. districtBean is a precondition here too: when it is null
     * only a log line is written, no request starts and the loading state is not touched.
     */
    private fun sendEmailCode() {
        if (districtBean == null) {
            RaltaraLogUtils.i(TAG, "sendEmailCode failed, districtBean is null");
            return;
        }
        // Raised before the request, so every reply branch has to post 1 again, except the 998
        // branch, which keeps it raised while it resends.
        loadDialogState.postValue(2)
        // The password-reset flow sends type 4 as the third argument, while every other fromPage
        // value, null included, sends type 3; the two callbacks handle replies the same way.
        if (fromPage == "start_from_pwd_forget") {
            AccountHttpT.emailCheckCode(
                account, null, 4, null, null,
                object : SubscriberCallback<HttpResult> {
                    override fun onStart() {}
                    override fun onNext(httpResult: HttpResult?) {
                        RaltaraLogUtils.i(TAG, "sendEmailCode: httpResult = " + httpResult)
                        // A server toast command takes priority over the error code: its text is
                        // shown for a long duration and the code is never examined.
                        if (ErrorCodeUtils.isToastCmd(httpResult)) {
                            loadDialogState.postValue(1)
                            val toastTxt = ErrorCodeUtils.GetToastCMDString(httpResult)
                            GwToast.showLong(toastTxt)
                            return
                        }
                        // Codes are compared as strings; a null result falls to the else branch,
                        // which hands a null code to getErrorWithCode.
                        when (httpResult?.error_code) {
                            "0" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(application.getString(R_2.string.vercode_hassend))
                                // Only the success branch records the Send_Vcode event and moves
                                // the resend countdown on by one step.
                                statisticsRegisterSendCode()
                                checkRepeatStatus()
                                return
                            }

                            "998" -> {
                                // Resends at once with the loading state still raised; each 998
                                // reply starts one more request, so the cycle ends only when
                                // another code or an error arrives.
                                sendEmailCode()
                                return
                            }

                            "999" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.other_was_checking)
                                return
                            }

                            "10901023" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_format_error)
                                return
                            }

                            "10902021" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_used)
                                return
                            }

                            "10902029" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.verification_code_error)
                                return
                            }

                            "10902030" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.vfcode_timeout)
                                return
                            }

                            else -> {
                                // Any unlisted code shows the generic operator error, with the
                                // code added by getErrorWithCode.
                                loadDialogState.postValue(1)
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        httpResult?.error_code
                                    )
                                )
                                return
                            }
                        }
                    }

                    // Transport or parsing failures reset the loading state and let
                    // HttpErrorToastUtils choose the message from error_code.
                    override fun onError(error_code: String?, throwable: Throwable?) {
                        loadDialogState.postValue(1)
                        HttpErrorToastUtils.showErrorToast(error_code);
                    }
                })
        } else {
            // Type 3 is the non-reset variant; replies are mapped to the same toasts and side
            // effects as the type 4 callback above.
            AccountHttpT.emailCheckCode(
                account, null, 3, null, null,
                object : SubscriberCallback<HttpResult> {
                    override fun onStart() {}
                    override fun onNext(httpResult: HttpResult?) {
                        RaltaraLogUtils.i(TAG, "sendEmailCode: httpResult = " + httpResult)
                        if (ErrorCodeUtils.isToastCmd(httpResult)) {
                            loadDialogState.postValue(1)
                            ErrorCodeUtils.GetToastCMDString(httpResult).let { GwToast.showLong(it) }
                            return
                        }
                        when (httpResult?.error_code) {
                            "0" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(application.getString(R_2.string.vercode_hassend));
                                statisticsRegisterSendCode()
                                checkRepeatStatus()
                                return
                            }

                            "998" -> {
                                sendEmailCode()
                                return
                            }

                            "999" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.other_was_checking)
                                return
                            }

                            "10901023" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_format_error)
                                return
                            }

                            "10902021" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.email_used)
                                return
                            }

                            "10902029" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.verification_code_error)
                                return
                            }

                            "10902030" -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(R_2.string.vfcode_timeout)
                            }

                            else -> {
                                loadDialogState.postValue(1)
                                GwToast.showShort(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        httpResult?.error_code
                                    )
                                )
                            }
                        }
                    }

                    override fun onError(error_code: String?, throwable: Throwable?) {
                        loadDialogState.postValue(1)
                        HttpErrorToastUtils.showErrorToast(error_code)
                    }

                })
        }
    }


    /**
     * Requests an SMS code. Inside run, districtCode is read from districtBean and converted with
     * strToInt, and the account string is converted with strToLong. When districtBean is null only
     * an error log is written, and when account is null nothing is sent and nothing is logged.
     */
    private fun sendMobileCode() {
        districtBean?.run {
            // Resets the loading state to 1 when AccountHttpT reports that its validation dialog
            // closed, so that path does not leave the state at 2.
            val onValidationDialogCloseListener: AccountHttpT.OnValidationDialogCloseListener =
                object : AccountHttpT.OnValidationDialogCloseListener {
                    override fun onDialogClose() {
                        loadDialogState.postValue(1)
                    }
                }
            try {
                val httpCallback: SubscriberCallback<PhoneCodeResult> = object : SubscriberCallback<PhoneCodeResult> {
                    // Unlike sendEmailCode, the loading state is raised in onStart rather than
                    // before the call.
                    override fun onStart() {
                        loadDialogState.postValue(2)
                    }

                    // No error code is inspected: any delivered PhoneCodeResult counts as a sent
                    // code, records the statistic, shows the sent message through toastIntentData
                    // and moves the countdown on.
                    override fun onNext(httpResult: PhoneCodeResult) {
                        statisticsRegisterSendCode()
                        loadDialogState.postValue(1)
                        toastIntentData.postValue(ToastIntentData(R_2.string.vercode_hassend))
                        checkRepeatStatus()
                    }

                    override fun onError(error_code: String, throwable: Throwable) {
                        loadDialogState.postValue(1)
                        HttpErrorToastUtils.showErrorToast(error_code)
                    }
                }

                account?.let {
                    // Password reset uses SendCodeType.FIND_PWD; every other fromPage, null
                    // included, uses REGISTER_BIND.
                    if (fromPage == "start_from_pwd_forget") {
                        AccountHttpT.getPhoneCodeNew(
                            strToInt(districtCode),
                            strToLong(it),
                            SendCodeType.FIND_PWD,
                            null,
                            null,
                            httpCallback,
                            onValidationDialogCloseListener
                        )
                    } else {
                        AccountHttpT.getPhoneCodeNew(
                            strToInt(districtCode),
                            strToLong(it),
                            SendCodeType.REGISTER_BIND,
                            null,
                            null,
                            httpCallback,
                            onValidationDialogCloseListener
                        )
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown synchronously while building or starting the request land
                // here; they are printed and the loading state is left as it was.
                e.printStackTrace()
            }
        } ?: RaltaraLogUtils.e(TAG, "sendMobileCode failed, districtBean is null")
    }

    /**
     * Each successful send, by email or SMS, records Send_Vcode with Send_Result fixed to "2".
     */
    private fun statisticsRegisterSendCode() {
        val map = HashMap<String, String>()
        map["Send_Result"] = "2"
        SA.track("Send_Vcode", map)
    }

    /**
     * Each call is one countdown step. Starting from 120, a call leaves 119 and posts false; after
     * 120 such calls repeatSendTime is 0, and the next call restores 120 and posts true. Within
     * this class it is called once per successful send.
     */
    fun checkRepeatStatus() {
        if (repeatSendTime > 0) {
            repeatSendTime--
            canRepeatSend.postValue(false)
        } else {
            repeatSendTime = COUNT_DOWN_TIME
            canRepeatSend.postValue(true)
        }
    }

    /**
     * Checks vCode for account. The loading state is raised before the districtBean check, so the
     * early return has to post 1 again.
     */
    fun checkVerifyCode(vCode: String) {
        loadDialogState.postValue(2)
        val district = districtBean
        if (district == null) {
            RaltaraLogUtils.i(TAG, "checkVerifyCode failed, districtBean is null")
            loadDialogState.postValue(1)
            return
        }
        // account fills both of the first two arguments; a null checkType falls back to
        // CHECK_CODE_EMAIL, and the district code string is converted with strToInt.
        AccountHttpT.checkVerifyCode(
            account,
            account,
            vCode,
            checkType.value ?: CHECK_CODE_EMAIL,
            strToInt(district.districtCode),
            object : SubscriberCallback<VerifyCodeResult> {
                override fun onStart() {}

                override fun onNext(result: VerifyCodeResult) {
                    RaltaraLogUtils.i(TAG, "onNext： result = " + result)
                    loadDialogState.postValue(1)
                    // The numeric code is turned into a string for the toast-command check; when
                    // it matches, result.msg supplies the text and the code is not examined
                    // further.
                    if (ErrorCodeUtils.isToastCmd(result.code.toString())) {
                        val toastText = ErrorCodeUtils.GetToastCMDString(
                            result.code.toString(), result.msg
                        )
                        toastIntentData.postValue(ToastIntentData(0, 0, toastText))
                        return
                    }
                    when (result.code.toString()) {
                        "0" -> {
                            // A correct code opens the screen chosen by fromPage; a null or
                            // unrecognised fromPage ends here with the loading state already reset
                            // and no message.
                            fromPage?.let { page ->
                                RaltaraLogUtils.i(TAG, "fromPage = $page")
                                when (page) {
                                    "start_from_account_register" -> {
                                        // isMobile is true only when checkType holds
                                        // CHECK_CODE_MOBIL. districtBean was checked before the
                                        // request but is read again here, so the field must still
                                        // be set when the reply arrives, and account must be
                                        // non-null.
                                        RegisterSetPwdActivity.startActivityWithAccount(
                                            application,
                                            districtBean!!,
                                            account!!,
                                            checkType.value?.let { it == CHECK_CODE_MOBIL } ?: false,
                                            vCode
                                        )
                                    }

                                    "start_from_mobile_bind" -> {
                                        // The third-party path needs thirdType and unionIdToken
                                        // set, unionIdToken non-empty, districtBean set and
                                        // account non-empty; if any of these fails, the correct
                                        // code is accepted with no screen opened and no message
                                        // shown.
                                        if (!(unionIdToken == null || thirdType == null)) {
                                            if (!TextUtils.isEmpty(unionIdToken) && !(districtBean == null || TextUtils.isEmpty(
                                                    account
                                                ))
                                            ) {
                                                RegisterSetPwdActivity.startActivityWithThirdCode(
                                                    application,
                                                    thirdType!!,
                                                    unionIdToken!!,
                                                    districtBean!!,
                                                    account!!,
                                                    vCode
                                                )
                                            }
                                        }
                                    }

                                    "start_from_pwd_forget" -> {
                                        // Same arguments as the register case, passed to the
                                        // forget-password entry instead.
                                        RegisterSetPwdActivity.startActivityWithForget(
                                            application,
                                            districtBean!!,
                                            account!!,
                                            checkType.value?.let { it == CHECK_CODE_MOBIL } ?: false,
                                            vCode
                                        )
                                    }
                                }
                            }
                        }

                        "10902009" -> {
                            // Both codes show the same verification error text; any other non-zero
                            // code only gets the loading reset already done above.
                            toastIntentData.postValue(ToastIntentData(R_2.string.verification_code_error))
                        }

                        "10902029" -> {
                            toastIntentData.postValue(ToastIntentData(R_2.string.verification_code_error))
                        }
                    }
                }

                // Request failures reset the loading state and let HttpErrorToastUtils pick the
                // message.
                override fun onError(error_code: String?, throwable: Throwable?) {
                    loadDialogState.postValue(1)
                    HttpErrorToastUtils.showErrorToast(error_code)
                }
            })
    }

    /**
     * Only an explicit CHECK_CODE_MOBIL sends by SMS; a null or any other checkType value sends by
     * email.
     */
    fun repeatSendCode() {
        if (checkType.value != null && checkType.value == CHECK_CODE_MOBIL) {
            sendMobileCode()
        } else {
            sendEmailCode()
        }
    }

    /**
     * Registers a third-party account without binding a phone. The thirdType and unionIdToken
     * parameters shadow the fields of the same names, and the callback uses the parameters;
     * district is passed as a string, while LoginSucceededUtils receives the districtBean field,
     * which may be null.
     */
    fun skipMobileBind(thirdType: Int, unionIdToken: String, uniqueId: String, district: String) {
        AccountHttpT.thirdRegister(
            thirdType, uniqueId, unionIdToken, district, "", null, null,
            object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                // Only a reply that has data completes the login. A missing result or missing data
                // is logged, the loading state is reset and the generic operator error is shown.
                override fun onNext(result: LoginResult?) {
                    if (result == null || result.data == null) {
                        RaltaraLogUtils.e(
                            TAG,
                            "thirdLoginRegister: LoginResult is null"
                        )
                        loadDialogState.postValue(1)
                        GwToast.showShort(
                            ErrorCodeUtils.getErrorWithCode(
                                R_2.string.operator_error,
                                null
                            )
                        )
                    } else {
                        // The loading state is reset before the login is handed to
                        // LoginSucceededUtils with the third-party type from the parameter.
                        loadDialogState.postValue(1)
                        LoginSucceededUtils.onLoginSucceeded(
                            result,
                            "",
                            "",
                            true,
                            thirdType,
                            false,
                            districtBean,
                            false
                        )
                    }
                }

                // Error 10035 resets the loading state with no message. An empty or null code
                // shows the generic operator error, and a code recognised as a toast command shows
                // its text built from the throwable's message, which requires throwable to be
                // non-null; any other code shows nothing.
                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.i(TAG, "注册失败了")
                    loadDialogState.postValue(1)
                    if ("10035" != error_code) {
                        RaltaraLogUtils.i(TAG, "注册失败了")
                        if (TextUtils.isEmpty(error_code)) {
                            GwToast.showShort(
                                ErrorCodeUtils.getErrorWithCode(
                                    R_2.string.operator_error,
                                    error_code
                                )
                            )
                        } else if (ErrorCodeUtils.isToastCmd(error_code)) {
                            GwToast.showShort(
                                ErrorCodeUtils.GetToastCMDString(
                                    error_code,
                                    throwable!!.message
                                )
                            )
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Number of checkRepeatStatus calls before a resend is allowed again, and the value the
         * countdown is restored to.
         */
        const val COUNT_DOWN_TIME = 120

        /**
         * Values stored in checkType and sent to checkVerifyCode as the check type; repeatSendCode
         * and the isMobile flag compare against CHECK_CODE_MOBIL only.
         */
        const val CHECK_CODE_MOBIL = 1
        const val CHECK_CODE_EMAIL = 2
        private const val TAG = "AccountCodeVerifyVM"
    }
}

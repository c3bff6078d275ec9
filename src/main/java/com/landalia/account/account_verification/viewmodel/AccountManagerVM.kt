/*
 * Runs the logic that sends a verification code for account registration or password recovery, by
 * phone or by email. Callers first fill mDistrictBean through getDistrictCodeByPhone and
 * regionSupportMode through isSupportPhoneRegister, and they set startPage and registerMethod.
 * registerAccount or sendCodeResetPwd then checks the input and picks the phone or email route.
 * registerByPhone and registerByEmail check the district bean and, on the register start page,
 * protocol agreement before calling AccountHttpT. The SubscriberCallback objects turn each
 * response into loadDialogState values, errorNotice text or toasts, and on success they open
 * AccountCodeVerifyActivity with the district, account and start page.
 */
package com.landalia.account.account_verification.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.account_verification.activity.AccountCodeVerifyActivity
import com.landalia.account.utils.AccountHttpT
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.entity.SendCodeType
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.DistrictCodeUtils
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.cydara.entity.HttpResult
import com.cydara.entity.PhoneCodeResult

/**
 * The LiveData fields are read again inside the response callbacks, so their values when the
 * response arrives, not when the request is sent, decide what is shown or opened.
 */
class AccountManagerVM : ABaseVM() {


    companion object {
        private const val TAG = "AccountManagerVM"

        const val KEY_REGISTER_METHOD = "key_register_method"

        /**
         * registerMethod is compared against these values and defaults to
         * REGISTER_MOBILE_AND_EMAIL. Any value other than REGISTER_MOBILE or REGISTER_EMAIL takes
         * the mixed branch of registerAccount.
         */
        const val REGISTER_MOBILE_AND_EMAIL = "register_mobile_and_email"
        const val REGISTER_MOBILE = "register_mobile"
        const val REGISTER_EMAIL = "register_email"


    }

    var needFinish = false

    /**
     *  是否同意协议
     */
    var isAgreeProtocol = false

    /**
     *  当前区号信息
     */
    var mDistrictBean: MutableLiveData<DistrictCodeList.DistrictCodeBean> = MutableLiveData()

    // 开始页面
    var  startPage: MutableLiveData<String>  = MutableLiveData()

    /**
     * 区域支持的模式 mobile/email/mobile_and_email
     */
    var regionSupportMode: MutableLiveData<SupportMode> = MutableLiveData()
    /**
     * isSupportPhoneRegister picks one mode from two district flags. registerAccount reads the
     * mode to choose the empty-input message and, under the mixed method, to decide whether email
     * is tried before phone.
     */
    enum class SupportMode {
        MOBILE, EMAIL, MOBILE_AND_EMAIL
    }


    /**
     * Read only by registerAccount. sendCodeResetPwd ignores it and routes by regex instead.
     */
    var registerMethod = MutableLiveData(REGISTER_MOBILE_AND_EMAIL)

    /**
     * Holds user-facing text. registerAccount validation and the phone-code callback post here,
     * while the email-code callback mostly shows GwToast directly.
     */
    var errorNotice = MutableLiveData<String>()


    /**
     * Classifies the account by regex alone and ignores registerMethod and regionSupportMode. The
     * phone test runs first, but no string can match both patterns, because the phone pattern
     * allows no '@'.
     */
    private fun checkAccountExit(accountId: String) {

        // The event fires before the account is classified. Its values go out even for input
        // that matches neither pattern.
        var param = HashMap<String, String>()
        param.put("register_method", if (isEmail(accountId)) "邮箱" else "手机号")
        param.put("service_type", "找回密码")
        SA.track("Register_GetCodeClick", param)
        if (isPhoneNumber(accountId)) {
            loadDialogState.postValue(1)
            registerByPhone(accountId)
            return
        }

        if (isEmail(accountId)) {
            loadDialogState.postValue(1)
            registerByEmail(accountId)
            return
        }

        // Input that matches neither pattern gets a generic operator_error toast and a log line,
        // and no request is sent.
        loadDialogState.postValue(1)
        GwToast.showShort(R_2.string.operator_error)
        RaltaraLogUtils.e(TAG, "It’s neither a mobile phone number nor an email address: $accountId")
    }

    private fun isEmail(account: String): Boolean {
        val emailRegex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
        return account.matches(emailRegex.toRegex())
    }


    private fun isPhoneNumber(account: String): Boolean {
        // Example: '+86 138-1234-5678' matches, with '8' and '6' taken by the two lazy digit
        // groups and '138-1234-5678' filling the tail. Each lazy group needs at least one digit
        // and the tail at least four digits, spaces, dots or dashes, so '12345' fails while
        // '123456' matches.
        val phoneNumberRegex = "^\\+?[0-9]{1,4}?[\\s.-]?\\(?[0-9]{1,3}?\\)?[\\s.-]?[0-9\\s.-]{4,}$"
        return account.matches(phoneNumberRegex.toRegex())
    }


    /***** 发送邮件相关 */
    private fun registerByEmail(email: String) {
        // The email request takes no district code. Even so, its success branch passes
        // mDistrictBean.value!! on to AccountCodeVerifyActivity, so a missing bean stops the flow
        // here with only a log line and no user message.
        val bean = mDistrictBean.value
        if (bean ==null || TextUtils.isEmpty(bean.districtCode)) {
            RaltaraLogUtils.i(TAG, "registerByPhone: DistrictBean or districtCode is null")
            return
        }

        // Agreement is enforced only when startPage is start_from_account_register. The
        // password-recovery page, or an unset page, skips the check.
        if (!isAgreeProtocol && startPage.value == "start_from_account_register") {
            toastIntentData.postValue(ToastIntentData(R_2.string.confirm_accept_protocol))
            return
        }

        GA.onEvent("china_email_register", "china email register")
        val districtCode = mDistrictBean.value!!.districtCode

        sendEmailCode(email)
    }


    private fun sendEmailCode(email: String) {
        val subscriberCallback = object : SubscriberCallback<HttpResult?> {
            override fun onStart() {
                loadDialogState.postValue(2)
            }

            override fun onNext(httpResult: HttpResult?) {
                // A server toast command takes priority over error_code. Its text is shown as a
                // long toast and the code switch is skipped.
                if (ErrorCodeUtils.isToastCmd(httpResult)) {
                    loadDialogState.postValue(1)
                    val toastCMDString = ErrorCodeUtils.GetToastCMDString(httpResult)
                    GwToast.showLong(toastCMDString)
                    return
                }
                // The code is matched as a string. A null result matches no branch and falls
                // through to the generic toast below.
                when (httpResult?.getError_code()) {
                    "0" -> {
                        loadDialogState.postValue(1)
                        errorNotice.postValue(application.getString(R_2.string.vercode_hassend))
                        statisticsRegisterSendCode()
                        // Both mDistrictBean and startPage must still hold values when this
                        // response arrives, or the !! throws.
                        AccountCodeVerifyActivity.startActivityByEmail(
                            application,
                            mDistrictBean.value!!,
                            email,
                            startPage.value!!
                        )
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

                    "999" -> {
                        loadDialogState.postValue(1)
                        GwToast.showShort(R_2.string.other_was_checking)
                        return
                    }

                    "998" -> {
                        // Posts nothing itself. It calls registerByEmail again, which repeats the
                        // district and agreement checks and sends a new request with a new
                        // callback.
                        registerByEmail(email)
                        return
                    }

                }
                loadDialogState.postValue(1)
                // Any unlisted code shows operator_error combined with the code through
                // ErrorCodeUtils.getErrorWithCode.
                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, httpResult?.getError_code()))
            }

            override fun onError(errorCode: String?, throwable: Throwable?) {
                loadDialogState.postValue(1)
                HttpErrorToastUtils.showErrorToast(errorCode)
            }
        }


        // 服务类型：4 找回密码，3 注册
        var service_type: Int
        // Example: start_from_pwd_forget gives 4. start_from_account_register, any other page or a
        // null page gives 3.
        if (startPage.value == "start_from_account_register") {
            service_type = 3
        } else if (startPage.value == "start_from_pwd_forget") {
            service_type = 4
        } else {
            service_type = 3
        }
        AccountHttpT.emailCheckCode(
            email,
            null,
            service_type,
            null, null,
            subscriberCallback
        )

    }


    /***** 发送短信相关 */
    private fun registerByPhone(phone: String) {
        // Unlike the email route, the district code checked here is passed on to sendPhoneCode as
        // the numeric country code of the request.
        val bean = mDistrictBean.value
        if (bean == null || TextUtils.isEmpty(bean.districtCode)) {
            RaltaraLogUtils.i(TAG, "registerByPhone: DistrictBean or districtCode is null")
            return
        }

        if (!isAgreeProtocol && startPage.value == "start_from_account_register") {
            toastIntentData.postValue(ToastIntentData(R_2.string.confirm_accept_protocol))
            return
        }

        // Fired only after both checks pass, just before the request is built.
        GA.onEvent("phone_register_get_vercode", "register get phone vercode")
        val districtCode = mDistrictBean.value!!.districtCode

        sendPhoneCode(districtCode, phone)
    }

    /**
     *  统计注册发送验证码
     */
    private fun statisticsRegisterSendCode() {
        // Called only from the two success branches, so Send_Result is always '1'.
        val param: HashMap<String, String?> = HashMap()
        param.put("Send_Result", "1")
        SA.track("Send_Vcode", param)
    }

    /**
     *  发送手机验证码
     */
    private fun sendPhoneCode(districtCode: String, phone: String) {
        val subscriberCallback: SubscriberCallback<PhoneCodeResult> =
            object : SubscriberCallback<PhoneCodeResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(httpResult: PhoneCodeResult) {
                    // Unlike the email path, the server toast text goes to errorNotice rather than
                    // straight to GwToast.
                    if (ErrorCodeUtils.isToastCmd(httpResult)) {
                        loadDialogState.postValue(1)
                        errorNotice.postValue(ErrorCodeUtils.GetToastCMDString(httpResult))
                        return
                    }

                    // 10902025 and 10902026 share frequently_try_again. 10902024 uses
                    // failed_send_verification_code, and unlisted codes use the same string with
                    // the code appended below.
                    when (httpResult.error_code) {
                        "0" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue( application.getString(R_2.string.vercode_hassend) )
                            statisticsRegisterSendCode()
                            AccountCodeVerifyActivity.startActivityByMobil(
                                application,
                                mDistrictBean.value!!,
                                phone,
                                startPage.value!!
                            )

                            return
                        }


                        "10902020" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue( application.getString(R_2.string.phone_number_used))
                            return
                        }

                        "999" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue( application.getString(R_2.string.other_was_checking))
                            return
                        }

                        "998" -> {
                            // Same as the email callback: it repeats registerByPhone's checks and
                            // sends a new request.
                            registerByPhone(phone)
                            return
                        }

                        "10901022" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue( application.getString(R_2.string.phone_or_email_format_error))

                            return
                        }

                        "10902024" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue(application.getString(R_2.string.failed_send_verification_code) )
                            return
                        }

                        "10902025" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue( application.getString(R_2.string.frequently_try_again))
                            return
                        }

                        "10902026" -> {
                            loadDialogState.postValue(1)
                            errorNotice.postValue(application.getString(R_2.string.frequently_try_again))
                            return
                        }
                    }

                    loadDialogState.postValue(1)
                    errorNotice.postValue( ErrorCodeUtils.getErrorWithCode( R_2.string.failed_send_verification_code,httpResult.error_code))
                }

                // The parameters here are non-null types, unlike the nullable ones in the email
                // callback.
                override fun onError(errorCode: String, throwable: Throwable) {
                    loadDialogState.postValue(1)
                    HttpErrorToastUtils.showErrorToast(errorCode)
                }
            }

        // FIND_PWD is used only for start_from_pwd_forget. Every other page value, including null,
        // sends REGISTER_BIND.
        val phoneAccount: SendCodeType = if (startPage.value == "start_from_pwd_forget") {
            SendCodeType.FIND_PWD
        } else {
            SendCodeType.REGISTER_BIND
        }
        // strToInt and strToLong turn the district code and phone into numbers. An exception
        // thrown while building or making the call is only printed, and nothing is posted to
        // loadDialogState or errorNotice from this block. The trailing block posts 1, the same
        // value the callbacks post when they finish.
        try {
            AccountHttpT.getPhoneCodeNew(
                strToInt(districtCode),
                strToLong(phone),
                phoneAccount,
                null,
                null,
                subscriberCallback,
                { loadDialogState.postValue(1) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * postValue sets mDistrictBean later on the main thread, so reading mDistrictBean.value right
     * after this call can still return the previous bean.
     */
    fun getDistrictCodeByPhone() {
        val currentDistrictCodeInfo =
            DistrictCodeUtils.getCurrentDistrictCodeInfo()
        mDistrictBean.postValue(currentDistrictCodeInfo)
    }

    /**
     * Derives regionSupportMode from two flags: phone supported with email disabled gives MOBILE,
     * phone supported with email allowed gives MOBILE_AND_EMAIL, and phone unsupported gives EMAIL
     * whatever the email flag says.
     */
    fun isSupportPhoneRegister(districtCode: DistrictCodeList.DistrictCodeBean) {
        val supportPhoneRegister =
            DistrictCodeUtils.isSupportPhoneRegister(districtCode.districtCode)
        val disableEmailRegister =
            DistrictCodeUtils.disableEmailRegister(districtCode.district)
        RaltaraLogUtils.i(
            TAG,
            "isSupportPhoneRegister: supportPhoneRegister = $supportPhoneRegister, disableEmailRegister = $disableEmailRegister"
        )

        // Example: supportPhoneRegister = true and disableEmailRegister = false gives
        // MOBILE_AND_EMAIL, so registerAccount accepts either input in the mixed branch.
        if (supportPhoneRegister) {
            if (disableEmailRegister) {
                regionSupportMode.postValue(SupportMode.MOBILE)
            } else {

                regionSupportMode.postValue(SupportMode.MOBILE_AND_EMAIL)
            }
        } else {
            regionSupportMode.postValue(SupportMode.EMAIL)
        }


    }

    /**
     * 注册账号
     */
    fun registerAccount(account: String) {
        // The message follows the region mode. An unset mode falls to input_emailorphone, and no
        // analytics event is sent.
        if (TextUtils.isEmpty(account)) {
            if (regionSupportMode.value === SupportMode.MOBILE) {
                errorNotice.postValue( application.getString(R_2.string.input_phone))

            } else if (regionSupportMode.value === SupportMode.EMAIL) {

                errorNotice.postValue( application.getString(R_2.string.input_email))
            } else {
                errorNotice.postValue( application.getString(R_2.string.input_emailorphone) )
            }
            return
        }

        val param = HashMap<String, String>()

        // A district code of "86" is checked with isZhMobileNO and any other with isMobileNO. A
        // null bean gives a null code, so isMobileNO runs, and registerByPhone later stops on the
        // missing bean.
        if (REGISTER_MOBILE == registerMethod.value) {
            RaltaraLogUtils.i(
                TAG, "registerAccount: " + "mDistrictBean = " + mDistrictBean.value
            )
            val currentDistrictCode = if ((mDistrictBean.value != null)) {
                mDistrictBean.value!!
                    .districtCode
            } else {
                null
            }
            // The params are filled before validation, so the event at the end is sent even when
            // the phone format check fails.
            param.put("register_method", "手机号")
            param.put("service_type", "注册")

            if (currentDistrictCode == "86") {

                if (!GwStringUtils.isZhMobileNO(account)) {
                    errorNotice.postValue(  application.getString(R_2.string.phone_format_error) )
                } else {
                    registerByPhone(account)
                }
            } else {
                if (!GwStringUtils.isMobileNO(account)) {
                    errorNotice.postValue( application.getString(R_2.string.phone_or_email_format_error))
                } else {
                    registerByPhone(account)
                }
            }
        } else if (REGISTER_EMAIL == registerMethod.value) {
            // An invalid email returns before any tracking.
            if (!GwStringUtils.isEmail_2(account)) {
                errorNotice.postValue( application.getString(R_2.string.email_format_error) )
                return
            } else {
                param.put("register_method", "邮箱")
                param.put("service_type", "注册")

                registerByEmail(account)
            }
        } else {
            // Mixed mode tries email first with isEmail_2. A match is tracked here and returns
            // early, so the event at the end is not sent a second time.
            if (regionSupportMode.value === SupportMode.MOBILE_AND_EMAIL) {


                if (GwStringUtils.isEmail_2(account)) {
                    param.put("register_method", "邮箱")
                    param.put("service_type", "注册")
                    SA.track("Register_GetCodeClick", param)
                    registerByEmail(account)
                    return
                }
                RaltaraLogUtils.i(
                    TAG,
                    "registerAccount: " + "mDistrictBean = " + mDistrictBean.value
                )
                val currentDistrictCode = if ((mDistrictBean.value != null)) {
                    mDistrictBean.value!!
                        .districtCode
                } else {
                    null
                }
                param.put("register_method", "手机号")
                param.put("service_type", "注册")
                if (currentDistrictCode == "86") {
                    if (!GwStringUtils.isZhMobileNO(account)) {
                        // In this branch an invalid mainland number shows
                        // phone_or_email_format_error, while the REGISTER_MOBILE branch shows
                        // phone_format_error.
                        errorNotice.postValue( application.getString(R_2.string.phone_or_email_format_error))
                    } else {
                        registerByPhone(account)
                    }
                } else {
                    if (!GwStringUtils.isMobileNO(account)) {
                        errorNotice.postValue( application.getString(R_2.string.phone_or_email_format_error))
                    } else {
                        registerByPhone(account)
                    }
                }
            } else {
                // Any mode other than MOBILE_AND_EMAIL, including MOBILE and an unset mode, is
                // checked as an email here.
                if (!GwStringUtils.isEmail_2(account)) {
                    errorNotice.postValue( application.getString(R_2.string.email_format_error) )
                    return
                } else {
                    param.put("register_method", "邮箱")
                    param.put("service_type", "注册")
                    registerByEmail(account)
                }
            }
        }

        // Reached after registerByPhone or registerByEmail returns, or after a phone format error.
        // The email failure paths return earlier and send no event.
        SA.track("Register_GetCodeClick", param)

    }


    /**
     *  发送验证码给用户
     */
    fun sendCodeResetPwd(account: String) {

        // The recovery path posts no empty-input message. An empty string matches neither regex in
        // checkAccountExit, so it ends in the operator_error toast.
        checkAccountExit(account)
    }






}

/*
 * getDistrictCodeByPhone fills mDistrictBean, which sendVerifyCodeByMobile reads, so it must run
 * first. sendVerifyCodeByMobile asks for a bind code and, on code 0, opens the code screen with
 * the third-party type and token set on this view model. skipMobileBind registers directly and
 * passes the login result to LoginSucceededUtils. Both flows post 2 to loadDialogState when a
 * request starts and 1 when it ends, and send failure text to showErrorDialog or a toast.
 */
package com.landalia.account.account_verification.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.account_verification.activity.AccountCodeVerifyActivity
import com.landalia.account.login_utils.LoginSucceededUtils
import com.landalia.account.utils.AccountHttpT
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.entity.SendCodeType
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.DistrictCodeUtils
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.cydara.entity.LoginResult
import com.cydara.entity.PhoneCodeResult

/**
 * A third-party account used for the first time: binds a mobile number (a code is sent, then the
 * code screen goes on with the third-party data) or registers without one (skip).
 */
class AccountRegisterAndBindVM : ABaseVM() {
    companion object {
        private const val TAG = "AccountRegisterAndBindVM"
    }

    /**
     * Must be set, together with unionIdToken, before sendVerifyCodeByMobile runs; otherwise that
     * method returns without sending.
     */
    var thirdType: Int? = null
    var unionIdToken: String? = null // 第三方id

    var mDistrictBean: MutableLiveData<DistrictCodeList.DistrictCodeBean?> = MutableLiveData()

    // Messages the page shows in its error dialog.
    val showErrorDialog = MutableLiveData<String?>()

    fun getDistrictCodeByPhone() {
        // postValue updates value later on the main thread, so a read right after this call may
        // still see the old district.
        mDistrictBean.postValue(DistrictCodeUtils.getCurrentDistrictCodeInfo())
    }

    fun sendVerifyCodeByMobile(mobile: String) {
        val bean = mDistrictBean.value
        // A missing district code, third-party type or token stops the request; the stop is only
        // logged and no message is shown.
        if (bean == null || TextUtils.isEmpty(bean.districtCode) || thirdType == null || TextUtils.isEmpty(unionIdToken)) {
            RaltaraLogUtils.i(TAG, "sendVerifyCodeByMobile: district = $bean, thirdType = $thirdType")
            return
        }
        val callback = object : SubscriberCallback<PhoneCodeResult> {
            override fun onStart() {
                loadDialogState.postValue(2)
            }

            override fun onNext(result: PhoneCodeResult) {
                loadDialogState.postValue(1)
                // A toast command from the server takes priority over the error code, and its text
                // goes to the dialog.
                if (ErrorCodeUtils.isToastCmd(result)) {
                    showErrorDialog.postValue(ErrorCodeUtils.GetToastCMDString(result))
                    return
                }
                // error_code is a string, so codes compare as text; for example, both "10902025"
                // and "10902026" give the try-again-later message.
                when (result.error_code) {
                    "0" -> {
                        GwToast.showShort(R_2.string.vercode_hassend)
                        // Goes on to the code screen with the district captured at send time, the
                        // typed mobile number and the third-party data.
                        AccountCodeVerifyActivity.startActivityWithThirdBind(
                            application, bean, thirdType!!, unionIdToken!!, mobile, "start_from_mobile_bind"
                        )
                    }

                    "10902020" -> showErrorDialog.postValue(application.getString(R_2.string.phone_number_used))
                    "10901022" -> showErrorDialog.postValue(application.getString(R_2.string.phone_or_email_format_error))
                    "10902025", "10902026" -> showErrorDialog.postValue(application.getString(R_2.string.frequently_try_again))
                    else -> showErrorDialog.postValue(
                        ErrorCodeUtils.getErrorWithCode(R_2.string.failed_send_verification_code, result.error_code)
                    )
                }
            }

            // Request failures go to HttpErrorToastUtils rather than to showErrorDialog.
            override fun onError(errorCode: String?, throwable: Throwable?) {
                loadDialogState.postValue(1)
                HttpErrorToastUtils.showErrorToast(errorCode)
            }
        }
        // The district code and mobile number are converted to numbers by strToInt and strToLong,
        // and the trailing lambda also posts 1 to loadDialogState.
        AccountHttpT.getPhoneCodeNew(
            strToInt(bean.districtCode), strToLong(mobile), SendCodeType.REGISTER_BIND, null, null, callback
        ) { loadDialogState.postValue(1) }
    }

    /**
     * Registers the third-party account without a mobile number and logs in with the answer.
     */
    fun skipMobileBind(thirdType: Int, unionIdToken: String, uniqueId: String, district: String) {
        // Uses the thirdType and token passed as parameters, not the fields set for the bind flow.
        AccountHttpT.thirdRegister(
            thirdType, uniqueId, unionIdToken, district, "", null, null,
            object : SubscriberCallback<LoginResult> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(result: LoginResult?) {
                    loadDialogState.postValue(1)
                    // A reply without data is only logged: no login happens and nothing is shown.
                    if (result?.data == null) {
                        RaltaraLogUtils.e(TAG, "skipMobileBind: LoginResult is null")
                        return
                    }
                    // The district held in mDistrictBean goes along with the login and is null if
                    // it was never loaded.
                    LoginSucceededUtils.onLoginSucceeded(
                        result, "", "", true, thirdType, false, mDistrictBean.value, false
                    )
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    loadDialogState.postValue(1)
                    // 10035 shows nothing; a toast command shows its text.
                    if ("10035" == errorCode) return
                    // A null or empty code still gets a generic operator error toast that carries
                    // that code.
                    if (TextUtils.isEmpty(errorCode)) {
                        GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, errorCode))
                    } else if (ErrorCodeUtils.isToastCmd(errorCode)) {
                        // The throwable's message, which may be null, is passed along with the
                        // code to build the dialog text.
                        showErrorDialog.postValue(ErrorCodeUtils.GetToastCMDString(errorCode, throwable?.message))
                    } else {
                        HttpErrorToastUtils.showErrorToast(errorCode)
                    }
                }
            })
    }
}

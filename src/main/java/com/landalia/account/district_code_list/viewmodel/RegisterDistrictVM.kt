/*
 * Picks the district a user registers under and runs the network flows that depend on that choice.
 * An IP lookup, tried up to twice, is compared with the device's current district, and the result
 * is published through mDistrictBean and districtTip. Later flows read mDistrictBean back:
 * confirming a region for an existing account, registering a third-party login, or running a
 * one-key phone binding through RaltaraOneKeyManager. That binding ends on a set-password screen,
 * a bind screen or a direct registration. The requests report progress through loadDialogState,
 * posting 2 when work starts and 1 when it ends.
 */
package com.landalia.account.district_code_list.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.http2.SubscriberCallback
import cn.fly.verify.FlyVerify
import cn.fly.verify.PreVerifyCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.datatype.VerifyResult
import cn.fly.verify.ui.component.CommonProgressDialog
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.account_verification.activity.AccountRegisterAndBindActivity
import com.landalia.account.entity.IpRegionResponse
import com.landalia.account.login_utils.LoginSucceededUtils
import com.landalia.account.mmkv.AccountSPUtils
import com.landalia.account.one_key_login.manager.RaltaraOneKeyManager
import com.landalia.account.one_key_login.manager.RaltaraVerifyCallback
import com.landalia.account.register_set_pwd.activity.RegisterSetPwdActivity
import com.landalia.account.utils.AccountHttpT
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.compo_api_account.api.success
import com.landalia.compo_api_account.api.mob.IAccountApi
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList.DistrictCodeBean
import com.landalia.lib_district_code.DistrictCodeListManager
import com.landalia.lib_district_code.DistrictCodeUtils
import com.landalia.lib_district_code.isChinese
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.cydara.entity.LoginResult
import com.cydara.entity.RegionConfirmResult
import com.cydara.entity.ThirdIsExistResult
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import sdk.GlobalIdManager
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class RegisterDistrictVM : ABaseVM() {
    /**
     * Holds the chosen district, or null when none could be picked. The one-key failure paths and
     * the set-password path read it with !!, so a value must be posted before they run.
     */
    var mDistrictBean: MutableLiveData<DistrictCodeBean> = MutableLiveData()
    /**
     * Starts with the generic choose-district prompt. loadIpInfoData replaces it only when the
     * detected district is Chinese and the caller does not support Chinese districts.
     */
    var districtTip =
        MutableLiveData(AppEnv.APP.getString(R_2.string.prinodex_chose_district_tip))

    /**
     * Set to true only by the success callback of preVerifyMob. Nothing in this class resets it.
     */
    private var isSupportSecVerify = false

    /**
     * Starts as null, so it can tell "not yet known" apart from true and false.
     */
    var firstDistrictIsNull = AtomicReference<Boolean?>(null)

    var token: String? = null
    var opToken: String? = null
    var operator: String? = null
    var thirdType: Int? = null
    var oneKeyType: Int? = null
    var unionIdToken: String? = null
    var startPage: String? = null
    var needFinish = false

    /**
     * Returns the parsed IP region, or null when the account component, its manager or every
     * attempt fails. It recurses with tryCount decreased by one. With the default of 2, a failed
     * first call retries once, and a failed second call posts 1 and returns null.
     */
    private suspend fun loadIpInfoWithRetry(tryCount: Int = 2): IpRegionResponse? {
        if (tryCount <= 0) {
            return null
        }
        // Returning here happens before any dialog state is posted, so an early exit leaves
        // loadDialogState unchanged.
        val accountApi = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java) ?: return null
        val accountMgr = accountApi.accountMgr ?: return null
        val httpService = accountMgr.httpService
        // Only the call made with the default count posts 2, so the retry does not post a second
        // start.
        if (tryCount == 2){
            loadDialogState.postValue(2) // 仅第一次显示 弹窗
        }
        val jsonObject = httpService.ipAddrQuery()
        val ipRegionResponse = jsonObject.flow2Bean(object : TypeToken<IpRegionResponse>() {})
        // Both a Success action and non-null data are needed. A Success with null data counts as a
        // failed attempt and falls through to the retry logic.
        if (ipRegionResponse is HttpAction.Success) {
            val ipInfo = ipRegionResponse.data
            if (ipInfo != null) {
                loadDialogState.postValue(1)
                return ipInfo
            }
        }
        // This is the last attempt, so 1 is posted here to balance the 2 posted by the first call.
        if (tryCount <= 1) {
            loadDialogState.postValue(1)
            return null
        }
        return loadIpInfoWithRetry(tryCount - 1)
    }

    /**
     * Resolves the district asynchronously and always ends by posting to mDistrictBean, either a
     * bean or null. supportChinese decides whether a Chinese district may be kept.
     */
    fun loadIpInfoData(supportChinese: Boolean) {
        viewModelScope.launch {
            val defaultDistrictBean = DistrictCodeListManager.getInstance().chinese
            // Local builds skip the network entirely and always use the Chinese district from
            // DistrictCodeListManager.
            if (AppEnv.IS_LOCAL_FLAVOR) {
                RaltaraLogUtils.i(TAG, "IS_LOCAL_FLAVOR, only show chinese area")
                mDistrictBean.postValue(defaultDistrictBean)
                return@launch
            }

            val ipInfo = loadIpInfoWithRetry()
            // A null response and a response that fails success() are handled alike: no district
            // is chosen.
            if (ipInfo != null && ipInfo.success()) {
                val ipInfoData = ipInfo.data
                val districtCode = getDistrictBeanByCode()
                // The device's district is kept only when its district field equals the region the
                // server reports for the IP. For example, if the device resolves to "AD" and the
                // server also says "AD", that bean is posted. Any other region posts null.
                if (districtCode.district == ipInfoData.ipRegion) {
                    // A matching Chinese district is still rejected when supportChinese is false.
                    // In that case the tip explains the restriction and the bean is cleared.
                    if (districtCode.isChinese() && !supportChinese) {
                        districtTip.postValue(AppEnv.APP.getString(R_2.string.prinodex_local_flavor_only_chinese_area_tip))
                        mDistrictBean.postValue(null)
                    } else {
                        mDistrictBean.postValue(districtCode)
                    }
                } else {
                    mDistrictBean.postValue(null)
                }
            } else {
                mDistrictBean.postValue(null)
            }
        }
    }

    /**
     * Looks up a district bean. Because districtCode is the empty string, the lookup always comes
     * from DistrictCodeUtils.getCurrentDistrictCodeInfo().
     */
    private fun getDistrictBeanByCode(): DistrictCodeBean {
        val districtCode = ""
        var districtCodeBean: DistrictCodeBean?
        if (districtCode.isNotEmpty()) {
            if (TextUtils.isEmpty(districtCode)) {
                districtCodeBean =
                    DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(districtCode)
            } else {
                districtCodeBean =
                    DistrictCodeListManager.getInstance().getDistrictCodeInfo(districtCode)
            }
            // The "AD" entry is the fallback when a lookup by code returns nothing.
            if (districtCodeBean == null) {
                districtCodeBean = DistrictCodeListManager.getInstance().getDistrictCodeInfo("AD")
            }
        } else {
            districtCodeBean = DistrictCodeUtils.getCurrentDistrictCodeInfo()
        }
        RaltaraLogUtils.i(TAG, "getDistrictBeanByCode: and districtCodeBean = $districtCodeBean")
        // This throws if the current-district lookup returned null, so callers rely on a current
        // district being available.
        return districtCodeBean!!
    }

    /**
     * Sends the chosen district to the server for the active account. On success it stores the
     * region locally and posts true to finishActivityLD.
     */
    fun oldUserConfirmRegion(district: DistrictCodeBean) {
        val callback = object : SubscriberCallback<RegionConfirmResult> {
            override fun onError(errorCode: String?, throwable: Throwable?) {
                loadDialogState.postValue(1)
                RaltaraLogUtils.i(TAG, "确认注册地失败")
                // When errorCode is empty, a generic operator_error message is built. When it is
                // non-empty, a toast appears only if ErrorCodeUtils treats it as a toast command.
                if (TextUtils.isEmpty(errorCode)) {
                    val error: String = ErrorCodeUtils.getErrorWithCode(
                        R_2.string.operator_error,
                        errorCode
                    )
                    GwToast.showShort(error)
                } else if (ErrorCodeUtils.isToastCmd(errorCode)) {
                    val s: String =
                        ErrorCodeUtils.GetToastCMDString(errorCode, throwable!!.message)
                    GwToast.showShort(s)
                }
            }

            override fun onStart() {
                loadDialogState.postValue(2)
            }

            override fun onNext(t: RegionConfirmResult?) {
                RaltaraLogUtils.i(TAG, "onNext: result = $t")
                loadDialogState.postValue(1)
                t ?: return
                // A result without data ends the flow quietly. The dialog has already been set to
                // 1, and nothing is stored.
                val confirmData = t.data ?: return
                RaltaraLogUtils.i(TAG, "确认注册地设置成功")
                val activeAccount = AccountSPApiImpl.getInstance().getActiveAccountInfo()
                // regRegion gets the chosen district name, while region gets the area returned by
                // the server. Both are saved together only when an active account exists.
                activeAccount?.regRegion = district.district
                if (activeAccount != null) {
                    activeAccount.region = confirmData.area
                    AccountSPApiImpl.getInstance().setActiveAccount(activeAccount)
                }
                // The login area code and district are saved separately from the account record,
                // after the account update.
                AccountSPUtils.instance.setUserLoginAreaCode(district.districtCode)
                AccountSPUtils.instance.userLoginDistrict = district.district
                finishActivityLD.postValue(true)
            }
        }
        AccountHttpT.regionConfirm(district.district, callback)
    }

    /**
     * Registers a third-party login under the given district string. On success it logs the user
     * in with the current mDistrictBean value and records the third-party type for statistics.
     */
    fun thirdLoginRegister(
        thirdType: Int,
        unionIdToken: String,
        uniqueId: String,
        district: String
    ) {
        val callback: SubscriberCallback<LoginResult> = object : SubscriberCallback<LoginResult> {
            override fun onError(errorCode: String?, throwable: Throwable?) {
                RaltaraLogUtils.i(TAG, "注册失败了")
                loadDialogState.postValue(1)
                // Error code "10035" ends with the dialog closed and no toast. Every other code
                // follows the same toast rules as oldUserConfirmRegion.
                when (errorCode) {
                    "10035" -> {

                    }

                    else -> {
                        if (TextUtils.isEmpty(errorCode)) {
                            val error = ErrorCodeUtils.getErrorWithCode(
                                R_2.string.operator_error,
                                errorCode
                            )
                            GwToast.showShort(error)
                        } else if (ErrorCodeUtils.isToastCmd(errorCode)) {
                            val cmdToast =
                                ErrorCodeUtils.GetToastCMDString(errorCode, throwable!!.message)
                            GwToast.showShort(cmdToast)
                        }
                    }
                }
            }

            override fun onStart() {
                loadDialogState.postValue(2)
            }

            override fun onNext(t: LoginResult?) {
                loadDialogState.postValue(1)
                // Both the result and its data must be present before the login is treated as
                // successful.
                if (t == null || t.data == null) {
                    RaltaraLogUtils.e(TAG, "thirdLoginRegister: LoginResult is null")
                    return
                }

                // The true argument is passed together with thirdType, and mDistrictBean.value may
                // be null here.
                LoginSucceededUtils.onLoginSucceeded(
                    t,
                    "",
                    "",
                    true,
                    thirdType,
                    false,
                    mDistrictBean.value,
                    false
                )
                statisticsRegisterThirdType(thirdType)
            }
        }
        AccountHttpT.thirdRegister(
            thirdType,
            uniqueId,
            unionIdToken,
            district,
            "",
            null,
            null,
            callback
        )
    }

    /**
     * Starts the FlyVerify pre-verification, except on Google builds. Only a completed
     * pre-verification marks secure verification as supported. A failure is logged and leaves the
     * flag unchanged.
     */
    fun preVerifyMob() {
        if (AppEnv.IS_GOOGLE_FLAVOR) {
            RaltaraLogUtils.i(TAG, "preVerifyMob: is google flavor, not support preVerifyMob")
            return
        }
        FlyVerify.preVerify(object : PreVerifyCallback() {
            override fun onComplete(result: Void?) {
                RaltaraLogUtils.i(TAG, "preVerifyMob: onComplete = $result")
                isSupportSecVerify = true
            }

            override fun onFailure(e: VerifyException?) {
                RaltaraLogUtils.i(TAG, "preVerifyMob failed: error = $e")
            }
        })
    }


    /**
     * 是否支持注册静默 key 功能
     */
    fun isSupportOneKeyBind(loginType: Int, unionIdToken: String) {
        loadDialogState.postValue(2)
        GwCompoMediator.getInstance().getCompoApi(IAccountApi::class.java)?.submitMobPolicy()
        RaltaraOneKeyManager.instance.setVerifyCallback(object :
            RaltaraVerifyCallback {
            // A successful bind does not register anyone yet. It hands the operator token set to
            // checkOneKeyMobileExisted, which decides the next screen.
            override fun onBindSuccess(result: VerifyResult) {
                loadDialogState.postValue(1)
                RaltaraLogUtils.i(
                    TAG, "onComplete verifyResult token:" + result.token + ","
                            + "opToken:" + result.opToken + ",operator:" + result.operator
                )
                // SA 埋点
                val map = hashMapOf(
                    "login_method" to "一键绑定"
                )
                SA.track("Login_ThirdAccountButtonClick", map)
                checkOneKeyMobileExisted(loginType, unionIdToken, result)
            }

            // A failed bind falls back to the manual register-and-bind screen. This needs
            // mDistrictBean to hold a value.
            override fun onBindFailure(exception: VerifyException?) {
                loadDialogState.postValue(1)
                CommonProgressDialog.dismissProgressDialog()
                if (exception != null) {
                    RaltaraLogUtils.e(
                        TAG,
                        "onBindFailure:" + exception.code + ",errorMsg:" + exception.message
                    )
                }
                AccountRegisterAndBindActivity.startActivity(
                    application,
                    loginType,
                    unionIdToken,
                    mDistrictBean.value!!
                )
            }

            // Choosing another login method opens the same manual screen as a failed bind.
            override fun onOtherLogin() {
                loadDialogState.postValue(1)
                CommonProgressDialog.dismissProgressDialog()
                AccountRegisterAndBindActivity.startActivity(
                    application,
                    loginType,
                    unionIdToken,
                    mDistrictBean.value!!
                )
            }

            override fun onUserCanceled() {
                CommonProgressDialog.dismissProgressDialog()
                loadDialogState.postValue(1)
            }

            // Skipping the phone binding registers right away, using the global unique id as the
            // third-party id and the chosen district name, which may be null.
            override fun onSkip() {
                val openUuid = GlobalIdManager.getInstance().getGlobalUniqueId()
                AccountHttpT.thirdRegister(
                    loginType, openUuid, unionIdToken, mDistrictBean.value?.district,
                    "", null, null, object : SubscriberCallback<LoginResult?> {
                        override fun onStart() {
                            loadDialogState.postValue(2)
                        }

                        override fun onNext(loginResult: LoginResult?) {
                            loadDialogState.postValue(1)
                            if (loginResult == null || loginResult.data == null) {
                                RaltaraLogUtils.e(TAG, "login result is null")
                            } else {
                                // The district bean passed here is null, unlike in
                                // thirdLoginRegister.
                                LoginSucceededUtils.onLoginSucceeded(
                                    loginResult,
                                    "",
                                    "",
                                    true,
                                    loginType,
                                    false,
                                    null,
                                    false
                                )
                            }
                            // The auth page is closed and the one-key manager destroyed after any
                            // onNext, even when the result was empty. The error path leaves both
                            // open.
                            FlyVerify.finishOAuthPage()
                            RaltaraOneKeyManager.instance.destroy()
                        }

                        override fun onError(errorCode: String, throwable: Throwable) {
                            RaltaraLogUtils.i(TAG, "注册失败了")
                            loadDialogState.postValue(1)
                            // As in thirdLoginRegister, "10035" produces no toast. Other codes are
                            // handled the same way as there.
                            if ("10035" != errorCode) {
                                RaltaraLogUtils.i(TAG, "注册失败了")
                                if (TextUtils.isEmpty(errorCode)) {
                                    val error = ErrorCodeUtils.getErrorWithCode(
                                        R_2.string.operator_error,
                                        errorCode
                                    )
                                    GwToast.showShort(error)
                                } else if (ErrorCodeUtils.isToastCmd(errorCode)) {
                                    val cmdToast =
                                        ErrorCodeUtils.GetToastCMDString(errorCode, throwable.message)
                                    GwToast.showShort(cmdToast)
                                }
                            }
                        }
                    })
            }
        })
        // The verify callback is registered above before the adapter is initialised, so it is
        // already in place for that call.
        RaltaraOneKeyManager.instance.initMobAdapter()
    }

    /**
     * 检查一键绑定的手机号是否已存在
     */
    private fun checkOneKeyMobileExisted(
        typeId: Int,
        token: String,
        result: VerifyResult
    ) {
        val loginMap: MutableMap<String, Any> = HashMap()
        // The type is fixed at 1, and the same value is passed to startActivityWithThirdOKey
        // below.
        loginMap["oneKeyType"] = 1
        loginMap["oneKeyToken"] = result.token
        loginMap["oneKeyOpToken"] = result.opToken
        loginMap["oneKeyOperator"] = result.operator
        AccountHttpT.thirdIsExist(
            loginMap as Map<String?, Any?>?,
            object : SubscriberCallback<ThirdIsExistResult?> {
                override fun onStart() {
                    loadDialogState.postValue(2)
                }

                override fun onNext(existResult: ThirdIsExistResult?) {
                    RaltaraLogUtils.i(TAG, "checkOneKeyMobileExisted: result = $existResult")
                    loadDialogState.postValue(1)
                    CommonProgressDialog.dismissProgressDialog()
                    val existCode = existResult?.code
                    // A null result gives a null code, so it is handled like any non-zero code.
                    if (existCode == 0) {
                        RegisterSetPwdActivity.startActivityWithThirdOKey(
                            application,
                            typeId,
                            token,
                            mDistrictBean.value!!,
                            1,
                            result.token,
                            result.opToken,
                            result.operator
                        )
                        // The auth page and the one-key manager are released only after the next
                        // screen has been started. On every other outcome both stay open.
                        FlyVerify.finishOAuthPage()
                        RaltaraOneKeyManager.instance.destroy()
                    }
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    loadDialogState.postValue(1)
                    CommonProgressDialog.dismissProgressDialog()
                    RaltaraLogUtils.i(TAG, "checkOneKeyMobileExisted: 校验一键绑定手机号是否存在失败")
                    // A null errorCode closes the progress UI without a toast.
                    if (errorCode != null) {
                        HttpErrorToastUtils.showErrorToast(errorCode)
                    }
                }
            })
    }

    /**
     * Maps the third-party type to the label sent with the Register_ResultClick event. Type 4
     * becomes "Facebook", type 5 becomes "LINE", and every other value falls back to the WeChat
     * label.
     */
    private fun statisticsRegisterThirdType(type: Int) {
        val register_method = when (type) {
            4 -> {
                "Facebook"
            }

            5 -> {
                "LINE"
            }

            else -> {
                "微信"
            }
        }
        val map = HashMap<String, String>()
        map["register_method"] = register_method
        SA.track("Register_ResultClick", map)
    }

    companion object {
        private const val TAG = "RegisterDistrictVM"
    }
}

/*
 * Reads the user's stored login region and fetches the app configuration from the server.
 * getUserLoginDistrictCode only reads preferences through AccountSPUtils and
 * DistrictCodeListManager. queryAppConfig asks the component mediator for an AccountMgr, falling
 * back to a default instance, then runs the request in a main-thread coroutine. On success it
 * writes each country-code list it receives into DistrictCodeSPUtils as a bracketed string before
 * calling the callback, so readers of those preferences see the new values by the time the
 * callback runs.
 */
package com.landalia.account.utils

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.entity.AppConfigEntity
import com.landalia.account.mmkv.AccountSPUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.DistrictCodeListManager
import com.landalia.lib_district_code.DistrictCodeSPUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Arrays

private const val TAG = "QueryAppConfig"
//获取用户登录所在的区域
fun getUserLoginDistrictCode(): DistrictCodeList.DistrictCodeBean? {
    val userLoginCode = AccountSPUtils.instance.userLoginAreaCode
    val userLoginArea = AccountSPUtils.instance.userLoginDistrict
    RaltaraLogUtils.i(TAG, "getUserLoginDistrictCode userLoginCode:$userLoginCode userLoginArea:$userLoginArea")
    // A stored code is required: with an empty code this returns null even if an area name is
    // stored, and when both are present the area name decides the lookup.
    if (!TextUtils.isEmpty(userLoginCode)) {
        return if (!TextUtils.isEmpty(userLoginArea)) {
            DistrictCodeListManager.getInstance().getDistrictCodeInfo(userLoginArea)
        } else {
            DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(userLoginCode)
        }

    }
    return null
}

fun queryAppConfig(callback: (Boolean, AppConfigEntity?) -> Unit) {
    val accountMgrApi =
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
    // The mediator may return no api or an api without an AccountMgr; either case falls back to
    // the default instance.
    val accountMgr: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
    // MainScope runs on the main dispatcher, so the callback is invoked on the main thread.
    MainScope().launch {
        val action = accountMgr.httpService.jalvovelConfig.flow2Bean(object :
            TypeToken<AppConfigEntity>() {
        })
        RaltaraLogUtils.i(TAG, "queryAppConfig:$action")
        when (action) {
            is HttpAction.Success -> {
                action.data?.configData?.let { configData ->
                    val countryCodeList = configData.countryCodeList
                    if (countryCodeList != null) {
                        // Arrays.toString gives the bracketed, comma-separated form, for example a
                        // list of "86" and "1" is stored as "[86, 1]".
                        val countryCodeStr = Arrays.toString(countryCodeList.toTypedArray())
                        DistrictCodeSPUtils.putDistrictCodeList(countryCodeStr)
                        // The fetch time and the server-region flag are written only when a
                        // country list arrived, and are left untouched otherwise.
                        DistrictCodeSPUtils.putGetDistrictCodeTime(System.currentTimeMillis())
                        DistrictCodeSPUtils.setUpdateUseServerRegionVersion(true)
                        //保存后再读取一次支持手机验证码的区号
                        DistrictCodeListManager.getInstance().getSupportPhoneVerCode()
                    }
                    val disableEmailRegion = configData.disableEmailRegion
                    if (disableEmailRegion != null) {
                        val disableEmailRegionList =
                            Arrays.toString(disableEmailRegion.toTypedArray())
                        DistrictCodeSPUtils.putDisableEmailRegionList(disableEmailRegionList)
                    }
                    val supportBindPhoneCodeList = configData.supportBindCountryCodeList
                    if (supportBindPhoneCodeList != null) {
                        val supportBindPhoneCodeStr =
                            Arrays.toString(supportBindPhoneCodeList.toTypedArray())
                        DistrictCodeSPUtils.putSupportBindPhoneCodeList(supportBindPhoneCodeStr)
                    }
                }

                // Success is reported with the raw data even when configData is null and nothing
                // was saved.
                callback(true, action.data)
            }

            is HttpAction.Fail -> callback(false, null)
            is HttpAction.Loading -> {}
        }

    }
}

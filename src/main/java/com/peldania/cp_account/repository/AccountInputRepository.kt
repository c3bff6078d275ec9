/*
 * Forwards the registration and password-reset calls to the GWIoT SDK, after turning the typed
 * account string into a mobile or email AccountType. Each call returns the SDK's GWResult
 * unchanged, and sendCode picks the reset or register code by the flow it is asked for.
 */
package com.peldania.cp_account.repository

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.UserLoginInfo
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import javax.inject.Inject

class AccountInputRepository @Inject constructor() {

    fun toAccountType(account: String, district: DistrictEntity, type: AccountRegisterType): AccountType =
        if (type == AccountRegisterType.TYPE_MOBILE && !account.contains("@")) {
            AccountType.Mobile(account, district.districtCode)
        } else {
            AccountType.Email(account)
        }

    suspend fun sendRegisterCode(account: AccountType): GWResult<Unit> = GWIoT.sendRegisterCode(account)

    suspend fun sendResetPasswordCode(account: AccountType): GWResult<Unit> = GWIoT.sendResetPasswordCode(account)

    /** The register code, or the reset code when the password is retrieved. */
    suspend fun sendCode(account: AccountType, from: AccountInputType): GWResult<Unit> =
        if (from == AccountInputType.RETRIEVE_PWD) sendResetPasswordCode(account) else sendRegisterCode(account)

    suspend fun verifyCode(account: AccountType, code: String): GWResult<Unit> = GWIoT.verifyCode(account, code)

    suspend fun register(account: AccountType, countryCode: String, password: String, code: String): GWResult<UserLoginInfo> =
        GWIoT.register(account, countryCode, password, code)

    suspend fun resetPassword(account: AccountType, password: String, code: String): GWResult<Unit> =
        GWIoT.resetPassword(account, password, code)
}

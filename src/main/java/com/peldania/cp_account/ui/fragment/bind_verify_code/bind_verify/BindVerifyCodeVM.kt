/*
 * Verifies a bind code and resends it. Each call takes raw account text, a district and a register
 * type, which repository.toAccountType converts first. A successful verify starts a user info
 * refresh, and only that second request's block sets finishActivityLD.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify

import com.peldania.cp_account.api.impl.AccountApiImpl
import com.peldania.cp_account.api.impl.AccountMgrImpl
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.cp_account.repository.AccountInputRepository
import com.peldania.cp_account.repository.AccountRepository
import com.peldania.cp_account.repository.UserInfoRepository
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BindVerifyCodeVM @Inject constructor(
    private val accountApiImpl: AccountApiImpl,
    private val accountMgr: AccountMgrImpl
) : ABaseVM() {

    @Inject
    lateinit var repository: AccountInputRepository

    @Inject
    lateinit var userInfoResp: UserInfoRepository

    @Inject
    lateinit var accountResp: AccountRepository

    fun verify(account: String, district: DistrictEntity, type: AccountRegisterType, code: String) {
        val accountType = repository.toAccountType(account, district, type)
        request({ repository.verifyCode(accountType, code) }) {
            // Nested so that user info is refreshed after the verify block runs. The activity
            // finishes only when the refresh block runs as well.
            request({ userInfoResp.refreshUserInfo() }) {
                finishActivityLD.value = true
            }
        }
    }

    fun resendCode(account: String, district: DistrictEntity, type: AccountRegisterType) {
        // The empty block means a resend gives the screen no signal of its own.
        request({ repository.sendRegisterCode(repository.toAccountType(account, district, type)) }) {}
    }
}

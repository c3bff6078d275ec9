/*
 * Runs the verify and resend-code calls through the request helper, which shows loading and toasts
 * failures. Both calls first turn account, district and type into the repository's account type
 * with toAccountType.
 */
package com.peldania.cp_account.ui.fragment.verify_code

import com.peldania.cp_account.api.impl.AccountApiImpl
import com.peldania.cp_account.api.impl.AccountMgrImpl
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.cp_account.repository.AccountInputRepository
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.SingleLiveEvent
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VerifyCodeVM @Inject constructor(
    private val accountApi: AccountApiImpl,
    private val accountMgr: AccountMgrImpl
) : ABaseVM() {

    /**
     * Set by field injection after the constructor runs, so it must not be read during
     * construction.
     */
    @Inject
    lateinit var repository: AccountInputRepository

    /**
     * The code the server accepted.
     */
    val verified = SingleLiveEvent<String>()

    fun verify(account: String, district: DistrictEntity, type: AccountRegisterType, code: String) {
        request({ repository.verifyCode(repository.toAccountType(account, district, type), code) }) {
            // Posts the code that was sent, not the response data, which is ignored.
            verified.value = code
        }
    }

    fun resendCode(account: String, district: DistrictEntity, type: AccountRegisterType, from: AccountInputType) {
        request({ repository.sendCode(repository.toAccountType(account, district, type), from) }) {}
    }
}

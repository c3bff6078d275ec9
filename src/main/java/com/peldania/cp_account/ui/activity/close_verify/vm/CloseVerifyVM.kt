/*
 * Sends the close-account request through AccountRepository.unregister inside the shared request
 * helper. It reports the outcome to CloseVerifyActivity only through the closed event, which the
 * activity observes to move on.
 */
package com.peldania.cp_account.ui.activity.close_verify.vm

import com.peldania.cp_account.api.impl.AccountMgrImpl
import com.peldania.cp_account.repository.AccountRepository
import com.peldania.cp_account.repository.UserInfoRepository
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.SingleLiveEvent
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CloseVerifyVM @Inject constructor() : ABaseVM() {

    @Inject
    lateinit var userInfoResp: UserInfoRepository

    @Inject
    lateinit var accountResp: AccountRepository

    @Inject
    lateinit var accountMgrImpl: AccountMgrImpl

    /** Set once the cloud closed the account. */
    val closed = SingleLiveEvent<Boolean>()

    fun closeAccount(password: String, reasonType: Int, reasonValue: String?) {
        // Password, reason type and reason text reach unregister unchanged; the second lambda of
        // request is the only place closed is set.
        request({ accountResp.unregister(password, reasonType, reasonValue) }) {
            closed.value = true
        }
    }
}

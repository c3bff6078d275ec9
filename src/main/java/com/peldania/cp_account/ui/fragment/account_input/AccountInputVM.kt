/*
 * Turns the entered number, area and register type into the repository's account type, then asks
 * AccountInputRepository to send a verification code, tagged with the page the flow came from. The
 * send runs inside the request helper, and its callback posts the original number string to
 * codeSent, which the fragment uses to navigate on.
 */
package com.peldania.cp_account.ui.fragment.account_input

import android.app.Application
import com.gw.cp_config.api.IAppConfigApi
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
class AccountInputVM @Inject constructor(
    private val accountApiImpl: AccountApiImpl,
    private val mgr: AccountMgrImpl
) : ABaseVM() {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var repository: AccountInputRepository

    @Inject
    lateinit var configApi: IAppConfigApi

    /**
     * The account a register (or reset) code was sent to.
     */
    val codeSent = SingleLiveEvent<String>()

    fun sendCode(account: String, district: DistrictEntity, type: AccountRegisterType, from: AccountInputType) {
        // The conversion runs on the calling thread before the request starts.
        val accountType = repository.toAccountType(account, district, type)
        request({ repository.sendCode(accountType, from) }) {
            // The raw number is posted rather than the converted account type, since the next
            // screen's arguments take the plain string.
            codeSent.value = account
        }
    }
}

/*
 * Asks the repository to send a registration code. The entered account, district and register type
 * are first converted with repository.toAccountType, and the block handed to request then emits
 * the account on codeSent.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input.vm

import android.app.Application
import com.peldania.cp_account.api.impl.AccountApiImpl
import com.peldania.cp_account.api.impl.AccountMgrImpl
import com.peldania.cp_account.datastore.AccountDataStoreApi
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.cp_account.repository.AccountInputRepository
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.SingleLiveEvent
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountBindInputVM @Inject constructor(
    private val accountApiImpl: AccountApiImpl,
    private val mgr: AccountMgrImpl
) : ABaseVM() {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var api: AccountDataStoreApi

    @Inject
    lateinit var repository: AccountInputRepository

    /**
     * Carries the account string the code was sent to, not the code itself.
     */
    val codeSent = SingleLiveEvent<String>()

    fun sendCode(account: String, district: DistrictEntity, type: AccountRegisterType) {
        // repository is a lateinit field, so calling sendCode before injection throws.
        val accountType = repository.toAccountType(account, district, type)
        request({ repository.sendRegisterCode(accountType) }) {
            codeSent.value = account
        }
    }
}

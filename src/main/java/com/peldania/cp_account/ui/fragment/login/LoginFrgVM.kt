/*
 * Logs in through GWIoT with an account type and password, and sets finishActivityLD from the
 * block handed to request.
 */
package com.peldania.cp_account.ui.fragment.login

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AccountType
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginFrgVM @Inject constructor() : ABaseVM() {

    fun login(account: AccountType, password: String) {
        request({ GWIoT.login(account, password) }) {
            finishActivityLD.value = true
        }
    }
}

/*
 * Registers an account or resets its password with a verified code. Registration finishes the
 * activity. A reset only emits on reset so the screen can move on to the result page.
 */
package com.peldania.cp_account.ui.fragment.pwd_input

import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.cp_account.repository.AccountInputRepository
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.SingleLiveEvent
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PwdInputVM @Inject constructor(
    private val repository: AccountInputRepository
) : ABaseVM() {

    fun register(account: String, district: DistrictEntity, type: AccountRegisterType, password: String, code: String) {
        val accountType = repository.toAccountType(account, district, type)
        // The district code is passed on its own, alongside the account type built from the same
        // district.
        request({ repository.register(accountType, district.districtCode, password, code) }) {
            finishActivityLD.value = true
        }
    }

    /** Set once the cloud took the new password. */
    val reset = SingleLiveEvent<Boolean>()

    fun resetPassword(account: String, district: DistrictEntity, type: AccountRegisterType, password: String, code: String) {
        // Unlike register, this leaves the activity open.
        request({ repository.resetPassword(repository.toAccountType(account, district, type), password, code) }) {
            reset.value = true
        }
    }
}

/*
 * Exposes one navigation action with no arguments through a companion function; the private
 * constructor means callers only use that function's NavDirections.
 */
package com.peldania.cp_account.ui.fragment.pwd_input

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peldania.cp_account.R

class PwdInputFragmentDirections private constructor() {
    companion object {
        fun accountActionAccountPwdinputfragmentToAccountRetrievepwdresultfragment(): NavDirections = ActionOnlyNavDirections(R.id.account_action_account_pwdinputfragment_to_account_retrievepwdresultfragment)
    }
}

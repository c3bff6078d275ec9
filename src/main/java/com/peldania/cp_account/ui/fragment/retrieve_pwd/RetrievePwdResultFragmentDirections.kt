/*
 * Supplies the single argument-free action from the password-retrieval result screen to the login
 * screen, wrapping only its action id.
 */
package com.peldania.cp_account.ui.fragment.retrieve_pwd

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peldania.cp_account.R

class RetrievePwdResultFragmentDirections private constructor() {
  companion object {
    fun accountActionAccountRetrievepwdresultfragmentToAccountLoginfragment(): NavDirections =
        ActionOnlyNavDirections(R.id.account_action_account_retrievepwdresultfragment_to_account_loginfragment)
  }
}

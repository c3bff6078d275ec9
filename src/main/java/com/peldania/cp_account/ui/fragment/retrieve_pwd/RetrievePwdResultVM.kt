/*
 * Empty view model for the password-retrieval result screen; it adds nothing to ABaseVM.
 */
package com.peldania.cp_account.ui.fragment.retrieve_pwd

import com.peldania.lib_base_architecture.vm.ABaseVM

class RetrievePwdResultVM : ABaseVM() {
}

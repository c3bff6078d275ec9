/*
 * Sends a password change through UserInfoRepository.modifyPassword using the shared request
 * helper. In the callback lambda it calls IAccountMgrApi.logout, so the current session ends once
 * the change has been handled.
 */
package com.peldania.cp_account.ui.activity.modify_pwd.vm

import com.gw.component_plugin_service.api.IPluginManager
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.repository.UserInfoRepository
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ModifyPwdVM @Inject constructor() : ABaseVM() {

    @Inject
    lateinit var accountMgrApi: IAccountMgrApi

    @Inject
    lateinit var pluginMgr: IPluginManager

    @Inject
    lateinit var userResp: UserInfoRepository

    /**
     * After the password changed the session is closed and the user logs in again.
     */
    fun modifyPassword(oldPassword: String, newPassword: String) {
        // Both passwords are passed unchanged; format and confirmation were already enforced by
        // the activity's button state.
        request({ userResp.modifyPassword(oldPassword, newPassword) }) {
            accountMgrApi.logout()
        }
    }
}

package com.peldania.cp_account.ui.activity.close_success.vm

import com.gw.component_plugin_service.api.IPluginManager
import com.peldania.cp_account.api.impl.AccountMgrImpl
import com.peldania.cp_account.repository.UserInfoRepository
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CloseSuccessVM @Inject constructor() : ABaseVM() {

    @Inject
    lateinit var userResp: UserInfoRepository

    @Inject
    lateinit var pluginMgr: IPluginManager

    @Inject
    lateinit var accountMgrImpl: AccountMgrImpl

    /**
     * The account is closed: the plugin leaves it, its local data goes and the app starts again
     * signed out.
     */
    fun exitAccount() {
        pluginMgr.onAccountExit()
        accountMgrImpl.logout()
    }
}

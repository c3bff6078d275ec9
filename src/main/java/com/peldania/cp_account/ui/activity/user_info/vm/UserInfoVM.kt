/*
 * Backs UserInfoActivity. It exposes the repository's user LiveData directly and translates an
 * area code into a name through DistrictCodeListManager. It runs refresh and logout calls through
 * the request helper. Logout has two steps: the server call in AccountRepository.logout, then
 * IAccountMgrApi.logout in the callback lambda.
 */
package com.peldania.cp_account.ui.activity.user_info.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config.api.IAppParamApi
import com.gw.gwiotapi.entities.User
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.repository.AccountRepository
import com.peldania.cp_account.repository.UserInfoRepository
import com.peldania.cp_account.utils.DistrictCodeListManager
import com.peldania.cp_account.utils.request
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserInfoVM @Inject constructor() : ABaseVM() {

    @Inject
    lateinit var accountMgrApi: IAccountMgrApi

    @Inject
    lateinit var accountRepo: AccountRepository

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var manager: DistrictCodeListManager

    @Inject
    lateinit var pluginMgr: IPluginManager

    @Inject
    lateinit var userInfoRepo: UserInfoRepository

    /**
     * Read from the repository on each access, so observers attach to whatever LiveData the
     * repository holds.
     */
    val user: LiveData<User> get() = userInfoRepo.user

    /**
     * Returns null when getDistrict finds no entry for the code; the activity then shows the code
     * itself.
     */
    fun areaName(district: String?): String? = manager.getDistrict(district)?.districtName

    fun refreshUserInfo() {
        // The callback is empty: the refreshed user reaches the screen only through the
        // repository's user LiveData.
        request({ userInfoRepo.refreshUserInfo() }) {}
    }

    fun logout() {
        request({ accountRepo.logout() }) {
            // The local logout runs in the callback lambda, after the server logout block given to
            // request.
            accountMgrApi.logout()
        }
    }
}

/*
 * A Hilt view model for the main page that holds the account, app config and IoT SDK init services
 * and defines no logic of its own.
 */
package com.gw.jalvovel.ui.main

import com.gw.cp_config.api.IAppConfigApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_iotvideo.IoTSdkInitMgr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainVM @Inject constructor() : ABaseVM() {
    @Inject
    lateinit var accountApi: IAccountApi

    @Inject
    lateinit var globalApi: IAppConfigApi

    @Inject
    lateinit var iotSdkInitMgr: IoTSdkInitMgr
}

package com.gw.jalvovel.app

import android.app.Application
import android.content.Context
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_push.api.interfaces.IPushApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.api.kapi.IInterfaceSignApi
import com.peldania.lib_iotvideo.IoTSdkInitMgr
import com.peldania.lib_utils.toast.IToast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The core init task of the app process; every dependency is field-injected.
 */
class AppCoreInitTask @Inject constructor() {
    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    @ApplicationContext
    lateinit var context: Context

    @Inject
    lateinit var globalApi: IAppConfigApi

    @Inject
    lateinit var ioTSdkInitMgr: IoTSdkInitMgr

    @Inject
    lateinit var localeApi: ILocaleApi

    @Inject
    lateinit var optApi: IGWIotOpt

    @Inject
    lateinit var pluginManager: IPluginManager

    @Inject
    lateinit var pushApi: IPushApi

    @Inject
    lateinit var signApi: IInterfaceSignApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    @Inject
    lateinit var accountApi: IAccountApi

    @Inject
    lateinit var accountMgr: AccountMgr

    @Inject
    lateinit var accountMgrApi: IAccountMgrApi

    @Inject
    lateinit var toast: IToast

    /** The core, synchronously: the device SDK is set up and the signed-in account is loaded from the local store. */
    fun initSync() {
        // The device SDK takes the application first; accounts register with it on sign-in.
        IoTVideoInitializer.initIot(context.applicationContext as Application)
        accountApi.initAccount()
    }

    /** Once the hosts are set: the push service starts. */
    fun initService() {
        pushApi.initPushServer()
    }
}

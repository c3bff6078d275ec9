/*
 * Supplies IScanQRCodeVM by building a ScanQRCodeVM from dependencies resolved in the singleton
 * component. The method has no scope annotation, so each request creates a new view model instead
 * of reusing one.
 */
package com.gw.cp_config_net.api

import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.Lazy
import android.app.Application
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_website.api.interfaces.IWebsiteManagerApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_config_net.api.interfaces.IScanQRCodeVM
import com.gw.cp_config_net.datasource.ConfigNetRepository
import com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM
import com.peldania.component_family.api.interfaces.IShareDeviceApi
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import com.peldania.lib_utils.toast.IToast
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ViewModelModule {

    @Provides
    fun provideScanQRCodeVM(
        app: Application,
        repository: ConfigNetRepository,
        devConfigApi: IAppConfigApi,
        shareDevApi: IShareDeviceApi,
        iToast: IToast,
        iFeedBackApi: IFeedBackApi,
        appParamApi: IAppParamApi,
        websiteManagerApi: IWebsiteManagerApi,
        gwiotOpt: Lazy<IGWIotOpt>,
        websiteApi: IWebsiteApi
    ): IScanQRCodeVM {
        // Arguments are positional and must match the ScanQRCodeVM constructor order. gwiotOpt
        // stays a dagger Lazy, so IGWIotOpt is not built here; it is built on the Lazy's first
        // get() call.
        return ScanQRCodeVM(
            app,
            repository,
            devConfigApi,
            iToast,
            iFeedBackApi,
            appParamApi,
            websiteManagerApi,
            gwiotOpt,
            websiteApi
        )
    }

}

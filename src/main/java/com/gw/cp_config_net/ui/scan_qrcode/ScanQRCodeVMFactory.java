/*
 * Static factory that builds a ScanQRCodeVM by passing its nine arguments to the constructor
 * unchanged and in the same order.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

import dagger.Lazy;

import dagger.internal.Factory;

import android.app.Application;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_website.api.interfaces.IWebsiteManagerApi;
import com.gw.cp_config.api.IAppConfigApi;
import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_config_net.datasource.ConfigNetRepository;
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi;
import com.peldania.lib_utils.toast.IToast;

public abstract class ScanQRCodeVMFactory implements Factory {
        /**
         * scanDep is a raw dagger Lazy, so the value behind it is produced only when get is first
         * called on it, not when the view model is built.
         */
        public static ScanQRCodeVM createViewModel(Application application, ConfigNetRepository configNetRepository, IAppConfigApi appConfig, IToast igwToast, IFeedBackApi feedBackApi, IAppParamApi appParamApi, IWebsiteManagerApi websiteManagerApi, Lazy scanDep, IWebsiteApi websiteApi){
            return new ScanQRCodeVM(application,configNetRepository,appConfig,igwToast,feedBackApi,appParamApi,websiteManagerApi,scanDep,websiteApi);
        }
}

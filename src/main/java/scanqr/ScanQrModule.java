/*
 * Provides the scan-QR-code view model by passing all ten dependencies, in the same order, to
 * ViewModelModule.INSTANCE.provideScanQRCodeVM. checkNotNullFromProvides throws if that call
 * returns null, so a null view model is never handed out. The raw Lazy argument is forwarded
 * unresolved, so its value is not created here.
 */
package scanqr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.Lazy;

import android.app.Application;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_website.api.interfaces.IWebsiteManagerApi;
import com.gw.cp_config.api.IAppConfigApi;
import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_config_net.api.ViewModelModule;
import com.gw.cp_config_net.api.interfaces.IScanQRCodeVM;
import com.gw.cp_config_net.datasource.ConfigNetRepository;
import com.peldania.component_family.api.interfaces.IShareDeviceApi;
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi;
import com.peldania.lib_utils.toast.IToast;

public abstract class ScanQrModule implements Factory {
    public static IScanQRCodeVM provideScanQRCodeVM(Application application, ConfigNetRepository configNetRepository, IAppConfigApi iAppConfigApi, IShareDeviceApi iShareDeviceApi, IToast iToast, IFeedBackApi iFeedBackApi, IAppParamApi iAppParamApi, IWebsiteManagerApi iWebsiteManagerApi, Lazy scanQRCodeDependency, IWebsiteApi iWebsiteApi) {
        return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideScanQRCodeVM(application,configNetRepository,iAppConfigApi,iShareDeviceApi,iToast,iFeedBackApi,iAppParamApi,iWebsiteManagerApi,scanQRCodeDependency,iWebsiteApi));
    }
}

/*
 * Static setters that each assign one of five service dependencies directly to the matching field
 * of a ScanQRCodeActivity, one setter per field.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

import com.gw.component_website.api.interfaces.IWebsiteManagerApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config_net.api.interfaces.IConfigApi;
import com.gw.cp_mine.api.kapi.IMineModuleApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class ScanQRCodeFieldInjector {
        /**
         * None of the setters checks for null, so passing null leaves that field null. Each call
         * overwrites any earlier value, and the target fields must be reachable from this package
         * for the assignments to compile.
         */
        public static void setIgwIotOpt(ScanQRCodeActivity instance, IGWIotOpt igwIotOpt){
            instance.igwIotOpt = igwIotOpt;
        }

        public static void setMineApi(ScanQRCodeActivity instance, IMineModuleApi mineApi){
            instance.mineApi = mineApi;
        }

        public static void setWebViewApi(ScanQRCodeActivity instance, IWebViewApi webViewApi){
            instance.webViewApi = webViewApi;
        }

        public static void setWebsiteManagerApi(ScanQRCodeActivity instance, IWebsiteManagerApi websiteManagerApi){
            instance.websiteManagerApi = websiteManagerApi;
        }

        public static void setConfigApi(ScanQRCodeActivity instance, IConfigApi configApi){
            instance.configApi = configApi;
        }

}

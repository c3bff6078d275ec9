/*
 * Assigns an HttpServiceWrapper to a ScanQRCodeVM's httpService field, replacing any earlier
 * value.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

import com.peldania.lib_http.wrapper.HttpServiceWrapper;

public abstract class ScanQRCodeVMHttpInjector {
    public static void setHttpService(ScanQRCodeVM viewModel, HttpServiceWrapper httpServiceWrapper) {
        viewModel.httpService = httpServiceWrapper;
    }
}

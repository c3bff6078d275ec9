/*
 * Feature flag holder whose isEnabled returns true on every call.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

public abstract class ScanQRCodeFeatures {
        public static boolean isEnabled(){return true;}

}

/*
 * Keeps ScanQRCodeVM's fully qualified class name in a static string field.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

public abstract class ScanQRCodeVMClassNameHolder {
        public static String className = "com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM";
}

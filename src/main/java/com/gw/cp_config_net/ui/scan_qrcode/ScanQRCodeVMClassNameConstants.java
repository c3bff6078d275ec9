/*
 * Holds ScanQRCodeVM's fully qualified class name as a static string.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

public abstract class ScanQRCodeVMClassNameConstants {
        public static String className = "com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM";
}

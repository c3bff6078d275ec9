package com.peldania.component_device_share.ui.qrcode_activity.vm;

/**
 * VM类名
 */
public abstract class QRCodeShareVmClassNameHolder {

    /**
     * VM类名
     */
    public static String vmClassName = "com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM";
}

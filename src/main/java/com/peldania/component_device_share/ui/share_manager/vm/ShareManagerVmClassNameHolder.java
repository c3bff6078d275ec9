package com.peldania.component_device_share.ui.share_manager.vm;

/**
 * VM类名
 */
public abstract class ShareManagerVmClassNameHolder {

    /**
     * VM类名
     */
    public static String vmClassName = "com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM";
}

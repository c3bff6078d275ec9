package com.peldania.component_device_share.ui.share_owner.vm;

/**
 * VM类名
 */
public abstract class ShareOwnerVmClassNameHolder {

    /**
     * VM类名
     */
    public static String vmClassName = "com.peldania.component_device_share.ui.share_owner.vm.ShareOwnerVM";
}

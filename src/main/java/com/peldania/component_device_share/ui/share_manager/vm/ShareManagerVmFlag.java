package com.peldania.component_device_share.ui.share_manager.vm;

/**
 * VM框架 flag文件
 */
public abstract class ShareManagerVmFlag {

    /**
     * 启用VM
     *
     * @return true
     */
    public static boolean isEnabled() {
        // Always true, so this VM cannot be turned off here.
        return true;
    }
}

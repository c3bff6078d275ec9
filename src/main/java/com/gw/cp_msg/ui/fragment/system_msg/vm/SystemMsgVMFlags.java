/*
 * Reports a fixed flag for the system message view model; isEnabled always returns true.
 */
package com.gw.cp_msg.ui.fragment.system_msg.vm;

public abstract class SystemMsgVMFlags {

    public static boolean isEnabled() {
        return true;
    }
}

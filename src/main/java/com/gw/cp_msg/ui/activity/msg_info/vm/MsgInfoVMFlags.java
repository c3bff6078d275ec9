/*
 * Reports a fixed flag for the message info view model; isEnabled always returns true.
 */
package com.gw.cp_msg.ui.activity.msg_info.vm;

public abstract class MsgInfoVMFlags {

    public static boolean isEnabled() {
        return true;
    }
}

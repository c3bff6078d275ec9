package com.gw.cp_msg.ui.activity.msg_info.vm;

/**
 * Holds the same value as MsgInfoVMNames.className, so keep both in step when the class moves.
 */
public abstract class MsgInfoVMAliases {

    // Fully qualified name of the view model class
    public static String className = "com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM";
}

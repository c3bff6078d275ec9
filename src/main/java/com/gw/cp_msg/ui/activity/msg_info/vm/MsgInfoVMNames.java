package com.gw.cp_msg.ui.activity.msg_info.vm;

/**
 * The string must match MsgInfoVM's package and name, so a rename needs a hand edit here.
 */
public abstract class MsgInfoVMNames {

    // Fully qualified name of the view model class
    public static String className = "com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM";
}

package com.gw.cp_msg.ui.fragment.system_msg.vm;

/**
 * The string must match SystemMsgVM's package and name, so a rename needs a hand edit here.
 */
public abstract class SystemMsgVMNames {

    // Fully qualified name of the view model class
    public static String className = "com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM";
}

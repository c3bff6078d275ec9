package com.gw.cp_msg.ui.fragment.system_msg.vm;

/**
 * Holds the same value as SystemMsgVMNames.className, so keep both in step when the class moves.
 */
public abstract class SystemMsgVMAliases {

    // Fully qualified name of the view model class
    public static String className = "com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM";
}

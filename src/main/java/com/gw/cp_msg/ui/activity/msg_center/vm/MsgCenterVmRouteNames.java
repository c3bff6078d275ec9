/*
 * Holds the same MsgCenterVM class name string as MsgCenterVmClassNames, also non-final.
 */
package com.gw.cp_msg.ui.activity.msg_center.vm;

public abstract class MsgCenterVmRouteNames {
    public static String vmClassName = "com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM";
}

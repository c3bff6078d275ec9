/*
 * Holds MsgCenterVM's fully qualified class name in a public, non-final static string.
 */
package com.gw.cp_msg.ui.activity.msg_center.vm;

public abstract class MsgCenterVmClassNames {
    public static String vmClassName = "com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM";
}

/*
 * Exposes ShareVisitorVM's fully qualified name as a reassignable static string.
 */
package com.peldania.component_device_share.ui.share_visitor.vm;

public abstract class ShareVisitorVMClassName {

  public static String className = "com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM";
}

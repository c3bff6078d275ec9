package com.peldania.component_device_share.ui.share_visitor.vm;

/**
 * Same string as ShareVisitorVMClassName.className but a separate field; change both together.
 */
public abstract class ShareVisitorVMClassHolder {
  /**
   * The fully qualified class name for class ShareVisitorVM.
   */
  public static String className = "com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM";
}

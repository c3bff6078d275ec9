package com.peldania.component_device_share.ui.share_to_user.vm;

/**
 * Same string as Share2UserVMClassName.className but a separate field; change both together.
 */
public abstract class Share2UserVMClassHolder {
  /**
   * The fully qualified class name for class Share2UserVM.
   */
  public static String className = "com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM";
}

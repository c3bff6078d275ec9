/*
 * Exposes Share2UserVM's fully qualified name as a reassignable static string.
 */
package com.peldania.component_device_share.ui.share_to_user.vm;

public abstract class Share2UserVMClassName {

  public static String className = "com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM";
}

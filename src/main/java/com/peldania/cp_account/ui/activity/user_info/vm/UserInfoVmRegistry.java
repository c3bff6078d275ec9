/*
 * Same UserInfoVM class name as UserInfoVmNames, also non-final and reassignable.
 */
package com.peldania.cp_account.ui.activity.user_info.vm;

public abstract class UserInfoVmRegistry {
  public static String viewModelClassName = "com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM";
}

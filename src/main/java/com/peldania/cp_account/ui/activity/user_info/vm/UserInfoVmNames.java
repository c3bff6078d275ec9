/*
 * Holds UserInfoVM's fully qualified class name in a mutable static field.
 */
package com.peldania.cp_account.ui.activity.user_info.vm;

public abstract class UserInfoVmNames {
    public static String viewModelClassName = "com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM";
}

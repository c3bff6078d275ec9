/*
 * Same ModifyPwdVM class name as ModifyPwdVmKeys, also non-final and reassignable.
 */
package com.peldania.cp_account.ui.activity.modify_pwd.vm;

public abstract class ModifyPwdVmNames {
    public static String viewModelClassName = "com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM";
}

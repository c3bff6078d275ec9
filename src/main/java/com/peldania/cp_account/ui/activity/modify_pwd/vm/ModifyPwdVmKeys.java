/*
 * Holds ModifyPwdVM's fully qualified class name in a mutable static field.
 */
package com.peldania.cp_account.ui.activity.modify_pwd.vm;

public abstract class ModifyPwdVmKeys {
    public static String viewModelClassName = "com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM";
}

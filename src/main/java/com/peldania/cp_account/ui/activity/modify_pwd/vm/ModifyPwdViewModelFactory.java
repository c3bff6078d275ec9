/*
 * Returns a new ModifyPwdVM per call; sets none of its dependencies.
 */
package com.peldania.cp_account.ui.activity.modify_pwd.vm;

import dagger.internal.Factory;

public abstract class ModifyPwdViewModelFactory implements Factory {
    public static ModifyPwdVM createViewModel() {
        return new ModifyPwdVM();
    }
}

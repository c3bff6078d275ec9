package com.peldania.cp_account.ui.activity.modify_pwd.vm;

import factories.ObjectFactory;

public abstract class ModifyPwdViewModelFactory implements ObjectFactory {
    /**
     * Returns a new ModifyPwdVM on every call; nothing is cached.
     */
    public static ModifyPwdVM createViewModel() {
        return new ModifyPwdVM();
    }
}

package com.peldania.cp_account.ui.activity.user_info.vm;

import factories.ObjectFactory;

public abstract class UserInfoViewModelFactory implements ObjectFactory {
    /**
     * Returns a new UserInfoVM on every call; nothing is cached.
     */
    public static UserInfoVM createViewModel() {
        return new UserInfoVM();
    }
}

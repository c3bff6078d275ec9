/*
 * Returns a new UserInfoVM per call; sets none of its dependencies.
 */
package com.peldania.cp_account.ui.activity.user_info.vm;

import dagger.internal.Factory;

public abstract class UserInfoViewModelFactory implements Factory {
    public static UserInfoVM createViewModel() {
        return new UserInfoVM();
    }
}

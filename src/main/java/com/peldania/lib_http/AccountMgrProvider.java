package com.peldania.lib_http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrevo.iotvideo.accountmgr.AccountMgr;

public abstract class AccountMgrProvider implements Factory<AccountMgr> {

    /**
     * Provides a static way to access it from everywhere.
     */
    public static AccountMgr getAccountMgr() {
        // Throws NullPointerException if HiltApi returns null, instead of handing null to callers.
        return Preconditions.checkNotNullFromProvides(HiltApi.INSTANCE.providerAccountMgr());
    }
}

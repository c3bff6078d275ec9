/*
 * create builds a new CloseVerifyVM on every call, with its dependencies still unset.
 */
package com.peldania.cp_account.ui.activity.close_verify.vm;

import dagger.internal.Factory;

public abstract class CloseVerifyVmFactory implements Factory {
    public static CloseVerifyVM create() {
        return new CloseVerifyVM();
    }
}

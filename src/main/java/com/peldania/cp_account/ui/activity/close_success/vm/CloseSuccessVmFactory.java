/*
 * create returns a new CloseSuccessVM on every call, with no dependencies set yet.
 */
package com.peldania.cp_account.ui.activity.close_success.vm;

import dagger.internal.Factory;

public abstract class CloseSuccessVmFactory implements Factory {
    public static CloseSuccessVM create() {
        return new CloseSuccessVM();
    }
}

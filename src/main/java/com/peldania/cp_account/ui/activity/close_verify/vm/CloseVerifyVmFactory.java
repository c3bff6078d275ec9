package com.peldania.cp_account.ui.activity.close_verify.vm;

import supplier.MsgCenterVmSupplier;

public abstract class CloseVerifyVmFactory implements MsgCenterVmSupplier {
    /**
     * Returns a new CloseVerifyVM on every call. Nothing is cached.
     */
    public static CloseVerifyVM create() {
        return new CloseVerifyVM();
    }
}

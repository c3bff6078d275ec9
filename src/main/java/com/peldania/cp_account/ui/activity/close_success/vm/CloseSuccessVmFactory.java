package com.peldania.cp_account.ui.activity.close_success.vm;

import supplier.MsgCenterVmSupplier;

public abstract class CloseSuccessVmFactory implements MsgCenterVmSupplier {
    /**
     * Returns a new CloseSuccessVM on every call. Nothing is cached.
     */
    public static CloseSuccessVM create() {
        return new CloseSuccessVM();
    }
}

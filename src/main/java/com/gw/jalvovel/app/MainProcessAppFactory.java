package com.gw.jalvovel.app;

import factory.MsgCenterVmSupplier;

/**
 * Returns a new MainProcessApp on every call, with no shared instance.
 */
public abstract class MainProcessAppFactory implements MsgCenterVmSupplier {
    public static MainProcessApp create() {
        return new MainProcessApp();
    }
}

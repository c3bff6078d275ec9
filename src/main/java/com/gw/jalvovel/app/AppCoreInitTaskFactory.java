package com.gw.jalvovel.app;

import factory.MsgCenterVmSupplier;

/**
 * Each call builds a fresh AppCoreInitTask; nothing is cached or injected here.
 */
public abstract class AppCoreInitTaskFactory implements MsgCenterVmSupplier {
    public static AppCoreInitTask create() {
        return new AppCoreInitTask();
    }
}

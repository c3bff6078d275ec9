/*
 * Static creator that returns a new AppCoreInitTask on every call.
 */
package com.gw.jalvovel.app;

import dagger.internal.Factory;

public abstract class AppCoreInitTaskFactory implements Factory {
    public static AppCoreInitTask create() {
        return new AppCoreInitTask();
    }
}

/*
 * Static creator that returns a new MainProcessApp on every call.
 */
package com.gw.jalvovel.app;

import dagger.internal.Factory;

public abstract class MainProcessAppFactory implements Factory {
    public static MainProcessApp create() {
        return new MainProcessApp();
    }
}

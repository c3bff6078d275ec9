/*
 * Adapter with empty bodies for every ProcessLifecycleListener callback, so a subclass overrides
 * only the events it needs and ignores the rest.
 */
package com.landalia.base_lifecycle.process_lifecycle.listener;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

public abstract class BaseProcessLifecycleListener implements ProcessLifecycleListener {
    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onLowMemory() {
    }
}

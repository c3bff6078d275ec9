/*
 * Receiver contract for app-wide events: foreground and background transitions plus configuration
 * and memory callbacks, delivered by ProcessLifecycleManager to each registered listener.
 */
package com.landalia.base_lifecycle.process_lifecycle.listener;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

public interface ProcessLifecycleListener {
    void onForeground();
    void onBackground();

    /**
     * @see android.content.ComponentCallbacks#onConfigurationChanged(Configuration)
     */
    void onConfigurationChanged(@NonNull Configuration newConfig);

    /**
     * @see android.content.ComponentCallbacks2#onTrimMemory(int)
     */
    void onTrimMemory(int level);

    /**
     * @see android.content.ComponentCallbacks#onLowMemory()
     */
    void onLowMemory();
}

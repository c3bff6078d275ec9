/*
 * Callback contract that joins the seven per-activity lifecycle steps, from creation to
 * destruction, with the configuration-change and memory-pressure callbacks, so a single
 * implementer receives both kinds of event.
 */
package com.landalia.base_lifecycle.activity_lifecycle.listener;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityLifecycleListener {
    /**
     * savedInstanceState is null for a fresh start and holds the saved state when the activity is
     * rebuilt.
     */
    void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState);
    void onActivityStarted(@NonNull Activity activity);
    void onActivityResumed(@NonNull Activity activity);
    void onActivityPaused(@NonNull Activity activity);
    void onActivityStopped(@NonNull Activity activity);
    /**
     * outState is the bundle an implementer writes into so the values can come back later as
     * savedInstanceState.
     */
    void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState);
    void onActivityDestroyed(@NonNull Activity activity);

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

/*
 * Gives an empty body to every activity lifecycle callback and every component callback
 * (configuration change, low memory, memory trim). A subclass therefore overrides only the events
 * it cares about. Because it implements both interfaces, one instance can be registered with the
 * Application both as activity lifecycle callbacks and as component callbacks. It declares no
 * abstract method; being abstract only requires a subclass.
 */
package com.landalia.base_lifecycle.activity_lifecycle.listener;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity and component callbacks of the application in one object, every event ignored by
 * default.
 */
public abstract class BaseActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}

/*
 * Narrower callback contract for three events of a main activity: creation with its optional saved
 * state, resume and destruction.
 */
package com.landalia.base_lifecycle.activity_lifecycle.listener;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MainActivityLifecycleListener {
    void onMainActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState);
    void onMainActivityResumed(@NonNull Activity activity);
    void onMainActivityDestroyed(@NonNull Activity activity);
}

/*
 * Tracks whether the whole app is in the foreground and fans process-wide events out to registered
 * listeners. init has to run with the Application: it attaches a ProcessLifecycleObserver to the
 * process lifecycle and a ProcessComponentListener to the app's component callbacks. Both nested
 * classes read the same static listener list, and the observer writes the static foreground flag
 * and last-background time that the static getters return.
 */
package com.landalia.base_lifecycle.process_lifecycle;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.landalia.base_lifecycle.process_lifecycle.listener.ProcessLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class ProcessLifecycleManager {
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot; a listener added or removed during a
     * loop, even from inside a callback, takes effect from the next event.
     */
    @NotNull
    private static final List<ProcessLifecycleListener> sProcessLifecycleListenerList = new CopyOnWriteArrayList<>();

    /**
     * Epoch milliseconds of the latest background transition, -1 until the first one.
     */
    private static long sLastOnBackgroundTime = -1L;


    public static long getLastOnBackgroundTime() {
        return sLastOnBackgroundTime;
    }



    public static void init(@NotNull Application app) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver());
        app.registerComponentCallbacks(new ProcessComponentListener());
    }

    /**
     * Starts true, so isOnForeground reports foreground before the first process event arrives.
     */
    private static boolean sIsOnForeground = true;

    public static boolean isOnForeground() {
        return sIsOnForeground;
    }

    public static void registerProcessLifecycleListener(@NotNull ProcessLifecycleListener l) {
        // The contains check keeps each listener, compared by equals, in the list at most once, so
        // a repeated register does not double its callbacks.
        if (!sProcessLifecycleListenerList.contains(l)) {
            sProcessLifecycleListenerList.add(l);
        }
    }

    public static void unregisterProcessLifecycleListener(@NotNull ProcessLifecycleListener l) {
        sProcessLifecycleListenerList.remove(l);
    }

    private static boolean sHadInBackground = false;

    public static class ProcessLifecycleObserver implements LifecycleObserver {
        private ProcessLifecycleObserver() {
        }

        /**
         * A process-level ON_STOP is treated as the whole app going to background.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onBackground() {
            sIsOnForeground = false;
            for (ProcessLifecycleListener l : sProcessLifecycleListenerList) {
                l.onBackground();
            }
            if (!sHadInBackground) {
                sHadInBackground = true;
            }
            // Stamped after the listeners run, so inside onBackground getLastOnBackgroundTime
            // still returns the previous transition, or -1 the first time.
            sLastOnBackgroundTime = System.currentTimeMillis();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onForeground() {
            // Set before dispatch, so listeners that call isOnForeground already see true.
            sIsOnForeground = true;
            for (ProcessLifecycleListener l : sProcessLifecycleListenerList) {
                l.onForeground();
            }
        }
    }

    public static class ProcessComponentListener implements ComponentCallbacks, ComponentCallbacks2 {
        private ProcessComponentListener() {
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            for (ProcessLifecycleListener l : sProcessLifecycleListenerList) {
                l.onConfigurationChanged(newConfig);
            }
        }

        @Override
        public void onTrimMemory(int level) {
            for (ProcessLifecycleListener l : sProcessLifecycleListenerList) {
                l.onTrimMemory(level);
            }
        }

        @Override
        public void onLowMemory() {
            for (ProcessLifecycleListener l : sProcessLifecycleListenerList) {
                l.onLowMemory();
            }
        }
    }
}

/*
 * Keeps a process-wide record of live activities and fans Android activity lifecycle,
 * configuration and memory callbacks out to registered listeners. init registers a
 * RecordActivitiesCallback with the Application, and that callback updates the shared static
 * state: a creation-ordered list of weak activity references, the last resumed activity, and
 * whether an instance of the configured main class is alive. The static query and finish helpers
 * read that list, so they only see activities created after init ran. Listeners for all activities
 * and listeners for the main class alone are kept in separate copy-on-write lists, so they can
 * register or unregister during a dispatch.
 */
package com.landalia.base_lifecycle.activity_lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_lifecycle.activity_lifecycle.listener.ActivityLifecycleListener;
import com.landalia.base_lifecycle.activity_lifecycle.listener.BaseActivityLifecycleCallback;
import com.landalia.base_lifecycle.activity_lifecycle.listener.MainActivityLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class ActivityLifecycleManager {
    private static final String TAG = "ActivityLifecycle";

    /**
     * 所有的展示界面
     */
    @NotNull
    private static List<WeakReference<Activity>> activityList = new LinkedList<>();

    /**
     * 生命周期监听列表
     */
    @NotNull
    private static final List<ActivityLifecycleListener> sActivityLifecycleListenerList = new CopyOnWriteArrayList<>();
    @NotNull
    private static final List<MainActivityLifecycleListener> mainActivityLifecycleListenerList = new CopyOnWriteArrayList<>();

    /**
     * Compared with getClass() ==, so only the exact class counts as main; a subclass of it is
     * treated as an ordinary activity.
     */
    private static Class<? extends FragmentActivity> sMainActivityClazz;
    /**
     * Replaced on each resume and never cleared on pause, so it points at the most recently
     * resumed activity until that one is collected.
     */
    private static WeakReference<Activity> resumeActivity;
    /**
     * Kept in step with activityList by the create and destroy callbacks, so getMainActivity can
     * skip the list scan when no main instance is alive.
     */
    private static boolean sIsMainActivityExists = false;

    /**
     * 注册新的activity生命周期监听器
     *
     * @param listener 新的activity生命周期监听器的实例
     */
    public static void addMainActivityLifecycleListener(
            @NotNull MainActivityLifecycleListener listener
    ) {
        // The contains check makes repeated registration of the same listener a no-op, so each
        // listener is called once per event.
        if (!mainActivityLifecycleListenerList.contains(listener)) {
            mainActivityLifecycleListenerList.add(listener);
        }
    }

    /**
     * 关闭所有的Activity
     */
    public static void finishAllActivity() {
        // Iterates a fresh snapshot, so destroy callbacks that remove entries from activityList
        // cannot disturb this loop.
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
    }

    /**
     * 结束掉除自己以外的所有Activity
     *
     * @param selfActivity 自身Activity
     */
    public static void finishAllPageWithoutSelf(Activity selfActivity) {
        RaltaraLogUtils.i(TAG, "finishAllPageWithoutSelf(..), selfActivity = " + selfActivity);
        for (Activity activity : getActivityList()) {
            // Identity comparison, so only the exact instance passed in is kept; other instances
            // of the same class are still finished, and a null argument finishes all of them.
            if (selfActivity != activity) {
                activity.finish();
            }
        }
    }

    /**
     * 获取Activity数量
     *
     * @return Activity数量.
     */
    public static int getActivityCount() {
        int count = 0;
        // Counts only references whose activity is still reachable, so cleared entries that are
        // still in the list do not inflate the number.
        for (WeakReference<Activity> reference : activityList) {
            Activity activity = reference.get();
            if (activity != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return 返回所有的正在展示的activity
     */
    @NonNull
    public static List<android.app.Activity> getActivityList() {
        // Builds a new strong-reference list in creation order; callers may change it freely
        // without touching the tracked list.
        List<android.app.Activity> activitys = new ArrayList<>();
        for (WeakReference<Activity> weakReference : activityList) {
            android.app.Activity activity = weakReference.get();
            if (activity != null) {
                activitys.add(activity);
            }
        }
        return activitys;
    }

    /**
     * 获取主界面
     *
     * @return 返回队列中的主界面，若不存在返回null
     * {@link MainActivityLifecycleListener}
     */
    @Nullable
    public static FragmentActivity getMainActivity() {
        // Because the list is in creation order, the oldest surviving instance of the main class
        // is returned when several exist.
        if (sIsMainActivityExists) {
            for (WeakReference<android.app.Activity> weakReference : activityList) {
                android.app.Activity activity = weakReference.get();
                if (activity != null && activity.getClass() == sMainActivityClazz) {
                    return (FragmentActivity) activity;
                }
            }
        }
        return null;
    }

    @NotNull
    public static Class<? extends FragmentActivity> getMainActivityClass() {
        // Holds whatever class was last passed to init, and stays unset until init has run.
        return sMainActivityClazz;
    }

    /**
     * 获取当前正呈现在前台(show)的Activity
     *
     * @return 当前正呈现在前台(show)的{@link android.app.Activity}
     */
    @Nullable
    public static android.app.Activity getResumeActivity() {
        // Gives null both when no activity has resumed yet and when the last resumed one has been
        // collected.
        return resumeActivity != null ? resumeActivity.get() : null;
    }

    public static void init(
            @NotNull Application app,
            @NonNull Class<? extends FragmentActivity> activityType
    ) {
        // Registered as component callbacks too, so configuration and memory events reach the
        // listeners as well as activity events. Call init once, before any activity is created: a
        // second call registers a second recorder, so each activity would be tracked and
        // dispatched twice.
        RecordActivitiesCallback callback = new RecordActivitiesCallback();
        app.registerActivityLifecycleCallbacks(callback);
        app.registerComponentCallbacks(callback);

        // Set after registration; creation callbacks arrive on the main thread, so this is in
        // place before the first activity is recorded as long as init runs there.
        sMainActivityClazz = activityType;
    }

    /**
     * 判断主界面是否在堆栈中
     */
    public static boolean isIsMainActivityExists() {
        return sIsMainActivityExists;
    }

    /**
     * 根据ActivityClass获得实例对象
     *
     * @param activityClass activity类
     * @return activity实例
     */
    public static android.app.Activity obtainInstanceByClass(Class activityClass) {
        RaltaraLogUtils.i(TAG, "obtainInstanceByClass(..), activityClass = " + activityClass);
        for (WeakReference<android.app.Activity> reference : activityList) {
            android.app.Activity item = reference.get();
            // Exact class match only, and the first match in creation order wins; a null or
            // unmatched class returns null.
            if (null != item && item.getClass() == activityClass) {
                return reference.get();
            }
        }
        return null;
    }

    public static void registerActivityLifecycleListener(
            @NotNull ActivityLifecycleListener listener) {
        if (!sActivityLifecycleListenerList.contains(listener)) {
            sActivityLifecycleListenerList.add(listener);
        }
    }

    /**
     * 移除activity生命周期监听器
     *
     * @param listener activity生命周期监听器的实例
     */
    public static void removeMainActivityLifecycleListener(@NotNull MainActivityLifecycleListener listener) {
        mainActivityLifecycleListenerList.remove(listener);
    }

    public static void unregisterActivityLifecycleListener(
            @NotNull ActivityLifecycleListener listener) {
        sActivityLifecycleListenerList.remove(listener);
    }

    /**
     * The private constructor means instances come only from init, so every tracked activity
     * passes through this one recorder.
     */
    public static class RecordActivitiesCallback extends BaseActivityLifecycleCallback {
        private RecordActivitiesCallback() {
        }

        @Override
        public void onActivityCreated(
                @NonNull android.app.Activity activity,
                @Nullable Bundle savedInstanceState
        ) {
            RaltaraLogUtils.i(TAG, "onActivityCreated(..), activity = " + activity);
            // Added before any listener runs, so getActivityList and getActivityCount already
            // include the new activity inside onActivityCreated.
            activityList.add(new WeakReference<>(activity));
            if (activity.getClass() == sMainActivityClazz) {
                // Set before the main listeners run, so getMainActivity returns a non-null
                // instance inside onMainActivityCreated, possibly an older one if one survives.
                sIsMainActivityExists = true;
                for (MainActivityLifecycleListener listener : mainActivityLifecycleListenerList) {
                    listener.onMainActivityCreated(activity, savedInstanceState);
                }
            }

            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull android.app.Activity activity) {
            RaltaraLogUtils.i(TAG, "onActivityDestroyed(..), activity = " + activity);

            // Listeners run before removal, so the dying activity still appears in getActivityList
            // while they handle the event.
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivityDestroyed(activity);
            }

            // Drop the destroyed activity and any references already cleared by GC
            for (Iterator<WeakReference<android.app.Activity>> iterator =
                 activityList.iterator(); iterator.hasNext(); ) {
                WeakReference<android.app.Activity> reference = iterator.next();
                android.app.Activity activityTmp = reference.get();
                RaltaraLogUtils.i(TAG, "onActivityDestroyed(..), tmp = " + activityTmp);
                if (activityTmp == null || activityTmp == activity) {
                    iterator.remove();
                }
            }
            // The flag is recomputed after pruning rather than just cleared. Example: main
            // instances M1 and M2 exist and M1 is destroyed; M2 is still in the list, so the flag
            // stays true and getMainActivity returns M2. Main listeners are notified in both
            // cases.
            if (activity.getClass() == sMainActivityClazz) {
                sIsMainActivityExists = false;
                for (WeakReference<android.app.Activity> weakReference : activityList) {
                    android.app.Activity a = weakReference.get();
                    RaltaraLogUtils.i(TAG, "onActivityDestroyed(..), item = " + a);
                    if (a.getClass() == sMainActivityClazz) {
                        sIsMainActivityExists = true;
                        break;
                    }
                }
                for (MainActivityLifecycleListener listener : mainActivityLifecycleListenerList) {
                    listener.onMainActivityDestroyed(activity);
                }
            }

        }

        @Override
        public void onActivityPaused(@NonNull android.app.Activity activity) {
            RaltaraLogUtils.i(TAG, "onActivityPaused(..), activity = " + activity);
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityResumed(@NonNull android.app.Activity activity) {
            RaltaraLogUtils.i(TAG, "onActivityResumed(..), activity = " + activity);
            // Recorded before dispatch, so getResumeActivity already returns this activity inside
            // the listeners' onActivityResumed.
            resumeActivity = new WeakReference<>(activity);
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivityResumed(activity);
            }

            // General listeners run first, then main listeners, and only when the exact main class
            // resumes.
            if (activity.getClass() == sMainActivityClazz) {
                for (MainActivityLifecycleListener listener : mainActivityLifecycleListenerList) {
                    listener.onMainActivityResumed(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(
                @NonNull android.app.Activity activity,
                @NonNull Bundle outState
        ) {
            RaltaraLogUtils.i(TAG, "onActivitySaveInstanceState(..), activity = " + activity);
            // Listeners receive the same outState bundle the framework will save, so anything they
            // put there is stored with the activity state.
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityStarted(@NonNull android.app.Activity activity) {
            RaltaraLogUtils.i(TAG, "onActivityStarted(..), activity = " + activity);
            // No tracked state changes on start, so this only forwards the event.
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityStopped(@NonNull android.app.Activity activity) {
            RaltaraLogUtils.i(TAG, "onActivityStopped(..), activity = " + activity);
            // No tracked state changes on stop; resumeActivity is left as it was.
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onActivityStopped(activity);
            }
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            RaltaraLogUtils.i(TAG, "onConfigurationChanged(..), newConfig = " + newConfig);
            // Arrives through the component-callback registration in init, not through any single
            // activity.
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                listener.onConfigurationChanged(newConfig);
            }
        }

        @Override
        public void onLowMemory() {
            RaltaraLogUtils.i(TAG, "onLowMemory()");
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                // Forwarded unchanged; the recorder itself holds only weak references, so it keeps
                // no activity alive under memory pressure.
                listener.onLowMemory();
            }
        }

        @Override
        public void onTrimMemory(int level) {
            RaltaraLogUtils.i(TAG, "onTrimMemory()" + level);
            for (ActivityLifecycleListener listener : sActivityLifecycleListenerList) {
                // The level is passed through exactly as the framework gives it, so listeners can
                // compare it against the standard trim-memory constants.
                listener.onTrimMemory(level);
            }
        }
    }
}

/*
 * Answers questions about the running process and its app through the Android runtime: the process
 * id and user ids, the process name, and whether the app or a given activity is in the foreground.
 * The process name is looked up once and kept in a static cache that is shared across threads and
 * guarded by a lock. isMainProcess builds on that cache. The foreground checks read the system's
 * running-task and running-process lists on each call.
 */
package com.landalia.base_utils.process_utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProcessUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * Cache for getProcessName. It is volatile so the unlocked first check sees a value another
     * thread has written. An empty value counts as not yet known.
     */
    private static volatile String sProcessName = null;
    private static final Object _processNameLock = new Object();

    /**
     * 获取当前activity的个数
     *
     */
    public static int getActivityCount(Context context) {
        //获得ActivityManager服务的对象
        if (context == null) {
            return 0;
        }
        // Only the newest task is asked for. Its numActivities is the activity count of that one
        // task, not of the whole app, and a null or empty list gives 0.
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            //获得当前task的activity数
            return taskList.get(0).numActivities;
        } else {
            return 0;
        }

    }

    /**
     * 获取当前进程的id
     *
     */

    public static int getPid() {
        return Os.getpid();
    }

    /**
     * 获取当前进程名称
     *
     */
    public static String getProcessName() {
        // Double-checked locking: the outer check skips the lock once a name is cached, and the
        // inner check stops two threads that both missed from doing the lookup twice.
        if (TextUtils.isEmpty(ProcessUtils.sProcessName)) {
            synchronized (ProcessUtils._processNameLock) {
                if (TextUtils.isEmpty(ProcessUtils.sProcessName)) {
                    // Application.getProcessName exists only from API 28 (P), so older systems
                    // fall back to reading procfs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ProcessUtils.sProcessName = Application.getProcessName();
                    } else {
                        try {
                            // /proc/<pid>/cmdline holds the process's argument list separated by
                            // NUL bytes, and for an app process its first entry is the process
                            // name.
                            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
                            // trim removes the trailing NUL bytes along with whitespace, since it
                            // strips every char at or below a space.
                            String trim = mBufferedReader.readLine().trim();
                            mBufferedReader.close();
                            ProcessUtils.sProcessName = trim;
                        } catch (Exception e) {
                            RaltaraLogUtils.e(TAG, "getProcessName: getProcessName Error");
                            // Storing "" leaves the cache empty, so the next call tries the lookup
                            // again instead of keeping the failure.
                            ProcessUtils.sProcessName = "";
                        }
                    }
                }
            }
        }
        return ProcessUtils.sProcessName;
    }

    /**
     * 获取赋予本应用程序的有效用户ID(effective user ID)
     *
     */
    public static int geteuid() {
        return Os.geteuid();
    }

    /**
     * 用于返回调用进程所属用户的真实ID
     *
     */
    public static int getuid() {
        return Os.getuid();
    }

    /**
     * 程序是否在后台运行
     * @param context context
     * @return return
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // True only when the newest task's top activity belongs to some other package. An empty
        // task list counts as not in the background.
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Only the entry whose process name equals the package name is judged, which is normally
        // the app's default process. If no entry matches, the app is reported as not in the
        // background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                // Any importance other than IMPORTANCE_FOREGROUND, visible or cached for example,
                // counts as background.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断界面是否处于前台
     *
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // The check needs the full class name, for example "com.example.MainActivity", because
            // getClassName on a ComponentName returns the fully qualified name.
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }

    public static boolean isMainProcess(@NotNull String processName) {
        // The caller supplies the name it expects for the main process. The result depends on
        // getProcessName, so a failed lookup that left "" gives false for any non-empty name.
        return processName.equals(getProcessName());
    }
}

/*
 * Configures the app's file logger once per process. The log file prefix is derived from the
 * process name, and limits come from static defaults or the debug component when it is present.
 * The player's logging is tied to the same initializer when the plugin API is absent or reports
 * this app. Log files three or more calendar days old are removed on a worker thread, and the log
 * buffer is flushed whenever the process goes to the background.
 */
package app.nordarel;

import android.text.TextUtils;

import com.gw.player.kits.GwPlayerLogConfig;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager;
import com.landalia.base_lifecycle.process_lifecycle.listener.BaseProcessLifecycleListener;
import com.landalia.base_utils.process_utils.ProcessUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.tencent.mars.xlog.XlogAdapter;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志初始化类
 */
public abstract class LogInitializer {
    /**
     * 日志文件最大size 单位M
     */
    public static int maxLogFileSize = 1;
    /**
     * Maximum file index handed to the logger; initLog overwrites it, and maxLogFileSize, with the
     * debug API's values when that API is available.
     */
    public static int logFileCount = 10;
    /**
     * Passed to the logger as its cache-day setting; the expired-file sweep below uses its own
     * fixed age threshold.
     */
    public static int logCacheDays = 3;

    public static void initLog() {
        String processName = ProcessUtils.getProcessName();
        String logFilePrefix;
        // Each process gets its own prefix. For example, a process named "app:push" becomes
        // "IoTVideo_app.push", with the colon swapped for a dot.
        if (TextUtils.isEmpty(processName)) {
            logFilePrefix = "IoTVideo";
        } else {
            processName = processName.replace(':', '.');
            logFilePrefix = "IoTVideo" + "_" + processName;
        }
        // Level 2 is used unless the debug API supplies a level.
        int logLevel = 2;
        IDebugApi debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (debugApi != null) {
            logLevel = debugApi.getLogLevel();
            logFileCount = debugApi.getLogFileCount();
            maxLogFileSize = debugApi.getMaxLogFileSize();
        }
        // Console output follows the debug build flag, and the size limit is converted from MB to
        // bytes, so the default of 1 gives 1048576.
        RaltaraLogUtils.Initializer logInitializer = RaltaraLogUtils.Initializer.newInitializer()
                .setConsoleLogOpen(AppEnv.IS_DEBUG)
                .setLogPath(StorageManager.LOG_PATH.LOG)
                .setLogFilePrefix(logFilePrefix)
                .setTagPrefix("Prinodex-")      //日志标签前缀
                .setMaxFileIndex(logFileCount)   // 最大文件索引数量
                .setMaxFileSize(maxLogFileSize * 1024 * 1024)  // 单个日志文件最大大小，单位byte
                .setCacheDays(logCacheDays)              //日志缓存天数
                .setLogLevel(logLevel)
                .setOpenLog(true)
                .setLogAdapter(new XlogAdapter());

        logInitializer.initRaltaraLogUtils();

        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // Player logging is configured when no plugin API is found, as well as when it reports
        // this app.
        if (pluginApi == null || pluginApi.isPrinodexApp()) {
            GwPlayerLogConfig.INSTANCE.config(logInitializer, false, true);
        }

        RaltaraLogUtils.d("PrinodexLogInit", "PrinodexLogInit logLevel is " + logLevel + ",fileCount:" + logFileCount);
        // 异步清理过期日志
        File file = new File(StorageManager.LOG_PATH.LOG);
        // The directory is listed on the calling thread, and only the deletions run on the worker.
        if (file.exists() && file.isDirectory()) {
            deleteExpiredLogs(file.listFiles());
        }
        // Flushing on background helps buffered lines reach the file while the process may still
        // be stopped.
        ProcessLifecycleManager.registerProcessLifecycleListener(new BaseProcessLifecycleListener() {
            @Override
            public void onBackground() {
                RaltaraLogUtils.flushLogFile(true);
            }
        });
    }

    /**
     * 异步删除过期日志文件
     *
     * @param files 日志文件
     */
    public static void deleteExpiredLogs(File[] files) {
        // 创建单线程池
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.submit(() -> {
            try {
                // Both times are reduced to the start of their day, so age is counted in whole
                // days. 259200000 ms is 3 × 86400000, three days: a file modified two days before
                // today is kept and one modified three days before is deleted.
                long today = GwTimeUtils.getTodayStart(System.currentTimeMillis());
                if (files == null) return;
                for (File f : files) {
                    long subDay = today - GwTimeUtils.getTodayStart(f.lastModified());
                    if (subDay >= 259200000) {
                        f.delete();
                    }
                }
            } catch (Exception e) {
                // Failures are only logged; a file that cannot be deleted is left in place.
                RaltaraLogUtils.e("PrinodexLogInit", "deleteFile error:" + e.getMessage());
            }
        });
        executor.shutdown();
    }

}

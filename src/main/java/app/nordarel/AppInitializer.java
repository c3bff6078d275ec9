/*
 * Brings up the app's SDKs and per-process startup work. initApplication resolves an Application
 * from any Context and calls initSdks first. initSdks sets up the mediator API, AppEnv build
 * values, the HTTP config and a finalizer timeout workaround. initProcessComponents then reads
 * AppEnv.APPLICATION_ID after AppEnv.init has run and picks a startup task by process name.
 * WebViewInitiatorKits is initialized in every process, and the main and ':jiguang' processes each
 * run their own AppInitCallback.
 */
package app.nordarel;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.landalia.api_monitor.api.IAIDefinitionApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.device.DeviceUtils;
import com.landalia.base_utils.process_utils.ProcessUtils;
import com.landalia.g_saas.config.GHttpAppConfig;
import com.landalia.impl_webview.kits.WebViewInitiatorKits;
import com.landalia.lib_compo_mediator.GwCompoMediator;

import analytics.AppInitCallback;
import analytics.AppInitializer2;
import analytics.JiguangProcessInitializer;

public abstract class AppInitializer {
    public static void initSdks(Application app) {
        // True when the manifest marks the app debuggable; the value is passed into AppEnv.init as
        // one of its flags.
        boolean isDebugMode = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi.class).init(app);


        /*
         * app初始化
         */
        AppEnv.init(
                app,
                app.getPackageName(),
                6433,
                "00.46.06.44",
                "6.44",
                "204",
                "release",
                "google",
                true,
                false,
                isDebugMode,
                false,
                false,
                false,
                "07292056",
                "2026-07-29 20:56:48"
        );

        GHttpAppConfig.init("YOUR_APP_ID", "YOUR_APP_SECRET");

        DeviceUtils.fixFinalizerThreadTimeoutException();
    }

    public static void initApplication(Context context) {
        Application app;
        // An Activity or Service context is not an Application, so fall back to its application
        // context before casting.
        if (context instanceof Application) {
            app = (Application) context;
        } else {
            app = (Application) context.getApplicationContext();
        }
        initSdks(app);
        initProcessComponents(app);
    }

    public static void initProcessComponents(Application application) {
        AppInitCallback init = null;
        //根据进程信息获取启动项
        final boolean mainProcess = ProcessUtils.isMainProcess(AppEnv.APPLICATION_ID);
        if (mainProcess) {
            init = new AppInitializer2();
        } else {
            final String process = AppEnv.APPLICATION_ID + ":jiguang";
            if (process.equals(ProcessUtils.getProcessName())) {
                init = new JiguangProcessInitializer();
            }
        }

        WebViewInitiatorKits.INSTANCE.init();

        //初始化启动项
        if (init != null) {
            init.init(application);
        }
    }


}

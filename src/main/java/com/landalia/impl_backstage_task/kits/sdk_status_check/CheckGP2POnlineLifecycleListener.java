/*
 * Re-registers the video SDK through the app shell when an activity resumes and P2P is found
 * stopped. On every resume it looks up the shell and AP-mode component APIs through the mediator.
 * It acts only when all of these hold: the shell reports its load finished, the resumed activity
 * is a FragmentActivity, P2P is not running, and the app is not in AP mode.
 */
package com.landalia.impl_backstage_task.kits.sdk_status_check;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.landalia.api_ap_mode.api.IApModeApi;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_lifecycle.activity_lifecycle.listener.BaseActivityLifecycleListener;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.p2p.GwVideoSdk;

public class CheckGP2POnlineLifecycleListener extends BaseActivityLifecycleListener {
    private static final String TAG = "CheckGP2POnlineLifecycleListener";

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        IAppShellApi api = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
        boolean isShellBuildDisplay = api != null && api.isLoadFinishedShell();// Shell页已经加载完成
        IApModeApi ipcapi = GwCompoMediator.getInstance().getCompoApi(IApModeApi.class);
        boolean isApMode = ipcapi != null && ipcapi.isApMode(); // 是否处于AP配网模式
        if (isShellBuildDisplay && activity instanceof FragmentActivity) {
            if (!GwVideoSdk.INSTANCE.isP2PRunning()) {// P2P未运行且不是在配网场景时重新注册
                if (!isApMode) {
                    // api cannot be null here, because isShellBuildDisplay is only true when api
                    // is non-null.
                    api.registerGSDK();
                }
            }
        }
    }
}

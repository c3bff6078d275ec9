/*
 * Ties each created activity to the unbound-event processor for as long as that activity lives. On
 * creation an activity gets its own listener, which is registered with UnboundEventProcessor and
 * stored in a static map keyed by the activity. On destruction the same listener is taken out of
 * the map and unregistered. Events reach only activities that are both a FragmentActivity and an
 * UnboundEventReceiver.
 */
package com.landalia.impl_backstage_task.kits;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.listener.UnboundEventListener;
import com.landalia.api_backstage_task.listener.UnboundEventReceiver;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_lifecycle.activity_lifecycle.listener.BaseActivityLifecycleListener;
import com.landalia.impl_backstage_task.t_message.UnboundEventProcessor;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.util.HashMap;
import java.util.Map;

public class GuestUnboundEventLifecycleListener extends BaseActivityLifecycleListener {

    private static final String TAG = "GuestUnboundEventLifecycleListener";

    /**
     * Keeps the listener for each activity so onActivityDestroyed can unregister exactly the
     * instance that was added; an entry is removed when its activity is destroyed.
     */
    private static final Map<Activity, UnboundEventListener> sUnboundEventListenerMap = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Every created activity gets a listener, even one that cannot receive the event; the type
        // check happens only when an event arrives.
        UnboundEventListener unboundEventListener = new UnboundEventListener() {
            @Override
            public void onUnboundEvent(@NonNull String masterNickname, @NonNull String deviceId) {
                boolean shellIsLoadFinished = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class).isLoadFinishedShell();
                IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
                // Events are dropped while the shell has not finished loading. This check is
                // skipped only when the plugin API reports a non-Prinodex app.
                if ((pluginApi == null || pluginApi.isPrinodexApp()) && !shellIsLoadFinished) {
                    RaltaraLogUtils.e(TAG, "shellIsLoadFinished == false");
                    return;
                }
                if (activity instanceof FragmentActivity && activity instanceof UnboundEventReceiver) {
                    RaltaraLogUtils.i(TAG, "onUnboundEvent(..), activity = " + activity + ", masterNickname = " + masterNickname + ", deviceId = " + deviceId + ", onReceiveUnboundEvent");
                    ((UnboundEventReceiver) activity).onReceiveUnboundEvent(masterNickname, deviceId);
                }
            }
        };
        UnboundEventProcessor.INSTANCE.addUnboundEventListener(unboundEventListener);
        sUnboundEventListenerMap.put(activity, unboundEventListener);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        // If no listener is stored for the activity, remove gives null and nothing is
        // unregistered.
        UnboundEventListener unboundEventListener = sUnboundEventListenerMap.remove(activity);
        if (unboundEventListener != null)
            UnboundEventProcessor.INSTANCE.removeUnboundEventListener(unboundEventListener);
    }
}

/*
 * Provides the feedback entry points behind FeedbackApi as a lazily created, process-wide single
 * instance. Question feedback is routed by whether a plugin API component is registered with the
 * mediator and what its app check returns. Launch feedback always opens its own activity from
 * AppEnv.APP.
 */
package com.landalia.user_center.feedback;

import android.content.Intent;

import com.landalia.base_appenv.AppEnv;
import com.landalia.compo_api_user_center.FeedbackApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.prinodex.component_modules.api_plugin.IPluginApi;

public class FeedbackApiImpl implements FeedbackApi {


    private static FeedbackApiImpl sInstance;

    private FeedbackApiImpl() {
    }

    /**
     * Returns the one shared instance, creating it on the first call inside the class lock; once
     * the field is set, later calls skip the lock.
     */
    public static FeedbackApiImpl g() {
        if (sInstance == null) {
            synchronized (FeedbackApiImpl.class) {
                if (sInstance == null) {
                    sInstance = new FeedbackApiImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void startFeedbackImpl(int type, String sessionId, long fromType) {
        // With no plugin API registered, the built-in question feedback screen opens; with one,
        // its app check picks either that screen or the plugin's helper page.
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            if (compoApi.isPrinodexApp()){
                QuestionFeedbackActivity.startFeedBackActivity(AppEnv.APP,type,sessionId,fromType);
            } else {
                compoApi.openHelperPage();
            }
        }else {
            QuestionFeedbackActivity.startFeedBackActivity(AppEnv.APP,type,sessionId,fromType);
        }
    }

    @Override
    public void startLaunchFeedback() {
        Intent intent = new Intent(AppEnv.APP, LaunchFeedbackActivity.class);
        // Android needs NEW_TASK when startActivity is called on a context that is not an
        // Activity, which AppEnv.APP may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppEnv.APP.startActivity(intent);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}

/*
 * Hilt entry point installed in the activity component, whose implementation of injectActivity
 * fills FeedbackActivity's injected fields.
 */
package com.peldania.cp_app_setting.ui.activity.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FeedbackActivity.class
)
@GeneratedEntryPoint
public interface FeedbackActivityInjector {
  void injectActivity(FeedbackActivity activity);
}

/*
 * Hilt entry point in the activity component; its inject method hands the component's bindings to
 * a FeedbackResultActivity, and OriginatingElement ties the interface to that activity.
 */
package feedback_di;

import com.peldania.cp_app_setting.ui.activity.feedback.result.FeedbackResultActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackResultActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackResultActivityInjector {
  void inject(FeedbackResultActivity feedbackResultActivity);
}

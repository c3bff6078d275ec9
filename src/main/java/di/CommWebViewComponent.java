/*
 * Activity-scoped Hilt entry point whose one method injects the activity component's bindings into
 * a CommWebViewActivity; OriginatingElement names that activity as its source.
 */
package di;

import com.gw.component_webview.ui.comm_webview.CommWebViewActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommWebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommWebViewComponent {
  void injectCommWebViewActivity(CommWebViewActivity commWebViewActivity);
}
